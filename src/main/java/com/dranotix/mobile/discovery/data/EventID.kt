/*
 * Gson model holding the string under the JSON key "eventID".
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class EventID (
    @SerializedName("eventID")
    val eventID: String
)
