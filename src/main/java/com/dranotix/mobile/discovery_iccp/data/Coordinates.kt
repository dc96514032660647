/*
 * Latitude and longitude pair, mapped by Gson from same-named JSON fields.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class Coordinates(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
