/*
 * Sends a tracking request for a notification click and logs it on success. start cancels any
 * pending request and keeps the device id, timestamp and notification id. It then passes the
 * notification id together with the TrackerParams to DataServices, with this object as the
 * callback; onSuccess prints the kept values.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETNotificationClickHandler extends Handler implements DataCallback<ETTrackParserResponse> {

    /**
     * The pending request, set by start and cleared by cancel.
     */
    private DataActionHandler handler;
    private String deviceId, timeStamp, notificationId;

    /**
     * trackerParams must be non-null. nid is passed to the request unchecked and stored as given,
     * so it may be null or empty.
     */
    public void start(String clientId, String clientName, String nid, TrackerParams trackerParams) {
        // Make sure all other handlers are cancelled
        if(handler != null) {
            cancel();
        }
        Timber.d(getClass().getSimpleName() + ".start()");

        // set the remaining parameters
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();
        // Kept only so onSuccess can decide whether to print it.
        notificationId = nid;

        // Fire off the handler
        handler = DataServices.trackETNotificationClick(clientId, clientName, nid, trackerParams, this);
    }

    @Override
    public void onSuccess(ETTrackParserResponse response) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( Purchase Completed )  ----------");
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);
        // TmUtil.isEmpty gates the NID line, so a click without an id logs only device id and
        // timestamp.
        if(!TmUtil.isEmpty(notificationId))
            Timber.i("NID : " + notificationId);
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
     * After the first call handler is null, so later calls only log.
     */
    public void cancel() {
        Timber.d(getClass().getSimpleName() +  ".cancel()");
        if(handler != null) {
            handler.cancel();
            handler = null;
        }
    }

}
