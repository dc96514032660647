/*
 * Holds a page's attribute values: artist and secondary artist, event, venue, schedule and
 * location text, plus a resale flag, which is the one value exposed, through
 * getEventResaleEligible.
 */
package com.dranotix.mobile.android.library.models;

public class QueueItAttributes {

    private String artistID;

    private String artistName;

    private String secondaryArtistID;

    private String secondaryArtistName;

    private String eventID;

    private String eventName;

    /**
     * Primitive, so it reads false until it is set.
     */
    private boolean eventResaleEligible;

    private String venueID;

    private String venueName;

    private String eventDate;

    private String eventTime;

    private String eventOnsaleDateTime;

    private String eventOnsaleTime;

    private String country;

    private String state;

    private String city;

    private String zip;

    public boolean getEventResaleEligible() {return eventResaleEligible;}

}
