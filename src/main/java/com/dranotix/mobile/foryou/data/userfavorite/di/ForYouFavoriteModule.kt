/*
 * Binds the favorites local and remote data source interfaces to their Inject-constructed
 * implementations for Dagger.
 */
package com.dranotix.mobile.foryou.data.userfavorite.di

import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSource
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class ForYouFavoriteModule {

    /**
     * Callers of UserFavoriteLocalDataSource get UserFavoriteLocalDataSourceImpl, which wraps the
     * Room DAO.
     */
    @Binds
    abstract fun providesUserFavoriteLocalDataSource(
        userFavoriteLocalDataSourceImpl: UserFavoriteLocalDataSourceImpl
    ): UserFavoriteLocalDataSource

    /**
     * The remote side uses the same binding pattern, so one module serves both data sources.
     */
    @Binds
    abstract fun providesUserFavoriteRemoteDataSource(
        userFavoritesRemoteDataSourceImpl: UserFavoriteRemoteDataSourceImpl
    ): UserFavoriteRemoteDataSource
}
