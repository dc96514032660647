/*
 * Holds one analytics category, one action and six labels for popup events. As fields of an
 * interface, they are implicitly public static final Strings.
 */
package com.dranotix.mobile.foryou.util;

/**
 * Static strings used for popup events.
 */
public interface PopupConstants {
    String CATEGORY_FOR_YOU_POPUP = "For You";
    String ACTION_CLICK = "Click";
    String LABEL_EVENT_CARD = "Event Card";
    String LABEL_SEE_TICKETS = "See Tickets";
    String LABEL_ARTIST_PAGE = "Artist Page";
    String LABEL_VENUE_PAGE = "Venue Page";
    String LABEL_CLOSE = "Close";
    String LABEL_SHARE = "Share";
}
