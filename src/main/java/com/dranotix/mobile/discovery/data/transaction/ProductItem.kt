/*
 * One purchased line item as parsed by Gson, grouping its category, price and product details with
 * a quantity.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class ProductItem(
    @SerializedName("category")
    val category: Category?,
    @SerializedName("price")
    val price: Price?,
    @SerializedName("productInfo")
    val productInfo: ProductInfo?,
    @SerializedName("quantity")
    val quantity: Int
)
