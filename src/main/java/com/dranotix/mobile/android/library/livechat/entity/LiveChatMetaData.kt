/*
 * Holds a fixed set of order, event, venue, delivery and platform details together in one
 * immutable value.
 */
package com.dranotix.mobile.android.library.livechat.entity

/**
 * Being a data class, it compares and copies by these fields, and every one, dates included, is a
 * non-null String that the code never parses or checks.
 */
data class LiveChatMetaData(
    val orderID: String,
    val hostEventID: String,
    val eventCode: String,
    val venueID: String,
    val eventName: String,
    val venueName: String,
    val venueCountry: String,
    val purchaseDateString: String,
    val eventDate: String,
    val eventStatus: String,
    val eventCPRStatus: String,
    val eventType: String,
    val deliveryType: String,
    val deliveryMethods: String,
    val deliveryDescription: String,
    val printStatus: String,
    val printEligibility: String,
    val transferEligibility: String,
    val orderSource: String,
    val language: String,
    val hostPlatform: String,
    val version: String
)
