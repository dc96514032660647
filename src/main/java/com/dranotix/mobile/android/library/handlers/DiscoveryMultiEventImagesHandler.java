/*
 * Requests Discovery images for batches of event ids and tells a listener which of the requested
 * ids came back without any image. Each start adds its ids to a shared pending list and runs its
 * own call, whose callback checks only that batch's ids. The handler's own onSuccess instead
 * checks every pending id. Ids are matched against the legacy id extracted from each returned
 * image entry, and each checked id leaves the pending list. A failure clears the whole pending
 * list and reports failure to the listener.
 */
package com.dranotix.mobile.android.library.handlers;

import com.dranotix.mobile.android.library.util.DiscoveryImageUtilsForVoltron;
import com.dranotix.voltron.Discovery;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class DiscoveryMultiEventImagesHandler implements NetworkCallback<DiscoveryMultiEventImagesData> {

    private static final String TAG = DiscoveryMultiEventImagesHandler.class.getSimpleName();

    public interface DiscoveryMultipleEventImagesListener {
        void onDiscoverMultiEventImagesSuccess(DiscoveryMultiEventImagesData result, HashSet<String> eventsNoImages);
        void onDiscoverMultiEventImagesFailure();
    }
    private DiscoveryMultipleEventImagesListener listener;
    /**
     * A copy-on-write list lets one batch remove ids while another adds or iterates, without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<String> eventsRequested = new CopyOnWriteArrayList<>();

    public void setListener(DiscoveryMultipleEventImagesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(DiscoveryMultiEventImagesData result) {
        onBatchSuccess(result, eventsRequested);
    }

    private void onBatchSuccess(DiscoveryMultiEventImagesData result, List<String> requestedIds) {
        Timber.d( "DiscoveryMultiEventImagesHandler.onSuccess");
        // Nothing is reported when the result, its details or its image list is null, or when no
        // listener is set, so for such a batch the listener hears nothing.
        if( result != null && result.multiEventImageDetails() != null &&
                result.multiEventImageDetails().multiEventImagesList() != null  && listener != null){
            listener.onDiscoverMultiEventImagesSuccess(result, getEventsWithNoImages(result, requestedIds));
        }
    }

    @Override
    public void onFail(NetworkFailure networkFailure) {
        eventsRequested.clear();
        listener.onDiscoverMultiEventImagesFailure();
        Timber.d( "DiscoveryMultiEventImagesHandler.onFailure " + networkFailure);
    }

    public void start(final List<String> eventIds) {
        Timber.d("DiscoveryMultiEventImagesHandler.start");
        // addAllAbsent skips ids that are already pending, so a repeated id is tracked only once.
        eventsRequested.addAllAbsent(eventIds);
        Discovery.getInstance().getMultiEventImages(eventIds).execute(new NetworkCallback<DiscoveryMultiEventImagesData>() {
            @Override
            public void onSuccess(DiscoveryMultiEventImagesData result) {
                onBatchSuccess(result, eventIds);
            }

            @Override
            public void onFail(NetworkFailure networkFailure) {
                DiscoveryMultiEventImagesHandler.this.onFail(networkFailure);
            }
        });
    }

    /**
     * Example: for requested ids [a, b] and a returned list whose only legacy id is a, the result
     * is {b}, and both a and b leave the pending list.
     */
    private HashSet<String> getEventsWithNoImages(DiscoveryMultiEventImagesData result, List<String> requestedIds){
        HashSet<String> eventsWithNoData = new HashSet<>();
        for ( String requestedId: requestedIds ) {
            boolean hasImageData = false;
            for ( DiscoveryMultiImageData data : result.multiEventImageDetails().multiEventImagesList() ) {
                if(requestedId.equals(DiscoveryImageUtilsForVoltron.getLegacyId(data.legacyData()))){
                    hasImageData = true;
                    break;
                }
            }
            if(!hasImageData){
                eventsWithNoData.add(requestedId);
            }
            // Each id is removed from the pending list once it has been checked.
            eventsRequested.remove(requestedId);
        }
        return eventsWithNoData;
    }
}
