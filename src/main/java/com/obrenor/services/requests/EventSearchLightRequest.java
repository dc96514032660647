/*
 * Builds the light event search. Every filter is optional, so validateParameters accepts any map.
 * getQueryString lists every supported filter and lets toQuery drop the ones that are unset. With
 * only SEARCH_FILTER "rock" and ROWS 20 set, the query is q=rock&rows=20. The answer is read by
 * EventListParser, named through the parser class.
 */
package com.obrenor.services.requests;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.parsers.EventListParser;
import com.obrenor.services.parsers.JsonTags;

import java.util.List;
import java.util.Map;

/**
 * The light event search (action 26): GET search/events with the search text, the place and
 * radius, the page (start, rows), the order and the id, date and category filters the caller set.
 * The answer is read by {@link EventListParser}.
 */
public class EventSearchLightRequest extends AbstractTapRequest<List<Event>> {

    public EventSearchLightRequest(String serverUrl, String language, String installationId,
            Map<ParameterKey, Object> params, DataCallback<List<Event>> callback) throws DataOperationException {
        super(serverUrl, language, installationId, params, callback);
    }

    @Override
    protected void validateParameters(Map params) throws DataOperationException {
        // every filter is optional: an artist or venue search carries no text
    }

    @Override
    protected String getServicePath() {
        return "search/events";
    }

    @Override
    protected String getQueryString(Map params) {
        // Each value goes in as its toString() text, URL-encoded. params must not be null here,
        // since get is called on it directly.
        return toQuery("q", params.get(ParameterKey.SEARCH_FILTER),
                JsonTags.LAT, params.get(ParameterKey.LAT),
                JsonTags.LONG, params.get(ParameterKey.LONG),
                "radius", params.get(ParameterKey.RADIUS),
                "start", params.get(ParameterKey.START),
                "rows", params.get(ParameterKey.ROWS),
                "sort", params.get(ParameterKey.SORT_BY),
                JsonTags.ARTIST_ID, params.get(ParameterKey.ARTIST_ID),
                JsonTags.VENUE_ID, params.get(ParameterKey.VENUE_ID),
                JsonTags.EVENT_ID, params.get(ParameterKey.EVENT_ID),
                JsonTags.MARKET_ID, params.get(ParameterKey.MARKET_ID),
                "start_date", params.get(ParameterKey.FILTER_START_DATE),
                "end_date", params.get(ParameterKey.FILTER_END_DATE),
                JsonTags.CATEGORIES, params.get(ParameterKey.CATEGORY_FILTER),
                JsonTags.SUB_CATEGORIES, params.get(ParameterKey.SUBCATEGORIES_FILTER));
    }

    @Override
    protected Class getParserClass() {
        return EventListParser.class;
    }
}
