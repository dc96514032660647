/*
 * Lists onboarding failure kinds; kinds without their own handler close onboarding.
 */
package com.dranotix.mobile.android.library.intlonboarding

enum class IntlOnboardingError {
    ERROR_SIGN_IN,
    ERROR_PUSH_SFMC,
    ERROR_PUSH_SYSTEM,
    ERROR_LOCATION,
    ERROR_SSL,
}
