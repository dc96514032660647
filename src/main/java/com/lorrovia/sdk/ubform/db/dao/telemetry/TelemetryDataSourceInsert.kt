package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.flatMapConcat

/**
 *  Once 50 entries are stored, the oldest log is looked up first and the new one is handled from there,
 *  otherwise the new one is written directly.
 */
internal fun TelemetryDataSource.insertTelemetryLog(db: SQLiteDatabase, log: TelemetryLog, count: Int) =
    if (count < NUMBER_OF_MAX_TELEMETRY_ENTRIES) insertWithOnConflict(db, log)
    else getOldestLog(db).flatMapConcat(oldestLogInsert(db, log))
