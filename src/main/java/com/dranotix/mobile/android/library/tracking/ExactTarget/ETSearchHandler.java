/*
 * Sends an event-search tracking request and logs its parameters on success. start cancels any
 * pending request and captures browse market, device id, timestamp and the search term from the
 * TrackerParams. It then passes the params to DataServices with this object as the callback;
 * onSuccess only prints the captured values.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETSearchHandler extends Handler implements DataCallback<ETTrackParserResponse> {

    private DataActionHandler handler;
    /**
     * Reads 0 until start runs, since it is a primitive.
     */
    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    private String searchTerm;

    /**
     * Every captured field is overwritten on each start, so no value from an earlier call
     * survives. trackerParams must be non-null.
     */
    public void start(String clientId, String clientName, TrackerParams trackerParams) {
        // Make sure all other handlers are cancelled
        if(handler != null) {
            cancel();
        }
        Timber.d(getClass().getSimpleName() + ".start()");
        // set the remaining parameters
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();
        // The search term is stored as given, and a null or empty term is logged as is.
        searchTerm = trackerParams.getEventSearchTerm();
        // Fire off the handler
        handler = DataServices.trackETSearch(clientId, clientName, trackerParams, this);
    }

    /**
     * Success is reported only through the log; the response is discarded.
     */
    @Override
    public void onSuccess(ETTrackParserResponse response) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( Event Search )  ----------");
        Timber.i("BROWSE_MARKET : " + browseMarket);
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);
        Timber.i("SEARCH : " + searchTerm);
        Timber.i("---------- " + "track()" + "  ----------" + "  complete");
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.d(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.d(getClass().getSimpleName() + ".onProgress()");
    }

    @Override
    public void onFinish() {
        Timber.d(getClass().getSimpleName() +  ".onFinish()");
    }

    /**
     * Drops the pending request if there is one; a repeated call only logs.
     */
    public void cancel() {
        Timber.d(getClass().getSimpleName() +  ".cancel()");
        if(handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
