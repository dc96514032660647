package com.dranotix.mobile.android.library.thirdpartyevents;

import java.util.Set;

/**
 * Holds the most recently fetched whitelist of event discovery IDs and the ETag of the response
 * that supplied it.
 */
public class OPEWhiteListHolder {

    private static Set<String> events;
    /**
     * Starts as "NOT_SET", so the getter returns a non-null value before any fetch sets a real
     * ETag.
     */
    private static String eTagVersion = "NOT_SET";

    /**
     * Set the third party events. This method should be called when we could to the service to
     * refresh the third party event list
     *
     * @param events list of event discovery IDs
     */
    public static void setWhiteListEvents(Set<String> events) {
        // A null set is ignored, so an earlier list survives a bad refresh.
        if (events == null) {
            return;
        }

        OPEWhiteListHolder.events = events;
    }

    /**
     * Check if the event discovery id is contained in the white list set
     *
     * @param eventId event discovery id
     * @return true if white list contains this eventId; false if not contains it
     */
    public static boolean containsId(String eventId) {
        if (eventId != null && events != null && events.contains(eventId)) {
            return true;
        }
        return false;
    }

    /**
     * Retrieve ETag Version
     * @return not null String containing a version of the ETag
     */
    public static String getETagVersion() {
        return eTagVersion;
    }

    /**
     * Set eTag Version
     * @param eTagVersion String containing version of the eTag
     */
    public static void setETagVersion(String eTagVersion) {
        // No null check here; the handler only calls this with a non-empty ETag, which keeps the
        // getter's not-null promise.
        OPEWhiteListHolder.eTagVersion = eTagVersion;
    }
}
