/*
 * Holds a product's ID, name and variant, each read by Gson from its matching key and allowed to
 * be null.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class ProductInfo(
    @SerializedName("productID")
    val productID: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productVariant")
    val productVariant: String?
)
