package com.dranotix.presencesdk.event_tickets;

/**
 * Implemented by the activity that shows an event's tickets, for the dialogs it hosts.
 */
public interface EventTicketsInterface {
    /**
     * Height of the soft keyboard while it is shown, 0 when it is hidden.
     */
    int calcSoftKeyboardSize();
}
