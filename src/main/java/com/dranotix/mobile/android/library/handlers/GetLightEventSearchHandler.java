/*
 * Runs a paged event search for the SearchResultFragment given at construction and hands each page
 * of results to that fragment. startSearch builds a config from the query, the current page offset
 * and optional artist or venue filters. After a full page, onSuccess advances the offset, so the
 * next startSearch with the same query fetches the following page. A short page sets endOfList,
 * and onFinish releases the request handle through cancel.
 */
package com.dranotix.mobile.android.library.handlers;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.SearchLightConfig;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.SearchResultFragment;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

import java.util.List;

import timber.log.Timber;

public class GetLightEventSearchHandler implements DataCallback<List<Event>> {
	private SearchResultFragment searchFragment;
	private DataActionHandler handler;
	/**
	 * Offset of the next page. It grows by 50 after each full page and returns to 0 through
	 * resetHandler or a different query.
	 */
	private int totalStartIndex = 0;
	private String lastSearchQuery = "";
	public boolean endOfList = false;
	private final Fragment fragment;
	public static final int DEFAULT_SEARCH_PAGE_SIZE = 50;

	public GetLightEventSearchHandler(Fragment frag) {
		fragment = frag;
	}//GetLightEventSearchHandler


	public void startSearch(String searchQuery) {
		//cancel any pending request first
		cancel();
		startSearch(searchQuery, null);
	}//startSearch

	public void startSearch(String searchQuery, SearchLightConfig requestedFilters) {
		cancel();

		// The comparison ignores case, so "Rock" after "rock" keeps paging from the current offset
		// instead of starting over.
		if(lastSearchQuery != null && !lastSearchQuery
                .equalsIgnoreCase(searchQuery)) {
			totalStartIndex = 0;
		}

		lastSearchQuery = searchQuery;
		// The fragment given to the constructor must be a SearchResultFragment, or this cast
		// throws.
		searchFragment = (SearchResultFragment) fragment;

		SearchLightConfig config = new SearchLightConfig();
		config.setStart(totalStartIndex + "");
		config.setRows(DEFAULT_SEARCH_PAGE_SIZE + "");
		// An empty query is left unset, so location and filters alone drive the search, and the
		// tracking step below is skipped.
		if(!TextUtils.isEmpty(searchQuery)) {
			config.setQuery(searchQuery);
		}
		config.setRadius("5000");
		config.setSortBy("eventdate");

		if (requestedFilters != null) {
			initializeConfigWithRequestedFilters(requestedFilters, config);
		}

		handler = DataServices.doEventSearchLight(config, MarketLocationManager.INSTANCE.getMarketLocation(fragment.getActivity()), false, this);
		if (!TextUtils.isEmpty(searchQuery)) {
			SharedToolkit.getAnswersTracker().trackSearch(searchQuery);
		}
	}//startSearch

	private void initializeConfigWithRequestedFilters(
			SearchLightConfig requestedFilters, SearchLightConfig config) {
		// Only one filter is applied: artist IDs win, and venue IDs are used only when no artist
		// IDs are given.
		if(!TmUtil.isEmpty(requestedFilters.getArtistIdList())) {
			config.setArtistIds(requestedFilters.getArtistIdList());
		}else if (!TmUtil.isEmpty(requestedFilters.getVenueIdList())) {
			config.setVenueIds(requestedFilters.getVenueIdList());
		}
	}

	@Override
	public void onProgress(Progress progress) {
		//nothing to do on progress
	}//onProgress

	/**
	 * A failed search ends the list as an empty page does: the screen shows its no-results text
	 * unless results are already on screen.
	 */
	@Override
	public void onFailure(Throwable e) {
		Timber.i(e.getMessage());
		searchFragment = (SearchResultFragment) fragment;
		searchFragment.prepareUpcomingEventsData(null);
	}//onFailure
	
		
	@Override
	public void onSuccess(List<Event> result) {
		searchFragment = (SearchResultFragment) fragment;
		// Example: a page of 50 moves the offset from 0 to 50, while a page of 30 leaves it
		// unchanged and marks the end of the list.
		if (result.size() >= DEFAULT_SEARCH_PAGE_SIZE) {
			this.totalStartIndex += result.size();
		} else {
			endOfList = true;
		}
		List<SearchResultsEventData> upcomingEvents = LegacyToVoltronUtils.mapToSearchResultsEvent(result);
		searchFragment.populateReferenceDistanceMap(upcomingEvents);
		searchFragment.prepareUpcomingEventsData(upcomingEvents);
	}//onSuccess

	@Override
	public void onFinish() {
		cancel();
	}//onFinish

	public void cancel() {

		if (handler != null) {
			handler.cancel();
		}//if
		handler = null;
	}//cancel
	
	public void resetHandler() {
		totalStartIndex = 0; 
	}//resetHandler
	
		

}//class
