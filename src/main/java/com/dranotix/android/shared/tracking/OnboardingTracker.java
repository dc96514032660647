/*
 * Declares the onboarding event tracker, with a bot flag and the inherited tracking gate.
 */
package com.dranotix.android.shared.tracking;

public interface OnboardingTracker extends ConditionalTracker {

    void logOnboardingEvent(OnboardingParams params);

    void setIsGoogleBot(boolean isGoogleBot);
}
