package com.dranotix.mobile.resalesdk.internal

/**
 * Holds the state of the current fan seller flow.
 */
internal object FanSellerRepository {
    /**
     * Reading any lateinit field before it is set throws UninitializedPropertyAccessException, so
     * the flow must assign them first.
     */
    lateinit var oauthToken: String
    lateinit var action: Action
    lateinit var orderId: String
    /**
     * Unlike the other fields, eventId defaults to empty, so it can be read even when no event was
     * given.
     */
    var eventId: String = ""
    lateinit var postingId: String
}
