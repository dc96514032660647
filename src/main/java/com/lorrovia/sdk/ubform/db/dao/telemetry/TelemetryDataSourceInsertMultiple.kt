package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import kotlin.math.min

/**
 *  This action takes the latest elements in the list of [logs] that still fit under the limit of 50 entries
 *  and inserts them in [db] using [SQLiteDatabase.insertWithOnConflict] using [SQLiteDatabase.CONFLICT_REPLACE] to replace
 *  an old log that has the same [TelemetryLog.id] with the new log.
 *  If there are already 50 entries stored, no further elements are inserted
 *  @return number of inserted elements
 */
internal fun TelemetryDataSource.insertMultipleAction(db: SQLiteDatabase, logs: List<TelemetryLog>): (SQLiteDatabase) -> Int =
    { database ->
        val remainingEntries = NUMBER_OF_MAX_TELEMETRY_ENTRIES - DatabaseUtils.queryNumEntries(db, TelemetryTable.TABLE_NAME).toInt()
        val logsToInsert = logs.reversed().subList(0, min(logs.size, remainingEntries)).reversed()
        logsToInsert.forEach {
            // With 47 rows stored and 5 logs passed in, remainingEntries is 3, so only the last 3
            // logs reach this loop, in their original order.
            val values = ContentValues()
            values.put(TelemetryTable.COLUMN_ID, it.id)
            values.put(TelemetryTable.COLUMN_LOG, it.log)
            // A log whose id is already stored replaces that row instead of adding a new one.
            database.insertWithOnConflict(
                TelemetryTable.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }
        logsToInsert.size
    }
