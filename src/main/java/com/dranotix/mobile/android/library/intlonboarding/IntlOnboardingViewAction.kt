/*
 * Two user actions the onboarding screen can report: My Events and back.
 */
package com.dranotix.mobile.android.library.intlonboarding

enum class IntlOnboardingViewAction {
    MY_EVENTS_PRESSED,
    BACK_PRESSED
}
