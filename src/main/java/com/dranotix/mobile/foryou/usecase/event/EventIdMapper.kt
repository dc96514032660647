/*
 * Returns the entity ids of favorites flagged as events, in list order with duplicates kept; empty
 * input gives an empty list.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite

import javax.inject.Inject

class EventIdMapper @Inject constructor() {
    fun fromFavoriteList(forYouFavoriteList: List<ForYouFavorite>): List<String> {
        return forYouFavoriteList.filter {
            it.isEvent
        }.map {
            it.entityId
        }
    }
}
