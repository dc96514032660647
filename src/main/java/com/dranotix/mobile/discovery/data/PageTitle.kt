/*
 * Gson model whose title property reads the JSON key "localizedTitle".
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class PageTitle (
    @SerializedName("localizedTitle")
    val title: String
)
