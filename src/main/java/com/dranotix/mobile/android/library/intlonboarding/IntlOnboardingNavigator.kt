/*
 * Declares onboarding exits to sign-in, My Events or discovery, and closing onboarding.
 */
package com.dranotix.mobile.android.library.intlonboarding

interface IntlOnboardingNavigator {

    companion object {
        const val ONBOARDING_SIGN_IN_REQUEST = 791
    }

    fun openSignIn()
    fun openMyEvents()
    fun openDiscovery()
    fun closeOnBoarding()

}
