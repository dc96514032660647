/*
 * Bridges the default EventBus to one TmActivity: finish, start-activity and permission request
 * events are turned into calls on it. Handlers use the activity field, so they work only between
 * register and unregister.
 */
package com.dranotix.mobile.android.library.ui.event.delegate;

import androidx.core.app.ActivityCompat;

import com.dranotix.mobile.android.library.ui.activity.TmActivity;
import com.dranotix.mobile.android.library.ui.event.FinishActivityRequest;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.ui.event.StartActivityRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityEventDelegate {
    private TmActivity activity;

    /**
     * EventBus rejects registering the same delegate twice, so pair each register with unregister.
     */
    public void register(TmActivity activity) {
        EventBus.getDefault().register(this);

        this.activity = activity;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);

        this.activity = null;
    }

    @Subscribe
    public void onFinishRequested(FinishActivityRequest event) {
        activity.finish();
    }

    @Subscribe
    public void onStartActivityRequest(StartActivityRequest request) {
        activity.startActivity(request.getIntent());
    }

    @Subscribe
    public void onPermissionsRequest(final PermissionsRequest permissionsRequest) {
        // The outcome arrives in the activity's permission result callback with the same
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissionsRequest.permissions, permissionsRequest.requestCode);
    }
}
