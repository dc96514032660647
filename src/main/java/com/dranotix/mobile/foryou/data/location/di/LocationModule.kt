/*
 * Tells Dagger to supply UserLocationLocalDataSourceImpl wherever UserLocationLocalDataSource is
 * injected.
 */
package com.dranotix.mobile.foryou.data.location.di

import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSource
import com.dranotix.mobile.foryou.data.location.local.UserLocationLocalDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class LocationModule {

    /**
     * Dagger builds the implementation through its Inject constructor, so no body is needed.
     */
    @Binds
    abstract fun bindUserLocationLocalDataSource(
        userLocationLocalDataSourceImpl: UserLocationLocalDataSourceImpl
    ): UserLocationLocalDataSource
}
