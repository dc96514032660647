/*
 * Binds the InitializerListener interface to InitializerListerImpl in the application-wide
 * component, so code that asks for the interface gets that class.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen.di

import com.dranotix.mobile.android.library.dataservices.InitializerListener
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializerListerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * AppInitializer reports its steps to the one InitializerListerImpl, whose live data the
 * InitializerViewModel exposes.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class InitializerModule {

    @Binds
    abstract fun bindInitializerListener(impl: InitializerListerImpl): InitializerListener
}
