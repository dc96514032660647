/*
 * Runs an event search through LightEventSearch and reports the result to a
 * SearchResultEventsCallback. start builds the query map for one of two modes and passes the
 * location's latitude and longitude when a location is given. The isEventsNearbySearch flag,
 * captured by the anonymous NetworkCallback, decides which pair of callback methods gets the
 * success data or the failure. The latest NetworkCall is kept so that cancel() can stop it.
 */
package com.dranotix.mobile.android.library.handlers;

import android.text.TextUtils;

import com.obrenor.app.model.LatLon;
import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchResultsData;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler that handles results from a Search query
 *
 */
public class SearchResultHandler {

    /**
     * Holds only the call made by the latest start, and that is the call cancel() stops.
     */
    private NetworkCall<SearchResultsData> lightEventNetworkCall;

    private SearchResultEventsCallback callback;

    public SearchResultHandler(SearchResultEventsCallback callback) {
        this.callback = callback;
    }

    /**
     * start is sent unchanged as the start parameter, together with a fixed rows value of 50.
     */
    public void start(String query, LatLon location, int start, boolean isEventsNearbySearch) {
        Map<String, String> data = isEventsNearbySearch ?
                getEventsNearbySearchParameters(query,  start) :
                getEventsOutsideAreaSearchParameters(query,  start);
        // A null location picks the overload without coordinates, but the radius and radiusUnit
        // parameters are still sent.
        if (location != null) {
            lightEventNetworkCall = LightEventSearch.getInstance().getSearchResults(data, location.getLat(), location.getLon());
        } else {
            lightEventNetworkCall = LightEventSearch.getInstance().getSearchResults(data);
        }
        lightEventNetworkCall.execute(new NetworkCallback<SearchResultsData>() {
            @Override
            public void onSuccess(SearchResultsData data) {
                if (isEventsNearbySearch) {
                    callback.onEventsNearbySearchSuccess(data);
                } else {
                    callback.onEventsOutsideAreaSearchSuccess(data);
                }
            }

            @Override
            public void onFail(NetworkFailure failure) {
                if (isEventsNearbySearch) {
                    callback.onEventsNearbySearchFailure();
                } else {
                    callback.onEventsOutsideAreaSearchFailure();
                }
            }
        });
    }

    private Map<String, String> getEventsNearbySearchParameters(String keyword, int start) {
        Map<String, String> params = new HashMap<>();
        params.put("start", Integer.toString(start));
        params.put("rows", Integer.toString(50));
        // A null or empty keyword is left out of the map instead of being sent as an empty value.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("radius", "75");
        params.put("radiusUnit", "miles");

        // Events on the same date are then ordered by proximity.
        params.put("sort", "event_date asc, proximity");

        params.put("domain", AppDomainUtils.getDomainString());
        return params;
    }

    private Map<String, String> getEventsOutsideAreaSearchParameters(String keyword, int start) {
        Map<String, String> params = new HashMap<>();
        params.put("start", Integer.toString(start));
        params.put("rows", Integer.toString(50));
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // The 5000-mile radius and the date-only sort are what set this map apart from the nearby
        // one. Its other parameters are the same.
        params.put("radius", "5000");
        params.put("radiusUnit", "miles");

        params.put("sort", "event_date asc");
        params.put("domain", AppDomainUtils.getDomainString());


        return params;
    }

    public void cancel() {
        // This does nothing before start has run.
        if (lightEventNetworkCall != null) {
            lightEventNetworkCall.cancel();
        }
    }

    public  interface SearchResultEventsCallback {

        void onEventsNearbySearchSuccess(SearchResultsData results);

        void onEventsNearbySearchFailure();


        void onEventsOutsideAreaSearchSuccess(SearchResultsData results);

        void onEventsOutsideAreaSearchFailure();
    }
}
