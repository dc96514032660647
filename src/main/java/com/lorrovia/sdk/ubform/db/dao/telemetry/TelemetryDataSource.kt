/*
 * Reads and writes rows of the telemetry table, wrapping each database step in inTransaction and
 * returning it as a Flow. insert reads the row count first and passes it on through flatMapConcat
 * to its closure.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.utils.ext.inTransactionFlow as inTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

internal object TelemetryDataSource {

    const val NUMBER_OF_MAX_TELEMETRY_ENTRIES = 50

    fun insert(db: SQLiteDatabase, log: TelemetryLog): Flow<Long> =
        getNumberOfEntries(db)
            .flatMapConcat(TelemetryDataSourceInsertClosure(db, log))

    fun insertMultiple(db: SQLiteDatabase, logs: List<TelemetryLog>): Flow<Int> =
        db.inTransaction(TelemetryDataSourceInsertMultipleClosure(db, logs))

    /**
     * Emits true only when a row with this _id was removed, and false when none matched.
     */
    fun delete(db: SQLiteDatabase, id: String): Flow<Boolean> = db.inTransaction {
        val rowsAffected = it.delete("telemetry", "_id=?", arrayOf(id))
        return@inTransaction rowsAffected > 0
    }

    fun deleteAll(db: SQLiteDatabase): Flow<Int> =
        db.inTransaction {
            // A null where clause and null arguments remove every row; the flow emits the number
            // of rows removed.
            return@inTransaction it.delete("telemetry", null, null)
        }

    fun getOldestLog(db: SQLiteDatabase): Flow<TelemetryLog> =
        db.inTransaction {
            // Ascending ROWID with LIMIT 1 picks the single row with the smallest ROWID.
            val query = String.format("SELECT * FROM %s ORDER BY ROWID ASC LIMIT 1;", "telemetry")
            return@inTransaction it.rawQuery(query, null)
        }.flatMapConcat {
            var entryId: String? = null
            // Both stay null when the cursor is null or has no row, so an empty table emits
            // TelemetryLog(null, null).
            var entryLog: String? = null

            it?.let { cursor ->
                if (cursor.moveToFirst()) {
                    entryId = cursor.getString(0)
                    entryLog = cursor.getString(1)
                    TelemetryLog(entryId, entryLog)
                }

                cursor.close()
            }
            flowOf(TelemetryLog(entryId, entryLog))
        }.catch {
            flowOf(TelemetryLog(null, null))
        }

    fun getAll(db: SQLiteDatabase): Flow<List<String>> =
        db.inTransaction {
            val query = String.format("SELECT %s FROM %s;", "log", "telemetry")
            return@inTransaction db.rawQuery(query, null)
        }.flatMapConcat {
            val logs = mutableListOf<String>()
            while (it.moveToNext()) {
                logs.add(it.getString(0))
            }
            it.close()
            flowOf(logs.toList())
        }.catch {
            // Any upstream failure is turned into a single empty list instead of an error.
            this.emit(listOf())
            flowOf(Unit)
        }

    fun getNumberOfEntries(db: SQLiteDatabase): Flow<Int> =
        db.inTransaction {
            // queryNumEntries returns a Long count, which is narrowed to Int here.
            return@inTransaction DatabaseUtils.queryNumEntries(it, "telemetry").toInt()
        }

    internal fun insertWithOnConflict(db: SQLiteDatabase, telemetryLog: TelemetryLog): Flow<Long> {
        val contentValues = ContentValues()
        // The keys are the telemetry column names _id and log, which the queries above also use.
        contentValues.put("_id", telemetryLog.id)
        contentValues.put("log", telemetryLog.log)
        return db.inTransaction(TelemetryDataSourceInsertWithOnConflictClosure(contentValues))
    }
}
