/*
 * Declares the Room database exposing DAOs for events, attractions and favourites, and hands out
 * one shared instance per process.
 */
package com.dranotix.mobile.foryou.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dranotix.mobile.foryou.data.attraction.local.ForYouAttractionsDao
import com.dranotix.mobile.foryou.data.event.local.ForYouEventsDao
import com.dranotix.mobile.foryou.data.userfavorite.local.ForYouFavoritesDao

abstract class ForYouDatabase : RoomDatabase() {
    abstract fun getForYouEventsDao(): ForYouEventsDao
    abstract fun getForYouAttractionsDao(): ForYouAttractionsDao
    abstract fun getForYouFavoritesDao(): ForYouFavoritesDao

    companion object {

        @Volatile private var INSTANCE: ForYouDatabase? = null

        fun getInstance(context: Context): ForYouDatabase =
            synchronized(this) {
                // Inside the lock an existing instance is returned, so only the first caller
                // builds one. With destructive migration, a schema version change drops and
                // recreates the tables instead of failing.
                INSTANCE ?: Room.databaseBuilder(context, ForYouDatabase::class.java, "ForYou_Database")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
