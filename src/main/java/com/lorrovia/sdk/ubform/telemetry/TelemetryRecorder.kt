/*
 * Implemented by the debug and release recorders that TelemetryClientImpl hands out; for release
 * recorders, the client stores getLog() through the callback when the log is handed on.
 */
package com.lorrovia.sdk.ubform.telemetry

import com.lorrovia.sdk.ubform.AppInfo
import java.io.Serializable

/**
 * Records one telemetry log: started around a block, filled with data, stopped to hand it on.
 */
internal interface TelemetryRecorder {

    fun <T> start(recordingOption: TelemetryOption, block: TelemetryRecorder.() -> T?): T?

    fun <T> startAndStop(recordingOption: TelemetryOption, block: TelemetryRecorder.() -> T?): T?

    fun stop()

    fun <T : Serializable> add(data: TelemetryData.Specific<T>): TelemetryRecorder

    fun pruneData(newServerOption: Int)

    fun getLog(): Map<String, Any>

    fun addMetaData(appInfo: AppInfo)
}
