/*
 * Defines the telemetry SQLite table: a VARCHAR primary-key id column and a VARCHAR log column.
 * onCreate and onUpgrade run their statements inside a transaction flow, and the statements come
 * from filling the table and column names into the format templates.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.db.UbTable
import com.lorrovia.sdk.ubform.utils.ext.inTransactionFlow as inTransaction
import kotlinx.coroutines.flow.Flow

/**
 *  TelemetryTable
 *  Creates the telemetry table in SqLite
 */
class TelemetryTable : UbTable {

    override fun onCreate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> = sqLiteDatabase.inTransaction {
        it.execSQL(generateCreateQuery())
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase): Flow<Unit> = sqLiteDatabase.inTransaction {
        // Upgrading drops the table before recreating it, so every stored log is discarded rather
        // than migrated.
        it.execSQL(generateDropQuery())
        it.execSQL(generateCreateQuery())
    }

    override fun generateCreateQuery(): String = String.format(createQuery, tableName, COLUMN_ID, COLUMN_LOG)

    override fun generateDropQuery(): String = String.format(dropQuery, tableName)
    
    override val createQuery = "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR);"

    override val dropQuery = "DROP TABLE IF EXISTS %s"

    override val tableName: String = TABLE_NAME

    companion object {
        /**
         *  Name of the telemetry table in the sqlite DB
         */
        const val TABLE_NAME = "telemetry"
        /**
         * As the primary key, an insert with conflict replacement overwrites the existing row that
         * has the same id.
         */
        const val COLUMN_ID = "_id"
        const val COLUMN_LOG = "log"
    }
}
