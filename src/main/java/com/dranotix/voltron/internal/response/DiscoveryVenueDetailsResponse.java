/*
 * Describes one venue as Gson reads it: flat strings for names, codes and notes, plus nested
 * objects for source, markets, dmas, rules, box office details, and place data reused from
 * DiscoveryPlaceResponse. Fields without annotations take their JSON keys from their names under
 * the Gson naming policy.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.internal.response.common.DiscoveryImageResponse;
import com.dranotix.voltron.internal.response.common.DiscoveryPlaceResponse;

import java.util.List;

public class DiscoveryVenueDetailsResponse {

    public static class Source {
        public String id;
        public String name;
    }

    public static class Market {
        public String id;
    }

    public static class Dma {
        public String id;
    }

    public static class GeneralInfo {
        public String generalRule;
        public String childRule;
    }

    /**
     * Every field here is renamed; for example, the JSON "openHoursDetail" value lands in
     * boxOfficeHours.
     */
    public class BoxOfficeInfo {
        @SerializedName("phoneNumberDetail")
        public String boxOfficePhoneNumber;
        @SerializedName("openHoursDetail")
        public String boxOfficeHours;
        @SerializedName("acceptedPaymentDetail")
        public String boxOfficePaymentDetails;
        @SerializedName("willCallDetail")
        public String boxOfficeWillCallDetails;
    }

    public String id;
    public String name;
    public String type;
    public String postalCode;
    public String url;
    public String locale;
    public String timezone;
    public String units;
    public String parkingDetail;
    @SerializedName("accessibleSeatingDetail")
    public String accessibleSeatingDetail;

    public DiscoveryReferencesResponse references;
    @SerializedName("discoverable")
    public boolean isDiscoverable;
    public boolean active;
    /**
     * The JSON "images" key fills imageList, so code looking for a field named images will not
     * find it.
     */
    @SerializedName("images")
    public List<DiscoveryImageResponse> imageList;

    public Source source;
    public List<Market> markets;
    public List<Dma> dmas;
    public GeneralInfo generalInfo;
    @SerializedName("boxOfficeInfo")
    public BoxOfficeInfo boxOfficeInfo;
    public DiscoveryPlaceResponse.Country country;
    public DiscoveryPlaceResponse.State state;
    public DiscoveryPlaceResponse.City city;
    public DiscoveryPlaceResponse.Address address;
    public DiscoveryPlaceResponse.Location location;

    /**
     * This is a primitive, so a reply without "distance" yields 0.0, which can't be told apart
     * from a venue at zero distance.
     */
    public double distance;
    public boolean test;
}
