/*
 * Declares the calls a page's JavaScript can make into the app for sign-in, login-status and MFA
 * requests.
 */
package com.dranotix.mobile.discovery.login

import android.webkit.JavascriptInterface

interface IUnifiedFanCookiesJsInterface {
    @JavascriptInterface
    fun appviewShowSignIn(json: String)
    @JavascriptInterface
    fun appviewShowSignIn()
    @JavascriptInterface
    fun appviewUpdateLogin()
    @JavascriptInterface
    fun appviewGetLoginStatus()
    @JavascriptInterface
    fun appviewInitMFA(json: String)
}
