/*
 * Sends an onsale-notification tracking request for an event and logs its parameters on success.
 * The handler is built with an ExactTargetTrackerImpl, whose getEventDateInUTCTime formats the
 * event's start date for the log. start cancels any pending request and captures event id, title
 * and date, headliner id and name, onsale and presale dates, browse market, device id, timestamp
 * and opt-in status. It then passes the TrackerParams to DataServices with this object as the
 * callback. The captured values feed only the log in onSuccess.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.tracking.ExactTargetTrackerImpl;

import java.util.TimeZone;

import timber.log.Timber;

public class ETEDPOnsaleNotificationHandler extends Handler implements DataCallback<ETTrackParserResponse> {
    private DataActionHandler handler;
    private String artistId, artistName, eventId, eventName, eventDate, deviceId, timeStamp, onsaleDate;
    private String presaleDate, optinStatus;
    private int browseMarket;
    /**
     * Set once in the constructor and used only to produce eventDate. If it is null, start throws
     * as soon as an event param is present.
     */
    private ExactTargetTrackerImpl exactTargetTracker;

    /**
     * Constructor
     * @param exactTargetTrackerImpl - the tracker that initiates this ETEDPOnsaleNotification object
     */
    public ETEDPOnsaleNotificationHandler(ExactTargetTrackerImpl exactTargetTrackerImpl) {
        exactTargetTracker = exactTargetTrackerImpl;
    }

    /**
     * trackerParams must be non-null. The previous request is cancelled, but the field is only
     * replaced when the new request is assigned at the end.
     */
    public void start(String clientId, String clientName, TrackerParams trackerParams) {
        // Make sure all other handlers are cancelled
        if(handler != null) {
            handler.cancel();
        }
        // Set any additional parameters
        if(trackerParams.getEventParam() != null) {
            // Every event-derived field is refreshed only when an event param exists; without one,
            // they keep the previous start's values.
            Event event = trackerParams.getEventParam();
            eventId = event.getTapId();
            eventName = event.getTitle();
            eventDate = exactTargetTracker.getEventDateInUTCTime(event.getStartDate());
            artistId = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getTapId() : null;
            artistName = event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getArtistName() : null;
            // Both dates are formatted in the UTC zone, so the logged text does not depend on the
            // device's time zone. The onsale range is dereferenced without a check, so the event
            // must carry one for start to reach the request.
            onsaleDate = Utils.formatToDisplayDate(event.getOnSaleRange().getStart(), TimeZone.getTimeZone("UTC"));
            presaleDate = Utils.formatToDisplayDate(event.getEarliestPresaleDate(), TimeZone.getTimeZone("UTC"));
        }
        // set the remaining parameters
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();
        // Taken from the params as given and logged as is, null included.
        optinStatus = trackerParams.getOptinStatus();
        // Fire off the handler
        handler = DataServices.trackEOnsaleNotification(clientId, clientName, trackerParams, this);
    }

    /**
     * Writes the captured values, opt-in status and both sale dates included, to the info log; the
     * response itself is unused.
     */
    @Override
    public void onSuccess(ETTrackParserResponse response) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( EDP Onsale Toggle)  ----------");
        Timber.i("ARTIST_ID : " + artistId);
        Timber.i("ARTIST_NAME : " + artistName);
        Timber.i("EVENT_ID : " + eventId);
        Timber.i("EVENT_NAME : " + eventName);
        Timber.i("EVENT_DATE : " + eventDate);
        Timber.i("BROWSE_MARKET : " + browseMarket);
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);
        Timber.i("ONSALE_DATE : " + onsaleDate);
        Timber.i("PRESALE_DATE : " + presaleDate);
        Timber.i("OPTIN_STATUS : " + optinStatus);
        Timber.i("---------- " + "track()" + "  ----------" + "  complete");
    }

    /**
     * Failure yields only a debug line with the throwable's text, and the fields wait for the next
     * start to overwrite them.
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
     * Cancels and clears the pending request. A second call finds handler null and returns without
     * doing anything.
     */
    public void onCancel(){
        if(handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
