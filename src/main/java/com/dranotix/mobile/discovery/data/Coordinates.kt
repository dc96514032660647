/*
 * Latitude and longitude pair that Gson maps from the JSON keys of the same names.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class Coordinates(

    @SerializedName("latitude")
    val latitude: Double,

    @SerializedName("longitude")
    val longitude: Double
)
