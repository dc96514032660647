/*
 * Records telemetry into a caller-supplied nested log map, filtered by a server option bitmask.
 * start stamps base fields (timestamp, id, origin class, options) and, for method or property
 * recording, a start time and method name, then runs the block. add files each entry under the
 * group matching its data type, and stop turns the start time into an elapsed duration before
 * handing the recorder to the callback. pruneData later drops groups the new options disable. The
 * map is mutated in place, so whoever passed it in sees every change.
 */
package com.lorrovia.sdk.ubform.telemetry

import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.utils.getDateFromMilliseconds
import java.io.Serializable
import kotlin.math.absoluteValue

@Suppress("UNCHECKED_CAST")
internal class ReleaseTelemetryRecorder(
    private val serverOptions: Int,
    private val log: MutableMap<String, Any>,
    private val callback: (TelemetryRecorder) -> Unit
) : TelemetryRecorder {

    // Entries are grouped per type under "action", "network", "database" and "metadata".

    override fun <T> start(recordingOption: TelemetryOption, block: TelemetryRecorder.() -> T?): T? {
        // Base fields are written before the block runs, so add calls made inside the block land
        // in an already stamped log.
        record(recordingOption)
        return block()
    }

    /**
     * stop is reached only when start returns normally; the block's result is passed through
     * unchanged.
     */
    override fun <T> startAndStop(recordingOption: TelemetryOption, block: TelemetryRecorder.() -> T?): T? = start(recordingOption, block).also { stop() }

    override fun stop() {
        // An empty log means nothing was recorded, so no duration is computed and the callback is
        // skipped.
        if (log.isNotEmpty()) {
            val stopTime = System.currentTimeMillis()
            val actionMap = log["action"] as? HashMap<String, Any>
            actionMap?.run {
                // The recorded start time is replaced by the elapsed time
                val key = "duration"
                val startTime = actionMap[key] as Long
                // For example, a stored start time of 1000 ms and a stop time of 1250 ms leave a
                // duration of 250.
                val diff = (stopTime - startTime)
                actionMap[key] = diff
            }
            callback(this)
        }
    }

    override fun <T : Serializable> add(data: TelemetryData.Specific<T>): TelemetryRecorder {
        // Method and Property data share the action group; data whose option the server has not
        // enabled returns the recorder without touching the log, which keeps chained add calls
        // working.
        val recordType = if (shouldLog(data.option)) {
            when (data) {
                is TelemetryData.Specific.Method, is TelemetryData.Specific.Property -> "action"

                is TelemetryData.Specific.Network -> "network"

                is TelemetryData.Specific.Database -> "database"

                is TelemetryData.Specific.Metadata -> "metadata"
            }
        } else {
            return this
        }

        // The group map is created on first use; mutableMapOf yields a LinkedHashMap, a HashMap
        // subclass, so the cast below holds for groups made here, and a repeated key overwrites
        // the earlier value.
        val childLog = log.getOrPut(recordType) {
            mutableMapOf<String, Any>()
        }
        (childLog as HashMap<String, Any>)[data.key] = data.value

        return this
    }

    override fun pruneData(newServerOption: Int) {
        // The new option value is stored first, replacing the one written by record.
        val option = TelemetryData.Base.Option(newServerOption)
        log[option.key] = option.value
        // The action group survives if either the method or the property bit is still set;
        // metadata is never pruned.
        if (!(newServerOption and TelemetryOption.METHOD.value == TelemetryOption.METHOD.value ||
                newServerOption and TelemetryOption.PROPERTY.value == TelemetryOption.PROPERTY.value)
        ) {
            log.remove("action")
        }
        if (newServerOption and TelemetryOption.NETWORK.value != TelemetryOption.NETWORK.value) {
            log.remove("network")
        }
        // Database entries are tied to the memory bit.
        if (newServerOption and TelemetryOption.MEMORY.value != TelemetryOption.MEMORY.value) {
            log.remove("database")
        }
    }

    override fun addMetaData(appInfo: AppInfo) {
        // Each field goes through add, so it is written only if shouldLog accepts the Metadata
        // option.
        add(TelemetryData.Specific.Metadata("appVersion", appInfo.appVersion))
        add(TelemetryData.Specific.Metadata("appName", appInfo.appName))
        add(TelemetryData.Specific.Metadata("device", appInfo.device))
        add(TelemetryData.Specific.Metadata("freeMemory", appInfo.freeMemory))
        add(TelemetryData.Specific.Metadata("freeSpace", appInfo.freeSpace))
        add(TelemetryData.Specific.Metadata("orientation", appInfo.orientation))
        add(TelemetryData.Specific.Metadata("osVersionMajor", appInfo.osVersionMajor))
        add(TelemetryData.Specific.Metadata("osVersionMinor", appInfo.osVersionMinor))
        add(TelemetryData.Specific.Metadata("osVersionPatch", appInfo.osVersionPatch))
        add(TelemetryData.Specific.Metadata("reachability", appInfo.reachability))
        add(TelemetryData.Specific.Metadata("rooted", appInfo.rooted))
        add(TelemetryData.Specific.Metadata("screenSize", appInfo.screenSize))
        add(TelemetryData.Specific.Metadata("sdkVersionMajor", appInfo.sdkVersionMajor))
        add(TelemetryData.Specific.Metadata("sdkVersionMinor", appInfo.sdkVersionMinor))
        add(TelemetryData.Specific.Metadata("sdkVersionPatch", appInfo.sdkVersionPatch))
        add(TelemetryData.Specific.Metadata("system", appInfo.system))
        add(TelemetryData.Specific.Metadata("totalMemory", appInfo.totalMemory))
        add(TelemetryData.Specific.Metadata("totalSpace", appInfo.totalSpace))
    }

    override fun getLog(): Map<String, Any> {
        // Only the top level is copied; the group maps inside are the same objects the recorder
        // keeps mutating.
        return log.toMap()
    }

    private fun record(recordingOption: TelemetryOption) {
        if (shouldLog(recordingOption)) {
            val startTime = System.currentTimeMillis()
            val date = getDateFromMilliseconds(startTime)
            // The id is derived from the date value's hash, so two records with equal dates get
            // the same id.
            val id = date.hashCode().absoluteValue.toString()

            // The first caller outside the recorder and the telemetry client is the origin
            val stackTrace = Throwable().stackTrace
            // Frames from this class and from TelemetryClient are skipped by class name, so the
            // first remaining frame is the code that asked for the recording.
            val classFilter = stackTrace.filter { !it.className.contains(this.javaClass.name) }
            val origin = classFilter.filter { !it.className.contains(TelemetryClient::class.java.name) }.first()

            val timestamp = TelemetryData.Base.Timestamp(date)
            log[timestamp.key] = timestamp.value
            val logId = TelemetryData.Base.Id(id)
            log[logId.key] = logId.value
            val originClass = TelemetryData.Base.OriginClass(origin.className)
            log[originClass.key] = originClass.value
            val option = TelemetryData.Base.Option(serverOptions)
            log[option.key] = option.value

            // The start time is stored under duration so that stop can later replace it with the
            // elapsed time.
            if (recordingOption == TelemetryOption.METHOD || recordingOption == TelemetryOption.PROPERTY) {
                add(TelemetryData.Specific.Method("duration", startTime))
                add(TelemetryData.Specific.Method("name", origin.methodName))
            }
        }
    }

    /**
     * Checks whether the desired option is enabled by the server options.
     */
    private fun shouldLog(desiredOption: TelemetryOption): Boolean {
        // NO_TRACKING disables everything outright; otherwise every bit of the desired option must
        // be set in the server mask.
        return serverOptions != TelemetryOption.NO_TRACKING.value &&
            (serverOptions and desiredOption.value) == desiredOption.value
    }
}
