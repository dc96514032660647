/*
 * Forwards event tracking calls to several EventTracker instances off the caller's thread, using
 * the same pattern as the commerce aggregator: a bot flag and shouldNotTrack() gate each call,
 * then one pooled task invokes every tracker in order.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.EventTracker;
import com.dranotix.android.shared.tracking.ParamProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class EventTrackingAggregator implements EventTracker {

    private List<EventTracker> trackerList = null;
    private final ExecutorService pool;
    private boolean isGoogleBot = false;

    public EventTrackingAggregator(ExecutorService threadPool, EventTracker... trackers){
        pool = threadPool;
        trackerList = Arrays.asList(trackers);
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot){
        this.isGoogleBot = isGoogleBot;
    }

    @Override
    public void discoverFilter(final Map<String, String> params) {
        if (isGoogleBot || shouldNotTrack()) {
            return;
        }

        // The params map is read on a pool thread after this method returns, so callers should not
        // change it afterwards.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                for (EventTracker tracker : trackerList) {
                    tracker.discoverFilter(params);
                }
            }
        });
    }

    @Override
    public void logEvent(final ParamProvider params) {
        if (isGoogleBot || shouldNotTrack()) {
            return;
        }

        // As with discoverFilter, a tracker that throws stops the later ones for this call without
        // surfacing the error.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                for (EventTracker tracker : trackerList) {
                    tracker.logEvent(params);
                }
            }
        });
    }

}
