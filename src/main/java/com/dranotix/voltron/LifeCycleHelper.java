/*
 * Registered as Application lifecycle callbacks, it keeps a reference to the activity most
 * recently created, started or resumed. Pausing or stopping keeps the reference; it is cleared
 * only when that same activity is destroyed.
 */
package com.dranotix.voltron;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks the activity in front, for {@link Voltron#getCurrentActivity()}.
 */
class LifeCycleHelper implements Application.ActivityLifecycleCallbacks {

    private Activity activity;

    Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check protects a newer activity. If A was replaced by B before A is
        // destroyed, destroying A leaves B in place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
