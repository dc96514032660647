package com.dranotix.presencesdk.common;

/**
 * When there is an error in the TMX SDK this will alert the customer
 * of the error state
 */

public interface TmxErrorCallback {
    /**
     * Reports the error state to show to the user.
     */
    void onError(TmxNotificationInfoView.NotificationInfoState notificationInfoState);
}
