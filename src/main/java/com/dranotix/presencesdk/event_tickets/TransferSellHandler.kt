/*
 * Contract for Intents that start transfer, sell, edit-listing and cancel-posting flows by event
 * id, the last two also by posting id.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Intent

interface TransferSellHandler {
    fun transfer(eventId: String): Intent
    fun sell(eventId: String): Intent
    fun editListing(eventId: String, postingId: String): Intent
    fun cancelPosting(eventId: String, postingId: String): Intent
}
