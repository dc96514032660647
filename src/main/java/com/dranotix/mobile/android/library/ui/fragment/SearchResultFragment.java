/*
 * Runs an event search for a query and shows the results in a sectioned recycler list whose
 * section keys are 0 (nearby), 1 (outside the area) and 2 (no nearby events). A query arrives from
 * the launching intent, a typed search or a suggestion, and commitSearch resets the paging state
 * and starts one of two backends: the light search handler, or the result handler, which pages
 * nearby events first and then outside-area events through the SearchResultEventsCallback methods.
 * Distances from the market location, kept in referenceDistanceMap, decide each event's section
 * and let later outside pages drop events already listed. The completed flag and the two start
 * indexes carry paging state between the callbacks and onScrollToBottom, which asks for the next
 * page. Tapping an event opens either a web view or the event details screen.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.SearchLightConfig;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.SearchParams;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.fragment.AbstractSearchResultsRecyclerViewFragment;
import com.dranotix.mobile.android.library.handlers.GetLightEventSearchHandler;
import com.dranotix.mobile.android.library.handlers.SearchResultHandler;
import com.dranotix.mobile.android.library.thirdpartyevents.OPEBlackListHolder;
import com.dranotix.mobile.android.library.ui.activity.DiscoverSearchActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.adapter.EventSearchResultsRecyclerViewAdapter;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.mobile.android.library.util.OPEUtils;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Both the adapter click callbacks and the result handler callbacks come back to this fragment,
 * which passes itself to each handler in onCreateView.
 */
