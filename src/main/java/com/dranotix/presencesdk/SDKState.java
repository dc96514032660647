package com.dranotix.presencesdk;

/**
 * List of SDK states that need referencing between activities etc...
 */
public enum SDKState {
    /**
     * Declaration order fixes each ordinal, so append new states at the end.
     */
    EventList, Tickets, Transfer, Resale, Login, SystemDialog, Unknown
}
