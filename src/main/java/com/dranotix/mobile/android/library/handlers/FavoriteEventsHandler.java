/*
 * Loads the member's favorite events for the favorite-events tab and shows its loading indicator
 * while the request runs. start cancels and resets any request still held before it starts a new
 * one. onFinish cancels, which releases the request so that a later start can run. A success
 * records that a request completed, marks favorite sync as done in the user preferences and, when
 * a list arrives, passes it to the fragment.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.dataservices.DataFetcher;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.fragment.FavoriteEventTabFragment;

import timber.log.Timber;

public class FavoriteEventsHandler extends DataFetcher implements DataCallback<AdapterListEvent> {
    DataActionHandler dataAction;
    private FavoriteEventTabFragment callingFragment;
    /**
     * Set true on the first success and never reset, so hasRequested reports whether any load has
     * succeeded.
     */
    boolean requested = false;
    public FavoriteEventsHandler(FavoriteEventTabFragment callingFragment, int fragmentId) {
        this.callingFragment = callingFragment;
    }
    public void start() {
        if (dataAction != null) {
            Timber.i("dataAction was not null");
            cancel();
            reset();
        }
        if (dataAction == null) {
            callingFragment.showLoading();
            dataAction = DataServices.getFavoriteEvents(this);
        }

    }
    @Override
    public void cancel() {
        // The DataFetcher base is cancelled as well, before the request held here is dropped.
        super.cancel();
        if (dataAction != null) {
            dataAction.cancel();
            dataAction = null;

        }
    }

    public boolean hasRequested(){
        return requested;
    }



    @Override
    public void onSuccess(AdapterListEvent adapterListEvent) {
        requested = true;

        // If the fragment is no longer attached to an activity, the result is ignored, and so is
        // hiding the loading indicator.
        if (callingFragment.getActivity() != null) {
            UserPreference.setFavoriteSynchronizeUponInstallation(callingFragment.getActivity(),true);
            UserPreference.isFavoriteSynchronizeUponStartup();
            UserPreference.setFavoriteSynchronizeUponStartup(true);
            if (adapterListEvent != null && adapterListEvent.getList() != null) {
                Timber.i("FavoriteEventsHandler.onSuccess() updating FavAdapter...");
                callingFragment.updateFavoriteEventsData(adapterListEvent.getList());
                callingFragment.hideLoading();
            } else {
                callingFragment.hideLoading();
                Timber.i("FavoriteEventsHandler.onSuccess() called when getView() is null =>ignored.");
            }
        }
    }

    @Override
    public void onFailure(Throwable apiException) {
        Timber.i("shield  FavoriteEventsHandler.onFailure()");
        callingFragment.hideLoading();
        callingFragment.showEmptyResultsBody();
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.i("shield FavoriteEventsHandler onProgress() progress "+progress);
    }

    @Override
    public void onFinish() {
        Timber.i("FavoriteEventsHandler onFinish()" );
        cancel();
    }
}
