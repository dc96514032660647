/*
 * Carries out onboarding navigation on the given activity. My Events and discovery start
 * MainActivity with a drawer key and then close onboarding. Sign-in is started for a result and
 * leaves onboarding open.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.app.Activity
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.checkout.util.LoginUtil

class IntlOnboardingNavigatorImpl(private val activity: Activity) : IntlOnboardingNavigator {

    override fun openMyEvents() {
        activity.startActivity(MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST"))
        closeOnBoarding()
    }

    override fun openDiscovery() {
        activity.startActivity(MainActivity.prepareIntent("DRAWER_MAIN_EVENTLIST"))
        closeOnBoarding()
    }

    override fun openSignIn() = activity.startActivityForResult(
        LoginUtil.getSignInIntent(activity),
        IntlOnboardingNavigator.ONBOARDING_SIGN_IN_REQUEST
    )

    /**
     * Sets RESULT_OK before finishing, so the caller sees onboarding as completed.
     */
    override fun closeOnBoarding() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

}
