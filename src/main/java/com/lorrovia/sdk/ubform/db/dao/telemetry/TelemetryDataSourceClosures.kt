/*
 * Packages telemetry insert steps as callable objects so TelemetryDataSource can run them later.
 * One takes the current row count and inserts. Two run as the body of a transaction on the
 * database handed to them. oldestLogInsert wires the count-based insert into
 * TelemetryDataSourceReplaceOldestClosure, which deletes the oldest row first. The insert closure
 * keeps db and log public because the replace closure reads both.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Inserts [log] given the number of entries stored: directly under the cap, else in place of the
 * oldest entry.
 */
internal class TelemetryDataSourceInsertClosure(
    val db: SQLiteDatabase,
    val log: TelemetryLog
) : suspend (Int) -> Flow<Long> {

    override suspend fun invoke(count: Int): Flow<Long> = TelemetryDataSource.insertTelemetryLog(db, log, count)
}

/**
 * The multiple-insert action, run inside the data source's transaction.
 */
internal class TelemetryDataSourceInsertMultipleClosure(
    private val db: SQLiteDatabase,
    private val logs: List<TelemetryLog>
) : (SQLiteDatabase) -> Int {

    /**
     * The action is built with this closure's own db and then applied to the transaction's
     * database argument.
     */
    override fun invoke(database: SQLiteDatabase): Int = TelemetryDataSource.insertMultipleAction(db, logs)(database)
}

/**
 * The insert-or-replace action, run inside the data source's transaction.
 */
internal class TelemetryDataSourceInsertWithOnConflictClosure(
    private val values: ContentValues
) : (SQLiteDatabase) -> Long {

    override fun invoke(database: SQLiteDatabase): Long = insertWithOnConflictAction(values)(database)
}

/**
 * Given the oldest log, deletes it and inserts [log].
 */
internal fun oldestLogInsert(db: SQLiteDatabase, log: TelemetryLog): suspend (TelemetryLog) -> Flow<Long> =
    TelemetryDataSourceReplaceOldestClosure(TelemetryDataSourceInsertClosure(db, log))
