/*
 * Maps the JSON "total" object's cost and payment fields. Shipping, tax and transactionTotal are
 * non-null Ints, so Gson leaves them 0 when absent, while the string fields become null.
 */
package com.dranotix.mobile.discovery_iccp.data.transaction

import com.google.gson.annotations.SerializedName

data class Total(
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
    @SerializedName("transactionTotal")
    val transactionTotal: Int
)
