/*
 * Dagger module that supplies UserFavoritesLocalDataSourceImpl wherever
 * UserFavoritesLocalDataSource is injected.
 */
package com.dranotix.mobile.foryou.data.favorites.di

import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSource
import com.dranotix.mobile.foryou.data.favorites.local.UserFavoritesLocalDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class FavoritesModule {

    @Binds
    abstract fun bindUserLocationLocalDataSource(
        userFavoriteLocalDataSourceImpl: UserFavoritesLocalDataSourceImpl
    ): UserFavoritesLocalDataSource
}
