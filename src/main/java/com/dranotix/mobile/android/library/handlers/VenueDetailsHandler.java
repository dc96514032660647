/*
 * Requests one venue's details through DataServices and passes the result to a
 * VenueDetailsRequestListener. start cancels any request still held. onFinish reports completion
 * and then calls cancel(), which also drops the listener, so a later start still sends a request
 * but its callbacks reach no listener. A failure is only logged.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class VenueDetailsHandler  implements DataCallback<Venue> {
	private DataActionHandler<?> handler;
	private VenueDetailsRequestListener listener;



	public interface VenueDetailsRequestListener {

        void onVenueDetailsRequestSuccess(Venue venue);

        void onVenueDetailsRequestFinished();
	}

    public VenueDetailsHandler(VenueDetailsRequestListener listener) {
		this.listener = listener;

	}

	public void start(String id,String marketId) {
		if (handler != null) {
			handler.cancel();
		}

		this.handler = DataServices.getVenueDetails(id, marketId, this);
	}



    @Override
    public void onProgress(Progress progress) {

    }

    @Override
	public void onFailure(Throwable throwable) {

        Timber.i("VenueDetailsHandler.onFailure()  " + throwable);
	}

	@Override
	public void onSuccess(Venue result) {
		Timber.i("VenueDetailsHandler.onSuccess()");
		if (listener != null) {
			listener.onVenueDetailsRequestSuccess(result);
		}
	}

	@Override
	public void onFinish() {
		if (listener != null) {
			listener.onVenueDetailsRequestFinished();
		}
		cancel();
	}

	public void cancel() {
		if (handler != null) {
			handler.cancel();
		}
		handler = null;
		listener = null;
	}
}
