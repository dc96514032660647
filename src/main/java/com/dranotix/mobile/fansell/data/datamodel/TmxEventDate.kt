/*
 * Holds an event's date and time details, with every field non-null.
 */
package com.dranotix.mobile.fansell.data.datamodel

/**
 * Duration, timezone, date, time and offsets are kept as unparsed strings.
 */
data class TmxEventDate(val multi_day: Boolean,val has_date_override: Boolean,val has_time_override: Boolean,
                    val duration: String,val timezone: String,val datetime: String,val date: String,val time: String,
                    val datetime_utc: String,val datetime_offset: String,val endApproximate: Boolean) {
}
