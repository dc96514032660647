/*
 * Binds the attraction data source interfaces to their concrete classes for Dagger. Each binding
 * lets code that asks for an interface receive the implementation that Dagger builds through its
 * @Inject constructor.
 */
package com.dranotix.mobile.foryou.data.attraction.di

import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSource
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSourceImpl
import dagger.Binds
import dagger.Module

@Module
abstract class ForYouAttractionModule {

    /**
     * Has no body; Dagger supplies AttractionRemoteDataSourceImpl wherever
     * AttractionRemoteDataSource is injected.
     */
    @Binds
    abstract fun providesAttractionRemoteDataSource(
        attractionRemoteDataSourceImpl: AttractionRemoteDataSourceImpl
    ): AttractionRemoteDataSource

    /**
     * Has no body; Dagger supplies AttractionLocalDataSourceImpl wherever
     * AttractionLocalDataSource is injected.
     */
    @Binds
    abstract fun providesAttractionLocalDataSource(
        attractionLocalDataSourceImpl: AttractionLocalDataSourceImpl
    ): AttractionLocalDataSource
}
