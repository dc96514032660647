/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Builds notifications for pushes, and the interfaces an app uses to customise them.
 */
package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationManager {

    private NotificationManager() {
    }

    /** Title (or the app's label), alert text, small icon, on the given channel. */
    public static NotificationCompat.Builder getDefaultNotificationBuilder(Context context, NotificationMessage message,
                                                                           String channelId, int smallIcon) {
        CharSequence title = message.title() != null ? message.title()
                : context.getApplicationInfo().loadLabel(context.getPackageManager());
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message.alert())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.alert()))
                .setAutoCancel(true);
    }

    /** Opening is not tracked (nothing is sent), so the app's intent is used as it is. */
    public static PendingIntent redirectIntentForAnalytics(Context context, PendingIntent pendingIntent,
                                                           NotificationMessage message, boolean autoCancel) {
        return pendingIntent;
    }

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage message);
    }

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message);
    }

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage message);
    }
}
