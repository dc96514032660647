/*
 * Bundles the For You data sources into one injectable class: the remote discovery API, the Room
 * database and its three DAOs, the local and remote favourite data sources, and a favourite
 * mapper. Because the constructor is marked @Inject, the injector supplies every argument. The
 * class has no body, so it only holds these private references.
 */
package com.dranotix.mobile.foryou.data

import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao
import com.dranotix.mobile.foryou.data.discovery.remote.DiscoveryAPI
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource
import javax.inject.Inject

internal class ForYouRepository @Inject constructor(
    private val discoveryAPI: DiscoveryAPI,
    private val forYouDatabase: ForYouDatabase,
    private val favoritesDao: ForYouFavoritesDao,
    private val attractionsDao: ForYouAttractionsDao,
    private val eventsDao: ForYouEventsDao,
    private val userFavoriteLocalDataSource: UserFavoriteLocalDataSource,
    private val userFavoriteRemoteDataSource: UserFavoriteRemoteDataSource,
    private val forYouFavoriteMapper: ForYouFavoriteMapper
)
