/*
 * Holds the string keys and posting-status values that the event helper and badge code compare
 * against with ==, so each value must match the ticket data exactly, in case and spacing.
 */
package com.dranotix.mobile.fansell.util

object FanSellerConstants {
    const val EVENT_ID = "EVENT_ID"
    const val ATTRACTION_ID = "attractionId"
    /**
     * The two-word status values contain a space, not an underscore.
     */
    const val POSTING_STATUS_AVAILABLE = "AVAILABLE"
    const val POSTING_STATUS_NOT_AVAILABLE = "NOT AVAILABLE"
    const val POSTING_STATUS_SOLD = "SOLD"
    const val POSTING_STATUS_POSTED = "POSTED"
    const val POSTING_STATUS_PENDING_POSTED = "PENDING POSTED"
    const val POSTING_STATUS_PENDING_CANCELLED = "PENDING CANCELED"
    const val POSTING_STATUS_EXPIRED = "EXPIRED"
    /**
     * 90 days in milliseconds: 90 × 24 × 60 × 60 × 1000 = 7,776,000,000, which needs the Long
     * type.
     */
    const val MILLISECONDS_IN_90_DAYS: Long = 7776000000
    const val FAN_SELLER_EVENT = "FAN_SELLER_EVENT"
    const val FAN_SELLER_ACTIVITY_STATE = "FAN_SELLER_ACTIVITY_STATE"
    const val FAN_SELLER_ACTIVITY_TICKETS_SELLING = "FAN_SELLER_ACTIVITY_TICKETS_SELLING"
    const val FAN_SELLER_ACTIVITY_TICKETS_EXPIRED = "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED"
    const val FAN_SELLER_ACTIVITY_TICKETS_SOLD = "FAN_SELLER_ACTIVITY_TICKETS_SOLD"
}
