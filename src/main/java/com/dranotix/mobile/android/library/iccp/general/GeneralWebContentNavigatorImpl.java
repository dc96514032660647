/*
 * Closes the screen by finishing the activity it was built with. The activity is held weakly so
 * the navigator does not keep it alive.
 */
package com.dranotix.mobile.android.library.iccp.general;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class GeneralWebContentNavigatorImpl implements GeneralWebContentNavigator {

    private final WeakReference<Activity> activityRef;

    public GeneralWebContentNavigatorImpl(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void close() {
        Activity activity = activityRef.get();

        // If the activity has already been collected, close does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
