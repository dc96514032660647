/*
 * Bridge object whose @JavascriptInterface methods page JavaScript can call once the object is
 * added to a WebView. Each method logs through Timber and forwards to the listener, except the
 * three appview login methods, which hand off to UnifiedJsInterface. These calls arrive on the
 * WebView's JavaScript bridge thread, not the main thread, so listener code that touches views
 * must switch threads itself.
 */
package com.dranotix.mobile.android.library.iccp.details

import android.webkit.JavascriptInterface
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import timber.log.Timber

open class ICCPEdpJsInterface(listener: ICCPEdpWebviewListener) :
    UnifiedJsInterface(listener) {

    /**
     * A private nullable copy of the listener, kept apart from the one passed to the superclass;
     * every forward uses a safe call, so a null value silently drops the call.
     */
    private var listener: ICCPEdpWebviewListener? = listener


    @JavascriptInterface
    fun startAnimating() {
        Timber.i("CCP EDP JS Interface: startLoadingTimer() called")
        listener?.startAnimating()
    }

    @JavascriptInterface
    fun stopAnimating() {
        Timber.i("CCP EDP JS Interface: stopLoadingTimer() called")
        listener?.stopAnimating()
    }

    @JavascriptInterface
    fun viewList() {
        Timber.i("CCP EDP JS Interface: viewList() called")
        listener?.didViewList()
    }

    @JavascriptInterface
    fun viewMap() {
        Timber.i("CCP EDP JS Interface: viewMap() called")
        listener?.didViewMap()
    }

    @JavascriptInterface
    fun viewOfferCard() {
        Timber.i("CCP EDP JS Interface: viewOfferCard() called")
        listener?.didViewOfferCard()
    }

    @JavascriptInterface
    fun presentError(error: String?) {
        Timber.i("CCP EDP JS Interface: presentError() called")
        // The error string may be null and is passed on unchanged.
        listener?.didPresentError(error)
    }

    @JavascriptInterface
    fun viewQueueIt(json: String) {
        Timber.i("CCP EDP JS Interface: viewQueueIt() called")
        // The JSON string is forwarded unparsed; parsing is left to the listener.
        listener?.didViewQueueIt(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        Timber.i("CCP EDP JS Interface: appviewShowSignIn() called")
        super.appviewShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        Timber.i("CCP EDP JS Interface: appviewUpdateLogin() called")
        super.appviewUpdateLogin()
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        Timber.i("CCP EDP JS Interface: appviewGetLoginStatus() called")
        super.appviewGetLoginStatus()
    }

    @JavascriptInterface
    fun appviewEnableCalendar() {
        Timber.i("CCP EDP JS Interface: appviewEnableCalendar() called")
        listener?.enableAppViewCalendar()
    }

    @JavascriptInterface
    fun appviewSpaLoad(jsonString: String){
        // The raw JSON is appended directly after the message text, with no separator.
        Timber.i("CCP EDP JS Interface: appviewSpaCalendar() called".plus(jsonString))
        listener?.appviewSpaLoadForCalendar(jsonString)
    }
}
