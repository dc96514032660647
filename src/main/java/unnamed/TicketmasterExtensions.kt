/*
 * Extension functions on DiscoveryEventDetailsData turn its start and end date data into display
 * text or a Date. getFormattedDate parses the start timestamp as GMT and shifts it to the event
 * zone, taken from the dates or else the first venue. It then picks one of these outputs: TBA,
 * multiple dates, a day range, a single day, or a day with a time. Virtual events use
 * getStreamingEventDateFormat instead. getGMTDate does the same parse but returns the instant
 * without any zone shift.
 */
package unnamed

import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Date

/**
 * Throws if dates or eventStartData is null, so callers must check both first, as getFormattedDate
 * does.
 */
private fun DiscoveryEventDetailsData.isStartDateMissing(): Boolean {
    return dates()!!.eventStartData()!!.dateTBA() ||
            dates()!!.eventStartData()!!.dateTBD()
}

fun DiscoveryEventDetailsData.getFormattedDate(result: DiscoveryEventDetailsData): String? {
    // Returned unchanged as an empty string when there is no start dateTime.
    var formattedDateStr: String? = ""
    var endDateTime: DateTime? = null
    if (dates() != null && dates()!!.eventStartData() != null && dates()!!.eventStartData()!!.dateTime() != null) {
        var timeZoneFromDateData: String? = dates()!!.timezone()
        if (timeZoneFromDateData == null)
            timeZoneFromDateData = venueDataList()?.firstOrNull()?.timezone()
        // Joda returns the default zone for a null ID, so a missing zone falls back to the device
        // zone.
        val eventTimeZone = DateTimeZone.forID(timeZoneFromDateData)

        // This check runs before any parsing, so TBA and TBD events never reach the formatter.
        if (isStartDateMissing())
            return "TBA"

        if (dates()!!.spanMultipleDays())
            return "Multiple Dates and times"

        val formatter = DateTimeFormat.forPattern(
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        ).withZone(DateTimeZone.forID("GMT"))


        // Throws IllegalArgumentException unless the text matches the pattern exactly.
        val startDateTime = formatter.parseDateTime(dates()!!.eventStartData()!!.dateTime())
        val eventStartDateTime = startDateTime.withZone(eventTimeZone)

        if (dates()!!.eventEndData() != null)
            endDateTime =
                formatter.parseDateTime(
                    dates()!!.eventEndData()!!.dateTime()
                ).withZone(eventTimeZone)

        // Any end date forces date-only output, even when it has no later time.
        if (dates()!!.eventStartData()!!.noSpecificTime() ||
            dates()!!.eventStartData()!!.timeTBA() ||
            dates()!!.eventEndData() != null
        ) {
            val eventEndDateTime = endDateTime
            // A range prints only when the end is strictly after the start; otherwise only the
            // start day prints.
            formattedDateStr = if (eventEndDateTime != null && eventEndDateTime.isAfter(eventStartDateTime)) {
                "${DateTimeFormat.forPattern("EEE, MMM d").print(
                    eventStartDateTime
                )}-${DateTimeFormat.forPattern("EEE, MMM d")
                    .print(endDateTime)}"
            } else {
                DateTimeFormat.forPattern("EEE, MMM d")
                    .print(eventStartDateTime)
            }
        } else {
            // Single start time: streaming events use their own format
            if (result.isStreamingEvent()) {
                formattedDateStr =
                    result.getStreamingEventDateFormat(startDateTime, eventStartDateTime)
            } else {
                // Minutes are read from the local value, so a zone with a non-hour offset prints
                // ":30" style output consistently with the displayed time.
                formattedDateStr = if (eventStartDateTime.minuteOfHour().get() != 0) {
                    // A local time of 19:30 prints as "7:30PM" here, while 19:00 prints as "7 PM"
                    // on the next branch.
                    DateTimeFormat.forPattern("EEE, MMM d, h:mma")
                        .print(eventStartDateTime)
                } else {
                    DateTimeFormat.forPattern("EEE, MMM d, h a")
                        .print(eventStartDateTime)
                }
            }
        }
    }
    return formattedDateStr
}

/**
 * handles get formatted date response for streaming events only
 */
fun DiscoveryEventDetailsData.getStreamingEventDateFormat(
    startDate: DateTime,
    localStartDate: DateTime
): String? {
    // The z pattern appends the zone abbreviation of the shifted time, and dd pads the day to two
    // digits.
    return DateTimeFormat.forPattern("EEE \u2022 MMM dd, yyyy h a z")
        .print(localStartDate)
}

fun DiscoveryEventDetailsData.isStreamingEvent(): Boolean {
    // A null anywhere in the chain compares null with "virtual" and yields false.
    return classification()?.firstOrNull()?.subtype()?.name()
        .equals("virtual", ignoreCase = true)
}

fun DiscoveryEventDetailsData.getGMTDate(): Date? {
    return if (dates() == null || dates()!!.eventStartData() == null || dates()!!.eventStartData()!!.dateTime() == null)
        null
    else {
        val formatter = DateTimeFormat.forPattern(
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        ).withZone(DateTimeZone.forID("GMT"))
        val eventStartDateTime = formatter.parseDateTime(dates()!!.eventStartData()!!.dateTime())
        // The Date holds the GMT instant, with no event zone applied.
        eventStartDateTime.toDate()
    }
}

/**
 * A null source yields false.
 */
fun DiscoveryEventDetailsData.isThirdPartyEvent(): Boolean = "tmr".equals(source(), ignoreCase = true)
