/*
 * Wraps TelemetryDataSource for one database, with each call returning a flow of its result: the
 * inserted row id, the number of rows inserted or deleted, or the stored logs as strings.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/**
 * The telemetry logs kept in the SDK's database, at most 50.
 */
internal class TelemetryDao(private val db: SQLiteDatabase) {

    fun insert(log: TelemetryLog): Flow<Long> = TelemetryDataSource.insert(db, log)

    fun insertMultiple(logs: List<TelemetryLog>): Flow<Int> = TelemetryDataSource.insertMultiple(db, logs)

    fun getAll(): Flow<List<String>> = TelemetryDataSource.getAll(db)

    fun deleteAll(): Flow<Int> = TelemetryDataSource.deleteAll(db)
}
