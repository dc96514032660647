/*
 * An event that holds only a channel, set once in the constructor and returned by getChannel;
 * unlike NewNotificationEvent it carries no payload.
 */
package com.dranotix.mobile.android.library.notification.event.impl;

import com.dranotix.mobile.android.library.notification.event.NotificationEvent;

public class DecreaseNotificationEvent implements NotificationEvent {

    private final NotificationChannel channel;

    public DecreaseNotificationEvent(NotificationChannel channel) {
        this.channel = channel;
    }

    @Override
    public NotificationChannel getChannel() {
        return channel;
    }
}
