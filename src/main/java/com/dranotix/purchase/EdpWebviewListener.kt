/*
 * Callbacks, beyond UnifiedWebListener, that a host implements for event-page web view actions:
 * login, checkout, closing, calendar, errors, animation, offers, list, map, queue links.
 */
package com.dranotix.purchase

import android.content.Intent
import com.dranotix.mobile.discovery.unified.UnifiedWebListener

/**
 * @suppress
 */
interface EdpWebviewListener : UnifiedWebListener {
    fun startLoginActivity(url: String)
    fun startCheckout(intent: Intent)
    fun finishActivity()
    fun enableAppViewCalendar()
    fun appviewSpaLoadForCalendar(data: String)
    fun didPresentError(error: String?)
    fun startAnimating()
    fun stopAnimating()
    fun didViewOfferCard()
    fun didStopOfferCard()
    fun didViewList()
    fun didViewMap()
    fun didViewQueueIt(queueITLink: String)
}
