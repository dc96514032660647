/*
 * Builds Intents that open order pages for transfer, sale or order details in
 * TransferSellOrdersWebView, with cookies for cookieUrl. Each URL is https on hostUrl, with
 * eventId and encodedOrderId as the last path segments, followed by the same mobile query string.
 * Every page also passes the literal "SOTC" and the eventId to the web view.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.presencesdk.util.LocaleHelper

class TicketsTransferSellOrderHandler(
    private val hostUrl: String
    ,private val cookieUrl: String
) : TransferSellOrderHandler {

    override fun transfer(context: Context, eventId: String, encodedOrderId: String): Intent {
        val url =
            "https://${hostUrl}/user/events/details/transfer/${eventId}/${encodedOrderId}${getMobileParameters(context)}"

        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url,
            "SOTC", eventId)
    }

    override fun sell(context: Context, eventId: String, encodedOrderId: String): Intent {
        val url =
            "https://${hostUrl}/user/events/sell/${eventId}/${encodedOrderId}${getMobileParameters(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url,
            "SOTC", eventId)
    }

    override fun order(context: Context, eventId: String, encodedOrderId: String): Intent {
        val url =
            "https://${hostUrl}/user/events/upcoming/details/${eventId}/${encodedOrderId}${getMobileParameters(context)}"
        return TransferSellOrdersWebView.openWebWithCookie(context, cookieUrl, url,
            "SOTC", eventId)
    }

    /**
     * The string starts with "?", so it can only follow a path that has no query yet. The locale
     * comes from LocaleHelper, and the values are not URL-encoded here.
     */
    private fun getMobileParameters(context: Context): String {
        return "?f_app=true&consent_categories=all&consent_vendors=all&client_platform=android&language=${LocaleHelper.getLocaleForWeb(context)}"
    }
}
