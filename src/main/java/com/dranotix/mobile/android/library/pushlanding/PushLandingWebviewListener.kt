package com.dranotix.mobile.android.library.pushlanding

import com.dranotix.mobile.discovery.unified.UnifiedWebListener

interface PushLandingWebviewListener : UnifiedWebListener {

    /**
     * Receives the destination chosen by UniversalWebViewUtils.getPreferredDestination from the
     * dismiss payload.
     */
    fun finishActivity(prefferedDestination: Int)

    fun goToDiscovery(jsonString: String, discoveryIDType: String)
}
