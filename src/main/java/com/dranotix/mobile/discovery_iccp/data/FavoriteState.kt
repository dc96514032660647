/*
 * Artist and venue IDs with favorite and error flags; the favorite flag's JSON key is isFavorited.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

internal data class FavoriteState(
    @SerializedName("artistID") val artistID: String,
    @SerializedName("venueID") val venueID: String,
    @SerializedName("isFavorited") val isFavorite: Boolean,
    @SerializedName("isError") val isError: Boolean
)
