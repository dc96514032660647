/*
 * Maps the JSON "item" array to products, alongside total and transactionID. Any of these three
 * may be null when its key is missing.
 */
package com.dranotix.mobile.discovery_iccp.data.transaction

import com.google.gson.annotations.SerializedName

data class WebTransaction(
    @SerializedName("item")
    val products: List<ProductItem>?,
    @SerializedName("total")
    val total: Total?,
    @SerializedName("transactionID")
    val transactionID: String?
)
