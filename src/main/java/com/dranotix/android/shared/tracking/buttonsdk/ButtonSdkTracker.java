package com.dranotix.android.shared.tracking.buttonsdk;

import android.content.Context;

import com.dranotix.android.shared.tracking.ConditionalTracker;
import com.dranotix.android.shared.tracking.TrackerParams;

/**
 * Tracker interface for use with the Button SDK.
 */
public interface ButtonSdkTracker extends ConditionalTracker {

    /**
     * Initialize the tracker.
     */
    void init(Context context);

    /**
     * Track button sdk orders
     */
    void trackButtonSdkOrder(TrackerParams params);

}
