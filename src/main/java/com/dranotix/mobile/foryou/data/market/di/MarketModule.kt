/*
 * Tells Dagger to supply UserMarketLocalDataSourceImpl wherever UserMarketLocalDataSource is
 * injected.
 */
package com.dranotix.mobile.foryou.data.market.di

import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSource
import com.dranotix.mobile.foryou.data.market.local.UserMarketLocalDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class MarketModule {

    /**
     * Returns the market source, and Dagger builds the implementation through its Inject
     * constructor.
     */
    @Binds
    abstract fun bindUserLocationLocalDataSource(
        userMarketLocalDataSourceImpl: UserMarketLocalDataSourceImpl
    ): UserMarketLocalDataSource
}
