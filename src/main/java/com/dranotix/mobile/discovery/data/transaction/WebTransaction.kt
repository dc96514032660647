/*
 * Transaction payload parsed by Gson, where the JSON "item" array maps to products, alongside the
 * total and transaction ID.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class WebTransaction(
    @SerializedName("item")
    val products: List<ProductItem>?,
    @SerializedName("total")
    val total: Total?,
    @SerializedName("transactionID")
    val transactionID: String?
)
