/*
 * Dagger module that supplies the For You database, its three DAOs and a private SharedPreferences
 * file, all built from the application context.
 */
package com.dranotix.mobile.foryou.data.di

import android.content.Context
import android.content.SharedPreferences
import com.dranotix.mobile.foryou.data.ForYouDatabase
import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class ForYouDatabaseModule {
    @Provides
    @Singleton
    fun provideForYouDatabase(@ApplicationContext appContext: Context): ForYouDatabase {
        return ForYouDatabase.getInstance(appContext)
    }

    /**
     * The DAO providers are unscoped, so each injection asks the shared database for its DAO
     * again.
     */
    @Provides
    fun provideForYouFavoritesDao(forYouDatabase: ForYouDatabase): ForYouFavoritesDao {
        return forYouDatabase.getForYouFavoritesDao()
    }

    @Provides
    fun provideForYouAttractionsDao(forYouDatabase: ForYouDatabase): ForYouAttractionsDao {
        return forYouDatabase.getForYouAttractionsDao()
    }

    @Provides
    fun provideForYouEventsDao(forYouDatabase: ForYouDatabase): ForYouEventsDao {
        return forYouDatabase.getForYouEventsDao()
    }

    /**
     * The file name is fixed, so every injected instance reads and writes the same app-private
     * preferences file.
     */
    @Provides
    fun providesSharedPreference(@ApplicationContext appContext: Context): SharedPreferences {
        return appContext.getSharedPreferences(
            "for_you_location",
            Context.MODE_PRIVATE
        )
    }
}
