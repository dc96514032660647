/*
 * Finds events in the current market for a user's favorited artists, caches them in the data
 * manager's database and tells the calling favorites tab to refresh once every batch has answered.
 * startSearch splits the artists' TAP IDs into batches of up to 200 and sends one search per
 * batch. A per-batch configuration check picks either the legacy data services search or the
 * LightEventSearch network call. Both paths end in onFavoriteEventsSuccess, which counts completed
 * batches against batchCount; a failed batch counts like an empty one. The constructor decides
 * which tab is notified.
 */
package com.dranotix.mobile.android.library.handlers;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.SearchLightConfig;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteArtistTabFragment;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteEventTabFragment;
import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchResultsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MarketEventsForArtistsHandler implements EventFavoriteHandler.IEventFavoriteHandler, NetworkCallback<SearchResultsData> {

	public static final int FAVORITE_EVENT_TAB = 1;
	public static final int FAVORITE_ARTIST_TAB = 2;
	/**
	 * A value other than FAVORITE_EVENT_TAB still makes the constructor cast the fragment to an
	 * artist tab, but only the two known IDs notify a tab when the batches finish.
	 */
	private int callingFragmentId = 0;
	FavoriteEventTabFragment eventTabFragment;
	private List<Event> events;
	int currentMarketId = 0;

	DataActionHandler handler;
	EventFavoriteHandler favoriteHandler = new EventFavoriteHandler(this);
	private int totalStartIndex = 0;
	private Fragment callingFragment;
	public static final int DEFAULT_PAGE_SIZE = 20;
	/**
	 * The largest number of artist IDs placed in one search request.
	 */
	private static final int batchLimit = 200;
	/**
	 * Number of search requests in the current startSearch; the tab is notified when
	 * batchCompletedCount reaches it.
	 */
	private int batchCount = 1;
	private int batchCompletedCount = 0;
    FavoriteArtistTabFragment artistTabFragment;

    public MarketEventsForArtistsHandler(Fragment fragment, int callingFragmentId, int currentMarketId) {
        // The event tab shows its loading state at once. The fragment must match the ID given, or
        // the cast throws.
        if (callingFragmentId == FAVORITE_EVENT_TAB) {
            eventTabFragment = (FavoriteEventTabFragment) fragment;
            eventTabFragment.showLoading();
        } else {
        	artistTabFragment = (FavoriteArtistTabFragment) fragment;
        }
        this.callingFragment = fragment;
        this.callingFragmentId = callingFragmentId;
        this.currentMarketId  = currentMarketId;
    }// MarketEventsForArtistsHandler

    public void startSearch(List<AdapterItemArtist> favoritedArtists) {
        cancel();
        // cancel has already zeroed the count; batchCount returns to 1 for the common case of 1 to
        // 200 artists.
        batchCompletedCount = 0;
         batchCount = 1;
        // The artist count is divided by batchLimit and rounded up, so 450 artists give 3 batches.
        if (favoritedArtists.size() > batchLimit) {
            // Example: 201 artists give (201 + 199) / 200 = 2 batches, while exactly 200 artists
            // skip this branch and stay at 1 batch.
            batchCount = (favoritedArtists.size() + batchLimit - 1) / batchLimit;//round up is searchBatch size is not integer
        } else 	if ((favoritedArtists.size() == 0)){
            //no favorites: report an empty result
            onFavoriteEventsSuccess(null);
            return;
        }
        int artistIndex = 0;
        HashMap<Integer, List<String>> batchArtistsMap = new HashMap<Integer, List<String>>(
                batchCount);
        for (int i = 0; i < batchCount; i++) {
            List<String> batchArtistsIds = new ArrayList<String>();
            // One batch takes up to batchLimit IDs; artists without a TAP
            // ID are skipped but still advance the index.
            for ( ; artistIndex < favoritedArtists.size() && batchArtistsIds.size() < batchLimit;) {
                Artist artist = favoritedArtists.get(artistIndex).getArtist();
                if (artist != null && artist.getTapId() != null) {
                    batchArtistsIds.add(artist.getTapId());
                }
                artistIndex++;
            }
            batchArtistsMap.put(i, batchArtistsIds);
        }
        for (int i = 0; i < batchCount; i++) {
			// The choice between the two search paths is made again for each batch, using the
			// application context.
			if(LegacyToVoltronUtils.shouldUseTapLightSearch(SharedToolkit.getApplicationContext())) {
				SearchLightConfig config = new SearchLightConfig();
				config.setStart(totalStartIndex + "");
				config.setRows(DEFAULT_PAGE_SIZE + "");
				config.setSortBy("eventdate");
				// Legacy searches take comma-separated artist IDs, while the network call below
				// joins them with "|" into attractionId.
				config.setArtistIds(TextUtils.join(",", batchArtistsMap.get(i)));
				config.setMarketId(String.valueOf(currentMarketId));
				handler = DataServices.doEventSearchLight(config,null, false, legacyTapCallback);
			} else {
				Map<String, String> queryParams = new HashMap<>();
				queryParams.put("rows", Integer.toString(DEFAULT_PAGE_SIZE));
				queryParams.put("start", Integer.toString(totalStartIndex));
				queryParams.put("attractionId", TextUtils.join("|", batchArtistsMap.get(i)));
				queryParams.put("sort", "event_date asc");
				queryParams.put("marketId", String.valueOf(currentMarketId));

				queryParams.put("domain", AppDomainUtils.getDomainString());
				// Results come back to this object's onSuccess or onFail.
				LightEventSearch.getInstance().getSearchResults(queryParams).execute(this);
			}
        }
    }

	private DataCallback<List<Event>> legacyTapCallback = new DataCallback<List<Event>>() {
        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onFailure(Throwable e) {
            Timber.i("MarketEventsForArtistsHandler " + " onFailure()");
            // A legacy failure counts as a completed batch with no events, and the finish step
            // then runs from onFinish.
            onFavoriteEventsSuccess(null);
        }

        @Override
        public void onSuccess(List<Event> events) {
            onFavoriteEventsSuccess(events);
        }

        @Override
        public void onFinish() {
            onFavoriteEventsFinish();
        }
    };

    public void resetHandler() {
        totalStartIndex = 0;
    }// resetHandler

	private void onFavoriteEventsSuccess(List<Event> result) {

        Timber.i("MarketEventsForArtistsHandler " + " onFavoriteSuccess()");

        // Only non-empty results are cached, keyed by the current market ID as a string.
        if (!TmUtil.isEmpty(result)) { // cache the found events
            AndroidLibToolkit.getInstance().getDataManager().upsertSearchLightEventsToDBcache(result, String.valueOf(currentMarketId));
        }
        // Failures and empty pages are counted too, so the count can reach batchCount even when no
        // events were found.
        batchCompletedCount++;

        switch (callingFragmentId) {
            case FAVORITE_EVENT_TAB:
                // Example: with 3 batches, the third completion triggers the refresh. The event
                // tab records that its favorites were updated from artists, clears its
                // location-changed flag and restarts its favorite events handler.
                if (batchCompletedCount >= batchCount) {
                    ((FavoriteEventTabFragment) callingFragment).setHasUpdatedFavEventBasedOnArtists(true);
                    ((FavoriteEventTabFragment) callingFragment).setHasLocationChanged(false);
                    ((FavoriteEventTabFragment) callingFragment).getFavoriteEventsHandler().start();
                }
                break;
            case FAVORITE_ARTIST_TAB:
                // The artist tab refreshes its events tab data once all batches are done.
                if (batchCompletedCount >= batchCount) {
                    ((FavoriteArtistTabFragment) callingFragment).updateEventsTabData();
                }
                break;
            default:
                break;
        }
    }

	public void onProgress(Progress progress) {// progress
		Timber.i(
				"MarketEventsForArtistsHandler" + "  onProgress(): progress =  "
						+ progress);
	}

	/**
	 * Once every batch has completed, also resets the completed count through cancel; clears the
	 * search-light delta in the data manager.
	 */
	public void onFavoriteEventsFinish() {
		Timber.i(
				"MarketEventsForArtistsHandler" + "  onFavoriteFinish()");
		if (batchCompletedCount >= batchCount) {
			cancel();
		}
		AndroidLibToolkit.getInstance().getDataManager().clearDeltaForEventSearchLight();
	}// favoriteFinish

	public void cancel() {
		if (handler != null) {
			handler.cancel();
		} // if
		batchCompletedCount = 0;
		handler = null;
	}// cancel

	@Override
	public void onEventFavoriteSuccess(Boolean result) {
		if (!TmUtil.isEmpty(events)) {
			favoriteHandler.start(events.remove(0), false); // continue with the next
															// event while any
															// remain
		} // if
	}// onEventFavoriteSuccess

	@Override
	public void onEventFailureFailure() {
		
	}

	@Override
	public void onSuccess(SearchResultsData searchResultsData) {
		// Voltron results are mapped to legacy Event objects so that both search paths share the
		// same caching and counting.
		onFavoriteEventsSuccess(VoltronToLegacyUtils.mapToEvent(searchResultsData));
	}

	@Override
	public void onFail(NetworkFailure networkFailure) {
		// A failed batch is counted as completed with no events.
		onFavoriteEventsSuccess(null);
		// Unlike the success path, a failure also runs the finish step here, which clears the
		// search-light delta.
		onFavoriteEventsFinish();
	}

}
