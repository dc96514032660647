/*
 * Forwards each JavaScript bridge call to a replaceable listener and passes any JSON string
 * through unchanged. While the listener is null, every call is silently dropped. These calls run
 * on the WebView's bridge thread, not the main thread.
 */
package com.dranotix.mobile.discovery.login

import android.webkit.JavascriptInterface

class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener) : IUnifiedFanCookiesJsInterface {

    private var listener: UnifiedFanCookiesListener? = listener

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        listener?.onShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        listener?.onShowSignIn()
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        listener?.onUpdateLogin()
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        listener?.onLoginStatusRequested()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        listener?.onInitMFA(json)
    }

    /**
     * Passing null detaches the listener, so later page calls do nothing.
     */
    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }

}
