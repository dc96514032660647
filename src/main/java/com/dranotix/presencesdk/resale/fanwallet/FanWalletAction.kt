/*
 * Holds a fan wallet action read by Gson, whose SerializedName annotations map hyphenated and
 * dotted JSON keys onto Kotlin property names.
 */
package com.dranotix.presencesdk.resale.fanwallet

import com.google.gson.annotations.SerializedName

internal data class FanWalletAction (
    @SerializedName("data-event-action")
    val dataEventAction: String,
    @SerializedName("data-event-category")
    val dataEventCategory: String,
    @SerializedName("data-event-label")
    val dataEventLabel: String,
    @SerializedName("event")
    val event: String,
    @SerializedName("nonInteraction")
    val nonInteraction: Int,
    @SerializedName("gtm.uniqueEventId")
    val eventId: Int
)
