package com.dranotix.mobile.discovery.unified

import android.webkit.WebView

/**
 Interface for Discovery implementing WebViews
 */
interface UnifiedWebView {

    /**
     * Does nothing when the implementer is not a WebView.
     */
    fun forWebView(action: WebView.() -> Any) {
        if (this is WebView) {
            action()
        }
    }

    /**
    Call any readied javascript methods to report the passed loggedIn value back to Discovery.
    @param loggedIn true if the user is currently logged in, false otherwise.
     */
    fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        // Delegates so thread handling stays in UnifiedWebViewUtil.
        forWebView { UnifiedWebViewUtil.appviewLoginStatusUpdated(this, loggedIn) }
    }
}
