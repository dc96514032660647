/*
 * Pairs an image URL with a title for one favourite entry.
 */
package com.dranotix.mobile.foryou.data

internal data class YourFavoritesModel(
    val imageUrl: String,
    val title: String
)
