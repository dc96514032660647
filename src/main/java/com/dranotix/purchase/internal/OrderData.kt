package com.dranotix.purchase.internal

/**
 * The order the checkout page reports when it completes, read by Gson from the page's JSON; any
 * value may be missing.
 */
data class OrderData(
    val orderID: String?,
    val orderDateTime: String?,
    val isResale: Boolean?,
    val ticketQuantity: Int?,
    val baseTotal: Double?,
    val taxTotal: Double?,
    val shippingTotal: Double?,
    val grandTotal: Double?,
    val currencyCode: String?,
    val eventID: String?,
    val eventName: String?,
    val venueID: String?,
    val venueName: String?,
    val artistID: String?,
    val artistName: String?,
    val majorCategoryName: String?,
    val minorCategoryName: String?,
    val items: List<Item>?,
) {
    /**
     * One ticket line of the order.
     */
    data class Item(
        val ticketTypeName: String?,
        val quantity: Int?,
        val basePrice: Double?,
        val facilityFee: Double?,
        val convenienceFee: Double?,
    )
}
