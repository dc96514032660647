/*
 * Dagger module that supplies EventBus.getDefault() as a singleton-scoped binding.
 */
package com.dranotix.android.shared.eventbus.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus

@Module
class EventBusModule {

    @Singleton
    @Provides
    fun provideEventBus(): EventBus = EventBus.getDefault()
}
