/*
 * Holds cart totals that Gson reads from keys matching each field name. When a key is absent, its
 * Int field reads as 0 and its string field as null.
 */
package com.dranotix.mobile.discovery_iccp.data.cart

import com.google.gson.annotations.SerializedName

data class Total(
    @SerializedName("cartTotal")
    val cartTotal: Int,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("paymentMethod")
    val paymentMethod: String?,
    @SerializedName("shipping")
    val shipping: Int,
    @SerializedName("shippingMethod")
    val shippingMethod: String?,
    @SerializedName("tax")
    val tax: Int,
)
