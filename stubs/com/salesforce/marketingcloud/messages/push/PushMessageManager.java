/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Push token and opt-in, kept in shared preferences. handleMessage shows a Marketing Cloud push
 * as a local notification through the app's notification customization, while push is enabled.
 */
package com.salesforce.marketingcloud.messages.push;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

public final class PushMessageManager {

    /** Data key that marks a Marketing Cloud push, with the value "SFMC". */
    static final String KEY_SOURCE = "_sid";
    private static final String PREFS = "sfmc_push_standin";

    private final Context context;
    private final MarketingCloudConfig config;
    private final SharedPreferences prefs;

    public PushMessageManager(Context context, MarketingCloudConfig config) {
        this.context = context;
        this.config = config;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get(KEY_SOURCE));
    }

    /**
     * @return true when the push was shown as a notification
     */
    public boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message) || !isPushEnabled()) {
            return false;
        }
        NotificationMessage notification = NotificationMessage.fromData(message.getData());
        NotificationCustomizationOptions options = config.notificationCustomizationOptions;
        String channelId = options != null && options.channelIdProvider != null
                ? options.channelIdProvider.getNotificationChannelId(context, notification)
                : "marketing_cloud";
        if (Build.VERSION.SDK_INT >= 26) {
            android.app.NotificationManager system = context.getSystemService(android.app.NotificationManager.class);
            if (system.getNotificationChannel(channelId) == null) {
                system.createNotificationChannel(new NotificationChannel(channelId, channelId,
                        android.app.NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        int icon = options != null ? options.smallIconResId : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = NotificationManager.getDefaultNotificationBuilder(context, notification, channelId, icon);
        if (options != null && options.launchIntentProvider != null) {
            PendingIntent launch = options.launchIntentProvider.getNotificationPendingIntent(context, notification);
            if (launch != null) {
                builder.setContentIntent(launch);
            }
        }
        NotificationManagerCompat.from(context).notify(notification.id().hashCode(), builder.build());
        return true;
    }

    public void setPushToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    public String getPushToken() {
        return prefs.getString("token", null);
    }

    public void enablePush() {
        prefs.edit().putBoolean("enabled", true).apply();
    }

    public void disablePush() {
        prefs.edit().putBoolean("enabled", false).apply();
    }

    public boolean isPushEnabled() {
        return prefs.getBoolean("enabled", true);
    }
}
