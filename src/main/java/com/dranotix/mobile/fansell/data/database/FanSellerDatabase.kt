/*
 * Declares the Room database that holds FanSellerEvent rows at schema version 1, with no schema
 * file exported. Room supplies the DAO implementation.
 */
package com.dranotix.mobile.fansell.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent

/**
 * The Sell hub's cache of listed events (FanSellerEventDao); built by DatabaseModule.
 */
@Database(entities = [FanSellerEvent::class], version = 1, exportSchema = false)
abstract class FanSellerDatabase : RoomDatabase() {
    abstract fun fanSellerEventDao(): FanSellerEventDao
}
