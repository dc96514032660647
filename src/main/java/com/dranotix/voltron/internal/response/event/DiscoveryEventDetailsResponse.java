/*
 * Describes one event with scalar fields, nested sales, dates, prices and images, plus the venues
 * and attractions embedded with it. Nested types model the extension block, the embedded lists,
 * the source and the references, and several JSON keys are renamed through annotations. Host
 * settings are reached through eventExtensions, then discoveryTicketMasterExtension, then
 * hostSettings, and venues through embeddedContainer. Any link in those chains is null when its
 * key is absent.
 */
package com.dranotix.voltron.internal.response.event;

import com.google.gson.annotations.SerializedName;
import com.dranotix.voltron.internal.response.DiscoveryAttractionDetailsResponse;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;
import com.dranotix.voltron.internal.response.classification.DiscoveryClassificationResponse;
import com.dranotix.voltron.internal.response.common.DiscoveryImageResponse;

import java.util.List;

/*
 *
 * POJO identifying all details of an event including the items that are embedded from venue and attractions.
 *
 */
public class DiscoveryEventDetailsResponse {

    public List<DiscoveryClassificationResponse> classifications;
    public String info;
    public String locale;
    public String id;
    public String name;
    public String pleaseNote;
    public String type;
    public String url;
    /**
     * The flags are boxed Boolean, so an absent key reads as null rather than false; test below is
     * primitive and defaults to false.
     */
    @SerializedName("active")
    public Boolean isActive;

    @SerializedName("discoverable")
    public Boolean isDiscoverable;

    @SerializedName("isPubliclyVisible")
    public Boolean isVisible;

    /**
     * Boxed, so an event without a distance yields null instead of 0.
     */
    @SerializedName("distance")
    public Double distance;
    public SalesResponse sales;

    /**
     * Reuses PublicSalesResponse, so the visibility window carries the same start, end, name and
     * url fields as a sales window.
     */
    @SerializedName("publicVisibility")
    public PublicSalesResponse visibilityDateRange;

    @SerializedName("extensions")
    public DiscoveryEventExtensions eventExtensions;

    @SerializedName("dates")
    public EventDatesResponse eventDatesResponse;
    public PromoterResponse promoter;
    public List<PriceRangeResponse> priceRanges;
    public List<DiscoveryImageResponse> images;

    @SerializedName("references")
    public DiscoveryReferences references;
    @SerializedName("domain")
    public String domain;

    @SerializedName("source")
    public Source source;
    public boolean test;
    /**
     * The "_embedded" object carries the venue and attraction lists for this event.
     */
    @SerializedName("_embedded")
    public DiscoveryEmbeddedContainer embeddedContainer;

    /**
     * The offsets are primitive ints, so a missing offset reads as 0 and cannot be told apart from
     * an explicit zero.
     */
    public class HostSettings {

        public int ticketsReadyOffset;
        public boolean seriesMaster;
        public String eventType;
        public int ticketsReadyOffsetMobileOverride;
    }

    public class DisplaySettings {

        @SerializedName("softLanding")
        public boolean isResaleSoftLanding;
    }

    public class DiscoveryTicketMasterExtension {

        @SerializedName("host")
        public HostSettings hostSettings;
        @SerializedName("displaySettings")
        public DisplaySettings displaySettings;
    }

    public class DiscoveryEventExtensions {

        @SerializedName("ticketmaster")
        public DiscoveryTicketMasterExtension discoveryTicketMasterExtension;
    }

    public class DiscoveryEmbeddedContainer {

        @SerializedName("venues")
        public List<DiscoveryVenueDetailsResponse> discoveryVenueItemList;
        @SerializedName("attractions")
        public List<DiscoveryAttractionDetailsResponse> discoveryAttractionItemList;
    }

    public class Source {

        public String id;
        public String name;
    }

    public class DiscoveryReferences {

        /**
         * Only the "ticketmaster-us" reference is read, and it lands in hostID.
         */
        @SerializedName("ticketmaster-us")
        public String hostID;
    }
}
