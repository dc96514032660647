/*
 * Fans each commerce tracking call out to a fixed list of CommerceTracker instances on a shared
 * ExecutorService. Every method checks the bot flag and shouldNotTrack() on the caller's thread,
 * then submits one task that calls the same method on each tracker in constructor order.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.EditPaymentInformationParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParamProvider;
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class CommerceTrackingAggregator implements CommerceTracker {
    private List<CommerceTracker> trackerList = null;
    private final ExecutorService pool;
    private boolean isGoogleBot;

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list; with no trackers, the submitted
     * tasks do nothing.
     */
    public CommerceTrackingAggregator(ExecutorService threadPool, CommerceTracker... trackers){
        pool = threadPool;
        trackerList = Arrays.asList(trackers);

    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot){
        this.isGoogleBot = isGoogleBot;
    }
    @Override
    public void logImpression(final CommerceParamProvider params) {
        if (isGoogleBot || shouldNotTrack()) {
            return;
        }

        // Trackers run one after another in a single task. If one throws, the rest are skipped,
        // and the exception stays in the Future that submit returns and this code discards.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                for (CommerceTracker tracker : trackerList) {
                    tracker.logImpression(params);
                }
            }
        });
    }

    @Override
    public void logCommerceEvent(final CommerceParamProvider params) {
        if (isGoogleBot || shouldNotTrack()) {
            return;
        }

        pool.submit(new Runnable() {
            @Override
            public void run() {
                for (CommerceTracker tracker : trackerList) {
                    tracker.logCommerceEvent(params);
                }
            }
        });
    }

    @Override
    public void logPaymentMethodEdit(final EditPaymentInformationParams params) {
        if (isGoogleBot || shouldNotTrack()) {
            return;
        }

        pool.submit(new Runnable() {
            @Override
            public void run() {
                for (CommerceTracker tracker : trackerList) {
                    tracker.logPaymentMethodEdit(params);
                }
            }
        });
    }
}
