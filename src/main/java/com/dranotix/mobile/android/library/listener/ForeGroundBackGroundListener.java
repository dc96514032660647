/*
 * Lifecycle observer that runs work when the observed owner starts and stops. On start it
 * reconciles favorites for the current member state and registers analytics events. On stop it
 * unregisters them. Resume and destroy are only logged. The context is held weakly, so each use
 * checks that it still exists.
 */
package com.dranotix.mobile.android.library.listener;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.TmxAnalyticsDelegate;
import com.dranotix.common.TmUtil;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ForeGroundBackGroundListener implements LifecycleObserver {
    /**
     * A weak reference keeps this observer from holding the context alive, so get() may return
     * null after the context is collected.
     */
    private final WeakReference<Context> contextRef;

    public ForeGroundBackGroundListener(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        Timber.tag("LifecycleListener").i("onStart");

        // An empty member id is treated as logged out: the favorites count is reset to zero
        // instead of syncing with the server.
        if (TmUtil.isEmpty(MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()))) {
            UserPreference.setUserFavoritesCount(SharedToolkit.getApplicationContext(), 0);
            Timber.i("Logged out user has " + UserPreference.getUserFavoritesCount(SharedToolkit.getApplicationContext()) + " favorites");
        } else {
            // For a member, locally saved favorites are uploaded first and the favorites list is
            // queried afterwards.
            FavoritesUtil.uploadSavedFavorites();
            FavoritesUtil.queryUserFavorites(null);
        }

        // Registration is skipped when the context has already been collected; stop() makes the
        // same check before unregistering.
        Context context = contextRef.get();
        if (context != null) {
            TmxAnalyticsDelegate.registerAnalyticEvents(context);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        Timber.tag("LifecycleListener").i("onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        Timber.tag("LifecycleListener").i("onDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        Timber.tag("LifecycleListener").i("onStop");
        // Mirrors start(): events registered there are unregistered here, for the same weakly held
        // context.
        Context context = contextRef.get();
        if (context != null) {
            TmxAnalyticsDelegate.unRegisterAnalyticEvents(context);
        }
    }
}
