/*
 * Android Context extensions that read the device's state (battery, network, orientation, display,
 * memory) and the app's own package and Play Store link. Every function is stateless and asks a
 * system service or the sticky battery broadcast afresh on each call, so results are never cached.
 * Values come back as plain strings or numbers ready to report. The size and memory functions
 * write into an object the caller passes in, so one instance can be reused across calls.
 * isPlayStoreAvailable builds its query from getPlayStoreIntent, so both always agree on the link.
 */
@file:JvmName("ContextExt")

package com.lorrovia.sdk.ubform.utils.ext

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.BatteryManager
import android.os.Environment
import android.view.WindowManager
import java.io.File

/**
 * 1024 × 1024 = 1,048,576, so dividing a byte count by it gives binary megabytes, rounded down by
 * integer division.
 */
private const val BYTES_IN_MB = 1024L * 1024L

/**
 * A file of that name in the app's own pictures folder (its files folder when there is no
 * external storage).
 */
internal fun Context.createFileInPictures(name: String): File =
    File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir, name)

/**
 * Battery charge in percent, or -1 when unknown.
 */
internal fun Context.getBatteryLevel(): Float {
    // A null receiver registers nothing and only returns the last sticky ACTION_BATTERY_CHANGED
    // intent, which is null if none has been broadcast yet.
    val status = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return -1f
    val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
    val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
    // Both extras default to -1 when absent, and a scale of 0 is rejected so the division never
    // divides by zero. Example: level 45 with scale 50 gives 45 × 100 / 50 = 90.0.
    return if (level < 0 || scale <= 0) -1f else level * 100f / scale
}

/**
 * "online" when a network with internet is up, else "offline".
 */
internal fun Context.getReachability(): String {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetwork is null; any null capabilities object makes the ?.
    // check below false, which reports "offline".
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
    return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) "online" else "offline"
}

/**
 * The active network's transport: "wifi", "cellular", "ethernet", "other" or "none".
 */
internal fun Context.getConnectivityType(): String {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
    // The first match wins, so a network that reports both Wi-Fi and cellular comes out as "wifi".
    // Any other transport gives "other".
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        else -> "other"
    }
}

/**
 * Any value other than landscape, including ORIENTATION_UNDEFINED, reports "portrait".
 */
internal fun Context.getOrientation(): String =
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

/**
 * The display size in pixels as "WIDTHxHEIGHT", measured into [point].
 */
@Suppress("DEPRECATION")
internal fun Context.getDisplaySize(point: Point): String {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // getSize fills the caller's Point in place, so the caller keeps the numbers as well as the
    // returned string.
    windowManager.defaultDisplay.getSize(point)
    return "${point.x}x${point.y}"
}

/**
 * Available memory in MB, read into [memoryInfo].
 */
internal fun Context.getFreeMemory(memoryInfo: ActivityManager.MemoryInfo): Long {
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
    // getMemoryInfo refreshes memoryInfo on each call. The division then truncates, so 1,572,864
    // bytes gives 1.
    return memoryInfo.availMem / BYTES_IN_MB
}

/**
 * Total memory in MB, read into [memoryInfo].
 */
internal fun Context.getTotalMemory(memoryInfo: ActivityManager.MemoryInfo): Long {
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
    return memoryInfo.totalMem / BYTES_IN_MB
}

/**
 * Flag 0 asks for the basic package data only, with no extra sections such as activities or
 * signatures.
 */
internal fun Context.getPackageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)

/**
 * Opens this app's page in the Play Store.
 */
internal fun Context.getPlayStoreIntent(): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/**
 * Whether something on the device opens Play Store links.
 */
internal fun Context.isPlayStoreAvailable(): Boolean =
    packageManager.queryIntentActivities(getPlayStoreIntent(), PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
