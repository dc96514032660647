/*
 * Turns favorite records and attraction entities into plain id lists, keeping input order.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import javax.inject.Inject

class AttractionIdMapper @Inject constructor() {
    /**
     * Only favorites flagged isAttraction are kept, so an empty result is possible.
     */
    fun fromFavoriteList(forYouFavoriteList: List<ForYouFavorite>): List<String> =
        forYouFavoriteList.filter { it.isAttraction }.map {
            it.entityId
        }

    /**
     * A null input returns null, not an empty list.
     */
    fun fromAttractionList(attractionList: List<ForYouAttraction>?): List<String>? =
        attractionList?.map {
            it.id
        }
}
