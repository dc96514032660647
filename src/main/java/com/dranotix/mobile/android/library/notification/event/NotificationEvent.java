/*
 * Declares notification events that each carry a channel: any, inbox or live chat.
 */
package com.dranotix.mobile.android.library.notification.event;

public interface NotificationEvent {

    NotificationChannel getChannel();

    enum NotificationChannel {
        ANY,
        INBOX,
        LIVECHAT,
    }
}
