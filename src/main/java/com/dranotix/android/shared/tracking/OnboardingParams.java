/*
 * An immutable value carrying one onboarding event name to OnboardingTracker.logOnboardingEvent.
 */
package com.dranotix.android.shared.tracking;

/**
 * An onboarding step sent under its event name.
 */
public class OnboardingParams {

    private final String eventName;

    public OnboardingParams(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
