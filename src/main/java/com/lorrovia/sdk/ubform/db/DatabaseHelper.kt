/*
 * Owns the SDK's SQLite file and its three tables: campaigns, built from the literal schema here,
 * plus the form and telemetry tables, whose SQL comes from FormTable and TelemetryTable. Android
 * calls onCreate the first time the database is opened and onUpgrade when DATABASE_VERSION is
 * higher than the stored version. The upgrade drops and recreates every table, so raising the
 * version erases all cached rows. getInstance hands out one helper per process.
 */
package com.lorrovia.sdk.ubform.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lorrovia.sdk.ubform.db.dao.telemetry.TelemetryTable

/**
 * The SDK's database: cached campaigns, cached forms and telemetry logs.
 */
internal class DatabaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CAMPAIGNS_CREATE)
        FormTable.onCreate(db)
        db.execSQL(TelemetryTable().generateCreateQuery())
    }

    /**
     * Every table holds cached or disposable data, so an upgrade starts them afresh.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // IF EXISTS lets the upgrade run even when the table is missing.
        db.execSQL("DROP TABLE IF EXISTS campaigns")
        db.execSQL(CAMPAIGNS_CREATE)
        FormTable.onUpgrade(db)
        val telemetry = TelemetryTable()
        db.execSQL(telemetry.generateDropQuery())
        db.execSQL(telemetry.generateCreateQuery())
    }

    /**
     * Empties every table.
     */
    fun clearDb() {
        // delete with null clauses removes every row but keeps the tables and their schema, unlike
        // onUpgrade.
        val db = writableDatabase
        db.delete("campaigns", null, null)
        db.delete(FormTable.TABLE_NAME, null, null)
        db.delete(TelemetryTable.TABLE_NAME, null, null)
    }

    companion object {
        private const val DATABASE_NAME = "lorrovia.db"
        private const val DATABASE_VERSION = 1
        /**
         * UbDAO.getCampaigns reads these columns back by name. onCreate runs only once, so
         * changing this text without raising the version leaves existing installs with the old
         * table.
         */
        private const val CAMPAIGNS_CREATE = "CREATE TABLE campaigns (_id VARCHAR PRIMARY KEY, appId VARCHAR, " +
            "status VARCHAR, timesShown INTEGER DEFAULT 0, formId VARCHAR, formJson VARCHAR, targetingId VARCHAR, " +
            "targetingRuleByteArray VARCHAR, createdAt VARCHAR, bannerPosition VARCHAR);"

        @Volatile
        var instance: DatabaseHelper? = null
            private set

        /**
         * Synchronized, so two threads calling at the same time cannot build two helpers. The
         * helper is built with the application context, so an Activity passed in is not kept alive
         * by the singleton.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DatabaseHelper =
            instance ?: DatabaseHelper(context.applicationContext).also { instance = it }
    }
}
