/*
 * Shows the user's favorite venues as a grouped list whose groups stay expanded, and opens a
 * venue's detail screen when a child row is tapped. The fragment starts its FavoriteVenueHandler
 * in onViewCreated and again in every onResume, cancelling the previous request first, and cancels
 * it in onStop. The list view and its adapter are both created lazily on first use. The list view
 * is added to the layout found in onCreateView, so neither may be requested before that method has
 * run.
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
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.handlers.FavoriteVenueHandler;
import com.dranotix.mobile.android.library.ui.adapter.ExpandableSelectableVenueListAdapter;
import com.dranotix.mobile.library.redesign.view.TmExpandableListView;

import java.util.List;

import timber.log.Timber;

/**
 * A fragment representing a list of Items.
 *
 */
public class FavoriteVenueTabFragment extends Fragment implements
		OnChildClickListener, OnGroupClickListener {

	private View rootView;

	private TmExpandableListView expListView;

	private ExpandableSelectableVenueListAdapter favoriteVenuesAdapter;

	private FavoriteVenueHandler favoriteVenuesHandler;

	private RelativeLayout selectedTab_layout;

	public static FavoriteVenueTabFragment init() {
		return new FavoriteVenueTabFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created before the view is inflated, so getFavoriteVenues, first called from
		// onViewCreated, always finds a handler to start.
		favoriteVenuesHandler = new FavoriteVenueHandler(this);

		rootView = inflater.inflate(R.layout.favorite_tab_content_fragment,
				container, false);

		// Container that getListView adds its list view to; it must be set before getListView
		// first runs.
		selectedTab_layout = rootView.findViewById(R.id.tm_favorite_belowtabs_layout);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// show progress on attach
		getFavoriteVenues();
	}

	@Override
	public void onResume() {
		super.onResume();
		// isShowingBodyProgress creates the list view if needed. While the body still shows its
		// loading state, the adapter is emptied first; in both branches the handler is then
		// restarted.
		if (isShowingBodyProgress()) {
			clearVenuesAdapters();
			getFavoriteVenues();
		} else {
			getFavoriteVenues();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		cancelRequest();
	}

	private void cancelRequest() {
		if (favoriteVenuesHandler != null) {
			favoriteVenuesHandler.cancel();
		}
	}

	/**
	 * cancel runs before every start, so a restart from onResume first cancels whatever the
	 * previous start began.
	 */
	public void getFavoriteVenues() {
		cancelRequest();
		favoriteVenuesHandler.start();
	}

	private void clearVenuesAdapters() {
		getFavoriteVenuesAdapter().clear();
		getFavoriteVenuesAdapter().notifyDataSetChanged();
	}

	private TmExpandableListView getListView() {
		if (expListView == null) {
			// Built once per fragment instance; this fragment receives both group and child
			// clicks.
			expListView = new TmExpandableListView(getActivity());

			expListView.setOnGroupClickListener(this);
			expListView.setOnChildClickListener(this);

			// adding to the parent layout
			selectedTab_layout.addView(expListView);

			expListView.setParentLayout(selectedTab_layout);

			expListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(final AbsListView view,
						final int scrollState) {
				}

				@Override
				public void onScroll(final AbsListView view,
						final int firstVisibleItem,
						final int visibleItemCount, final int totalItemCount) {
					// Each scroll callback re-applies the current first visible position together
					// with the first child's top offset; an empty list has no child at index 0, so
					// the offset falls back to 0.
					final int currentFirstVisPos = expListView
							.getFirstVisiblePosition();
					final View firstChild = expListView.getChildAt(0);
					final int offset = (firstChild == null) ? 0 : firstChild.getTop();
					expListView.setSelectionFromTop(currentFirstVisPos, offset);
				}
			});
		}

		return expListView;
	}

	private ExpandableSelectableVenueListAdapter getFavoriteVenuesAdapter() {
		if (favoriteVenuesAdapter == null) {
			favoriteVenuesAdapter = new ExpandableSelectableVenueListAdapter(
					getActivity());

			// show the empty layout once no venues are left
			favoriteVenuesAdapter
					.registerDataSetObserver(new DataSetObserver() {
						// Only invalidation is observed, not ordinary change notifications; when
						// an invalidation leaves zero children across all groups, the empty layout
						// is shown.
						@Override
						public void onInvalidated() {
							super.onInvalidated();
							if (favoriteVenuesAdapter.getTotalChildCount() == 0) {
								showNoVenuesLayout();
							}
						}
					});
		}
		return favoriteVenuesAdapter;
	}

	public void updateFavoriteVenuesData(List<AdapterItemVenue> list) {
		// A null or empty list shows the empty message and leaves the data alone. On both paths
		// the list is switched to multiple choice, given the adapter, and has every collapsed
		// group expanded; with three groups where only group 1 is open, groups 0 and 2 get
		// expanded.
		if (list == null || list.isEmpty()) {
			showNoVenuesLayout();
		} else {
			getFavoriteVenuesAdapter().clear();
			getFavoriteVenuesAdapter().setData(list);
			getListView().removeBodyInfo();
		}

		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		getListView().setAdapter(getFavoriteVenuesAdapter());

		for (int i = 0; i < getFavoriteVenuesAdapter().getGroupCount(); i++) {
			if (!getListView().isGroupExpanded(i)) {
				getListView().expandGroup(i);
			}
		}
	}

	public void showNoVenuesLayout() {
		// The adapter is emptied before the no-favorites text is placed in the list body.
		getFavoriteVenuesAdapter().clear();
		getListView().showEmptyResultsBody(
				getResources().getString(
						R.string.tm_no_favorite_main_text_venue));

	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// group clicks are consumed so groups stay expanded
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Looks up the venue behind the tapped child; returning false reports the click as not
		// handled.
		startVDPActivity(getFavoriteVenuesAdapter()
				.getChild(groupPosition, childPosition).getVenue());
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

	private void startVDPActivity(final Venue venue) {
		// A null venue opens nothing. Otherwise the id, name and market id go into the intent
		// under the keys VENUE_ID, VENUE_NAME and BUNDLE_KEY_MARKET_ID.
		if (venue == null) {
			return;
		}

		Timber.d("venue detail button clicked, show detail for venue id , venue name  = "
				+ venue.getId() + ", " + venue.getVenueName());

		final Bundle extras = new Bundle();
		extras.putString("VENUE_ID",
				venue.getId());
		extras.putString("VENUE_NAME",
				venue.getVenueName());
		extras.putString("BUNDLE_KEY_MARKET_ID",
				venue.getMarketId());

		final Intent intent = VenueDetailActivity
				.prepareActivityIntent(getActivity());
		intent.putExtras(extras);

		startActivity(intent);
	}

}
