/*
 * Ties app-level time and config upkeep to lifecycle events of whatever owner this observer is
 * added to. ON_CREATE registers two receivers on the stored context. One is a system receiver for
 * time and time-zone changes that resyncs the SecureEntryClock and tracks the change. The other is
 * a LocalBroadcastManager receiver that forwards NTP sync and secure-view broadcasts to analytics.
 * ON_DESTROY unregisters both with the same context, and ON_START forces an Apigee config refresh.
 * Unregistering relies on ON_CREATE having registered first.
 */
package com.dranotix.presencesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.presence.time.SecureEntryClock;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.CommonUtils;

import java.util.Date;

/**
 * Observes the app lifecycle to refresh the config and to listen for time changes and NTP sync results.
 */
class TmxAppObserver implements LifecycleObserver {
    private static final String TAG = TmxAppObserver.class.getSimpleName();

    /**
     * System receiver; it reacts only to the two actions added in registerTimeChangeReceiver.
     */
    private final BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
            String action = intent.getAction();

            // A manual clock change and a zone change are handled identically, with a resync plus
            // one analytics event.
            if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                SecureEntryClock secureEntryClock = CommonUtils.getSecureEntryClock(context);
                // Success needs no bookkeeping here; only a failed resync leaves a trace.
                secureEntryClock.syncTime(new SecureEntryClock.Callback() {
                    @Override
                    public void onComplete(long elapsedTime, Date newDate) {

                    }

                    // Records in private preferences that the resync after a time change failed;
                    // nothing in this class resets the flag to false.
                    @Override
                    public void onError() {
                        // Remember that the clock could not be resynced after the time change
                        SharedPreferences sharedPref = context.getSharedPreferences("time_changed",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("time_changed_pref", true).apply();
                    }
                });

                // Tracked right after syncTime is started, without waiting for its callback, so
                // the event fires whether or not the resync succeeds.
                TmxProxyAnalyticsApi.getInstance(context).trackDatetimeChanged();
            }
        }
    };

    /**
     * Receives in-process broadcasts only, since it is registered through LocalBroadcastManager.
     */
    private final BroadcastReceiver mAnalyticsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Connectivity is sampled when each broadcast arrives and sent along with every NTP
            // result.
            boolean isDeviceConnectivity = TmxNetworkUtil.isDeviceConnected(context);
            if (action != null && action.equals("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_OFFLINE")) {
                // Offline and failed syncs report the same data: success false and offset -1.
                TmxProxyAnalyticsApi.getInstance(context).trackNtpTimeSync(TmxConstants.sNtpHost, false, isDeviceConnectivity, -1);
            } else if (action != null && action.equals("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_FAIL")) {
                TmxProxyAnalyticsApi.getInstance(context).trackNtpTimeSync(TmxConstants.sNtpHost, false, isDeviceConnectivity, -1);
            } else if (action != null && action.equals("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_COMPLETE")) {
				// A missing offset extra falls back to -1, the same value reported for failed
				// syncs.
				long offSet = intent.getLongExtra("com.dranotix.presence.time.SecureEntryClock.Offset", -1);
                TmxProxyAnalyticsApi.getInstance(context).trackNtpTimeSync(TmxConstants.sNtpHost, true, isDeviceConnectivity, offSet);
            }else if (action != null && action.equals("com.dranotix.presence.time.SecureEntryClock.EVENT_SECUREVIEW_NOT_SHOWN")){
                TmxProxyAnalyticsApi.getInstance(context).trackSecureViewNotRefreshed();
            }
        }
    };

    /**
     * The same context is used to register and unregister, so a null here disables all three
     * lifecycle actions.
     */
    private Context context;

    TmxAppObserver(Context context) {
        this.context = context;
    }

    /**
     * Runs on every ON_START of the owner, not just the first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStarted() {
        if (context != null) {
            ConfigManager.getInstance(context).forceRefreshApigeeConfig();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated() {
        registerTimeChangeReceiver(context);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroyed() {
        unRegisterTimeChangeReceiver(context);
    }

    private void registerTimeChangeReceiver(Context context) {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // Time broadcasts come from the system and so need Context registration, whereas the
            // NTP and secure-view actions are local broadcasts.
            context.registerReceiver(mTimeChangedReceiver, intentFilter);

            IntentFilter analyticsFilter = new IntentFilter();
            analyticsFilter.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_OFFLINE");
            analyticsFilter.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_FAIL");
            analyticsFilter.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_COMPLETE");
            analyticsFilter.addAction("com.dranotix.presence.time.SecureEntryClock.EVENT_SECUREVIEW_NOT_SHOWN");
            LocalBroadcastManager.getInstance(context).registerReceiver(mAnalyticsReceiver, analyticsFilter);
        }

    }

    private void unRegisterTimeChangeReceiver(Context context) {
        if (context != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so this assumes onCreated ran with this same non-null context.
            context.unregisterReceiver(mTimeChangedReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mAnalyticsReceiver);
        }
    }
}
