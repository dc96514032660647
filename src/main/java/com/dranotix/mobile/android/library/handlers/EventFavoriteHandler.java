/*
 * Adds or removes one event in the member's favorites through the data services and reports the
 * outcome to an optional listener. A new start cancels any request still held. onFinish cancels
 * and clears the handler, so a later start begins fresh.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class EventFavoriteHandler implements DataCallback<Boolean> {
    IEventFavoriteHandler favoriteActivity;

    DataActionHandler<?> handler;

    public interface IEventFavoriteHandler {
        void onEventFavoriteSuccess(Boolean favoriteOn);

        void onEventFailureFailure();

    }

    public EventFavoriteHandler(IEventFavoriteHandler favoriteActivity) {

        this.favoriteActivity = favoriteActivity;
    }

    public void start(Event event, boolean isDelete) {
        if (handler != null) {
            cancel();
        }
        // isDelete selects the delete call; otherwise the favorite is inserted or updated.
        if (isDelete) {
            handler = DataServices.deleteEventFavorite(event, this);
        } else {
            handler = DataServices.upsertEventFavorite(event, this);
        }

    }

    @Override
    public void onSuccess(Boolean favoriteOn) {
        Timber.i("EventFavoriteHandler.onSuccess()");
        // The listener may be null, and then the result is only logged.
        if (favoriteActivity != null) {
            favoriteActivity.onEventFavoriteSuccess(favoriteOn);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Timber.i("EventFavoriteHandler.onFailure()");
        if (favoriteActivity != null) {
            favoriteActivity.onEventFailureFailure();
        }
    }

    @Override
    public void onProgress(Progress progress) {
        //do nothing
    }

    @Override
    public void onFinish() {
        cancel();
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
        handler = null;

    }

}
