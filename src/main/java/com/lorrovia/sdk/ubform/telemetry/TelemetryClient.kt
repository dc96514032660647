/*
 * Telemetry service contract: getRecorder hands out recorders, by default over a fresh empty log
 * map, while the other methods read, clear and restore stored logs as strings, with settable
 * dependencies.
 */
package com.lorrovia.sdk.ubform.telemetry

import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.db.dao.telemetry.TelemetryDao
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManager
import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
internal interface TelemetryClient {

    fun getRecorder(log: MutableMap<String, Any> = mutableMapOf()): TelemetryRecorder

    fun getLogs(): Flow<String>

    fun clearLogs()

    fun restoreLogs(logsAsString: String)

    var dao: TelemetryDao

    var featureFlagManager: FeaturebillaManager

    var appInfo: AppInfo

    var isAppDebuggable: Boolean
}
