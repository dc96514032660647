/*
 * Declares tracking calls that report an action, from STARTED to COMPLETED, for the whole
 * onboarding or one step.
 */
package com.dranotix.mobile.android.library.intlonboarding

interface IntlOnboardingTracker {

    enum class TrackedAction {
        STARTED,
        SUCCEEDED,
        FAILED,
        SKIPPED,
        COMPLETED
    }

    fun onboarding(action: TrackedAction)
    fun welcome(action: TrackedAction)
    fun signIn(action: TrackedAction)
    fun push(action: TrackedAction)
    fun location(action: TrackedAction)

}
