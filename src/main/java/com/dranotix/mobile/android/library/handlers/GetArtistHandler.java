/*
 * Fetches one artist's details through the data services layer and relays each outcome to the
 * GetArtistListener given at construction. start keeps the returned action handle, so a later
 * start or cancel can stop the pending request. A success or a failure also marks the handler as
 * answered for hasBeenRequested.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.listener.GetArtistListener;

import timber.log.Timber;

public class GetArtistHandler implements DataCallback<Artist> {
	private DataActionHandler handler;
	/**
	 * Becomes true once a success or failure arrives, not when start is called.
	 */
	private boolean requested = false;
	private GetArtistListener listener;

	public GetArtistHandler(GetArtistListener listener) {
		this.listener = listener;
	}//GetArtistHandler

	public void start(Artist artistToFetch) {
		// Only one request is kept in flight: the previous one is cancelled before its handle is
		// replaced.
		if(handler != null) {
			cancel();
		}//if
		handler = DataServices.getArtistDetails(artistToFetch, this);
	}//start
	
	@Override
	public void onSuccess(Artist result) {
		Timber.i( "GetArtistHandler.onSuccess result" + " "+ result);
		requested = true;
        listener.onGetArtistSuccess(result);
	}//onSuccess
	
	@Override
	public void onFailure(Throwable e) {
		Timber.i( "GetArtistHandler.onFailure e" + " "+ e.getMessage());
		requested = true;
        listener.onGetArtistFailure(e);
	}//onFailure

	@Override
	public void onProgress(Progress progress) {
		Timber.i("GetArtistHandler.onProgress progress" +" "+ progress);
	}//onProgress
	
	public boolean hasBeenRequested() {
		return requested;
	}//hasBeenRequested

	@Override
	public void onFinish() {
		listener.onGetArtistFinish();
	}//onFinish

	public void cancel() {
		if(handler != null) {
			handler.cancel();
		}//if
		
		handler = null;
	}//cancel

}//class
