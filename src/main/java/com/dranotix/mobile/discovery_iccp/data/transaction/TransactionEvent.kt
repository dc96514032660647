/*
 * Outer JSON wrapper whose "transaction" key holds the nested WebTransaction, which may be null.
 */
package com.dranotix.mobile.discovery_iccp.data.transaction

import com.google.gson.annotations.SerializedName

data class TransactionEvent(
    @SerializedName("transaction")
    val transaction: WebTransaction?
)
