/*
 * Tells Hilt how to build the Room database and its event DAO: @Singleton creates the database
 * once per component, while the unscoped DAO is fetched from it again on each injection.
 */
package com.dranotix.mobile.fansell.di

import android.content.Context

import androidx.room.Room

import com.dranotix.mobile.fansell.data.database.FanSellerDatabase
import com.dranotix.mobile.fansell.data.database.FanSellerEventDao

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext appContext: Context): FanSellerDatabase {
        // The name is the database file on disk, so changing it opens a new, empty database.
        return Room.databaseBuilder(appContext, FanSellerDatabase::class.java, "fan_seller_db").build()
    }

    @Provides
    fun provideFanSellerEventDao(fanSellerDatabase: FanSellerDatabase): FanSellerEventDao =
        fanSellerDatabase.fanSellerEventDao()

}
