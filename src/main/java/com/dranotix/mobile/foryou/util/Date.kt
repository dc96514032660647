/*
 * Turns a date string into a Date using a given pattern and time zone name, and returns null for
 * blank input or any parse failure.
 */
package com.dranotix.mobile.foryou.util

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone

fun parseStringWithTimeZone(
    dateInString: String?,
    dateFormat: String?,
    timeZoneInString: String?
): Date? {
    if (dateInString.isNullOrBlank() ||
        dateFormat.isNullOrBlank() ||
        timeZoneInString.isNullOrBlank()
    ) {
        return null
    }
    return try {
        // An unknown zone name falls back to GMT here instead of failing, so the text is then
        // parsed as GMT.
        val timeZone = TimeZone.getTimeZone(timeZoneInString).toZoneId()
        val eventFormatForParsing = DateTimeFormatter.ofPattern(dateFormat)
            .withZone(timeZone)
        val dateTime = ZonedDateTime.parse(dateInString, eventFormatForParsing)
        Date.from(dateTime.toInstant())
    } catch (e: Exception) {
        null
    }
}
