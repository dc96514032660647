/*
 * Receives calls from page JavaScript through the WebView bridge, logs each one, and forwards some
 * of them to the EdpWebviewListener. Sign-in and login-status calls are passed on to the
 * UnifiedJsInterface superclass. Bridge methods run on a WebView background thread rather than the
 * main thread, so listener implementations must switch threads before touching views.
 */
package com.dranotix.purchase.internal.utils

import android.util.Log
import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import com.dranotix.purchase.EdpWebviewListener

class CcpEdpJsInterface(listener: EdpWebviewListener) :
    UnifiedJsInterface(listener) {

    /**
     * This is a second reference to the listener that was given to the superclass. Forwarding
     * below uses safe calls on it, so a null value drops the call silently.
     */
    private var listener: EdpWebviewListener? = listener

    @JavascriptInterface
    fun startAnimating() {
        Log.i(TAG, "startLoadingTimer() called")
        listener?.startAnimating()
    }

    @JavascriptInterface
    fun stopAnimating() {
        Log.i(TAG, "stopLoadingTimer() called")
        listener?.stopAnimating()
    }

    @JavascriptInterface
    fun viewList() {
        Log.i(TAG, "viewList() called")
    }

    @JavascriptInterface
    fun viewMap() {
        Log.i(TAG, "viewMap() called")
    }

    @JavascriptInterface
    fun viewOfferCard() {
        Log.i(TAG, "viewOfferCard() called")
    }

    @JavascriptInterface
    fun presentError(error: String?) {
        Log.i(TAG, "presentError() called")
        listener?.didPresentError(error)
    }

    @JavascriptInterface
    fun viewQueueIt(json: String) {
        Log.i(TAG, "viewQueueIt() called")
    }

    /**
     * The annotation must be repeated on overrides because the bridge checks the runtime method,
     * and method annotations are not inherited.
     */
    @JavascriptInterface
    override fun appviewShowSignIn() {
        Log.i(TAG, "appviewShowSignIn() called")
        super.appviewShowSignIn()
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        Log.i(TAG, "appviewUpdateLogin() called")
        super.appviewUpdateLogin()
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        super.appviewGetLoginStatus()
    }

    @JavascriptInterface
    fun appviewEnableCalendar() {
        listener?.enableAppViewCalendar()
    }

    /**
     * The JSON text is handed over unparsed; the listener owns its interpretation.
     */
    @JavascriptInterface
    fun appviewSpaLoad(jsonString: String) {
        listener?.appviewSpaLoadForCalendar(jsonString)
    }

    companion object {
        private const val TAG = "CCP EDP JS Interface"
    }
}
