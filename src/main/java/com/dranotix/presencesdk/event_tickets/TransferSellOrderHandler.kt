/*
 * Builds Intents for the transfer, sell and order screens; only transfer and sell may return null
 * instead of an Intent.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent

interface TransferSellOrderHandler {
    fun transfer(context: Context, eventId: String, encodedOrderId: String): Intent?
    fun sell(context: Context, eventId: String, encodedOrderId: String): Intent?
    fun order(context: Context, eventId: String, encodedOrderId: String): Intent
}
