/*
 * Maps a list of favorite items to ForYouFavorite entities, copying both ids; a null input list
 * yields null, not an empty list.
 */
package com.dranotix.mobile.foryou.data.userfavorite.mapper

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.voltron.datamodel.UserItem
import javax.inject.Inject

class ForYouFavoriteMapper @Inject constructor() {

    fun mapFromUserItemList(userItemList: List<UserItem>?) : List<ForYouFavorite>? {
        return userItemList?.map {
            ForYouFavorite(
                favoriteId = it.favoriteId(),
                entityId = it.entityId(),
                isAttraction = it.entityType() == "ATTRACTION",
                isEvent = it.entityType() == "EVENT"
            )
        }
    }
}
