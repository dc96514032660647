/*
 * Describes one database table: its name and its create and drop SQL, plus create and upgrade
 * steps that take the open database and report completion as a Flow<Unit>.
 */
package com.lorrovia.sdk.ubform.db

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/**
 * A table of the SDK's database: its name, how it is made, dropped and upgraded.
 */
interface UbTable {
    val tableName: String
    val createQuery: String
    val dropQuery: String

    fun generateCreateQuery(): String

    fun generateDropQuery(): String

    fun onCreate(sqLiteDatabase: SQLiteDatabase): Flow<Unit>

    fun onUpgrade(sqLiteDatabase: SQLiteDatabase): Flow<Unit>
}
