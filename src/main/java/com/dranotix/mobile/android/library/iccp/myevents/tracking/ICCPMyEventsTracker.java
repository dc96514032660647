package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import java.util.Map;

/**
 * Tracking entry points for the ICCP My Events screens.
 */
public interface ICCPMyEventsTracker {
    void onTicketListDisplayed();

    void onTicketDetailsDisplayed(ICCPMyEventsWebOrderDetails webOrderDetails);

    /**
     * Fires page view tracking data
     *
     * @param params key value map for tracking
     */
    void trackPageView(Map<String, String> params);

    /**
     * Fires action tracking data
     *
     * @param params key value map for tracking
     */
    void trackAction(Map<String, String> params);

    /**
     * The page classes are passed as keys to the tracker; TRACKING_NAME holds the reported page
     * name.
     */
    class ICCPMyEventsPageTicketList {
        public static final String TRACKING_NAME = "ICCP-MyEvents: Ticket List";

    }

    class ICCPMyEventsPageTicketDetails {
        public static final String TRACKING_NAME = "ICCP-MyEvents: Ticket Details";
    }
}
