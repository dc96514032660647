/*
 * Carries one event identifier, which Gson maps to the key eventID.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

internal data class EventID(@SerializedName("eventID") val eventID: String)
