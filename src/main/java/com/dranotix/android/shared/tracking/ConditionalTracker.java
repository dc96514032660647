/*
 * Gives every tracker interface that extends it one default gate: shouldNotTrack checks toolkit
 * start-up first and then the do-not-sell flags, and shouldTrack is its negation.
 */
package com.dranotix.android.shared.tracking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.DevPreference;

/**
 * Marks a tracker whose implementations decide for themselves whether to send. Bots and the
 * OneTrust categories are checked by the trackers; this is the switch they share: nothing is sent
 * before the toolkit holds a context, nor while the member's CCPA do-not-sell flag is set (the
 * debug screen's simulated flag while its CCPA simulation is on).
 */
public interface ConditionalTracker {

    default boolean shouldNotTrack() {
        // Until the toolkit is ready, this returns true before any preference is read.
        if (!SharedToolkit.isInit() || SharedToolkit.getApplicationContext() == null) {
            return true;
        }
        // While simulation is on, the stored member flag is never read, so a simulated false
        // allows tracking even for a member who opted out.
        if (DevPreference.isCcpaFlagsSimulationEnabled()) {
            return DevPreference.isCcpaDoNotSell();
        }
        return AppPreference.getDoNotSell(SharedToolkit.getApplicationContext());
    }

    default boolean shouldTrack() {
        return !shouldNotTrack();
    }
}
