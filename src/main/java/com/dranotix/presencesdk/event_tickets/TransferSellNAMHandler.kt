/*
 * Maps each transfer and sell action onto NAMWebPageSettings.openWebWithCookie with the matching
 * NAMFlow and returns the Intent it builds; edit and cancel also pass the posting id, while
 * transfer and sell send only the event id.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Intent

class TransferSellNAMHandler(private val namWebPageSettings: NAMWebPageSettings) : TransferSellHandler {

    override fun transfer(eventId: String): Intent =
        namWebPageSettings.openWebWithCookie(eventId, flow = NAMWebPageSettings.NAMFlow.TRANSFER)

    override fun sell(eventId: String): Intent =
        namWebPageSettings.openWebWithCookie(eventId, flow = NAMWebPageSettings.NAMFlow.SELL)

    override fun editListing(eventId: String, postingId: String): Intent =
        namWebPageSettings.openWebWithCookie(
            eventId,
            postingId,
            NAMWebPageSettings.NAMFlow.EDIT_LISTING
        )

    override fun cancelPosting(eventId: String, postingId: String): Intent =
        namWebPageSettings.openWebWithCookie(
            eventId,
            postingId,
            NAMWebPageSettings.NAMFlow.CANCEL_POSTING
        )
}
