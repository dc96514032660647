package com.dranotix.mobile.android.library.util;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dranotix.mobile.android.library.dataservices.PushNotificationHelper;

/**
 * This class create a Group summary notification if the device is running a version newer than Marshmallow.
 * It also cancels the summary notification if there are no more notifications.
 */
public class GroupPushNotificationUtils {

    /**
     * Cached from the first context passed in, and reused for all later calls whatever context
     * they pass.
     */
    private static NotificationManager notificationManager;
    public final static  int SFMC_NOTIFICATION_GROUP_ID = -1;

    private GroupPushNotificationUtils(){}

    public static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }



    /**
     * Create a Group summary Notification and set group parent id to -1.
     * Conditions of creating a Group summary Notification (summaryNotificationId = -1):
     * <ul>
     *   <li>The android api is higher than marshmallow</li>
     *   <li>The number of notifications is 0</li>
     * </ul>
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void createGroupSummaryNotificationIfDeviceIsGreaterThanM(Context context, int notificationIcon) {
        // Builds greater than M, that is N and later. The summary is posted only while this app
        // has no active notifications.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                getNotificationManager(context).getActiveNotifications().length == 0) {

            NotificationCompat.Builder groupNotificationBuilder = new NotificationCompat.Builder(context, PushNotificationHelper.ANDROID_O_TM_NOTIFICATION_CHANNEL);
            groupNotificationBuilder.setGroupSummary(true);
            // The individual notifications must carry the same group key for the system to bundle
            // them under this summary.
            groupNotificationBuilder.setGroup("com.salesforce.marketingcloud.ticketmaster");

            groupNotificationBuilder.setSmallIcon(notificationIcon);
            groupNotificationBuilder.setAutoCancel(true);

            // A fixed id of -1, so the cancel method below removes the same summary. Posting again
            // with this id replaces it instead of adding a second one.
            getNotificationManager(context).notify(SFMC_NOTIFICATION_GROUP_ID , groupNotificationBuilder.build());
        }
    }

    /**
     * Cancel the Group summary Notification when nothing else is left in the Notification drawer, on versions newer than Marshmallow.
     * Conditions of canceling the summary notification (summaryNotificationId = -1):
     * <ul>
     *   <li>The android api is higher than marshmallow</li>
     *   <li>The number of notifications is 1</li>
     * </ul>
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void cancelGroupSummaryNotificationAndroidN(Context context) {
        // A count of exactly 1 is taken to mean only the summary is left. Cancelling id -1 when
        // nothing was posted under it has no effect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                getNotificationManager(context).getActiveNotifications().length == 1) {
            //just the summary group notification is left
            //otherwise we should not see 1 in the array
            getNotificationManager(context).cancel(SFMC_NOTIFICATION_GROUP_ID);
        }
    }
}
