/*
 * Base fragment for search results that shows events in a single vertical RecyclerView, grouped
 * into titled sections. Results are held as a list of header keys (listDataHeader), each mapping
 * to its event list (listDataChild). Subclasses fill these and the adapter in updateListAdapter,
 * and setSectionHeaders turns them into section start positions. A scroll listener calls
 * onScrollToBottom to load more pages until completed is set. updateView resets that paging state
 * before each new load, and most view helpers do nothing once the fragment is detached or its
 * activity is finishing.
 */
package com.dranotix.mobile.android.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.Utils;
import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.adapter.EventSearchResultsRecyclerViewAdapter;
import com.dranotix.mobile.android.library.ui.views.CustomLinearLayoutManager;
import com.dranotix.mobile.library.redesign.view.TmRecyclerLayout;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractSearchResultsRecyclerViewFragment extends Fragment implements
        EventSearchResultsRecyclerViewAdapter.EventAdapterClickListener {
    /**
     * Keys into listDataChild, in display order; getEventListForArtistAndVenue uses the single key
     * 0.
     */
    protected List<Long> listDataHeader;
    protected HashMap<Long, List<SearchResultsEventData>> listDataChild;

    /**
     * Once true, the scroll listener stops asking for further pages; reset to false by updateView.
     */
    protected boolean completed = false;
    protected boolean scrolledToBottom = false;
    protected TmRecyclerLayout recyclerView;
    private CustomLinearLayoutManager layoutManager;
    private EventSearchResultsRecyclerViewAdapter eventResultsListAdapter;
    /**
     * Value of lastItem when onScrollToBottom last fired, so one end position triggers it only
     * once; reset to 0 by updateView.
     */
    private int preLast;
    protected TextView googleComplianceNotice;
    protected boolean isDiscoverFragment = false;
    protected Map<String, Double> referenceDistanceMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        referenceDistanceMap = new HashMap<>();
    }

    /**
     * Built lazily on first use and shares the single layout manager from getLayoutManager, so
     * scroll checks read the same positions the list is laid out with.
     */
    protected TmRecyclerLayout getRecyclerLayout() {
        if (recyclerView == null) {
            recyclerView = new TmRecyclerLayout(getActivity());
            recyclerView.getRecyclerView().setHasFixedSize(true);
            recyclerView.getRecyclerView().setLayoutManager(getLayoutManager());
            recyclerView.getRecyclerView().addOnScrollListener(new RecyclerOnScroll());
        }

        return recyclerView;
    }

    public EventSearchResultsRecyclerViewAdapter getResultsRecyclerViewAdapter() {
        if(eventResultsListAdapter == null){
            eventResultsListAdapter = new EventSearchResultsRecyclerViewAdapter(getContext(), R.layout.sectionheader, R.id.listview_header_title);
            eventResultsListAdapter.setClickListener(this);
        }
        return eventResultsListAdapter;
    }

    /**
     * Inflated once, using rootView only for layout params (not attached), and returns null while
     * rootView is null and no notice exists yet.
     */
    protected TextView getGoogleComplianceNotice(int layoutId, LinearLayout rootView, LayoutInflater inflater) {
        if (rootView != null && googleComplianceNotice == null) {
            googleComplianceNotice = (TextView) LayoutInflater.from(getContext()).inflate(layoutId, rootView, false);
            googleComplianceNotice.setVisibility(View.VISIBLE);
        }
        return googleComplianceNotice;
    }

    /**
     * Rebuilds the map from event id to meters between the market location and the event's venue.
     * With no market location the map stays empty, and null events or venues without both
     * coordinates get no entry.
     */
    public void populateReferenceDistanceMap(List<SearchResultsEventData> events) {
        referenceDistanceMap.clear();
        LatLon marketLocation = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
        if (marketLocation != null) {
            for (SearchResultsEventData event : events) {
                if (event != null) {
                    if (event.venue() != null && event.venue().latitude() != null && event.venue().longitude() != null) {
                        double meterDistance = ToolkitHelper.getDistanceFromInMeters(marketLocation.getLat(), marketLocation.getLon(), event.venue().latitude(), event.venue().longitude());
                        referenceDistanceMap.put(event.id(), meterDistance);
                    }
                }
            }
        }
    }

    protected abstract String getSectionHeaderTitle(int index);

    protected abstract void updateListAdapter();

    /**
     * Clears the empty and footer states, shows the body spinner and resets paging so the scroll
     * listener can fire again for the new results, then hands off to the subclass's
     * updateListAdapter.
     */
    protected void updateView() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            hideNoEventsLayout();
            hideFooterProgress();
            showBodyLoading();
            completed = false;
            scrolledToBottom = false;
            preLast = 0;
            updateListAdapter();
        }
    }

    protected void updateView(String locationName) {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            hideNoEventsLayout();
            hideFooterProgress();
            showBodyLoading(locationName);
            completed = false;
            scrolledToBottom = false;
            preLast = 0;
            updateListAdapter();
        }
    }

    public void showBodyLoading() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().showBodyLoading();
        }
    }

    public void showBodyLoading(String locationName) {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().showBodyLoading(locationName);
        }
    }

    public void hideBodyLoading() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().hideBodyLoading();
        }
    }

    public boolean isShowingBodyLoading() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            return getRecyclerLayout().isShowingBodyLoading();
        } else {
            return false;
        }
    }

    /**
     * The adapter is cleared and notified before the empty body is shown, so no stale rows remain
     * behind it.
     */
    public void showBodyNoResults(String locationName) {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getResultsRecyclerViewAdapter().clear();
            getResultsRecyclerViewAdapter().notifyDataSetChanged();
            getRecyclerLayout().showEmptyResultsBody(locationName);
        }
    }

    protected void hideNoEventsLayout() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().hideEmptyResultsBody();
        }
    }

    public void showFooterProgress() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().showFooterLoading();
        }
    }

    public void hideFooterProgress() {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            getRecyclerLayout().hideFooterLoading();
        }
    }

    /**
     * Does nothing by default, so event clicks are ignored unless a subclass overrides this.
     */
    @Override
    public void onClick(SearchResultsEventData event) {

    }

    public void ScrollToBottomOfRecyclerView(){
        // Target is the item count minus the visible span; for example 30 items with positions 5
        // to 11 visible gives 30 - 6 = 24.
        getRecyclerLayout().getRecyclerView().scrollToPosition(getResultsRecyclerViewAdapter().getItemCount() -
            (getLayoutManager().findLastVisibleItemPosition()-
            getLayoutManager().findFirstVisibleItemPosition()));
    }

    /**
     *
     * @return returns a List<Section> of headers for the results adapter
     */
    public List<EventSearchResultsRecyclerViewAdapter.Section> setSectionHeaders(){
        // Each section's start position is the number of events placed before it. In discover mode
        // that is the running sum of each header's own list, so sizes 3 and 2 give starts 0 and 3,
        // and every header must have a list. Otherwise the size of the key-0 list is added after
        // each header, and a missing key-0 list leaves every start at 0.
        List<EventSearchResultsRecyclerViewAdapter.Section> eventListSectionHeaders = new ArrayList<>();
        int sectionCount = 0;
        for(int x = 0; x< listDataHeader.size(); x++){
            eventListSectionHeaders.add(new EventSearchResultsRecyclerViewAdapter.Section(sectionCount , getSectionHeaderTitle(x)));
            if(isDiscoverFragment){
                sectionCount+= listDataChild.get(listDataHeader.get(x)).size();
            }else {
                if (listDataChild.get(0L) == null) {
                    continue;
                }
                sectionCount += listDataChild.get(0L).size();
            }
        }
        return eventListSectionHeaders;
    }
    public List<EventSearchResultsRecyclerViewAdapter.Section> setUrsaArtistSectionHeaders(String artistName){
        List<EventSearchResultsRecyclerViewAdapter.Section> eventListSectionHeaders = new ArrayList<>();
        eventListSectionHeaders.add(new EventSearchResultsRecyclerViewAdapter.Section(0 , artistName));
        return eventListSectionHeaders;
    }

    /**
     * Created once; the extra layout space from Utils lays out rows beyond the visible area ahead
     * of scrolling.
     */
    protected LinearLayoutManager getLayoutManager() {
        if(layoutManager == null){
            layoutManager = new CustomLinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setExtraLayoutSpace(Utils.getHeightForCachingRecyclerView(getActivity()));
        }
        return layoutManager;
    }

    protected abstract void onScrollToBottom();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls getRecyclerLayout, which creates a layout if none was built before removing its
        // child views.
        getRecyclerLayout().removeAllViews();
    }

    protected TrackerParams getTrackerParams(){
        return new TrackerParams();
    }

    /**
     * Both collections are cleared first, so the key-0 lookup always misses and exactly one header
     * with all given events is created, the shape setSectionHeaders reads when not in discover
     * mode.
     */
    protected void getEventListForArtistAndVenue(List<SearchResultsEventData> eventData, HashMap<Long, List<SearchResultsEventData>> listDataChild, List<Long> listDataHeader) {
        listDataHeader.clear();
        listDataChild.clear();

        Long key = 0L;

        List<SearchResultsEventData> list = listDataChild.get(key);

        if(list == null){
            listDataHeader.add(key);
            list  = new ArrayList<>();
            listDataChild.put(key, list);
        }
        list.addAll(eventData);
    }

    private final class RecyclerOnScroll extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // Index just past the last laid-out child; equal to the item count when the final row
            // is attached.
            final int lastItem = getLayoutManager().findFirstVisibleItemPosition() + getLayoutManager().getChildCount();

            // Requiring a first visible position above 0 keeps a short list that fits on screen
            // from triggering a load. For example, with 20 items, first visible 14 and 6 children,
            // lastItem is 20 and it fires once; preLast then holds 20 until more items arrive.
            if(!completed && lastItem == getLayoutManager().getItemCount() && getLayoutManager().findFirstVisibleItemPosition() > 0) {
                if(preLast!=lastItem){
                    onScrollToBottom();
                    scrolledToBottom = true;
                    if(preLast!=lastItem){
                        preLast = lastItem;
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    }

    private boolean checkIfLocalEvent(LatLon marketLatLon, SearchResultsVenueData venue, SearchResultsEventData event){
        // Meters per distance unit come from a fraction resource read with base and parent base of
        // 100; dividing by it converts the venue distance into those units.
        final double meterPerDistanceUnit = getResources().getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
        final double maxLocalRadiusDistanceUnit = 50.0;
        final double currentEventDistance = ToolkitHelper.getDistanceFromInMeters(marketLatLon.getLat(), marketLatLon.getLon(), event.venue().latitude(), event.venue().longitude()) / meterPerDistanceUnit;
        // Local means strictly under 50 units; with a hypothetical 1000 meters per unit, a venue
        // 30,000 meters away is 30 units and counts as local.
        return currentEventDistance < maxLocalRadiusDistanceUnit;
    }

    /**
     * Removes non-local events from the given list in place through the iterator, so the caller's
     * list is changed rather than copied.
     */
    public void populateNearByEvents(List<SearchResultsEventData> eventData) {
        LatLon marketLocation = MarketLocationManager.INSTANCE.getMarketLocation(getContext());
        final Iterator<SearchResultsEventData> iter = eventData.iterator();
        while (iter.hasNext()) {
            SearchResultsEventData event = iter.next();
            if (!(checkIfLocalEvent(marketLocation, event.venue(), event))) {
                iter.remove();
            }
        }
    }
}
