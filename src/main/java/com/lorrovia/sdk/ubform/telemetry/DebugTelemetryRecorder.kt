/*
 * No-op TelemetryRecorder: nothing is ever written to a log, getLog is always empty, and both
 * start variants still run the block but discard its result.
 */
package com.lorrovia.sdk.ubform.telemetry

import com.lorrovia.sdk.ubform.AppInfo
import java.io.Serializable

@Suppress("EmptyFunctionBlock")
internal class DebugTelemetryRecorder : TelemetryRecorder {

    override fun <T> start(
        recordingOption: TelemetryOption,
        block: TelemetryRecorder.() -> T?,
    ): T? {
        // The block executes for its side effects, yet callers always receive null rather than its
        // value.
        block()
        return null
    }

    override fun <T> startAndStop(
        recordingOption: TelemetryOption,
        block: TelemetryRecorder.() -> T?,
    ): T? {
        block()
        return null
    }

    override fun stop() {
    }

    override fun <T : Serializable> add(data: TelemetryData.Specific<T>): TelemetryRecorder {
        return this
    }

    override fun pruneData(newServerOption: Int) {
    }

    override fun getLog(): Map<String, Any> {
        return emptyMap()
    }

    override fun addMetaData(appInfo: AppInfo) {
    }
}
