/*
 * Defines the Room row for the "attraction" table, where favorite and similar attractions share
 * one table and are told apart by two boolean flags.
 */
package com.dranotix.mobile.foryou.data.attraction.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "attraction")
data class ForYouAttraction(
    @PrimaryKey(autoGenerate = false)
    val id: String,
    val name: String,
    val imageUrl: String,
    val attractionImageHeaderUrl: String,
    val attractionImageIconUrl: String,
    val genre: String,
    val genreName: String,
    val subGenre: String,
    val isFavoriteAttraction: Boolean,
    val isSimilarAttraction: Boolean,
    var dateAdded: Long? = null
)
