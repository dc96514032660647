/*
 * Holds a latitude/longitude pair as Floats, with Gson field names matching the property names.
 * equals compares both values with ==, and hashCode folds them with the factor 31. toString emits
 * JSON with the numbers quoted as strings.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPCoordinatesF(
        @SerializedName("latitude")
        val latitude: Float,
        @SerializedName("longitude")
        val longitude: Float)
{
    override fun equals(other: Any?): Boolean
    {
        return when
        {
            this === other -> true
            other !is ICCPCoordinatesF -> false
            else -> (
                    this.latitude == other.latitude &&
                    this.longitude == other.longitude)
        }
    }
    override fun hashCode(): Int
    {
        var hashCode = 0
        hashCode = hashCode.times(31) + this.latitude.hashCode()
        hashCode = hashCode.times(31) + this.longitude.hashCode()
        return hashCode
    }
    override fun toString(): String
    {
        // For (1.5, 2.0) this gives {"latitude":"1.5","longitude":"2.0"}, with numbers quoted as
        // strings.
        return "{\"latitude\":\"" + this.latitude + "\",\"longitude\":\"" + this.longitude + "\"}"
    }
}
