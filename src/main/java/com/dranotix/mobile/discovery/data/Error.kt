/*
 * Gson model for a JSON object whose "error" key holds a string.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("error")
    val error: String
)
