/*
 * Top-level wrapper that Gson fills from a JSON object's "transaction" key.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class TransactionEvent(
    @SerializedName("transaction")
    val transaction: WebTransaction?
)