public class SearchResultFragment extends AbstractSearchResultsRecyclerViewFragment
		implements EventSearchResultsRecyclerViewAdapter.EventAdapterClickListener,
		SearchResultHandler.SearchResultEventsCallback {

	public @interface SearchType {
	}

	/**
	 * Intent extra keys read in onCreateView; ARTIST_ID and VENUE_ID are expected to hold
	 * serialized lists of ids.
	 */
	public static final String SEARCH_TERM = "SearchTerm";
	public static final String ARTIST_ID = "ArtistID";
	public static final String VENUE_ID = "VenueID";

	private String searchQuery;
	/**
	 * When not null, getSearchConfig searches by these artist ids, and they take precedence over
	 * venueID.
	 */
	private List<String> artistID;
	private List<String> venueID;
	private SearchView searchView;
	private EditText searchTextView;
	private DialogInterface.OnClickListener dialogBackListener;
	private ProgressShield dialog;
	private ImageView searchViewCloseBtn;
	/**
	 * True only while the current query came from handleSearchSuggestAction; it is reported to
	 * page-view tracking and to the search event.
	 */
	private boolean isSearchedFromSuggestion = false;
	/**
	 * Set by populateReferenceDistanceMap when an outside-area page had events that were already
	 * in the distance map and were removed from it.
	 */
	private boolean isCommonEventsRemoved = false;
	private boolean allEventsAreCommonEvents = false;
	/**
	 * Offset of the next outside-area page to request; it advances by each page size and goes back
	 * to 0 when a search starts or the last page is seen.
	 */
	private int totalOutsideEventsStartIndex = 0;
	/**
	 * Offset of the next nearby page; only onEventsNearbySearchSuccess advances it.
	 */
	private int totalNearbyEventsStartIndex = 0;

	private GetLightEventSearchHandler searchEventsHandler;
	private SearchResultHandler searchResultHandler;
	/**
	 * Nearby pages are collected here until the last one arrives, then grouped and measured
	 * together.
	 */
	private List<SearchResultsEventData> tempNearBySearchResultsEvents = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.fragment_placeholder_w_toolbar, viewGroup, false);
		// The handlers are created here so they exist before onCreateOptionsMenu can run
		// commitSearch.
		searchEventsHandler = new GetLightEventSearchHandler(this);
		searchResultHandler= new SearchResultHandler(this);

		Toolbar toolbar = layout.findViewById(R.id.toolbar);

		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
		}
		// A non-empty query from the intent makes onCreateOptionsMenu start the search as soon as
		// the search view exists.
		searchQuery = getActivity().getIntent().getStringExtra(SEARCH_TERM);
		artistID = (List<String>) (getActivity().getIntent().getSerializableExtra(ARTIST_ID));
		venueID = (List<String>) (getActivity().getIntent().getSerializableExtra(VENUE_ID));
		getActivity().setTitle("Search For " + getResources().getString(R.string.tm_search_bar_text_hint));
		((DiscoverSearchActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
		// The results list from the base class goes below the toolbar inside the inflated layout.
		layout.addView(getRecyclerLayout());
		setHasOptionsMenu(true);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedToolkit.getTracker().pageViewed(this.getClass(), null);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (searchTextView != null) {
			searchTextView.setOnTouchListener(null);
		}
		if (searchViewCloseBtn != null) {
			searchViewCloseBtn.setOnTouchListener(null);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.search_menu, menu);
		searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		// The searchable configuration sends a typed query back to this screen and asks the
		// suggest provider for suggestions.
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		// The search can only start here because commitSearch does nothing while searchView is
		// still null.
		if (!TextUtils.isEmpty(searchQuery)) {
			commitSearch();
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	public void prepareUpcomingEventsData(List<SearchResultsEventData> events) {
		TrackerParams params = new TrackerParams();
		if (isSearchedFromSuggestion) {
			params.setIsSelectedFromSearchSuggestion(true);
		}
		// A null or empty list ends paging, so further scrolling to the bottom requests nothing
		// more.
		if (events == null || events.size() < 1) {
			completed = true;
			searchEventsHandler.resetHandler();

			hideFooterProgress();
			// findFirstCompletelyVisibleItemPosition returns -1 when no row is shown, so the
			// no-results body appears only when the list is empty, not when a later page comes
			// back empty.
			if (getLayoutManager().findFirstCompletelyVisibleItemPosition() == -1) {
				params.setIsSearchResultNoMatch(true);
				showBodyNoResults(getResources().getString(R.string.tm_no_search_results));
			}
		} else {
			hideBodyLoading();
			// 50 is taken as the page size: a page of 49 events sets completed so paging stops,
			// while a full page of 50 leaves completed false and the next scroll to the bottom
			// asks for more.
			if (events.size() < 50) {
				completed = true;

				searchEventsHandler.resetHandler();
			} else {
				completed = false;
			}
			hideFooterProgress();
			hideNoEventsLayout();
			prepareUpcomingEventList(events);
		}
		SharedToolkit.getTracker().pageViewed(this.getClass(), params);
	}

	private void prepareUpcomingEventList(List<SearchResultsEventData> events) {
		// The groups are rebuilt from scratch for each full layout, so keys from an earlier query
		// cannot carry over.
		listDataHeader.clear();
		listDataChild.clear();
		// A page loaded by scrolling to the bottom is appended to the adapter as it is, without
		// regrouping by distance.
		if (scrolledToBottom) {
			ScrollToBottomOfRecyclerView();
			getResultsRecyclerViewAdapter().addEvents(events);
			getResultsRecyclerViewAdapter().addEventDistanceMap(referenceDistanceMap);
		} else {
			List<SearchResultsEventData> eventDataList = new ArrayList<>();
			getSubsectionsByDistanceForSearchResults(events);
			prepareEventList(eventDataList, listDataChild);
			getResultsRecyclerViewAdapter().setEvents(eventDataList);

			// When group 0 is empty the events are set again through the overload with true, the
			// same choice prepareOutsideAreaEventsList makes.
			if (TmUtil.isEmpty(listDataChild.get(0L))) {
				getResultsRecyclerViewAdapter().setEvents(eventDataList, true);
			}
			getResultsRecyclerViewAdapter().setEventDistanceMap(referenceDistanceMap);
			List<EventSearchResultsRecyclerViewAdapter.Section> sections = setSectionHeaders();
			// The array is sized to the list so toArray fills it and hands it on directly.
			EventSearchResultsRecyclerViewAdapter.Section[] dummy = new EventSearchResultsRecyclerViewAdapter.Section[sections.size()];
			getResultsRecyclerViewAdapter().setSections(sections.toArray(dummy));
			updateListAdapter();
		}
	}

	/**
	 * Splits events into header 0 (nearby) and header 1 (outside the area) by distance. Events
	 * with no entry in the distance map count as outside. Events with a null venue are dropped.
	 * Header 2, with an empty child list, marks the absence of nearby events. With nearby disabled,
	 * or without a market location to measure from, the events are listed without the split.
	 */
	public void getSubsectionsByDistanceForSearchResults(List<SearchResultsEventData> soonestEvents) {
		if (null != MarketLocationManager.INSTANCE.getMarketLocation(getActivity())
				&& !AppPreference.isDisableNearby(getActivity())) {
			List<SearchResultsEventData> nearbyEventDataList = new ArrayList<>();
			List<SearchResultsEventData> eventsOutsideAreaList = new ArrayList<>();
			for (SearchResultsEventData event : soonestEvents) {
				if (null != event) {
					SearchResultsVenueData venue = event.venue();
					if (venue != null) {
						if (referenceDistanceMap.get(event.id()) != null) {
							// Map values are meters; getHeaderKeyByDistance turns them into key 0
							// or 1.
							long locationBasedHeader = getHeaderKeyByDistance(referenceDistanceMap.get(event.id()));
							if (locationBasedHeader == 1L) {
								eventsOutsideAreaList.add(event);
							} else if (locationBasedHeader == 0L) {
								nearbyEventDataList.add(event);
							}
						} else {
							eventsOutsideAreaList.add(event);
						}
					}
				}
			}
			// Key 0 is added even when nothing is nearby; key 2 then follows it. For example, 3
			// nearby and 0 outside events give headers [0] and only child 0 with 3 events.
			listDataHeader.add(0L);
			if (TmUtil.isEmpty(nearbyEventDataList)) {
				listDataHeader.add(2L);
				List<SearchResultsEventData> emptyEventList = new ArrayList<>();
				listDataChild.put(2L, emptyEventList);
			}
			if (TmUtil.isEmpty(eventsOutsideAreaList)) {
				listDataChild.put(0L, nearbyEventDataList);
			} else {
				if (!listDataHeader.contains(1L)) {
					listDataHeader.add(1L);
				}
				listDataChild.put(1L, eventsOutsideAreaList);
				listDataChild.put(0L, nearbyEventDataList);
			}
		} else {
			// In this branch no header keys are added; all events sit under child 1.
			listDataChild.put(1L, soonestEvents);
		}
	}

	/**
	 * Flattens the groups into one list, nearby (0) before outside (1); key 2 adds nothing and a
	 * null map leaves the list unchanged.
	 */
	public static void prepareEventList(List<SearchResultsEventData> eventDataList,
										HashMap<Long, List<SearchResultsEventData>> listDataChild) {
		if (listDataChild != null && listDataChild.get(0L) != null) {
			eventDataList.addAll(listDataChild.get(0L));
		}
		if (listDataChild != null && listDataChild.get(1L) != null) {
			eventDataList.addAll(listDataChild.get(1L));
		}
	}

	/**
	 * Unlike getSubsectionsByDistanceForSearchResults this does not clear the groups, so each
	 * header is added only if absent.
	 */
	private void prepareNearbyEventsData(List<SearchResultsEventData> events) {
		if (!listDataHeader.contains(0L)) {
			listDataHeader.add(0L);
		}

		if (TmUtil.isEmpty(events)) {
			if (!listDataHeader.contains(2L)) {
				listDataHeader.add(2L);
			}
			List<SearchResultsEventData> emptyEventList = new ArrayList<>();
			listDataChild.put(2L, emptyEventList);
		} else {
			listDataChild.put(0L, events);
		}
	}

	private void prepareOutsideAreaEvents(List<SearchResultsEventData> events) {
		TrackerParams params = new TrackerParams();
		if (isSearchedFromSuggestion) {
			params.setIsSelectedFromSearchSuggestion(true);
		}
		// Because && binds tighter than ||, a null list always takes this branch, while an empty
		// list takes it only when allEventsAreCommonEvents is false. A page emptied by removing
		// already-listed events goes to the else branch instead.
		if (events == null || events.size() < 1 && allEventsAreCommonEvents == false) {
			completed = true;

			totalOutsideEventsStartIndex = 0;
			hideFooterProgress();
			// With nothing nearby either, the no-results body is shown if the list is empty;
			// otherwise the existing nearby events are still laid out.
			if ((TmUtil.isEmpty(listDataChild.get(0L)))) {
				if (getLayoutManager().findFirstCompletelyVisibleItemPosition() == -1) {
					params.setIsSearchResultNoMatch(true);
					showBodyNoResults(getResources().getString(R.string.tm_no_search_results));
				}
			} else {
				hideBodyLoading();
				hideNoEventsLayout();
				prepareOutsideAreaEventsList(events);
			}
		} else {
			hideBodyLoading();

			// Removing already-listed events can shrink a page below 50 while more remain, so
			// paging stops only for a short page with nothing removed. For example, a page of 50
			// whose 50 events were all removed has size 0 but leaves completed false.
			if (events.size() < 50 && !isCommonEventsRemoved) {
				completed = true;
				totalOutsideEventsStartIndex = 0;

			} else {
				completed = false;
			}
			hideNoEventsLayout();
			hideFooterProgress();

			prepareOutsideAreaEventsList(events);
		}
		SharedToolkit.getTracker().pageViewed(this.getClass(), params);
	}

	public void prepareOutsideAreaEventsList(List<SearchResultsEventData> events) {
		// Appending path: when the first outside page arrives by scrolling, key 1 and its section
		// header must exist before the rows are added.
		if (scrolledToBottom) {
			if (TmUtil.isEmpty(listDataChild.get(1L)) && (null != events && events.size() > 0)) {
				if (!listDataHeader.contains(1L)) {
					listDataHeader.add(1L);
				}
				listDataChild.put(1L, events);
				List<EventSearchResultsRecyclerViewAdapter.Section> sections = setSectionHeaders();
				EventSearchResultsRecyclerViewAdapter.Section[] dummy = new EventSearchResultsRecyclerViewAdapter.Section[sections.size()];
				getResultsRecyclerViewAdapter().setSections(sections.toArray(dummy));
			}

			ScrollToBottomOfRecyclerView();
			getResultsRecyclerViewAdapter().addEvents(events);
			getResultsRecyclerViewAdapter().addEventDistanceMap(referenceDistanceMap);

		} else {
			if (null != events && events.size() > 0) {
				if (!listDataHeader.contains(1L)) {
					listDataHeader.add(1L);
				}
				listDataChild.put(1L, events);
			}
			// Full layout path: the nearby and outside groups are flattened and sent to the
			// adapter with new sections.
			List<SearchResultsEventData> eventDataList = new ArrayList<>();
			prepareEventList(eventDataList, listDataChild);
			if (TmUtil.isEmpty(listDataChild.get(0L))) {
				getResultsRecyclerViewAdapter().setEvents(eventDataList, true);
			} else {
				getResultsRecyclerViewAdapter().setEvents(eventDataList);
			}
			getResultsRecyclerViewAdapter().setEventDistanceMap(referenceDistanceMap);
			List<EventSearchResultsRecyclerViewAdapter.Section> sections = setSectionHeaders();
			EventSearchResultsRecyclerViewAdapter.Section[] dummy = new EventSearchResultsRecyclerViewAdapter.Section[sections.size()];
			getResultsRecyclerViewAdapter().setSections(sections.toArray(dummy));
			updateListAdapter();
		}
	}

	/**
	 * Divides meters by the meters-per-unit fraction resource, scaled by base 100 for either
	 * fraction kind, to get the display unit. Above 50 units gives key 1 and 50 or less gives key
	 * 0; if the resource gave 1000, 60000 m would be 60 units and key 1, 50000 m key 0.
	 */
	private long getHeaderKeyByDistance(double distance) {
		Resources resources = getActivity().getResources();
		double metersPerDistanceUnit = resources.getFraction(com.dranotix.android.shared.R.fraction.tm_meters_per_distance_unit, 100, 100);
		long key = 0;
		double distanceInFinalUnit = distance / metersPerDistanceUnit;
		if (distanceInFinalUnit > 50) {
			key = 1;
		}
		return key;
	}

	@Override
	protected String getSectionHeaderTitle(int groupPosition) {
		String mainTitle;
		if (groupPosition == 0) {
			// Section 0 is titled with the current location name after the near prefix.
			StringBuilder locationName = new StringBuilder(MarketLocationManager.INSTANCE.getCurrentLocationName(getActivity()));
			//shorten very long city names
			if (locationName.toString().length() > 30) {
				// A name longer than 30 characters keeps its first 29, trimmed, plus an ellipsis:
				// a 35-character name becomes 29 characters followed by the ellipsis.
				locationName = new StringBuilder(locationName.toString().substring(0, 29).trim() + "\u2026");
			}
			mainTitle = getResources().getString(R.string.tm_events_near_prefix) + " " + locationName.toString();
		} else {
			// The title of section 1 says nothing was found nearby when group 0 holds no events;
			// any other section uses the more-events title.
			if (groupPosition == 1 && TmUtil.isEmpty(listDataChild.get(0L))) {
				mainTitle = getResources().getString(R.string.tm_search_no_result_nearby);
			} else {
				mainTitle = getResources().getString(R.string.tm_more_events);
			}
		}
		return mainTitle;
	}

	@Override
	protected void updateListAdapter() {
		// The adapter and layout manager are attached again after each full layout.
		getRecyclerLayout().getRecyclerView().setAdapter(getResultsRecyclerViewAdapter());
		getRecyclerLayout().getRecyclerView().setHasFixedSize(true);
		getRecyclerLayout().getRecyclerView().setLayoutManager(getLayoutManager());
	}

	private void startHandler() {
		// A new search empties the list and resets both offsets and the nearby buffer, so paging
		// starts again from 0.
		getResultsRecyclerViewAdapter().clear();
		getResultsRecyclerViewAdapter().notifyDataSetChanged();
		showBodyLoading();
		totalOutsideEventsStartIndex = 0;
		totalNearbyEventsStartIndex = 0;
		tempNearBySearchResultsEvents.clear();
		SharedToolkit.getEventTracker().logEvent(new SearchParams(searchQuery,
				MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity()), isSearchedFromSuggestion));

		// The result-handler path starts with the nearby request, passing true.
		if (LegacyToVoltronUtils.shouldUseTapLightSearch(getContext()))
			startTAPSearch();
		else
			startMASSearch(true);

	}

	private void startTAPSearch() {
		// With artist or venue ids, the query text is left out and the config is sent; otherwise
		// the query is sent with a null config.
		searchEventsHandler.startSearch(getSearchConfig() == null ? searchQuery : null, getSearchConfig());
	}
	/**
	 * The offset sent is always totalOutsideEventsStartIndex; at search start it is 0, and after a
	 * scroll it points at the next outside page.
	 */
	private void startMASSearch(boolean isReloadForEventNearby) {
		LatLon position = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
		searchResultHandler.start(searchQuery, position, totalOutsideEventsStartIndex, isReloadForEventNearby);
	}


	@Override
	public void onEventsNearbySearchSuccess(SearchResultsData searchResultsData) {
		LatLon position = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
		tempNearBySearchResultsEvents.addAll(searchResultsData.events());
		// Nearby results are accumulated page by page in tempNearBySearchResultsEvents until start
		// plus page size reaches matchCount. The outside-area search is then started from
		// totalOutsideEventsStartIndex. An empty page also ends the nearby paging, so fewer events
		// than matchCount promises do not keep it requesting pages.
		if (searchResultsData.events().isEmpty() || totalNearbyEventsStartIndex + searchResultsData.events().size() >= searchResultsData.matchCount()) {
			searchResultHandler.start(searchQuery, position, totalOutsideEventsStartIndex, false);
			// Nearby events go into the distance map without removal, so the outside pages that
			// follow can drop any event already listed as nearby.
			populateReferenceDistanceMap(tempNearBySearchResultsEvents, false);
			prepareNearbyEventsData(tempNearBySearchResultsEvents);
		}else {
			// Example: with matchCount 120 and pages of 50, offsets go 0 then 50 then 100; the
			// page at 100 returns 20, 100 + 20 reaches 120 and the 120 buffered events are
			// grouped.
			totalNearbyEventsStartIndex += searchResultsData.events().size();
			searchResultHandler.start(searchQuery, position, totalNearbyEventsStartIndex, true);
		}
	}

	@Override
	public void onEventsNearbySearchFailure() {
		// Passing null ends paging and shows no results when nothing nearby is listed and the list
		// is empty; no outside request is made.
		prepareOutsideAreaEvents(null);
	}

	@Override
	public void onEventsOutsideAreaSearchSuccess(SearchResultsData searchResultsData) {
		// The size is read before populateReferenceDistanceMap removes repeated events. Example:
		// offset 100, page of 20, matchCount 120 gives the last page, so the offset stays 100.
		boolean isLastPage = totalOutsideEventsStartIndex + searchResultsData.events().size() == searchResultsData.matchCount();
		if (!isLastPage) {
			totalOutsideEventsStartIndex += searchResultsData.events().size();
		}
			populateReferenceDistanceMap(searchResultsData.events(), true);
			prepareOutsideAreaEvents(searchResultsData.events());
		// Set after prepareOutsideAreaEvents so the last page ends paging even if that method left
		// completed false.
		if (isLastPage) {
			completed = true;
		}
	}
	/**
	 * Measures each event's venue from the market location and records the meters by event id.
	 * Events without a venue or coordinates get no entry and are later grouped as outside. With
	 * removeCommonEvents, an event whose id is already in the map is removed from eventList
	 * itself.
	 */
	public void populateReferenceDistanceMap(List<SearchResultsEventData> eventList, boolean removeCommonEvents) {
		// Both flags are reset on every call, so they describe only the latest list.
		isCommonEventsRemoved = false;
		allEventsAreCommonEvents = false;
		int totalEvents = eventList.size();
		LatLon latLongOfReference = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
		// Without a market location nothing is measured and both flags stay false.
		if (latLongOfReference != null) {
			double distance;
			Iterator<SearchResultsEventData> iterator = eventList.iterator();
			while (iterator.hasNext()) {
				SearchResultsEventData next = iterator.next();
				if (null != next) {
					SearchResultsVenueData searchResultsVenueData = next.venue();
					if (searchResultsVenueData != null) {
						if ((searchResultsVenueData.latitude() != null) && (searchResultsVenueData.longitude() != null)) {
							distance = ToolkitHelper.getDistanceFromInMeters(latLongOfReference.getLat(),
									latLongOfReference.getLon(), searchResultsVenueData.latitude(), searchResultsVenueData.longitude());
							if (removeCommonEvents) {
								if (referenceDistanceMap.containsKey(next.id())) {
									isCommonEventsRemoved = true;
									iterator.remove();
								} else {
									referenceDistanceMap.put(next.id(), distance);
								}
							}else {
								referenceDistanceMap.put(next.id(), distance);
							}
						}
					}
				}
			}
			// A list that had events but is now empty had only repeated events;
			// prepareOutsideAreaEvents then keeps paging.
			if (totalEvents > 0 && TmUtil.isEmpty(eventList)) {
				allEventsAreCommonEvents = true;
			}
		}
	}

	@Override
	public void onEventsOutsideAreaSearchFailure() {
		prepareOutsideAreaEvents(null);
	}

	private SearchLightConfig getSearchConfig() {
		// Artist ids win when both lists are present; null means a plain text search.
		if (artistID != null) {
			SearchLightConfig searchLightConfig = new SearchLightConfig();
			searchLightConfig.setArtistIds(artistID);
			return searchLightConfig;
		} else if (venueID != null) {
			SearchLightConfig searchLightConfig = new SearchLightConfig();
			searchLightConfig.setVenueIds(venueID);
			return searchLightConfig;
		}
		return null;
	}

	@Override
	protected void onScrollToBottom() {
		showFooterProgress();

		// On the result-handler path false asks for the outside page at the current offset, not
		// the nearby pages again.
		if (LegacyToVoltronUtils.shouldUseTapLightSearch(getContext()))
			startTAPSearch();
		else
			startMASSearch(false);

	}

	public void focusOnSearch() {
		// Requires that onCreateOptionsMenu has already set searchView; a collapsed view is
		// expanded, an open one just takes focus.
		if (searchView.isIconified()) {
			searchView.setIconified(false);
		} else {
			searchView.requestFocus();
		}
	}

	public void doSearchQuery(Intent intent) {
		isSearchedFromSuggestion = false;
		searchQuery = intent.getStringExtra(SearchManager.QUERY);
		commitSearch();
	}

	public void handleSearchSuggestAction(String query) {
		// Suggestion text may carry HTML markup, which Html.fromHtml turns into plain text for the
		// query.
		searchQuery = Html.fromHtml(query).toString();
		isSearchedFromSuggestion = true;
		commitSearch();
	}

	private void commitSearch() {
		if (searchView != null) {
			// Passing false only shows the query in the box without submitting it, so no second
			// search is sent through the searchable configuration.
			searchView.setQuery(searchQuery, false);
			searchView.clearFocus();
			searchView.setFocusable(false);
			startTracker();
			startHandler();
		}
	}

	private void startTracker() {
		SharedToolkit.getExactTargetTracker().trackETSearch(getETTrackerParams());
	}

	private TrackerParams getETTrackerParams() {
		final TrackerParams trackerParams = new TrackerParams();
		trackerParams.setEventSearchTerm(searchQuery);
		trackerParams.setTimeStamp(TrackerUtil.getCurrentTimestamp());
		trackerParams.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity()));
		trackerParams.setDeviceId(TrackerUtil.getDeviceId());
		return trackerParams;
	}

	@Override
	protected TrackerParams getTrackerParams() {
		TrackerParams params = new TrackerParams();
		// The search term is added only when there is one.
		if (!TmUtil.isEmpty(searchQuery)) {
			params.setEventSearchTerm(searchQuery);
		}
		return params;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Requests still running are cancelled when the fragment stops.
		cancelRequests();
	}

	private void cancelRequests() {

		if (searchEventsHandler != null) {
			searchEventsHandler.cancel();
		}
		if (searchResultHandler != null) {
			searchResultHandler.cancel();
		}
	}

	@Override
	public void onClickUrsaEvent(DiscoveryEventDetailsData discoveryEventDetailsData) {

	}

	@Override
	public void onClick(SearchResultsEventData searchResultsEventData) {

		// Read as ((third-party and blacklisted) or shell) and North America: a blacklisted
		// third-party event outside North America opens the details screen, not the web view.
		if ((OPEUtils.isThirdPartyEvent(searchResultsEventData) && OPEBlackListHolder.containsId(searchResultsEventData.discoveryId()) || OPEUtils.isShellEvent(searchResultsEventData)) && OPEUtils.isNorthAmericaEvent()) {
			WebViewDelegate.startShellEventWebviewActivity(searchResultsEventData);
		} else {
			startFindTicketActivity(searchResultsEventData);
		}
	}

	private void startFindTicketActivity(SearchResultsEventData searchResultsEventData) {
		if (null != searchResultsEventData) {
			Bundle bundle = new Bundle();
			// The same id is sent as both EVENT_ID and EVENT_TAP_ID, and the name as both titles.
			bundle.putString("EVENT_ID", searchResultsEventData.id());
			if (searchResultsEventData.discoveryId() != null) {
				bundle.putString(Constants.DISCOVERY_ID, searchResultsEventData.discoveryId());
			}
			bundle.putString("EVENT_TAP_ID", searchResultsEventData.id());
			bundle.putString("EVENT_TITLE", searchResultsEventData.name());
			bundle.putString("EVENT_SHORT_TITLE", searchResultsEventData.name());
			bundle.putSerializable("ORDERS", null);
			if (!TmUtil.isEmpty(searchResultsEventData.images())) {
				// Only the first image's URL is passed on.
				bundle.putString("IMAGE_URL", searchResultsEventData.images().get(0).url());
			}
			SearchResultsVenueData searchResultsVenueData = searchResultsEventData.venue();
			if (searchResultsVenueData != null) {
				bundle.putString("VENUE_ID", searchResultsVenueData.id());
				bundle.putString("VENUE_NAME", searchResultsVenueData.name());
			}
			// The formatted time needs the venue time zone, so it is added only when there is a venue.
			if (searchResultsVenueData != null) {
				bundle.putString("formattedEventTime", DateFormatter.getFormattedDate(searchResultsEventData.startDate(), searchResultsEventData
						.endDate(), searchResultsVenueData.timezone(), searchResultsEventData.dateFormat()));
			}

			Intent intent = new Intent(getActivity(), EventDetailsPageRoutingActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	private ProgressShield getProgressShield() {
		// Created lazily on first use and reused after that; its back action comes from
		// getDialogBackListener.
		if (dialog == null) {
			dialog = new ProgressShield(getActivity(), getDialogBackListener());
		}
		return dialog;
	}

	private DialogInterface.OnClickListener getDialogBackListener() {
		if (dialogBackListener == null) {
			dialogBackListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					// The back action dismisses the shield and then goes back only while the
					// fragment is still attached to an activity.
					getProgressShield().dismiss();
					if (getActivity() != null) {
						getActivity().onBackPressed();
					}
				}
			};
		}
		return dialogBackListener;
	}
}
