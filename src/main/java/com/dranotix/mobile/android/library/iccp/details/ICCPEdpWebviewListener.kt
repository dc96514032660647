/*
 * Callbacks a host implements for an event details page, on top of UnifiedWebListener.
 * ICCPEdpJsInterface calls several of them from page JavaScript, passing string arguments
 * unparsed.
 */
package com.dranotix.mobile.android.library.iccp.details

import android.content.Intent
import com.dranotix.mobile.android.library.util.EdpUtil
import com.dranotix.mobile.discovery.unified.UnifiedWebListener

interface ICCPEdpWebviewListener : UnifiedWebListener {

    fun onEventType(eventType: EdpUtil.EventType)
    fun didStopOfferCard()
    fun didViewList()
    fun didViewMap()
    fun didViewOfferCard()
    fun didPresentError(error: String?)
    fun didViewQueueIt(json: String)

    fun startAnimating()
    fun startCheckout(intent: Intent)

    fun stopAnimating()
    fun startLoginActivity(callbackUrl: String)
    fun finishActivity()
    fun enableAppViewCalendar()
    fun appviewSpaLoadForCalendar(json: String)

}
