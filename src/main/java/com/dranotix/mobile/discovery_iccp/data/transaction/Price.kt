/*
 * Wraps the JSON "basePrice" as a non-null Int, so Gson leaves it 0 when the key is absent.
 */
package com.dranotix.mobile.discovery_iccp.data.transaction

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("basePrice")
    val basePrice: Int
)
