/*
 * Maps the JSON keys productID, productName and productVariant to nullable strings, so any missing
 * key stays null.
 */
package com.dranotix.mobile.discovery_iccp.data.transaction

import com.google.gson.annotations.SerializedName

data class ProductInfo(
    @SerializedName("productID")
    val productID: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("productVariant")
    val productVariant: String?
)
