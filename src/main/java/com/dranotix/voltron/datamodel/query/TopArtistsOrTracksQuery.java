/*
 * Gathers paging and time-range options for a top artists or tracks request as a string map for a
 * caller to send. The page limit starts at "20". Each setter replaces its entry and returns the
 * same object, so calls can be chained before getMap is read.
 */
package com.dranotix.voltron.datamodel.query;

import androidx.collection.ArrayMap;

import java.util.Map;

public class TopArtistsOrTracksQuery {
    private static final String TIME_RANGE = "time_range";
    private static final String PAGE_LIMIT = "limit";
    private static final String START_OFFSET = "offset";
    private static final String DEFAULT_PAGE_LIMIT = "20";

    /**
     * Keys appear only after their setter runs, except the page limit, which the constructor puts
     * in.
     */
    private Map<String, String> params = new ArrayMap<>();

    public TopArtistsOrTracksQuery() {
        params.put(PAGE_LIMIT, DEFAULT_PAGE_LIMIT);
    }

    public TopArtistsOrTracksQuery setOffset(int offset) {
        params.put(START_OFFSET, String.valueOf(offset));
        return this;
    }

    public TopArtistsOrTracksQuery setPageLimit(int limit) {
        params.put(PAGE_LIMIT, String.valueOf(limit));
        return this;
    }

    public TopArtistsOrTracksQuery setTimeRange(String timeRange) {
        params.put(TIME_RANGE, timeRange);
        return this;
    }

    /**
     * Returns the live map, so changes made through it, or setter calls made after this, show in
     * what the caller holds.
     */
    public Map<String, String> getMap() {
        return params;
    }
}
