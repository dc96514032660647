/*
 * Maps the JSON key item to the products list and the key total to the cart totals.
 */
package com.dranotix.mobile.discovery_iccp.data.cart

import com.google.gson.annotations.SerializedName
import com.dranotix.mobile.discovery_iccp.data.transaction.ProductItem

data class WebCart(
    @SerializedName("item")
    val products: List<ProductItem>?,
    @SerializedName("total")
    val total: Total?,
)
