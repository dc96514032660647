/*
 * Dagger module that binds the event data-source interfaces to their implementations. Injecting
 * EventLocalDataSource or EventRemoteDataSource yields EventLocalDataSourceImpl or
 * EventRemoteDataSourceImpl. @Binds generates no factory, so Dagger must be able to construct each
 * Impl itself.
 */
package com.dranotix.mobile.foryou.data.event.di

import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class ForYouEventModule {

    @Binds
    abstract fun providesEventLocalDataSource(eventLocalDataSourceImpl: EventLocalDataSourceImpl): EventLocalDataSource

    @Binds
    abstract fun providesEventRemoteDataSource(eventRemoteDataSourceImpl: EventRemoteDataSourceImpl): EventRemoteDataSource

}
