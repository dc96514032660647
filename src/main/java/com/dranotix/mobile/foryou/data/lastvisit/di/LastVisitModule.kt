/*
 * Tells Dagger to supply UserLastVisitedLocalDataSourceImpl wherever
 * UserLastVisitedLocalDataSource is injected.
 */
package com.dranotix.mobile.foryou.data.lastvisit.di

import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSource
import com.dranotix.mobile.foryou.data.lastvisit.local.UserLastVisitedLocalDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class LastVisitModule {

    /**
     * Binds needs no body, because Dagger builds the implementation through its Inject
     * constructor.
     */
    @Binds
    abstract fun bindsUserLastVisitedLocalDataSource(
        userLastVisitedLocalDataSourceImpl: UserLastVisitedLocalDataSourceImpl
    ): UserLastVisitedLocalDataSource
}
