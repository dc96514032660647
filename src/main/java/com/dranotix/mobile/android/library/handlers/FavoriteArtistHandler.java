/*
 * Loads the member's favorite artists for one of two tab fragments, chosen by the id passed to the
 * constructor. For the event tab, a successful result only triggers that fragment's own
 * favorite-events load. For any other id the fragment is treated as the artist tab: it shows the
 * artists and, if a search was pending, runs that search on the same list. start shows the loading
 * indicator, and the success or failure paths hide it.
 */
package com.dranotix.mobile.android.library.handlers;

import androidx.fragment.app.Fragment;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Market;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteArtistTabFragment;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteEventTabFragment;

import timber.log.Timber;

public class FavoriteArtistHandler implements DataCallback<Market> {


    private int callingFragmentId;
    private Fragment callingFragment;
    DataActionHandler handler;

    FavoriteArtistTabFragment artistTabFragment;
    FavoriteEventTabFragment eventTabFragment;

    public FavoriteArtistHandler(Fragment callingFragment, int fragmentId) {
        this.callingFragmentId = fragmentId;
        this.callingFragment = callingFragment;
    }

    public void start() {
        // The cast depends on the id. The event tab id requires a FavoriteEventTabFragment and any
        // other id a FavoriteArtistTabFragment; otherwise a ClassCastException is thrown.
        if (callingFragmentId == MarketEventsForArtistsHandler.FAVORITE_EVENT_TAB) {
            eventTabFragment = (FavoriteEventTabFragment)this.callingFragment;
            eventTabFragment.showLoading();
        } else {
            artistTabFragment = (FavoriteArtistTabFragment)this.callingFragment;
            artistTabFragment.showLoading();
        }
        handler = DataServices.getFavoriteArtists(this);
    }

    @Override
    public void onSuccess(Market market) {
        Timber.i("FavoriteArtistsHandler  onSuccess()");

        if (market.getArtistList() != null) {
            if (callingFragmentId == MarketEventsForArtistsHandler.FAVORITE_EVENT_TAB) {
                eventTabFragment.getFavoriteEventsHandler().start();
            } else {
                artistTabFragment.hideLoading();
                artistTabFragment.updateFavoriteArtistsData(market.getArtistList().getList());
                // The search flag is cleared after the search starts, so the next load does not
                // repeat it.
                if (artistTabFragment.isHasSearchedArtist()) {
                    artistTabFragment.getMarketEventsForArtistsHandler().startSearch(market.getArtistList().getList());
                    artistTabFragment.setHasSearchedArtist(false);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable apiException) {
        Timber.i("FavoriteArtistsHandler  onFailure()");
        if (callingFragmentId == MarketEventsForArtistsHandler.FAVORITE_ARTIST_TAB) {
            ((FavoriteArtistTabFragment) callingFragment).hideLoading();
            ((FavoriteArtistTabFragment)callingFragment).showNoArtistsLayout();
        }
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("FavoriteArtistsHandler  onProgress(): progress =  " + progress);
    }

    @Override
    public void onFinish() {
        Timber.i("FavoriteArtistsHandler  onFinish()");
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }

    }
}
