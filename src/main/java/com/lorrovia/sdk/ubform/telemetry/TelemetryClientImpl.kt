/*
 * Hands out telemetry recorders and keeps their logs in the DAO. Release recorders get the
 * server's telemetry option and a callback that writes the recorder's log as a JSON string.
 * getLogs, clearLogs and restoreLogs read, wipe and reload those rows, with restoreLogs taking the
 * same array format getLogs produces. The writes block on the DAO's flows with runBlocking.
 */
package com.lorrovia.sdk.ubform.telemetry

import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.db.dao.telemetry.TelemetryDao
import com.lorrovia.sdk.ubform.db.dao.telemetry.TelemetryLog
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/**
 * Hands out recorders by the server's telemetry option (none that record in debuggable apps), and
 * keeps each stopped log in the database; the logs go out as one JSON array.
 */
internal class TelemetryClientImpl(
    override var dao: TelemetryDao,
    override var featureFlagManager: FeaturebillaManager,
    override var appInfo: AppInfo,
    override var isAppDebuggable: Boolean
) : TelemetryClient {

    override fun getRecorder(log: MutableMap<String, Any>): TelemetryRecorder =
        if (isAppDebuggable) {
            // Debug builds always get the debug recorder, whatever the server option.
            DebugTelemetryRecorder()
        } else {
            // The option is read when the recorder is made, so a recorder created before settings
            // were fetched gets 0.
            ReleaseTelemetryRecorder(featureFlagManager.telemetryOptions, log) { recorder ->
                val entry = recorder.getLog()
                // Uses the log's own base id, falling back to the map's hash code.
                val id = entry[TELEMETRY_BASE_ID]?.toString() ?: entry.hashCode().toString()
                // Blocks the thread that stops the recorder until the insert flow's first
                // emission.
                runBlocking { dao.insert(TelemetryLog(id, JSONObject(entry).toString())).first() }
            }
        }

    /**
     * Each stored string is parsed back into an object, so the output is an array of objects
     * rather than of strings.
     */
    override fun getLogs(): Flow<String> = dao.getAll().map { logs -> JSONArray(logs.map { JSONObject(it) }).toString() }

    override fun clearLogs() {
        runBlocking { dao.deleteAll().first() }
    }

    override fun restoreLogs(logsAsString: String) {
        val array = JSONArray(logsAsString)
        val logs = (0 until array.length()).map { index ->
            val entry = array.getJSONObject(index)
            // An entry without a base id uses its array index as its id.
            TelemetryLog(entry.optString(TELEMETRY_BASE_ID, index.toString()), entry.toString())
        }
        runBlocking { dao.insertMultiple(logs).first() }
    }
}
