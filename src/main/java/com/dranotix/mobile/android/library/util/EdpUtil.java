/*
 * Checks an event's genre id against one fixed constant, and pulls an id out of a content URL's
 * last path segment.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.Event;

public class EdpUtil {

    private static final String GENRE_MLB_ID = "KZazBEonSMnZfZ7vF1n";

    public enum EventType {
        EVENT_TYPE_NORMAL,
        EVENT_TYPE_ELP,
        EVENT_TYPE_QUEUE_IT
    }

    public static boolean isMLBEvent(Event event) {
        return event != null && event.getGenreId() != null && event.getGenreId().equals(GENRE_MLB_ID);
    }

    /**
     * Keeps the text after the last "/" and cuts it at the first "?", so "a/b/E1?x=1" gives "E1".
     */
    public static String getTapEventIdFromPath(String contentUrl) {
        String tapEventId = contentUrl.substring(contentUrl.lastIndexOf("/") + 1);
        if (tapEventId.contains("?")) {
            tapEventId = tapEventId.substring(0, tapEventId.indexOf("?"));
        }
        return tapEventId;
    }
}
