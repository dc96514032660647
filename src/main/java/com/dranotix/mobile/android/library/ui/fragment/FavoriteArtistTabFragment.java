/*
 * Shows the user's favourite artists in an expandable list that it builds lazily inside the tab's
 * content layout, and keeps the sibling events tab in step with it. Two handlers are created in
 * onViewCreated, and the favourite-artist handler is restarted on every resume after any requests
 * in flight are cancelled. Results and loading states are applied through the public
 * updateFavoriteArtistsData, showLoading and hideLoading methods. A data-set observer on the
 * adapter watches the total child count and, when it changes, asks the parent tab holder for the
 * events tab so that tab reloads too. Tapping an artist opens the artist detail screen.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.handlers.FavoriteArtistHandler;
import com.dranotix.mobile.android.library.handlers.MarketEventsForArtistsHandler;
import com.dranotix.mobile.android.library.ui.adapter.ExpandableSelectableArtistListAdapter;
import com.dranotix.mobile.library.redesign.view.TmExpandableListView;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class FavoriteArtistTabFragment extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private static final int SEARCH_ARTIST_RESPONSE = 101;

    /**
     * Held weakly so this tab does not keep the parent holder alive; it is cleared in onDestroy
     * and checked for null before every use.
     */
    private WeakReference<FavouritesTabsHolderFragment> tabsHolderFragment;
    private ExpandableSelectableArtistListAdapter favoriteArtistAdapter;

    private FavoriteArtistHandler favoriteArtistHandler;
    private MarketEventsForArtistsHandler marketEventsForArtistsHandler;
    /**
     * Stays -1 until onViewCreated reads the market; onResume compares against it to detect a
     * market change.
     */
    private int currentMarketId = -1;

    private TmExpandableListView expListView;
    private RelativeLayout selectedTab_layout;
    private LinearLayout add_fav_artist_button;
    private LinearLayout fav_artist_header_buttons;

    private AlertDialog.Builder builder;

    private LayoutInflater layoutInflater;
    private boolean hasSearchedArtist = false;
    private static boolean hasAddedSimilarArtists;
    /**
     * Last total child count recorded by the adapter observer; -1 means nothing has been recorded
     * yet, so the first notification only stores the count.
     */
    private int prevAdapterItemCount = -1;

    public static FavoriteArtistTabFragment init() {
        return new FavoriteArtistTabFragment();
    }

    public void setParentTabHolder(FavouritesTabsHolderFragment fragment) {
        tabsHolderFragment = new WeakReference<>(fragment);
    }

    /**
     * Finds the sibling events tab through the parent holder by the "EVENTS" key and asks it to
     * reload; does nothing if the holder is gone or has no such tab. The cast assumes that key
     * maps to a FavoriteEventTabFragment.
     */
    public void updateEventsTabData() {
        if (tabsHolderFragment != null && tabsHolderFragment.get() != null) {
            FavoriteEventTabFragment fragment = (FavoriteEventTabFragment) tabsHolderFragment.get().getFragmentByType("EVENTS");
            if (fragment != null) {
                fragment.getFavoriteEventsFromArtistTab();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View view = inflater.inflate(R.layout.favorite_tab_content_fragment, container, false);
        selectedTab_layout = view.findViewById(R.id.tm_favorite_belowtabs_layout);
        // Reset so getListView builds a new list inside the freshly inflated layout instead of
        // reusing one attached to an old view.
        expListView = null;
        builder = new AlertDialog.Builder(getActivity(), R.style.rebrand_DialogTheme);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The market id needs an attached activity. getFavoriteArtists dereferences
        // favoriteArtistHandler, so the handlers must be created before it runs.
        currentMarketId = MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity());
        favoriteArtistHandler = new FavoriteArtistHandler(this, 2);
        marketEventsForArtistsHandler = new MarketEventsForArtistsHandler(this, 2, currentMarketId);
        getFavoriteArtists();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabsHolderFragment != null) {
            tabsHolderFragment.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This assumes the fragment is attached at resume time, because getActivity() is
        // dereferenced without a check.
        hasAddedSimilarArtists = UserPreference.displaySimilarArtists(getActivity().getApplicationContext());

        // On a market change the events handler is rebuilt with the new market id, since it
        // receives the id only at construction. Every branch clears the adapter and restarts the
        // artist request.
        if (currentMarketId != MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity())) {
            currentMarketId = MarketLocationManager.INSTANCE.getCurrentMarketId(getActivity());
            marketEventsForArtistsHandler = new MarketEventsForArtistsHandler(this, 2, currentMarketId);
            clearArtistsAdapters();
            getFavoriteArtists();
        } else if (isShowingBodyProgress()) {
            clearArtistsAdapters();
            getFavoriteArtists();
        } else {
            clearArtistsAdapters();
            getFavoriteArtists();
        }
    }

    /**
     * Cancels whichever handlers exist; runs from onStop and before every new artist request.
     */
    private void cancelRequest() {
        if (favoriteArtistHandler != null) {
            favoriteArtistHandler.cancel();
        }

        if (marketEventsForArtistsHandler != null) {
            marketEventsForArtistsHandler.cancel();
        }
    }

    public void getFavoriteArtists() {
        cancelRequest();
        favoriteArtistHandler.start();
    }

    /**
     * Null or empty input shows the empty message under the header and leaves the adapter's
     * contents as they were. Otherwise the adapter is refilled and the body message removed. In
     * both cases the adapter is set on the list and every group is expanded, which together with
     * onGroupClick returning true keeps groups open.
     */
    public void updateFavoriteArtistsData(List<AdapterItemArtist> artists) {
        if (artists == null || artists.isEmpty()) {
            showNoArtistsLayout();
        } else {
            getFavoriteArtistAdapter().clear();
            getFavoriteArtistAdapter().setData(artists);
            getListView().removeBodyInfo();
        }

        getListView().setAdapter(getFavoriteArtistAdapter());

        for (int i = 0; i < getFavoriteArtistAdapter().getGroupCount(); i++) {
            if (!getListView().isGroupExpanded(i)) {
                getListView().expandGroup(i);
            }
        }
    }

    private void clearArtistsAdapters() {
        getFavoriteArtistAdapter().clear();
        getFavoriteArtistAdapter().notifyDataSetInvalidated();
    }

    /**
     * Lazily creates the list, registers this fragment for group and child clicks and adds the
     * list to selectedTab_layout. It must not run before onCreateView has set that layout. Later
     * calls return the same instance.
     */
    private TmExpandableListView getListView() {
        if (expListView == null) {
            expListView = new TmExpandableListView(getActivity());
            expListView.setOnGroupClickListener(this);
            expListView.setOnChildClickListener(this);
            selectedTab_layout.addView(expListView);
            expListView.setParentLayout(selectedTab_layout);
            expListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Re-apply the current scroll position of the first visible row
                    int index = expListView.getFirstVisiblePosition();
                    View firstChild = expListView.getChildAt(0);
                    int top = (firstChild == null) ? 0 : firstChild.getTop();
                    expListView.setSelectionFromTop(index, top);
                }
            });
        }

        return expListView;
    }

    /**
     * Created on first use only while an activity is attached; before that this returns null, so
     * callers must run while attached.
     */
    private ExpandableSelectableArtistListAdapter getFavoriteArtistAdapter() {
        if (favoriteArtistAdapter == null && getActivity() != null) {
            favoriteArtistAdapter = new ExpandableSelectableArtistListAdapter(getActivity());
            favoriteArtistAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();

                    // Trace: with prev at -1, a first count of 3 takes the last branch and just
                    // records 3. A later count of 5 takes the first branch, records 5 and reloads
                    // the events tab. A count of 0 shows the empty message and takes the second
                    // branch, reloading the events tab without updating prev.
                    int totalCount = favoriteArtistAdapter.getTotalChildCount();
                    if (totalCount == 0) {
                        showNoArtistsLayout();
                    }

                    if (prevAdapterItemCount != totalCount && prevAdapterItemCount != -1 && totalCount != 0) {
                        prevAdapterItemCount = favoriteArtistAdapter.getTotalChildCount();
                        updateEventsTabData();
                    } else if (totalCount == 0 && prevAdapterItemCount != 0) {
                        updateEventsTabData();
                    } else {
                        prevAdapterItemCount = favoriteArtistAdapter.getTotalChildCount();
                    }
                }
            });
        }
        return favoriteArtistAdapter;
    }

    public void showNoArtistsLayout() {
        // The message is shown inside the list below its header, not in place of the list.
        getListView().showEmptyResultsUnderHeader(getResources().getString(R.string.tm_no_favorite_main_text_setlist));
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group taps, so the list does not expand or collapse a group when
        // it is tapped. Groups stay as updateFavoriteArtistsData left them.
        return true;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        startADPActivity(getFavoriteArtistAdapter().getChild(groupPosition, childPosition).getArtist());
        // Returning false leaves the click unconsumed after the artist screen is opened.
        return false;
    }

    public void showLoading() {
        getListView().showBodyLoading();
    }

    private boolean isShowingBodyProgress() {
        return getListView().isShowingBodyLoading();
    }

    public void hideLoading() {
        getListView().hideBodyLoading();
    }

    /**
     * The artist is passed serialized under "ARTIST". The screen is started with startActivity, so
     * no result comes back to onActivityResult.
     */
    private void startADPActivity(Artist artist) {
        Bundle parameters = new Bundle();
        parameters.putSerializable("ARTIST", artist);
        parameters.putBoolean("IS_ARTIST", true);
        Intent intent = ArtistDetailActivity.prepareActivityIntent(getActivity());
        intent.putExtras(parameters);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On this result the artist list reloads and the drawer is unlocked. The cast requires the
        // host activity to be a DrawerActivity.
        if (requestCode == SEARCH_ARTIST_RESPONSE) {
            getFavoriteArtists();
            ((DrawerActivity) getActivity()).unlockDrawerLayout();
        }
    }

    public MarketEventsForArtistsHandler getMarketEventsForArtistsHandler() {
        return marketEventsForArtistsHandler;
    }

    public boolean isHasSearchedArtist() {
        return hasSearchedArtist;
    }

    public void setHasSearchedArtist(boolean hasSearchedArtist) {
        this.hasSearchedArtist = hasSearchedArtist;
    }
}
