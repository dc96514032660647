package com.dranotix.mobile.android.library.thirdpartyevents;

import java.util.Set;

/**
 * Holds the most recently fetched blacklist of event discovery IDs for the whole process; it stays
 * null until the first successful fetch.
 */
public class OPEBlackListHolder {
    private static Set<String> events;

    /**
     * Set the third party events. This method should be called when we could to the service to
     * refresh the third party event list
     *
     * @param events
     */
    public static void setBlackListEvent(Set<String> events) {
        // A null set is ignored, so an earlier list survives a bad refresh.
        if (events == null) {
            return;
        }

        OPEBlackListHolder.events = events;
    }

    /**
     * Check if the event discovery id is contained in the black list set
     *
     * @param eventId event discovery id
     * @return true if black list contains this eventId; false if not contains it
     */
    public static boolean containsId(String eventId) {
        if (eventId != null && events != null && events.contains(eventId)) {
            return true;
        }

        return false;
    }
}
