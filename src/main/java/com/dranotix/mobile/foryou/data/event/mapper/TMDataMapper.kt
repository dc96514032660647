/*
 * Turns a discovery Event, or each record of a tracking favorite push batch, into a ForYouFavorite
 * with id 0; only batch records carry a favoriteId.
 */
package com.dranotix.mobile.foryou.data.event.mapper

import com.obrenor.app.model.Event
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch

class TMDataMapper {

    companion object {
        const val ATTRACTION = "ATTRACTION"
        const val EVENT = "EVENT"
    }

    fun fromDiscoveryEvent(event: Event) = ForYouFavorite(
        id = 0,
        favoriteId = "",
        entityId = event.tapId,
        isAttraction = false,
        isEvent = true
    )

    fun fromTrackingFavoritePushBatchList(
        favoriteList: List<TrackingFavoritePushBatch>
    ) = favoriteList.map {
        // Flags compare entityIdType exactly, so any other type leaves both false, and a null
        // legacyId becomes an empty entityId.
        ForYouFavorite(
            id = 0,
            favoriteId = it.favoriteId(),
            entityId = it.legacyId() ?: "",
            isAttraction = it.entityIdType() == ATTRACTION,
            isEvent = it.entityIdType() == EVENT
        )
    }
}
