/*
 * Callbacks the onboarding JavaScript bridge invokes, adding screen finishing and page readiness
 * to UnifiedWebListener's callbacks.
 */
package com.dranotix.mobile.android.library.newonboarding

import com.dranotix.mobile.discovery.unified.UnifiedWebListener

interface NewOnboardingWebviewListener : UnifiedWebListener {

    override fun onShowSignIn(json: String)

    fun finishActivity(prefferedDestination: Int)

    fun appviewDidBecomeReady(jsonString: String)

}
