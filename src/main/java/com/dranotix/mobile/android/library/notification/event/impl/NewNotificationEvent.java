/*
 * An event that pairs a channel with a Bundle payload, both set once in the constructor and
 * exposed through getters; the stored Bundle reference is returned as given, so the constructor's
 * caller and readers share one object.
 */
package com.dranotix.mobile.android.library.notification.event.impl;

import android.os.Bundle;

import com.dranotix.mobile.android.library.notification.event.NotificationEvent;

public class NewNotificationEvent implements NotificationEvent{

    private final Bundle payload;
    private final NotificationEvent.NotificationChannel channel;

    public NewNotificationEvent(NotificationEvent.NotificationChannel channel, Bundle payload) {
        this.channel = channel;
        this.payload = payload;
    }

    public Bundle getPayload() {
        return payload;
    }

    @Override
    public NotificationEvent.NotificationChannel getChannel() {
        return channel;
    }
}
