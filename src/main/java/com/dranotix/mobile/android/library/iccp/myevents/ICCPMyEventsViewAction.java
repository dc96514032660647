package com.dranotix.mobile.android.library.iccp.myevents;

/**
 * a variety of events the view might need to share
 */
public enum ICCPMyEventsViewAction {
    /**
     * ON_TICKET_LIST_LOADED: sent after the ticket list has loaded.
     */
    ON_TICKET_LIST_LOADED,
    ON_TICKET_DETAILS_LOADED
}
