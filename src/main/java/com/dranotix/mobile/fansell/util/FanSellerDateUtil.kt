/*
 * Formats Date values into upper-case English display strings and parses an event timestamp string
 * back into a Date. Each formatter builds a new SimpleDateFormat per call and uses Locale.ENGLISH,
 * so month and day names don't follow the device language; results are upper-cased with
 * Locale.ROOT. On any exception the format methods return an empty string, while the parser
 * returns null.
 */
package com.dranotix.mobile.fansell.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Utility class to provide functions to convert date to specific format.
 */
object FanSellerDateUtil {

    /**
     * Drops the year when the date falls in the current calendar year, as judged in the default
     * time zone: a date in this year gives "MAR 5", and one in another year gives "MAR 5, "
     * followed by its year.
     */
    fun convertDateToMonthAndDate(inputFormat: Date): String {
        var convertedDate: String
        try {
            val calendarCurrentDate = Calendar.getInstance()
            val currentYear = calendarCurrentDate.get(Calendar.YEAR)
            val dateFormat: DateFormat
            calendarCurrentDate.time = inputFormat

            if (currentYear == calendarCurrentDate.get(Calendar.YEAR))
                dateFormat = SimpleDateFormat("MMM d", Locale.ENGLISH)
            else
                dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)

            convertedDate = dateFormat.format(inputFormat)
            convertedDate = convertedDate.uppercase(Locale.ROOT)
        } catch (exception: Exception) {
            convertedDate = ""
        }
        return convertedDate
    }

    fun convertDateToDayAndTime(inputFormat: Date): String {
        var convertedDate: String
        try {
            // The pattern begins with a space, so the result does too, as in " TUE • 7:30 PM"; it
            // is meant to follow other text directly.
            val dateFormat = SimpleDateFormat(" EEE \u2022 h:mm a", Locale.ENGLISH)
            convertedDate = dateFormat.format(inputFormat)
            convertedDate = convertedDate.uppercase(Locale.ROOT)
        } catch (exception: Exception) {
            convertedDate = ""
        }
        return convertedDate
    }

    fun convertDateToDateAndYear(inputFormat: Date): String {
        var convertedDate: String
        try {
            val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
            convertedDate = dateFormat.format(inputFormat)
            convertedDate = convertedDate.uppercase(Locale.ROOT)
        } catch (exception: Exception) {
            convertedDate = ""
        }
        return convertedDate
    }

    fun convertStringToDateFormat(eventDate: String): Date? {
        return try {
            // Reads a zone-less local date-time in the default time zone. DateFormat.parse(String)
            // need not consume the whole text, so trailing parts such as fractions or a zone
            // suffix are ignored; unparseable input gives null.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(eventDate)
        } catch
            (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun convertDateToDayAndTimeActiveListing(inputFormat: Date): String {
        var convertedDate: String
        try {
            // Same as convertDateToDayAndTime, but with a leading bullet, as in " • TUE • 7:30
            // PM".
            val dateFormat = SimpleDateFormat(" \u2022 EEE \u2022 h:mm a", Locale.ENGLISH)
            convertedDate = dateFormat.format(inputFormat)
            convertedDate = convertedDate.uppercase(Locale.ROOT)
        } catch (exception: Exception) {
            convertedDate = ""
        }
        return convertedDate
    }
}
