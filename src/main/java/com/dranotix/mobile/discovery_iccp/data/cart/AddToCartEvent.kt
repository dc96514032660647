/*
 * Carries the web cart from the JSON key cart; null when absent.
 */
package com.dranotix.mobile.discovery_iccp.data.cart

import com.google.gson.annotations.SerializedName

data class AddToCartEvent(
    @SerializedName("cart")
    val cart: WebCart?,
)
