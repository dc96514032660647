package com.dranotix.mobile.foryou.data.userfavorite.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "for_you_favorites")
data class ForYouFavorite(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val favoriteId: String?,

    val entityId: String,

    val isAttraction: Boolean,

    val isEvent: Boolean
)
