/*
 * Gives a city's area by southeast and northwest corner coordinates plus an integer market_id, all
 * mapped by Gson.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPBoundingBox(
    @SerializedName("city") val city: String,
    @SerializedName("southeastCoordinate") val southEast: ICCPCoordinatesF,
    @SerializedName("northwestCoordinate") val northWest: ICCPCoordinatesF,
    @SerializedName("market_id") val marketId: Int
)
