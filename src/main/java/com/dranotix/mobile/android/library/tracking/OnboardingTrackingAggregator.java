/*
 * Fans each onboarding event out to a fixed list of OnboardingTracker delegates. The fan-out runs
 * as a single task on a shared ExecutorService, so the caller never waits for the delegates.
 * Events are dropped before submission when the bot flag set through setIsGoogleBot is true or
 * shouldNotTrack() returns true.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.OnboardingParams;
import com.dranotix.android.shared.tracking.OnboardingTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class OnboardingTrackingAggregator implements OnboardingTracker {

    private final ExecutorService pool;

    private List<OnboardingTracker> trackerList = null;

    private boolean isGoogleBot = false;

    public OnboardingTrackingAggregator(ExecutorService pool, OnboardingTracker... trackerList) {
        this.pool = pool;
        // Arrays.asList gives a fixed-size list backed by the varargs array. Passing no trackers
        // yields an empty list: events are still submitted, but the loop does nothing.
        this.trackerList = Arrays.asList(trackerList);
    }

    @Override
    public void logOnboardingEvent(final OnboardingParams params) {
        // Both checks run on the calling thread when the event is logged. A flag change made after
        // submission does not affect tasks already queued.
        if (!isGoogleBot && !shouldNotTrack()) {
            // The returned Future is not kept. If a delegate throws, the exception ends this task
            // and skips any later trackers for this event, without reaching the caller.
            pool.submit(
                    new Runnable() {
                        @Override
                        public void run() {

                            // Delegates receive the same params object, in the order they were
                            // passed to the constructor.
                            for (OnboardingTracker tracker : trackerList) {
                                tracker.logOnboardingEvent(params);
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
