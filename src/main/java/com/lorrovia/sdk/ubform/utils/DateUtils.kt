/*
 * JvmName exposes these functions to Java as DateUtils; PayloadGenerator stamps payloads with it.
 */
@file:JvmName("DateUtils")

package com.lorrovia.sdk.ubform.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * ISO 8601 in UTC with milliseconds, e.g. 2024-01-31T12:00:00.000Z.
 */
internal fun getDateFromMilliseconds(milliseconds: Long): String {
    // A new formatter per call, since SimpleDateFormat is not thread-safe.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date(milliseconds))
}
