/*
 * Artist and venue IDs with a favorite flag that JSON names isFavorited.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

internal data class FavoriteClick(
    @SerializedName("artistID") val artistID: String,
    @SerializedName("venueID") val venueID: String,
    @SerializedName("isFavorited") val isFavorite: Boolean
)
