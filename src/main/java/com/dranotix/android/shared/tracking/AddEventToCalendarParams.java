/*
 * Fixes the event name and the mParticle event type for the calendar action, and passes them with
 * the shared parameters to the SharedParamProvider constructor.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

/**
 * The "Add to Calendar" event, with the shared parameters of the event page.
 */
public class AddEventToCalendarParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Add to Calendar";

    public AddEventToCalendarParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.UserPreference);
    }
}
