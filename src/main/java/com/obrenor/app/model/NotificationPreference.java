/*
 * The type is fixed at construction, while active can be switched later.
 */
package com.obrenor.app.model;

/**
 * One push notification setting of the member: what it is about and whether it is switched on.
 */
public class NotificationPreference {

    public enum Type {
        NOTIFICATION_TOUR,
        NOTIFICATION_LAST_MINUTE
    }

    /**
     * final: a preference never changes what it is about; only active changes, through setActive.
     */
    private final Type type;
    private boolean active;

    public NotificationPreference(Type type, boolean active) {
        this.type = type;
        this.active = active;
    }

    public Type getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
