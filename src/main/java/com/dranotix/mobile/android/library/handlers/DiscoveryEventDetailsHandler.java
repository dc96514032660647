/*
 * Fetches Discovery event details for one id at a time and forwards the outcome to the listener
 * given to the constructor. Each start cancels any call still held, so only the latest request
 * stays tracked. cancel clears the reference so that a later start begins fresh.
 */
package com.dranotix.mobile.android.library.handlers;

import com.dranotix.voltron.Discovery;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import timber.log.Timber;

public class DiscoveryEventDetailsHandler implements NetworkCallback<DiscoveryEventDetailsData> {

    private NetworkCall<DiscoveryEventDetailsData> networkCall;
    private DiscoverEventDetailsListener listener;

    public DiscoveryEventDetailsHandler(DiscoverEventDetailsListener listener){
        this.listener = listener;
    }

    public void start(String eventId) {
        // Cancelling first keeps at most one call held; a call that has been superseded is
        // cancelled rather than left running.
        if(networkCall != null){
            cancel();
        }
        Timber.i("DiscoveryEventDetailsHandler.start");
        networkCall = Discovery.getInstance().getEventDetails(eventId);
        networkCall.execute(this);
    }

    public void startArtist(String artistId) {
        if(networkCall != null){
            cancel();
        }
        Timber.i("DiscoveryEventDetailsHandler.start");
        networkCall  = Discovery.getInstance().getEventDetails(artistId);
        networkCall.execute(this);
    }

    public void cancel(){
        if(networkCall != null) {
            networkCall.cancel();
        }
        // The field is cleared even when it was already null, so a second cancel, or a start
        // afterward, finds nothing to cancel.
        networkCall = null;

    }


    @Override
    public void onSuccess(DiscoveryEventDetailsData data) {
        listener.onDiscoveryEventDetailsSuccess(data);
        Timber.i("DiscoveryEventDetailsHandler.onSuccess");
    }

    @Override
    public void onFail(NetworkFailure networkFailure) {
        listener.onDiscoveryEventDetailsFailure();
        Timber.i("DiscoveryEventDetailsHandler.onFailure");
    }

    public interface DiscoverEventDetailsListener {
        void onDiscoveryEventDetailsSuccess(DiscoveryEventDetailsData discoveryEventDetailsData);
        void onDiscoveryEventDetailsFailure();
    }
}
