package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 *  This action map to [SQLiteDatabase.insertWithOnConflict] with [SQLiteDatabase.CONFLICT_REPLACE]
 *  in [TelemetryTable.TABLE_NAME]
 *  @return new row ID in that [TelemetryTable]
  */
internal fun insertWithOnConflictAction(values: ContentValues): (SQLiteDatabase) -> (Long) = {
    it.insertWithOnConflict(
    TelemetryTable.TABLE_NAME,
    null,
    values,
    SQLiteDatabase.CONFLICT_REPLACE
    )
}
