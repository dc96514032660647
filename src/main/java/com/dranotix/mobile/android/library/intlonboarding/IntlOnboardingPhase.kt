/*
 * Names the onboarding phases WELCOME, PUSH and LOCATION.
 */
package com.dranotix.mobile.android.library.intlonboarding

enum class IntlOnboardingPhase {
    WELCOME,
    PUSH,
    LOCATION
}
