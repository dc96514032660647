/*
 * Holds cart totals read by Gson. Currency may be null, while the three amounts are declared as
 * non-null Doubles.
 */
package com.dranotix.mobile.discovery.data.cart

import com.google.gson.annotations.SerializedName

data class Total(
  @SerializedName("cartTotal") val cartTotal: Double,
  @SerializedName("currency") val currency: String?,
  @SerializedName("shipping") val shipping: Double,
  @SerializedName("tax") val tax: Double
)
