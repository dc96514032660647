/*
 * Turns event dates into display strings and parses several fixed input patterns into Date values.
 * The String and event-model entry points read the raw value, pick a time zone (event, venue,
 * device default or a given ID), then choose a formatter by two tests: is the minute zero, and is
 * the year the current one. Formatters are built lazily from resource skeletons and cached in
 * static fields that all methods share. Each call sets its zone on the shared instance right
 * before formatting, so a null zone leaves whatever zone that instance already holds.
 */
package com.dranotix.android.shared.util;

import com.obrenor.app.model.Event;
import com.obrenor.services.parsers.DateParserHelper;
import com.obrenor.services.parsers.ParseException;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.EventStartData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DateFormatter {

    /**
     * Date-only input pattern. getMonthAndYear and getDateTimeForEventFavoritesWithoutTime parse
     * it in the device default zone, since they set no zone on it.
     */
    public static final String VERIFIED_FAN_EVENT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The four skeletons are read from string resources once, when the class is loaded. The
     * application context from SharedToolkit must therefore be available before any member is
     * first used. Being static final, they keep the values read at that moment.
     */
    private static final String DATE_FORMATTER_SKELETON = SharedToolkit.getApplicationContext().getString(R.string.date_formatter_skeleton);
    private static final String DATE_FORMATTER_SKELETON_WITH_YEAR = SharedToolkit.getApplicationContext().getString(R.string.date_formatter_skeleton_with_year);
    private static final String DATE_FORMATTER_SKELETON_WITHOUT_HM = SharedToolkit.getApplicationContext().getString(R.string.date_formatter_skeleton_without_hm);
    private static final String DATE_FORMATTER_SKELETON_WITH_YEAR_WITHOUT_HM = SharedToolkit.getApplicationContext().getString(R.string.date_formatter_skeleton_with_year_without_hm);
    /**
     * isTimedEntry accepts both spellings, ignoring case.
     */
    private static final String EVENT_TYPE_TIMED_ENTRY = "TIMED_ENTRY";
    private static final String EVENT_TYPE_TIMED_ENTRY_TYPO = "TIMEDENTRY";

    /**
     * The 'T' and 'Z' are quoted literals, so parsing does not read a zone from the text. Each
     * user of this pattern sets UTC on the parser itself.
     */
    private static final String VERIFIED_FAN_EVENT_DATE_STANDARD_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Each field starts null and is filled by its getter on first use with the locale current at
     * that moment. The same instance is then returned to every caller.
     */
    private static SimpleDateFormat dayMonthDateFormatter;
    private static SimpleDateFormat dayMonthYearDateFormatter;
    private static SimpleDateFormat dayMonthDateWithTimeExcludingMinutesFormatter;
    private static SimpleDateFormat dayMonthDateYearWithTimeExcludingMinutesFormatter;
    private static SimpleDateFormat dayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter;
    private static SimpleDateFormat dayMonthDateYearWithTimeExcludingMinutesAndTimezoneFormatter;
    private static SimpleDateFormat dayMonthDateWithTimeIncludingMinutesFormatter;
    private static SimpleDateFormat dayMonthDateYearWithTimeIncludingMinutesFormatter;
    private static SimpleDateFormat dayMonthDateYearWithTimeIncludingMinutesFormatterWithTimezone;
    private static SimpleDateFormat dayMonthDateWithTimeIncludingMinutesFormatterWithTimezone;

    /**
     * Only static members exist, so the class is never instantiated.
     */
    private DateFormatter() {
    }

    /**
     * Get a date formatted as day and month.
     * If the date is in another year, the year is included.
     *
     * @param dateToFormat The date to format.
     * @param timeZone08601 The time zone ID. If it is empty, the default time zone is used.
     * @return The formatted date
     */
    public static String formatDateToDateMonthDay(Date dateToFormat, String timeZone08601) {
        // The ID is resolved by getTimeZone, so a null or empty ID formats in the device default
        // zone.
        return formatDateToDateMonthDay(dateToFormat, getTimeZone(timeZone08601));
    }

    /**
     * Get a date formatted as day and month.
     * If the date is in another year, the year is included.
     *
     * @param dateToFormat The date to format.
     * @return The formatted date
     * @param timezone - The Timezone to use while formatting date
     */
    public static String formatDateToDateMonthDay(Date dateToFormat, TimeZone timezone) {
        // The formatter is chosen by year before any zone is applied. The year test therefore uses
        // the device default calendar, not the given zone.
        DateFormat dateFormatter = getDayMonthDateFormatter(dateToFormat);

        // A null zone keeps the zone already on the cached formatter.
        if (timezone != null) {
            dateFormatter.setTimeZone(timezone);
        }
        return dateFormatter.format(dateToFormat);
    }

    /**
     * Return the given date range formatted as "start - end".
     *
     * @param startDate - Date object containing starting day
     * @param endDate - Date object containing ending day
     * @param timezone - The Timezone to use while formatting date
     *
     * @return "Date Month - Date Month Year" formatted date string.
     */
    public static String formatDateToDayMonthDateRange(Date startDate, Date endDate, TimeZone timezone) {
        DateFormat streamDateFormatter;
        final StringBuffer formattedDate;

        // Worked cases: both dates null gives "". A null start with an end gives " - " followed by
        // the end. A start with a null end gives the start alone with no separator.
        formattedDate = new StringBuffer();

        // Fill the first part of the date with the day and month.
        if (startDate != null) {
            // The start always uses the no-year form, even when it falls in another year.
            streamDateFormatter = getDayMonthDateFormatter();
            if(timezone != null){
                streamDateFormatter.setTimeZone(timezone);
            }
            formattedDate.append(streamDateFormatter.format(startDate));
        }
        if (endDate != null) {
            // The end formatter gets the same time zone as the start when one is given.
            streamDateFormatter = getDayMonthDateFormatter(endDate);
            if(timezone != null){
                streamDateFormatter.setTimeZone(timezone);
            }

            // The separator is added only together with an end date.
            formattedDate.append(" - ");
            formattedDate.append(streamDateFormatter.format(endDate));
        }

        return formattedDate.toString();
    }

    /**
     * Return master series information formatted as "start / end".
     * @param startDate - Date object wrapping actual starting date/time.
     * @param endDate - Date object wrapping actual ending date/time.
     * @param timezone - The Timezone to use while formatting date
     * @return formatted date/time string.
     */
    public static String formatDateToMasterSeries(Date startDate, Date endDate, TimeZone timezone) {
        // The start always shows time without minutes and without year. Only the end switches to
        // the with-year form when it falls outside the current year.
        DateFormat startDateFormatter = getDayMonthDateWithTimeExcludingMinutesFormatter();
        // The end is chosen by its own year, and like the range end it is given the time zone.
        DateFormat endDateFormatter = getDateFormatterExcludingMinutes(endDate);

        if(timezone != null){
            startDateFormatter.setTimeZone(timezone);
            endDateFormatter.setTimeZone(timezone);
        }

        // Neither date is checked for null here, so callers must pass both.
        return startDateFormatter.format(startDate) + " / " + endDateFormatter.format(endDate);
    }

    public static DateFormat getDayMonthDateFormatter() {
        // This lazy creation fills the same field as the same-year branch of the Date overload, so
        // both return one shared instance.
        if (dayMonthDateFormatter == null) {
            dayMonthDateFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITHOUT_HM, Locale.getDefault());
        }
        return dayMonthDateFormatter;
    }

    public static DateFormat getDayMonthDateFormatter(Date date) {
        // Calendar.getInstance uses the device default zone and locale, so the year is taken as
        // seen on the device.
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        // Example: a date in the current year returns the no-year skeleton. A date in any other
        // year, past or future, returns the with-year skeleton.
        if(dateCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)){
            if (dayMonthDateFormatter == null) {
                dayMonthDateFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITHOUT_HM, Locale.getDefault());
            }
            return dayMonthDateFormatter;
        }
            if (dayMonthYearDateFormatter == null) {
                dayMonthYearDateFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR_WITHOUT_HM, Locale.getDefault());
            }
            return dayMonthYearDateFormatter;
    }

    public static DateFormat getDayMonthDateWithTimeExcludingMinutesFormatter() {
        if (dayMonthDateWithTimeExcludingMinutesFormatter == null) {
            // Uses the skeleton that includes the hour. The caller decides when to use it, by
            // checking that the minute is zero.
            dayMonthDateWithTimeExcludingMinutesFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON, Locale.getDefault());
        }
        return dayMonthDateWithTimeExcludingMinutesFormatter;
    }

    public static DateFormat getDayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter() {
        if (dayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter == null) {
            // Kept as its own instance, so a zone set on it does not reach the formatter returned
            // by getDayMonthDateWithTimeExcludingMinutesFormatter.
            dayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON, Locale.getDefault());
        }
        return dayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter;
    }


    /**
     * Get the date-with-time formatter; the year is included if the date is not in the current year.
     *
     * @param date date to be formatted
     * @return The formatter
     */
    public static DateFormat getDateFormatterExcludingMinutes(Date date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        // Same current-year test as getDayMonthDateFormatter, but it returns the with-time
        // formatters.
        if(dateCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)){
            return getDayMonthDateWithTimeExcludingMinutesFormatter();
        }else{
            return getDayMonthDateYearWithTimeExcludingMinutesFormatter();
        }
    }

    /**
     * Get the date-with-time formatter; the year is included if the date is not in the current year.
     *
     * @param date date to be formatted
     * @return The formatter
     */
    public static DateFormat getDateFormatterExcludingMinutes(Date date, boolean isTimeZoneToBeDisplayed) {
        // With false, this behaves exactly like the one-argument overload.
        if(isTimeZoneToBeDisplayed == false){
            return getDateFormatterExcludingMinutes(date);
        }
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        // With true, it picks the separate with-timezone instances, again by comparing years.
        if(dateCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)){
            return getDayMonthDateWithTimeExcludingMinutesWithTimezoneFormatter();
        }else{
            return getDayMonthDateYearWithTimeExcludingMinutesWithTimezoneFormatter();
        }
    }

    public static DateFormat getDayMonthDateYearWithTimeExcludingMinutesFormatter() {
        if (dayMonthDateYearWithTimeExcludingMinutesFormatter == null) {
            // Built with the skeleton that includes the year.
            dayMonthDateYearWithTimeExcludingMinutesFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR, Locale.getDefault());
        }
        return dayMonthDateYearWithTimeExcludingMinutesFormatter;
    }

    public static DateFormat getDayMonthDateYearWithTimeExcludingMinutesWithTimezoneFormatter() {
        if (dayMonthDateYearWithTimeExcludingMinutesAndTimezoneFormatter == null) {
            // Its own instance, separate from dayMonthDateYearWithTimeExcludingMinutesFormatter,
            // so zones set on the two stay independent.
            dayMonthDateYearWithTimeExcludingMinutesAndTimezoneFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR, Locale.getDefault());
        }
        return dayMonthDateYearWithTimeExcludingMinutesAndTimezoneFormatter;
    }


    public static String formatDateToDayMonthDateWithTimeIncludingMinutes(Date date, TimeZone timeZone) {
        // Picks the with-year form only when the date is outside the current year.
        DateFormat dateFormatter = getDateFormatterIncludingMinutes(date);
        if(timeZone != null){
            dateFormatter.setTimeZone(timeZone);
        }
        return dateFormatter.format(date);
    }

    public static String formatDateToDayMonthDateWithTimeIncludingMinutes(Date date, TimeZone timeZone, boolean isTimeZoneToBeDisplayed) {
        // With false, this gives the same result as the two-argument overload.
        if(isTimeZoneToBeDisplayed == false){
            return formatDateToDayMonthDateWithTimeIncludingMinutes(date, timeZone);
        }
        // Uses the separate with-timezone instances, so the zone set below stays apart from the
        // plain formatters.
        DateFormat dateFormatter = getDateFormatterIncludingMinutes(date, true);
        if(timeZone != null){
            dateFormatter.setTimeZone(timeZone);
        }
        return dateFormatter.format(date);
    }


    public static String formatDateToDayMonthDateYearWithTimeIncludingMinutes(Date date, TimeZone timeZone) {
        // Always includes the year, with no current-year test. Callers use it once they have
        // already found the year differs.
        DateFormat dateFormatter = getDayMonthDateYearWithTimeIncludingMinutesFormatter();
        if(timeZone != null){
            dateFormatter.setTimeZone(timeZone);
        }
        return dateFormatter.format(date);
    }

    /**
     * Get the date-with-time formatter; the year is included if the date is not in the current year.
     *
     * @param date date to be formatted
     * @return The formatter
     */
    private static DateFormat getDateFormatterIncludingMinutes(Date date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        // Like getDateFormatterExcludingMinutes, but returns the instances used for times that
        // have minutes.
        if(dateCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)){
            return getDayMonthDateWithTimeIncludingMinutesFormatter();
        }else{
            return getDayMonthDateYearWithTimeIncludingMinutesFormatter();
        }
    }

    /**
     * Get the date-with-time formatter; the year is included if the date is not in the current year.
     *
     * @param date date to be formatted
     * @return The formatter
     */
    private static DateFormat getDateFormatterIncludingMinutes(Date date, boolean isTimeZoneToBeDisplayed) {
        // With false, this falls through to the one-argument version.
        if(isTimeZoneToBeDisplayed == false){
            return getDateFormatterIncludingMinutes(date);
        }
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        if(dateCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)){
            return getDayMonthDateWithTimeIncludingMinutesWithTimezoneFormatter();
        }else{
            return getDayMonthDateYearWithTimeIncludingMinutesWithTimezoneFormatter();
        }
    }

    private static DateFormat getDayMonthDateWithTimeIncludingMinutesFormatter() {
        if (dayMonthDateWithTimeIncludingMinutesFormatter == null) {
            // Built from DATE_FORMATTER_SKELETON, like the excluding-minutes getters, but held in
            // its own field.
            dayMonthDateWithTimeIncludingMinutesFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON, Locale.getDefault());
        }
        return dayMonthDateWithTimeIncludingMinutesFormatter;
    }

    private static DateFormat getDayMonthDateWithTimeIncludingMinutesWithTimezoneFormatter(){
        if (dayMonthDateWithTimeIncludingMinutesFormatterWithTimezone == null) {
            // Held apart from dayMonthDateWithTimeIncludingMinutesFormatter, so each keeps its own
            // zone.
            dayMonthDateWithTimeIncludingMinutesFormatterWithTimezone = new SimpleDateFormat(DATE_FORMATTER_SKELETON,Locale.getDefault());
        }
        return dayMonthDateWithTimeIncludingMinutesFormatterWithTimezone;
    }

    private static DateFormat getDayMonthDateYearWithTimeIncludingMinutesFormatter() {
        if (dayMonthDateYearWithTimeIncludingMinutesFormatter == null) {
            // With-year skeleton, reached for dates outside the current year.
            dayMonthDateYearWithTimeIncludingMinutesFormatter = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR, Locale.getDefault());
        }
        return dayMonthDateYearWithTimeIncludingMinutesFormatter;
    }

    private static DateFormat getDayMonthDateYearWithTimeIncludingMinutesWithTimezoneFormatter(){
        if (dayMonthDateYearWithTimeIncludingMinutesFormatterWithTimezone == null) {
            // With-year skeleton on a separate instance for the zone-display path.
            dayMonthDateYearWithTimeIncludingMinutesFormatterWithTimezone = new SimpleDateFormat(DATE_FORMATTER_SKELETON_WITH_YEAR, Locale.getDefault());
        }
        return dayMonthDateYearWithTimeIncludingMinutesFormatterWithTimezone;
    }

    /**
     * Format a date with its time; the year is included if the date is not in the current year.
     *
     * @param date date to be formatted
     * @return The formatted date
     */
    public static String formatDateToDayMonthDateWithTimeExcludingMinutes(Date date, TimeZone timeZone) {
        // Chooses between the current-year and with-year forms inside
        // getDateFormatterExcludingMinutes.
        DateFormat dateFormatter = getDateFormatterExcludingMinutes(date);
        if(timeZone != null){
            dateFormatter.setTimeZone(timeZone);
        }
        return dateFormatter.format(date);
    }

    public static String formatDateToDayMonthDateWithTimeExcludingMinutes(Date date, TimeZone timeZone, boolean isTimeZoneToBeDisplayed) {
        if(isTimeZoneToBeDisplayed == false){
            // With false, the result equals the two-argument overload.
            return formatDateToDayMonthDateWithTimeExcludingMinutes(date, timeZone);
        }
        DateFormat dateFormatter = getDateFormatterExcludingMinutes(date, true);
        if(timeZone != null){
            dateFormatter.setTimeZone(timeZone);
        }
        return dateFormatter.format(date);
    }

    private static String formatDateToDayMonthDateYearWithTimeExcludingMinutes(Date date, TimeZone timeZone) {
        // Chooses by the date's own year through getDateFormatterExcludingMinutes, the same way as
        // the public two-argument overload.
        DateFormat dateFormatter = getDateFormatterExcludingMinutes(date);
        if (timeZone != null) {
            dateFormatter.setTimeZone(timeZone);
        }
        return dateFormatter.format(date);
    }

    private static TimeZone getTimeZone(String timeZone08601) {

        TimeZone returnTimeZone;
        // Null or empty IDs fall back to the device default zone. Non-empty IDs go to
        // TimeZone.getTimeZone, which returns GMT for an ID it does not recognise.
        if (!TmUtil.isEmpty(timeZone08601)) {
            returnTimeZone = TimeZone.getTimeZone(timeZone08601);
        } else {
            returnTimeZone = TimeZone.getDefault();
        }

        return returnTimeZone;
    }

    public static String getFormattedDate(Event eventData) {

        // A null start date sends control to the event-date-text fallback at the end.
        Date date = eventData.getStartDate();

        String fDate = null;

        if (date != null) {

            String timeZone = eventData.getTimeZone();

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // tz stays null for an event with no zone of its own and no venue zone. The formatters
            // then keep whatever zone they already hold.
            TimeZone tz = null;
            // All-day events use the device default zone.
            // The event zone takes precedence over the venue zone.
            if(!eventData.isAllDayEvent()){
                if (!TmUtil.isEmpty(timeZone)) {
                    tz = TimeZone.getTimeZone(timeZone);
                } else if (eventData.getVenue() != null && !TmUtil.isEmpty(eventData.getVenue().getTimeZone())) {
                    tz = TimeZone.getTimeZone(eventData.getVenue().getTimeZone());
                }
            } else {
                tz = TimeZone.getDefault();
            }

            // The minute is read from cal, which is in the device default zone. A start at 19:00
            // gets the no-minutes form, one at 19:30 the with-minutes form.
            if (cal.get(Calendar.MINUTE) == 0) {
                fDate = formatDateToDayMonthDateWithTimeExcludingMinutes(date, tz);
            } else {
                fDate = formatDateToDayMonthDateWithTimeIncludingMinutes(date, tz);
            }



            // All-day events replace the time string just built. If the end differs from the
            // start, including a null end, the range form is used. If they are equal, only the day
            // and month are shown.
            if(eventData.isAllDayEvent()){
                if(!date.equals(eventData.getEndDate())){
                    fDate = formatDateToDayMonthDateRange(date, eventData.getEndDate(), tz);
                }
                else {
                    fDate = formatDateToDateMonthDay(date,tz);
                }
            }
            // Master series returns at once with start and end, skipping the virtual-event step
            // below and any all-day result.
            if (eventData.isMasterSeries()) {
                return formatDateToMasterSeries(date, eventData.getEndDate(), tz);

            }

            // Virtual events rebuild the string with the zone-display formatters, overriding the
            // earlier choice. They use the same zero-minute test as above.
            if(eventData.isLnPlusVirtualEvent()){
                if(cal.get(Calendar.MINUTE) == 0) {
                    fDate = formatDateToDayMonthDateWithTimeExcludingMinutes(date, tz, true);
                } else {
                    fDate = formatDateToDayMonthDateWithTimeIncludingMinutes(date, tz, true);
                }
            }
        } else {
            // With no start date, the event's date text is returned if non-empty. Otherwise the
            // result is null.
            if (!TmUtil.isEmpty(eventData.getEventDateText())) {
                fDate = eventData.getEventDateText();
            }
        }

        return fDate;
    }

    /**
     *
     * @param eventDate
     * @param eventTimeZoneID
     * @return Formatted date string, with time if the date has one; null if the date is missing
     * Note: Year is EXCLUDED, if event is in current year
     */
    public static String getFormattedDate(String eventDate, String eventTimeZoneID) {
        // Starts as the raw input, so a ParseException returns the unparsed string unchanged.
        String dateTime = eventDate;
        try {
            Date date = DateParserHelper.parseGMTISO8601Date(eventDate);
            // A null parse result returns null, unlike the exception path.
            if (date == null) {
                return null;
            }
            dateTime = getFormattedDate(date, eventTimeZoneID);

        } catch (ParseException e) {
            // Fall back to the unparsed input
        }

        return dateTime;
    }

    /**
     *
     * @param eventDate
     * @param eventTimeZoneID
     * @return Formatted date string, with time if the date has one
     * Note: Year is EXCLUDED, if event is in current year
     */
    public static String getFormattedDate(Date eventDate, String eventTimeZoneID) {
        String dateTime = null;

        // If the date or the zone ID is null, the result is null. An empty ID still passes this
        // check and resolves to the default zone.
        if (eventDate != null && eventTimeZoneID != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(eventDate);

            // Exact midnight in the device default calendar, for example 00:00:00, gives the
            // day-and-month form with no time. Any other whole hour drops the minutes, and
            // everything else shows them.
            if (cal.get(Calendar.HOUR) == 0 && cal.get(Calendar.HOUR_OF_DAY) == 0 &&
                    cal.get(Calendar.MINUTE) == 0 && cal.get(Calendar.SECOND) == 0) {
                dateTime = formatDateToDateMonthDay(eventDate, eventTimeZoneID);
            } else if (cal.get(Calendar.MINUTE) == 0) {
                dateTime = formatDateToDayMonthDateWithTimeExcludingMinutes(eventDate, getTimeZone(eventTimeZoneID));
            } else {
                dateTime = formatDateToDayMonthDateWithTimeIncludingMinutes(eventDate, getTimeZone(eventTimeZoneID));
            }
        }

        return dateTime;
    }

    public static String getFormattedDateForSaleTimeInEDP(Date eventDate, String eventTimeZoneID) {
        // Returns "" rather than null when the date or zone ID is missing.
        String dateTime = "";

        if (eventDate != null && eventTimeZoneID != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(eventDate);

             // Unlike getFormattedDate(Date, String), there is no midnight case here, so a
             // midnight sale time still shows its time.
             if (cal.get(Calendar.MINUTE) == 0) {
                dateTime = formatDateToDayMonthDateWithTimeExcludingMinutes(eventDate, getTimeZone(eventTimeZoneID));
            } else {
                dateTime = formatDateToDayMonthDateWithTimeIncludingMinutes(eventDate, getTimeZone(eventTimeZoneID));
            }
        }

        return dateTime;
    }

    /**
     * Supports the display types "date" and "text".
     *
     * @param startDate
     * @param endDate
     * @param eventTimeZoneID
     * @param displayType
     * @return
     */
    public static String getFormattedDate(String startDate, String endDate, String eventTimeZoneID,
            String displayType) {
        String dateTime = "";

        // If this is a text type, just return the passed text
        if (!TmUtil.isEmpty(displayType) && displayType.equals("text")) {
            return startDate;
        }

        Date fDate = null;
        Date lDate = null;
        // If the start parse throws, the end is never parsed and both stay null, so the result is
        // "". If only the end throws, lDate stays null.
        try {
            fDate = DateParserHelper.parseGMTISO8601Date(startDate);
            lDate = DateParserHelper.parseGMTISO8601Date(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (fDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(fDate);

            TimeZone tz = null;
            // Null or empty IDs leave tz null, so the formatters keep their current zone.
            if (!TmUtil.isEmpty(eventTimeZoneID)) {
                tz = TimeZone.getTimeZone(eventTimeZoneID);
            }

            // Time form chosen by zero minutes and current year, as in the discovery-event path.
            if (cal.get(Calendar.MINUTE) == 0) {
                if(cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {

                    dateTime = formatDateToDayMonthDateWithTimeExcludingMinutes(fDate, tz);
                } else {
                    dateTime = formatDateToDayMonthDateYearWithTimeExcludingMinutes(fDate,tz);
                }
            } else {
                if(cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                    dateTime = formatDateToDayMonthDateWithTimeIncludingMinutes(fDate, tz);
                } else {
                    dateTime = formatDateToDayMonthDateYearWithTimeIncludingMinutes(fDate, tz);
                }
            }

            // A null lDate also counts as different, and the range form then yields the start date
            // alone. Equal dates with type "date" show only day and month. With any other type,
            // the time string from above is kept.
            if (!fDate.equals(lDate)) {
                dateTime = formatDateToDayMonthDateRange(fDate, lDate, tz);
            } else  if ("date".equals(displayType)){
                dateTime = formatDateToDateMonthDay(fDate, tz);
            }
        }

        return dateTime;
    }

    public static Date getVerifiedFanDateFromString(String fromString, String format) {
        Date date = null;

        try {
            // Parses with the caller's pattern in the device default zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            Date initialDate = sdf.parse(fromString);

            SimpleDateFormat dateFormatter = new SimpleDateFormat(VERIFIED_FAN_EVENT_DATE_STANDARD_FORMAT,
                                                                  Locale.getDefault());
            // UTC is set because the standard pattern only has a literal 'Z'.
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Formatting to the standard pattern and parsing it back in UTC keeps the instant to
            // the second and drops any milliseconds. On any ParseException the method returns
            // null.
            date = dateFormatter.parse(dateFormatter.format(initialDate));
        }catch (java.text.ParseException e){
           Timber.e(""+e);
        }
        return date;
    }

    private static boolean isStartDateMissing(DiscoveryEventDetailsData eventData) {
        // Either flag, TBA or TBD, makes the caller show "TBA" instead of a date.
        return eventData.dates().eventStartData().dateTBA() || eventData.dates().eventStartData().dateTBD();
    }

    private static String getFormattedDate(DiscoveryEventDetailsData eventData, Date startDate, Date endDate) {

        String dateTime;
        TimeZone tz = null;
        // The zone comes from the first venue only, and only when that venue has a non-empty zone.
        // Otherwise tz stays null.
        if (!TmUtil.isEmpty(eventData.venueDataList()) && !TmUtil.isEmpty(eventData.venueDataList().get(0).timezone())) {
            tz = TimeZone.getTimeZone(eventData.venueDataList().get(0).timezone());
        }

        // The range and master-series forms apply when there is no specific time, the time is TBA,
        // or end data exists. Only a specific start time with no end data reaches the time
        // formatting in the else branch.
        if (eventData.dates().eventStartData().noSpecificTime() || eventData.dates().eventStartData().timeTBA() || eventData.dates().eventEndData() != null){

            if (endDate != null) {
                // startDate must be non-null here. getFormattedDateForDiscoveryEvent returns early
                // when it is null.
                if (endDate.after(startDate)) {
                    if (eventData.dates().spanMultipleDays()) {
                        // A multi-day event uses the master-series form when host settings are
                        // missing or mark a series master. Otherwise it uses the plain date range.
                        if (eventData.hostSettings() == null || eventData.hostSettings().seriesMaster()) {
                            dateTime = formatDateToMasterSeries(startDate, endDate, tz);
                        } else {
                            dateTime = formatDateToDayMonthDateRange(startDate, endDate, tz);
                        }
                    } else {
                        // A single-day event with a later end uses the master-series form, showing
                        // the start and end times.
                        dateTime = formatDateToMasterSeries(startDate, endDate, tz);
                    }
                } else {
                    // An end equal to or before the start shows the start's day and month only.
                    dateTime = formatDateToDateMonthDay(startDate, tz);
                }
            } else {
                dateTime = formatDateToDateMonthDay(startDate, tz);
            }
        } else {
            // Timed-entry events show only the date, even when they have a specific start time.
            if (isTimedEntry(eventData)) {
                dateTime = formatDateToDateMonthDay(startDate, tz);
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTime(startDate);
                // Same zero-minute and current-year split as getFormattedDate with string dates.
                // The test uses the device default calendar.
                if (cal.get(Calendar.MINUTE) == 0) {
                    if(cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                        dateTime = formatDateToDayMonthDateWithTimeExcludingMinutes(startDate, tz);
                    } else {
                        dateTime = formatDateToDayMonthDateYearWithTimeExcludingMinutes(startDate,tz);
                    }
                } else {
                    if(cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                        dateTime = formatDateToDayMonthDateWithTimeIncludingMinutes(startDate, tz);
                    } else {
                        dateTime = formatDateToDayMonthDateYearWithTimeIncludingMinutes(startDate,tz);
                    }
                }
            }
        }
        return dateTime;
    }

    private static boolean isTimedEntry(DiscoveryEventDetailsData eventData) {
        // False if the event data, its host settings or the event type is empty.
        return !TmUtil.isEmpty(eventData) &&!TmUtil.isEmpty(
                                        eventData.hostSettings()) &&
                                        !TmUtil.isEmpty(eventData.hostSettings().eventType()) &&
                                         ( EVENT_TYPE_TIMED_ENTRY.equalsIgnoreCase(eventData.hostSettings().eventType()) ||
                                                 EVENT_TYPE_TIMED_ENTRY_TYPO.equalsIgnoreCase(eventData.hostSettings().eventType()));
    }

    public static Date convertStringToDateFormat(EventStartData startData){
        String pattern = "yyyy-MM-dd-HH:mm:ss";
        // Joins localDate and localTime with "-" to match the pattern. Parsing uses the device
        // default zone, and a ParseException leaves the result null.
        String concatenatedTime = startData.localDate() + "-" + startData.localTime();
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.ENGLISH);
            date = format.parse(concatenatedTime);

        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /*
      * Formats the event date of a discovery event for display.
      */
    public static String getFormattedDateForDiscoveryEvent(DiscoveryEventDetailsData eventData) {
        // Missing event data, dates or start data returns null.
        if (eventData != null && eventData.dates() != null && eventData.dates().eventStartData() != null) {

            if (isStartDateMissing(eventData)) {
                return "TBA";
            }

            // A multi-day event whose host settings say it is not a series master gets the fixed
            // resource string, not a date.
            if(eventData.dates().spanMultipleDays() && eventData.hostSettings() != null && !eventData.hostSettings().seriesMaster()) {
                return SharedToolkit.getApplicationContext().getString(R.string.tm_multiple_dates_times);
            }

            Date startDate = null;
            Date endDate = null;

            // Dates to be parsed are in ISO format (Z-time)
            try {
                // The UTC dateTime is tried first. A failure on the end date after the start
                // succeeded leaves endDate null but keeps the start.
                startDate = DateParserHelper.parseGMTISO8601Date(eventData.dates().eventStartData().dateTime());
                if (eventData.dates().eventEndData() != null) {
                    endDate = DateParserHelper.parseGMTISO8601Date(eventData.dates().eventEndData().dateTime());
                }
            } catch (ParseException e) {
                Timber.i("Error while parsing date");
            }

            if (startDate == null) {
                // Parse from local date (since it's not Z-time)
                try {
                    // Fallback when the UTC start is missing or fails: local dates are parsed with
                    // the same helper. A null start or any parse error here returns null.
                    startDate = DateParserHelper.parseGMTISO8601Date(eventData.dates().eventStartData().localDate());
                    if (startDate == null) {
                        return null;
                    }

                    if (eventData.dates().eventEndData() != null) {
                        endDate = DateParserHelper.parseGMTISO8601Date(eventData.dates().eventEndData().localDate());
                    }
                } catch (ParseException e) {
                    Timber.i("Error while parsing date");
                    return null;
                }
            }
            // Both dates are now resolved, with the start non-null. The final choice of format is
            // left to the private overload.
            return getFormattedDate(eventData, startDate, endDate);
            }
        return null;
    }

    /**
     * Formats the start time of a recommended event.
     * The timeZoneId field should not be null
     */
    public static String getFormattedDateForRecommendations(long eventStartDateTimeGTM,String timeZoneId) {
        String dateTime;
        // The argument is milliseconds since the epoch.
        Date startDate = new Date(eventStartDateTimeGTM);
        Calendar cal = Calendar.getInstance();
        // An unrecognised or null ID is handled by TimeZone.getTimeZone, not by a default-zone
        // fallback as in getTimeZone.
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        cal.setTime(startDate);
        // The minute is read in the device default zone, then the formatter applies the given
        // zone.
        if (cal.get(Calendar.MINUTE) == 0) {
            dateTime = formatDateToDayMonthDateWithTimeExcludingMinutes(startDate, timeZone);
        } else {
            dateTime = formatDateToDayMonthDateWithTimeIncludingMinutes(startDate, timeZone);
        }
        return dateTime;
    }

    /**
     * Method to be used to format the date to "MMMM yyyy" (e.g. June 2019)
     */
    public static String getMonthAndYear(String eventDate, boolean isZeroTime) {

        String dateMonthYear = "";
        try{
            String inputPattern;
            // isZeroTime selects the full UTC timestamp pattern. Otherwise the date-only pattern
            // is parsed in the device default zone.
            if (isZeroTime) {
                inputPattern = VERIFIED_FAN_EVENT_DATE_STANDARD_FORMAT;
            }else{
                inputPattern = VERIFIED_FAN_EVENT_DATE_FORMAT;
            }
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern,Locale.getDefault());
            if (isZeroTime) {
                inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            Date date = inputFormat.parse(eventDate);
            // The output formatter has the default zone, so a UTC instant near midnight at a month
            // boundary may show the neighbouring month.
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM yyyy",Locale.getDefault());
            dateMonthYear = outputFormat.format(date);
        }catch (Exception ex){
            // Any failure, including a null or malformed input, gives "".
            dateMonthYear = "";
        }

        return dateMonthYear;
    }

    public static String getDateTimeForEventFavoritesWithTime(String eventDate) {
        try{
            String inputPattern = VERIFIED_FAN_EVENT_DATE_STANDARD_FORMAT;
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
            // The input is read as UTC because its 'Z' is only a literal.
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = inputFormat.parse(eventDate);
            // Output uses a 12-hour clock with an AM/PM marker, in the device default zone.
            SimpleDateFormat outputFormat = new SimpleDateFormat("E MMM dd hh:mm a", Locale.getDefault());
            return outputFormat.format(date);
        }catch (Exception ex){
            return "";
        }
    }

    public static String getDateTimeForEventFavoritesWithoutTime(String eventDate) {
        try{
            String inputPattern = VERIFIED_FAN_EVENT_DATE_FORMAT;
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
            // Parsed and printed in the device default zone, so the calendar day stays as given.
            // Any failure returns "".
            Date date = inputFormat.parse(eventDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("E MMM dd", Locale.getDefault());
            return outputFormat.format(date);
        }catch (Exception ex){
            return "";
        }
    }

}
