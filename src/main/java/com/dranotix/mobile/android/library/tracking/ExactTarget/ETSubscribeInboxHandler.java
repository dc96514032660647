/*
 * Sends an inbox-subscribe request built from the subscriber key and device id, and logs both on
 * success. start cancels any pending request, then reads the two values from the TrackerParams. It
 * passes them to DataServices.subscribeInbox, with this object as the callback, instead of passing
 * the params object itself.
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

public class ETSubscribeInboxHandler extends Handler implements DataCallback<ETTrackParserResponse> {

    private DataActionHandler handler;
    private String deviceId;
    private String subscriberKey;

    /**
     * trackerParams must be non-null. A null key or device id is passed through unchecked and
     * logged as null.
     */
    public void start(String clientId, String clientName, TrackerParams trackerParams ) {
        // Make sure all other handlers are cancelled
        if(handler != null) {
            cancel();
        }
        Timber.d(getClass().getSimpleName() + ".start()");
        // set the remaining parameters
        deviceId = trackerParams.getDeviceId();
        // Only these two values reach the request. Other TrackerParams content, such as timestamp
        // or browse market, is not passed along by this handler.
        subscriberKey = trackerParams.getSubscriberKey();
        // Fire off the handler
        handler = DataServices.subscribeInbox(clientId, clientName, subscriberKey, deviceId, this);
    }

    /**
     * Logs the key and device id captured at start; the response is not read.
     */
    @Override
    public void onSuccess(ETTrackParserResponse response) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( SubscribeInbox )  ----------");
        Timber.i("SUBSCRIBER_KEY : " + subscriberKey);
        Timber.i("DEVICE_ID : " + deviceId);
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
     * Cancels and forgets the request. Later calls find nothing pending and only log.
     */
    public void cancel() {
        Timber.d(getClass().getSimpleName() +  ".cancel()");
        if(handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
