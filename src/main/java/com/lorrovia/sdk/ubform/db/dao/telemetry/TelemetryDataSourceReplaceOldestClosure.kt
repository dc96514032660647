/*
 * Replaces the oldest telemetry row with a new one by chaining a delete and an insert-or-replace.
 * flatMapConcat starts the insert only after the delete flow emits, once for each emission, so a
 * delete that emits nothing inserts nothing.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

internal class TelemetryDataSourceReplaceOldestClosure(
    private val insertClosure: TelemetryDataSourceInsertClosure
) : suspend (TelemetryLog) -> Flow<Long> {

    // Deletes the entry with the given log's id, then inserts the closure's log; emits -1 when there is no id
    override suspend fun invoke(telemetryLog: TelemetryLog): Flow<Long> =
        telemetryLog.id?.let { id ->
            TelemetryDataSource.delete(insertClosure.db, id).flatMapConcat {
                // The new row is written from the closure's log, not from the argument log whose
                // id triggered the delete.
                TelemetryDataSource.insertWithOnConflict(insertClosure.db, insertClosure.log)
            }
        } ?: flowOf(-1L)
}
