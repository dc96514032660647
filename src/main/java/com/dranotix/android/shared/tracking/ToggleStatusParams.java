/*
 * Carries one toggle event name for logToggleStatus, with constants for location, notification and
 * notify-me toggles being switched on or off. It is a plain holder, not a ParamProvider, and
 * eventName stays null until setEventName is called.
 */
package com.dranotix.android.shared.tracking;

public class ToggleStatusParams {

    public static final String ACCOUNT_LOCATION_TOGGLE_OFF = "Account_LocationToggle_Off";
    public static final String ACCOUNT_LOCATION_TOGGLE_ON = "Account_LocationToggle_On";
    public static final String ACCOUNT_NOTIFICATIONS_TOGGLE_OFF = "Account_NotificationToggle_OFF";
    public static final String ACCOUNT_NOTIFICATIONS_TOGGLE_ON = "Account_NotificationsToggle_On";
    public static final String NOTIFYME_TOGGLE_OFF = "NotifyMe_Toggle_Off";
    public static final String NOTIFYME_TOGGLE_ON = "NotifyMe_Toggle_On";
    private String eventName;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
