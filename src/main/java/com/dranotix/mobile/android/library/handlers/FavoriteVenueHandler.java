/*
 * Loads the member's favorite venues for the venue tab and passes the list to the fragment. start
 * cancels any request still held and shows loading. onFinish hides loading and releases the
 * request, while a failure shows the no-venues layout.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Market;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteVenueTabFragment;

import timber.log.Timber;

public class FavoriteVenueHandler implements DataCallback<Market> {
    private FavoriteVenueTabFragment callingFragment;

    DataActionHandler handler;

    public FavoriteVenueHandler(FavoriteVenueTabFragment callingFragment) {
        this.callingFragment = callingFragment;
    }

    public void start() {
        if (handler != null) {
            cancel();
        }

        callingFragment.showLoading();
        handler = DataServices.getFavoriteVenues(this);
    }

    @Override
    public void onSuccess(Market market) {
        // A null venue list leaves the fragment's data unchanged; onFinish, not this method, hides
        // the loading indicator.
        if (market.getVenuesList() != null) {
            Timber.i("FavoriteVenueHandler onSuccess venue list is not null or empty");
            callingFragment.updateFavoriteVenuesData(market.getVenuesList().getList());
        }
    }

    @Override
    public void onFailure(Throwable apiException) {
        Timber.i("  SetLocationHandler.onFailure()"+ getClass().getSimpleName());
        callingFragment.showNoVenuesLayout();
        callingFragment.hideLoading();
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("shield FavoriteVenueHandler onProgress() progress "+progress);
    }

    @Override
    public void onFinish() {
        Timber.i("FavoriteVenueHandler onFinish()" );
        callingFragment.hideLoading();
        cancel();
    }

    public void cancel() {
        Timber.i("FavoriteVenueHandler cancel()" );

        if (handler != null) {
            handler.cancel();
        }
        // Clearing the reference lets the next start skip the extra cancel.
        handler = null;
    }
}
