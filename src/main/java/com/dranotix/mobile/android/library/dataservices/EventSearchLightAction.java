/*
 * Holds the search settings, a location and a cache flag, and fetches a list of events by handing
 * them, with the current member and the inherited callback, to the data manager's light event
 * search.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.SearchLightConfig;

import java.util.List;

public class EventSearchLightAction extends TmAppDataAction<List<Event>> {
    private SearchLightConfig searchConfig;
    private LatLon location;
    private boolean useWebHistoryCache = false;

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws a
     * NullPointerException.
     */
    public EventSearchLightAction(SearchLightConfig searchConfig, LatLon location,
            Boolean useWebHistoryCache) {
        this.searchConfig = searchConfig;
        this.location = location;
        this.useWebHistoryCache = useWebHistoryCache;
    }

    @Override
    protected PendingResult<List<Event>> doRequest() throws DataOperationException {
        return getDataManager().doEventSearchLight(searchConfig, location, getMember(),
                useWebHistoryCache, callback);
    }
}
