/*
 * Bundles app and device facts. The constructor takes values the caller has already sampled. The
 * extra properties are recomputed on every read from Build, the file system and storage
 * statistics. Several properties are aliases of constructor fields, so consumers can read either
 * name.
 */
package com.lorrovia.sdk.ubform

import android.os.Build
import android.os.Environment
import android.os.StatFs
import java.io.File

/**
 * The app and device a feedback comes from, as sent with each form and telemetry record.
 * Memory is in MB, battery in percent (-1 unknown), the display as "WIDTHxHEIGHT".
 */
internal data class AppInfo(
    val name: String,
    val version: String,
    val appId: String,
    val batteryLevel: Float,
    val reachability: String,
    val connectivity: String,
    val orientation: String,
    val displaySize: String,
    val startMemory: Long,
    val totalMemory: Long
) {
    val appName: String get() = name
    val appVersion: String get() = version
    val device: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"
    val system: String get() = "android"
    val freeMemory: Long get() = startMemory
    val screenSize: String get() = displaySize
    /**
     * Checks three fixed su paths on each read and is true if any of them exists.
     */
    val rooted: Boolean get() = ROOT_BINARIES.any { File(it).exists() }
    /**
     * Integer division by 1048576 truncates, so 1.9 MB of free space reads as 1.
     */
    val freeSpace: Long get() = StatFs(Environment.getDataDirectory().path).availableBytes / BYTES_IN_MB
    val totalSpace: Long get() = StatFs(Environment.getDataDirectory().path).totalBytes / BYTES_IN_MB

    /**
     * Parses Build.VERSION.RELEASE on each read, so a release of "14" gives minor and patch 0.
     */
    val osVersionMajor: Int get() = versionPart(Build.VERSION.RELEASE, 0)
    val osVersionMinor: Int get() = versionPart(Build.VERSION.RELEASE, 1)
    val osVersionPatch: Int get() = versionPart(Build.VERSION.RELEASE, 2)
    val sdkVersionMajor: Int get() = versionPart(SDK_VERSION, 0)
    val sdkVersionMinor: Int get() = versionPart(SDK_VERSION, 1)
    val sdkVersionPatch: Int get() = versionPart(SDK_VERSION, 2)

    /**
     * versionPart keeps a part's leading digits only, so "3-beta" gives 3. A null version, a part
     * with no leading digit, or a number too big for Int gives 0 through toIntOrNull.
     */
    companion object {
        /** Version of this SDK copy. */
        const val SDK_VERSION = "1.0.0"
        private const val BYTES_IN_MB = 1024L * 1024L
        private val ROOT_BINARIES = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su")

        /** Part [index] of a dotted version, 0 when missing, e.g. ("14.1", 1) gives 1. */
        private fun versionPart(version: String?, index: Int): Int =
            version?.split('.')?.getOrNull(index)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
    }
}
