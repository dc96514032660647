/*
 * Fans each toggle-status event out to a fixed list of ToggleTracker delegates as one task on a
 * shared ExecutorService, so the caller does not wait. Events are skipped when the bot flag from
 * setIsGoogleBot is set or shouldNotTrack() returns true.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.ToggleStatusParams;
import com.dranotix.android.shared.tracking.ToggleTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ToggleTrackingAggregator implements ToggleTracker {

    private final ExecutorService pool;

    private List<ToggleTracker> trackerList = null;

    private boolean isGoogleBot = false;

    public ToggleTrackingAggregator(ExecutorService pool, ToggleTracker... trackerList) {
        this.pool = pool;
        // The list is fixed-size and backed by the varargs array. With no trackers it is empty, so
        // submitted tasks do nothing.
        this.trackerList = Arrays.asList(trackerList);
    }

    @Override
    public void logToggleStatus(final ToggleStatusParams params) {
        // The check runs on the caller's thread, so later flag changes do not affect tasks already
        // queued.
        if (!isGoogleBot && !shouldNotTrack()) {
            // The Future is discarded. An exception from one delegate ends the task, skips the
            // remaining trackers, and is not seen by the caller.
            pool.submit(
                    new Runnable() {
                        @Override
                        public void run() {

                            // Delegates are called in constructor order and share the same params
                            // instance.
                            for (ToggleTracker tracker : trackerList) {
                                tracker.logToggleStatus(params);
                            }
                        }
                    });
        }
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        this.isGoogleBot = isGoogleBot;
    }
}
