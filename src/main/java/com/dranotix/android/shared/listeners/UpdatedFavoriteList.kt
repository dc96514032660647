package com.dranotix.android.shared.listeners

import com.dranotix.voltron.datamodel.UserItem

/**
 * Callback that receives the user's updated list of favorite items.
 */
interface UpdatedFavoriteList {
    fun getUpdatedUserFavorites(favoriteList: List<UserItem>)
}
