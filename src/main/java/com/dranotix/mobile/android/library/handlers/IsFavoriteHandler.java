/*
 * Asks the data services layer whether an event is marked favorite and passes the answer to the
 * IIsFavoriteHandler given at construction. A failure is passed on without its throwable. The
 * request handle is kept so that start can cancel a pending check before beginning another, and
 * onFinish releases it.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;

public class IsFavoriteHandler implements DataCallback<Boolean> {
    public interface IIsFavoriteHandler {
        void onIsFavoriteSuccess(boolean isFavorite);
        void onIsFavoriteFailure();
    }

	private IIsFavoriteHandler isFavoriteHandler;

	/**
	 * Handle of the pending check, or null when none is running.
	 */
	DataActionHandler<?> handler;

	public IsFavoriteHandler(IIsFavoriteHandler isFavoriteHandler) {
		this.isFavoriteHandler = isFavoriteHandler;
	}
	
	public void start(Event eventToFetch) {
		if (handler != null) {
			cancel();
		}//if
		handler = DataServices.isEventFavorite(eventToFetch, this);
	}//start

	@Override
	public void onSuccess(Boolean result) {
		isFavoriteHandler.onIsFavoriteSuccess(result);
	}//onSuccess

	@Override
	public void onFailure(Throwable e) {
		isFavoriteHandler.onIsFavoriteFailure();
	}//onFailure

	@Override
	public void onProgress(Progress progress) {
	}//onProgress
	
	@Override
	public void onFinish() {
		cancel();
	}//onFinish

	public void cancel() {
		if (handler != null) {
			handler.cancel();
		}//if
		
		handler = null;
	}//cancel


}//class
