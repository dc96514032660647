/*
 * Sends an event-detail tracking request and logs its parameters once it succeeds. start cancels a
 * pending request through cancel. It then captures the headliner id, the event's artist names,
 * title, id and short date, plus browse market, device id and timestamp from the TrackerParams,
 * and passes those params to DataServices with this object as the callback. Only onSuccess reads
 * the captured fields.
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

public class ETEventDetailHandler extends Handler implements DataCallback<ETTrackParserResponse> {

    private DataActionHandler handler;
    private String artistId, artistName, eventId, eventName, eventDate;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;

    public void start(String clientId, String clientName, TrackerParams trackerParams) {
        // Make sure all other handlers are cancelled
        if(handler != null) {
            // cancel also clears handler and writes a debug line, so the old request is dropped
            // before the new one is created.
            cancel();
        }
        Timber.d(getClass().getSimpleName() + ".start()");

        // Set any additional parameters
        if(trackerParams.getEventParam() != null) {
            // Event-derived fields change only when an event param exists. Otherwise the previous
            // start's values stay and are logged again.
            Event event = trackerParams.getEventParam();
            artistId = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getTapId() : null;
            // artistName is filled from event.getArtistNames() rather than from the headliner,
            // whereas artistId comes from the headliner alone and is null when there is none; the
            // log labels this value ARTIST_NAMES.
            artistName = event.getArtistNames();
            eventName = event.getTitle();
            eventId = event.getTapId();
            eventDate = event.getShortFormattedEventDate();

        }
        // Read on every start, with or without an event. browseMarket is a primitive and reads 0
        // before the first start.
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();

        // Fire off the handler
        handler = DataServices.trackETEvent(clientId, clientName, trackerParams, this);
    }

    /**
     * Success writes the captured values to the info log; the response is not inspected.
     */
    @Override
    public void onSuccess(ETTrackParserResponse response) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( Event Detail )  ----------");
        Timber.i("ARTIST_ID : " + artistId);
        Timber.i("ARTIST_NAMES : " + artistName);
        Timber.i("BROWSE_MARKET : " + browseMarket);
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);
        Timber.i("EVENT_NAME : " + eventName);
        Timber.i("EVENT_ID : " + eventId);
        Timber.i("EVENT_DATE : " + eventDate);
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
     * Cancels any pending request and drops the reference, so a repeat call or a later start sees
     * nothing pending.
     */
    public void cancel() {
        Timber.d(getClass().getSimpleName() +  ".cancel()");
        if(handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
