package com.dranotix.mobile.discovery.data.cart

import com.google.gson.annotations.SerializedName
import com.dranotix.mobile.discovery.data.transaction.ProductItem

/**
 * Both fields are nullable because Gson leaves them null when "item" or "total" is absent.
 */
data class WebCart(
    /**
     * List of items in the cart
     */
    @SerializedName("item") val products: List<ProductItem>?,
    /**
     * Summary price information for the items in the cart
     */
    @SerializedName("total") val total: Total?
)
