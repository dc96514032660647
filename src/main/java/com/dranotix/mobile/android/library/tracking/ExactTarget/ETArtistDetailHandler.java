/*
 * Sends an artist-detail tracking request and logs what was captured once it succeeds. start
 * cancels any request still pending, then copies the artist id and name, browse market, device id
 * and timestamp from the TrackerParams into fields. It then hands the same params to DataServices
 * with this object as the callback. Only onSuccess reads those fields, to print them, so they
 * describe the request but do not shape it.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETArtistDetailHandler extends Handler implements DataCallback<ETTrackParserResponse> {

    /**
     * Request returned by DataServices for the latest start. It is null before the first start and
     * after cancel, and cancel acts on nothing else.
     */
    private DataActionHandler handler;
    private String artistId;
    private String artistName;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;

    /**
     * Each call replaces the previous request, so at most one request from this object is pending
     * at a time. trackerParams must be non-null because its getters are called without a check.
     */
    public void start(String clientId, String clientName, TrackerParams trackerParams) {
        // Make sure all other handlers are cancelled
        if(handler != null) {
            cancel();
        }
        Timber.d(getClass().getSimpleName() + ".start()");

        // Set any additional parameters
        if(trackerParams.getArtistParam() != null) {
            // With no artist param, artistId and artistName keep the values set by the previous
            // start (null on the first call), and onSuccess logs those.
            Artist artist = trackerParams.getArtistParam();
            artistId = artist.getTapId();
            artistName = artist.getArtistName();
        }
        // set the remaining parameters
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();

        // Fire off the handler
        handler = DataServices.trackETArtist(clientId, clientName, trackerParams, this);
    }

    /**
     * Success only writes the values captured in start to the info log; the response object is
     * never read.
     */
    @Override
    public void onSuccess(ETTrackParserResponse response) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( ArtistDetail )  ----------");
        Timber.i("ARTIST_ID : " + artistId);
        Timber.i("ARTIST_NAME : " + artistName);
        Timber.i("BROWSE_MARKET : " + browseMarket);
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);
        Timber.i("---------- " + "track()" + "  ----------" + "  complete");
    }

    /**
     * A failure gets a debug line with the throwable's text and nothing more: no retry, and the
     * captured fields are left as they are.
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
        Timber.d(getClass().getSimpleName() +  ".onFinish()");
    }

    /**
     * A second call does nothing but log, because the first call sets handler to null.
     */
    public void cancel() {
        Timber.d(getClass().getSimpleName() +  ".cancel()");
        if(handler != null) {
            handler.cancel();
            // Clearing the reference tells start and later cancel calls that nothing is pending.
            handler = null;
        }
    }
}
