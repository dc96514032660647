/*
 * Receives the login requests that the JavaScript bridge forwards from the page.
 */
package com.dranotix.mobile.discovery.login

interface UnifiedFanCookiesListener {

    fun onShowSignIn(json: String)

    fun onShowSignIn()

    fun onUpdateLogin()

    fun onLoginStatusRequested()

    fun onInitMFA(json: String)
}
