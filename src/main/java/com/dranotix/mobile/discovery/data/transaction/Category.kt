/*
 * Holds an item's primary category name, read by Gson from the "primaryCategory" key.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("primaryCategory")
    val primaryCategory: String?
)
