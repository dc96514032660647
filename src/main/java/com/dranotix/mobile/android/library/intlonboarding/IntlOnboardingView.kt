/*
 * Operations the onboarding screen exposes for showing loading and offline states, sign-in and
 * push errors, and closing.
 */
package com.dranotix.mobile.android.library.intlonboarding

interface IntlOnboardingView {
    fun setLoadingVisibility(isLoading: Boolean)
    fun setOfflineErrorVisibility(isOfflineErrorVisible: Boolean)

    fun showSignInError()
    fun hideAllErrors()

    fun closeOnboarding()

    fun showSFMCPushNotificationError()
    fun showSystemPushNotificationError()
}
