package com.dranotix.presence;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Used in Secure Entry SDK for sending tracking events in broadcast manager
 *
 */
public final class AnalyticsHelper {

    /**
     * Dispatched when NTP time sync has been completed successfully, allowing Secure Entry view to be shown.
     */
    public static final String EVENT_NTP_SYNC_COMPLETE = "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_COMPLETE";
    /**
     * Offset extra used in with EVENT_NTP_SYNC_COMPLETE.
     * @see #EVENT_NTP_SYNC_COMPLETE
     */
    public static final String OFFSET_EXTRA = "com.dranotix.presence.time.SecureEntryClock.Offset";
    /**
     * Dispatched when app SHOULD show Secure Entry screen but for some reason it was not.
     */
    public static final String EVENT_SECUREVIEW_NOT_SHOWN = "com.dranotix.presence.time.SecureEntryClock.EVENT_SECUREVIEW_NOT_SHOWN";
    /**
     * Dispatched when SDK is in offline mode and NTP time sync has been completed successfully, allowing Secure Entry view to be shown.
     */
    public static final String EVENT_NTP_SYNC_OFFLINE = "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_OFFLINE";
    /**
     * Dispatched when NTP time sync was unable to complete , this prevents showing Secure Entry view.
     */
    public static final String EVENT_NTP_SYNC_FAIL = "com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_FAIL";

    /**
     * Only static members, so construction is blocked.
     */
    private AnalyticsHelper() {
        // dont allow instantiation
    }

    /**
     * Local broadcast Secure Entry Internal events.
     * @param context   context     Context local broadcast should occur in.
     * @param intent    intent      Intent that specifies the event name and additional event parameters (if needed).
     */
    public static void sendAnalyticEvent(final Context context, final Intent intent) {
        // A null context silently drops the event instead of throwing.
        if (context != null) {
            // Broadcasts stay inside this app's process; receivers must register with
            // LocalBroadcastManager, not with the context, to see them.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Local broadcast Secure Entry Internal events.
     * @param context   context     Context local broadcast should occur in.
     * @param event     eventName   Event to be broadcasted.
     */
    public static void sendAnalyticEvent(final Context context, String event) {
        // The event string becomes the intent action, so receivers filter on the EVENT_ constants
        // above.
        sendAnalyticEvent(context, new Intent(event));
    }
}
