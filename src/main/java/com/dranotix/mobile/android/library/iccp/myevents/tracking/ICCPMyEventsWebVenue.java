package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the venue block of the order JSON; any field may be null when its key is absent.
 */
class ICCPMyEventsWebVenue {

    @SerializedName("venueId")
    private String venueId;
    @SerializedName("venueName")
    private String venueName;
    @SerializedName("city")
    private String city;
    @SerializedName("countryCode")
    private String countryCode;

    public String getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
