/*
 * Holds an item's base price, read by Gson from the "basePrice" key.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("basePrice")
    val basePrice: Double
)
