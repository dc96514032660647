/*
 * Loads upcoming events for a market one page at a time and reports each page to a
 * SearchEventsCallback. start builds query parameters from the current offset, the market, the app
 * domain and the shared discover filters, then executes the network call. On success the offset
 * advances after a full page, so the next start fetches the following page. setCallback must be
 * called before a result arrives, since both outcomes call the callback directly.
 */
package com.dranotix.mobile.android.library.handlers;

import android.text.format.DateUtils;

import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.mobile.android.library.util.DiscoverSearchFilterUtils;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LightEventSearchHandler {

    public static final int DEFAULT_PAGE_SIZE = 20;
    private SearchEventsCallback callback;
    /**
     * Offset sent as the "start" parameter; only resetHandler sets it back to 0.
     */
    private int totalStartIndex = 0;
    private NetworkCall<SearchResultsData> lightEventNetworkCall;

    public interface SearchEventsCallback {
        void onSearchEventLoadSuccess(List<SearchResultsEventData> events, boolean endOfList);
        void onSearchEventLoadFailure();

    }

    public void setCallback(SearchEventsCallback callback) {
        this.callback = callback;
    }

    public void start(int marketId) {
        lightEventNetworkCall = LightEventSearch.getInstance().getSearchResults(getSearchConfig(marketId));
        lightEventNetworkCall.execute(new NetworkCallback<SearchResultsData>() {
            @Override
            public void onSuccess(SearchResultsData searchResultsData) {
                boolean endOfList = false;
                // Example: 20 events move the offset from 0 to 20 and report endOfList false,
                // while 12 events leave the offset unchanged and report endOfList true.
                if (searchResultsData.events().size() >= DEFAULT_PAGE_SIZE) {
                    totalStartIndex += searchResultsData.events().size();
                } else {
                    endOfList = true;
                }
                callback.onSearchEventLoadSuccess(searchResultsData.events() , endOfList);
            }

            @Override
            public void onFail(NetworkFailure networkFailure) {
                callback.onSearchEventLoadFailure();
            }
        });
    }

    private Map<String, String> getSearchConfig(int marketId) {
        Map<String, String> queryParams = new HashMap<>();
        DiscoverSearchFilterUtils discoverSearchFilterUtils = DiscoverSearchFilterUtils.getSingletonInstance();

        queryParams.put("start", Integer.toString(totalStartIndex));
        queryParams.put("rows", Integer.toString(DEFAULT_PAGE_SIZE));
        queryParams.put("sort", "event_date asc");
        queryParams.put("marketId", Integer.toString(marketId));
        queryParams.put("domain", AppDomainUtils.getDomainString());
        // With a date filter, its start and end strings are sent as given; otherwise the window
        // runs from now to one year ahead.
        if(discoverSearchFilterUtils.isFilteredByDate()) {
            queryParams.put("startDate", discoverSearchFilterUtils.getFilterStartDate());
            queryParams.put("endDate", discoverSearchFilterUtils.getFilterEndDate());
        } else {
            // The formatter is set to GMT so that the literal 'Z' suffix matches the UTC time it
            // labels.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            queryParams.put("startDate", sdf.format(System.currentTimeMillis()));
            queryParams.put("endDate", sdf.format(System.currentTimeMillis() + DateUtils.YEAR_IN_MILLIS));
        }
        // Category and subcategory IDs are sent as the major and minor genre parameters only while
        // a category filter is active.
        if(discoverSearchFilterUtils.isFilteredByCategory()) {
            queryParams.put("major_genre_id", discoverSearchFilterUtils.getFilterCategories());
            queryParams.put("minor_genre_id", discoverSearchFilterUtils.getFilterSubCategories());
        }

        return queryParams;
    }

    public void resetHandler() {
        totalStartIndex = 0;
    }//resetHandler

    public void cancel() {
        if(lightEventNetworkCall != null) {
            lightEventNetworkCall.cancel();
        }//if
    }//cancel

}//class
