/*
 * Sends a cart tracking request and logs its parameters when it succeeds. start cancels a pending
 * request and captures event id, title and short date, headliner id and name, delivery option,
 * browse market, device id and timestamp from the TrackerParams. It then passes those params to
 * DataServices with this object as the callback. The captured fields serve only the success log.
 * Outside callers cancel through onCancel, while start calls the request's own cancel directly.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETCartDataHandler extends Handler implements DataCallback<ETTrackParserResponse> {
    private DataActionHandler handler;
    private String artistId, artistName, eventId, eventName, eventDate, deliveryOption, deviceId, timeStamp ;
    /**
     * A primitive, so it reads 0 rather than null until start has run.
     */
    private int browseMarket;

    public void start(String clientId, String clientSecret, TrackerParams trackerParams) {
        // Make sure all other handlers are cancelled
        if(handler != null) {
            // Unlike onCancel, this path neither clears handler nor logs. The field is overwritten
            // by the new request a few lines below.
            handler.cancel();
        }
        // Set any additional parameters
        if(trackerParams.getEventParam() != null) {
            // Event and artist fields are refreshed only when an event param exists. Otherwise the
            // values from the previous start remain and are logged again.
            Event event = trackerParams.getEventParam();
            eventId = event.getTapId();
            eventName = event.getTitle();
            eventDate = event.getShortFormattedEventDate();
            // assigning null value to  avoid crash
            artistId = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getTapId() : null ;
            artistName = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getArtistName() : null;
        }
        // Read on every start, independent of the event. With no selected option it falls back to
        // the literal "unknown", so the log shows null here only when a selected option's title is
        // null.
        deliveryOption = trackerParams.getSelectedDeliveryOption() != null ? trackerParams.getSelectedDeliveryOption().getTitle() : "unknown";
        // set the remaining parameters
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();

        // Fire off the handler
        handler = DataServices.trackETCartData(clientId, clientSecret, trackerParams, this);
    }

    /**
     * Prints the captured values; the response is ignored.
     */
    @Override
    public void onSuccess(ETTrackParserResponse response) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( Cart Data )  ----------");
        Timber.i("ARTIST_ID : " + artistId);
        Timber.i("ARTIST_NAME : " + artistName);
        Timber.i("EVENT_ID : " + eventId);
        Timber.i("EVENT_NAME : " + eventName);
        Timber.i("EVENT_DATE : " + eventDate);
        Timber.i("DELIVERY_OPTION : " + deliveryOption);
        Timber.i("BROWSE_MARKET : " + browseMarket);
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);
        Timber.i("---------- " + "track()" + "  ----------" + "  complete");
    }
    /**
     * Failure is only logged at debug level, and the fields stay for the next start to overwrite.
     */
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
        Timber.d(getClass().getSimpleName() + ".onFinish()");
    }

    /**
     * Cancels and forgets the pending request. A repeated call finds handler null and does
     * nothing, and unlike the cancel methods elsewhere it writes no log line.
     */
    public void onCancel(){
        if(handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
