/*
 * Wraps the JSON "primaryCategory" string, which Gson leaves null when the key is absent.
 */
package com.dranotix.mobile.discovery_iccp.data.transaction

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("primaryCategory")
    val primaryCategory: String?
)
