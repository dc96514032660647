/*
 * One entry of the JSON "item" array. The nested category, price and productInfo objects may each
 * be null, while quantity falls back to 0.
 */
package com.dranotix.mobile.discovery_iccp.data.transaction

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
