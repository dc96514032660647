/*
 * Shows the favourite events as a recycler list split into month sections, on top of
 * AbstractRecyclerViewFragment, which supplies the adapter, recyclerView and listDataChild. The
 * handler created in onViewCreated is restarted on every resume, and again when the artists tab
 * calls getFavoriteEventsFromArtistTab. Results are applied in updateFavoriteEventsData: it groups
 * events by month, flattens them for the adapter and builds section headers whose start offsets
 * come from the per-month counts. Tapping an event opens a web view for shell events or the event
 * details screen otherwise, and returning from the details screen reloads the list.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.dranotix.android.shared.util.RecyclerSubsectionsUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.fragment.AbstractRecyclerViewFragment;
import com.dranotix.mobile.android.library.handlers.FavoriteEventsHandler;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.adapter.EventSectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteEventTabFragment extends AbstractRecyclerViewFragment {
    private static final int EVENT_DETAIL_PAGE_RESPONSE = 102;
    private FavoriteEventsHandler favoriteEventsHandler;
    private int currentMarketId = -1;
    RelativeLayout rootView;
    private boolean hasUpdatedFavEventBasedOnArtists = false;
    private boolean hasLocationChanged = false;
    /**
     * Month titles in section order, rebuilt on each update; index i titles the section whose
     * events are stored under key i in listDataChild.
     */
    protected List<String> monthDataHeader = new ArrayList<>();

    public static FavoriteEventTabFragment init() {
        return new FavoriteEventTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.favorite_tab_content_fragment, container, false);
        // The base class's recycler layout is placed inside the inflated container before it is
        // returned.
        rootView.addView(getRecyclerLayout());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        favoriteEventsHandler = new FavoriteEventsHandler(this, 1);
        getFavoriteEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        clearEventsAdapters();
        getFavoriteEvents();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void cancelRequest() {
        if (favoriteEventsHandler != null) {
            favoriteEventsHandler.cancel();
        }
    }

    /**
     * Shows the loading body, cancels any running request and starts the handler again.
     * favoriteEventsHandler must already exist, so this works only after onViewCreated.
     */
    public void getFavoriteEvents() {
        showBodyLoading();
        cancelRequest();
        favoriteEventsHandler.start();
    }

    /**
     * Does the same as getFavoriteEvents, but cancels before showing loading; the artists tab
     * calls it when its artist count changes.
     */
    public void getFavoriteEventsFromArtistTab() {
        cancelRequest();
        showBodyLoading();
        favoriteEventsHandler.start();
    }

    private void clearEventsAdapters() {
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Hides the loading, footer and no-events views first and clears both month collections, so
     * months from an earlier result do not carry over. On empty input only the empty body is
     * shown. Otherwise the order matters: grouping fills listDataChild and monthDataHeader, the
     * flattened list goes to the adapter, and setSectionHeaders then reads those same collections.
     */
    public void updateFavoriteEventsData(List<AdapterItemEvent> favoriteEvents) {
        hideBodyLoading();
        hideFooterProgress();
        hideNoEventsLayout();
        monthDataHeader.clear();
        listDataChild.clear();
        if (favoriteEvents == null || favoriteEvents.isEmpty()) {
            showEmptyResultsBody();
        } else {
            getAdapter().clear();
            RecyclerSubsectionsUtil.getSubsectionsByMonth(favoriteEvents, listDataChild, monthDataHeader);
            List<Event> recyclerViewList = RecyclerSubsectionsUtil.prepareFavoriteEventList(listDataChild);
            getAdapter().setEvents(recyclerViewList);

            List<EventSectionedRecyclerViewAdapter.Section> sections = setSectionHeaders();

            // Sized to the list so toArray fills this array instead of allocating another.
            EventSectionedRecyclerViewAdapter.Section[] dummy = new EventSectionedRecyclerViewAdapter.Section[sections.size()];
            getAdapter().setSections(sections.toArray(dummy));
            updateListAdapter();
        }
    }

    @Override
    protected String getSectionHeaderTitle(int sectionPosition) {
        return monthDataHeader.get(sectionPosition);
    }

    /**
     * Each section starts at the running total of events in earlier months. Example: months A and
     * B with 3 and 2 events give sections at offsets 0 and 3. A month with no entry in
     * listDataChild does not advance the offset, so the next section starts at the same position.
     */
    @Override
    public List<EventSectionedRecyclerViewAdapter.Section> setSectionHeaders() {

        List<EventSectionedRecyclerViewAdapter.Section> sections =
                new ArrayList<EventSectionedRecyclerViewAdapter.Section>();

        int offset = 0;
        for (int count = 0; count < monthDataHeader.size(); count++) {
            EventSectionedRecyclerViewAdapter.Section section = new EventSectionedRecyclerViewAdapter.Section(offset, getSectionHeaderTitle(count));
            sections.add(section);
            if (listDataChild.get((long) count) != null) {
                offset = offset + listDataChild.get((long) count).size();
            }
        }
        return sections;
    }

    /**
     * Reattaches the adapter and layout manager and hides the body info view, so the empty or
     * loading message disappears once events are shown.
     */
    @Override
    protected void updateListAdapter() {
        getRecyclerLayout().getRecyclerView().setAdapter(getAdapter());
        recyclerView.getBodyInfoView().setVisibility(View.GONE);
        getRecyclerLayout().getRecyclerView().setHasFixedSize(true);
        getRecyclerLayout().getRecyclerView().setLayoutManager(getLayoutManager());
    }

    @Override
    protected void onScrollToBottom() {
        // No paging: reaching the end of the list loads nothing more.
        return;
    }

    public void showEmptyResultsBody() {
        // The body info view is added to rootView only when it has no parent, because adding a
        // view that already has a parent throws. The spinner is then turned off and the
        // no-favourites message shown.
        if(rootView !=null && recyclerView.getBodyInfoView().getParent() == null) {
            rootView.addView(recyclerView.getBodyInfoView());
        }
        recyclerView.getBodyInfoView().setProgressSpinner(false);
        recyclerView.getBodyInfoView().getMainTextView().setText(getResources().getString(R.string.tm_no_favorite_main_text_events));
        recyclerView.getBodyInfoView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSelectedEvent(Event event) {
        startEDPActivity(event);
    }


    public void showLoading() {
        showBodyLoading();
    }

    public void hideLoading() {
        hideBodyLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used by startEDPActivity. The list reloads and the drawer is
        // unlocked, which requires the host to be a DrawerActivity.
        if (requestCode == EVENT_DETAIL_PAGE_RESPONSE) {
            getFavoriteEvents();
            ((DrawerActivity) getActivity()).unlockDrawerLayout();
        }
    }

    @Override
    public void onClick(Event event) {
        super.onClick(event);
        if (event.isShellEvent()) {
            // If it's a shell event, load it in a webview
            WebViewDelegate.startShellEventWebviewActivity(event);
        } else {
            startEDPActivity(event);
        }
    }

    private void startEDPActivity(Event event) {
        // Null events are ignored. Start and end dates go as epoch milliseconds and only when
        // present, so the receiver finds no key rather than a placeholder. Venue keys are likewise
        // left out when there is no venue.
        if (event != null) {
            Bundle parameters = new Bundle();
            parameters.putString("EVENT_ID", event.getId());
            parameters.putString("EVENT_TAP_ID", event.getTapId());
            parameters.putString("EVENT_TITLE", event.getTitle());
            parameters.putString("EVENT_SHORT_TITLE", event.getShortTitle());
            if (event.getStartDate() != null) {
                parameters.putLong("EVENT_START_DATE", event.getStartDate().getTime());
            }
            if (event.getEndDate() != null) {
                parameters.putLong("EVENT_END_DATE", event.getEndDate().getTime());
            }
            parameters.putSerializable("ORDERS", (ArrayList) event.getOrders());
            parameters.putString("IMAGE_URL", event.getImageURL());
            Venue venue = event.getVenue();
            if (venue != null) {
                parameters.putString("VENUE_ID", venue.getId());
                parameters.putString("VENUE_NAME", venue.getVenueName());
            }
            Intent intent = new Intent(getActivity(), EventDetailsPageRoutingActivity.class);
            intent.putExtras(parameters);
            startActivityForResult(intent, EVENT_DETAIL_PAGE_RESPONSE);
        }
    }

    public boolean isHasUpdatedFavEventBasedOnArtists() {
        return hasUpdatedFavEventBasedOnArtists;
    }

    public void setHasUpdatedFavEventBasedOnArtists(boolean hasUpdatedFavEventBasedOnArtists) {
        this.hasUpdatedFavEventBasedOnArtists = hasUpdatedFavEventBasedOnArtists;
    }

    public boolean isHasLocationChanged() {
        return hasLocationChanged;
    }

    public void setHasLocationChanged(boolean hasLocationChanged) {
        this.hasLocationChanged = hasLocationChanged;
    }

    public FavoriteEventsHandler getFavoriteEventsHandler() {
        return favoriteEventsHandler;
    }

    public int getCurrentMarketId() {
        return currentMarketId;
    }
}
