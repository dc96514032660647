/*
 * Binds the FanSellerRepository interface to FanSellerRepositoryImpl, so any injection of the
 * interface receives the implementation, which Dagger must be able to construct itself.
 */
package com.dranotix.mobile.fansell.di

import com.dranotix.mobile.fansell.data.repository.FanSellerRepository
import com.dranotix.mobile.fansell.data.repository.FanSellerRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun provideFanSellerRepository(impl: FanSellerRepositoryImpl): FanSellerRepository
}
