/*
 * Turns an event's date fields into time-until-start values, Date objects and display strings for
 * event lists. getEventDateTime picks the best available start or end field and parses it through
 * parseToDateInSystemTimeZone. Two formatting paths then render date and time pieces in the
 * event's own time zone, preferring override texts when they are flagged: getFormattedDate without
 * a Context, and FormatedEventDateTime with one. getTimeZoneIfAvailable supplies that zone and
 * yields null for an unknown id, and the date and time helpers then return empty strings. Parse
 * failures are logged and come back as null or 0 rather than as exceptions.
 */
package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.TmxConstants;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private static final String TIMEZONE_UTC = "UTC";
    private static final String SEPARATOR_DATE_TIME = ", ";
    private static final String SEPARATOR_START_END = " - ";
    private static final String FORMAT_DATE = "EEE, MMM d";
    private static final String FORMAT_DATE_FRENCH = "EEE dd MMM";
    private static final String FORMAT_HOUR_MINUTE = "h:mm a";
    private static final String FORMAT_HOUR = "h a";

    /**
     * Returned by the millis-to-event methods when the event, its UTC string or the parse result
     * is missing; isGameDay compares against it to tell that no start is known.
     */
    public static final int NOT_AVAILABLE = 0;

    public DateUtil() {}

    public static final int MILLIS_ONE_SECOND = 1000;
    public static final int MILLIS_ONE_MINUTE = MILLIS_ONE_SECOND * 60;
    public static final int MILLIS_ONE_HOUR = MILLIS_ONE_MINUTE * 60;
    /**
     * One day is 86,400,000 ms, and the largest product used later, two days, still fits in an
     * int.
     */
    public static final int MILLIS_ONE_DAY = MILLIS_ONE_HOUR * 24;

    public static long getMillisToEventStart(TmxEventListResponseBody.EventDate eventDate) {
        return getMillisToEvent(eventDate, true);
    }

    public static long getMillisToEventEnd(TmxEventListResponseBody.EventDate eventDate) {
        return getMillisToEvent(eventDate, false);
    }

    /**
     * Signed difference between the event's UTC start or end and the current clock: positive
     * before that moment, negative after it. Only the UTC strings are read, so events that carry
     * only local or date-only fields yield 0. Example: a start three hours ahead gives about
     * 10,800,000.
     */
    private static long getMillisToEvent(TmxEventListResponseBody.EventDate eventDate, boolean isFromStart) {
        if (eventDate == null) {
            return 0;
        }
        String utcDateTimeString = isFromStart ? eventDate.mDateTimeUtc : eventDate.mEndDatetimeUtc;
        if (TextUtils.isEmpty(utcDateTimeString)) {
            return 0;
        }
        // The string is read with the zone forced to UTC, so the instant does not depend on the
        // device zone.
        Date utcDateTime = parseToDateInSystemTimeZone(TmxConstants.DATE_TIME_FORMAT, utcDateTimeString, TimeZone.getTimeZone(TIMEZONE_UTC));
        if (utcDateTime == null) {
            return 0;
        }
        long eventTimeInMillis = utcDateTime.getTime();
        long nowInMillis = new Date().getTime();
        return eventTimeInMillis - nowInMillis;
    }

    public static String getFormattedDate(TmxEventListResponseBody.EventDate eventDate) {
        String dateTimeText = "";
        if (eventDate == null) {
            return dateTimeText;
        }
        TimeZone expectedTimeZone = getTimeZoneIfAvailable(eventDate);
        Date eventDateTime = getEventStartDate(eventDate);
        String dateText = getFormattedTimeZoneDate(eventDate, expectedTimeZone, eventDateTime);
        String timeText = getFormattedTimeZoneTime(eventDate, expectedTimeZone, eventDateTime);
        // The ", " separator appears only when both pieces are non-empty, so a missing date never
        // leaves a leading comma.
        if (!TextUtils.isEmpty(dateText) && !TextUtils.isEmpty(timeText)) {
            dateTimeText = dateText + SEPARATOR_DATE_TIME;
        } else {
            dateTimeText = dateText;
        }
        dateTimeText += timeText;
        if (eventDate.mIsMultiDayEvent) {
            String startEndDateText = "";
            // End parts are added only when a start text exists, so a multi-day event with no
            // start renders as an empty string.
            if (!TextUtils.isEmpty(dateTimeText)) {
                Date eventEndDateTime = getEventEndDate(eventDate);
                String endDateText = getFormattedTimeZoneDate(eventDate, expectedTimeZone, eventEndDateTime);
                // For multi-day events the end time is appended after " - ", and the end date
                // follows after another " - ".
                startEndDateText = getFormattedTimeZoneTime(eventDate, expectedTimeZone, eventEndDateTime);
                if (!TextUtils.isEmpty(startEndDateText)) {
                    startEndDateText = SEPARATOR_START_END + startEndDateText;
                }
                if (!TextUtils.isEmpty(endDateText)) {
                    startEndDateText += SEPARATOR_START_END + endDateText;
                }
            }
            dateTimeText += startEndDateText;
        }

        return dateTimeText;
    }

    public static String getFormattedDate(Context context, TmxEventListResponseBody.EventDate eventDate) {
        FormatedEventDateTime formatedEventDate = new FormatedEventDateTime(context, eventDate).invoke();
        return formatedEventDate.getDateTimeText();
    }

    /**
     * Time text priority: a flagged, non-empty override is parsed and reformatted, and the raw
     * override text is kept if it cannot be parsed. Otherwise the start Date is formatted, or
     * mTime is parsed and formatted when that Date is null. The result is empty when neither case
     * applies.
     */
    private static String getFormattedTimeZoneTime(TmxEventListResponseBody.EventDate eventDate, TimeZone expectedTimeZone, Date eventDateTime) {
        String timeText = "";
        if (eventDate.mHasTimeOverride && !TextUtils.isEmpty(eventDate.mTimeOverrideText)) {
            Date timeOverridenDate = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTimeOverrideText, expectedTimeZone);
            timeText = getTimeString(timeOverridenDate, expectedTimeZone);
            if (TextUtils.isEmpty(timeText)) {
                timeText = eventDate.mTimeOverrideText;
            }
        } else if (hasStartTime(eventDate)) {
            if ((eventDateTime == null) && !TextUtils.isEmpty(eventDate.mTime)) {
                eventDateTime = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTime, expectedTimeZone);
            }
            timeText = getTimeString(eventDateTime, expectedTimeZone);
        }
        return timeText;
    }

    /**
     * Same priority as the Context-free overload, but the time is formatted with the localized
     * hour patterns from string resources.
     */
    private static String getFormattedTimeZoneTime(Context context, TmxEventListResponseBody.EventDate eventDate, TimeZone expectedTimeZone, Date eventDateTime) {
        String timeText = "";
        if (eventDate.mHasTimeOverride && !TextUtils.isEmpty(eventDate.mTimeOverrideText)) {
            timeText = parseDateTimeStartOverride(context, eventDate, expectedTimeZone);
        } else if (hasStartTime(eventDate)) {
            if ((eventDateTime == null) && !TextUtils.isEmpty(eventDate.mTime)) {
                eventDateTime = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTime, expectedTimeZone);
            }
            timeText = getTimeString(context, eventDateTime, expectedTimeZone);
        }
        return timeText;
    }

    @androidx.annotation.NonNull
    private static String parseDateTimeStartOverride(Context context, TmxEventListResponseBody.EventDate eventDate, TimeZone expectedTimeZone) {
        String timeText;
        Date timeOverridenDate = parseToDateInSystemTimeZone(TmxConstants.TIME_FORMAT, eventDate.mTimeOverrideText, expectedTimeZone);
        timeText = getTimeString(context, timeOverridenDate, expectedTimeZone);
        if (TextUtils.isEmpty(timeText)) {
            timeText = eventDate.mTimeOverrideText;
        }
        return timeText;
    }

    /**
     * A flagged, non-empty date override is parsed with DATE_FORMAT and reformatted, or kept
     * verbatim if parsing fails; otherwise the passed Date is formatted, giving "" when it or the
     * zone is null.
     */
    private static String getFormattedTimeZoneDate(TmxEventListResponseBody.EventDate eventDate, TimeZone expectedTimeZone, Date eventDateTime) {
        String dateText;
        if (eventDate.mHasDateOverride && !TextUtils.isEmpty(eventDate.mDateOverrideText)) {
            Date dateOverridenDate = parseToDateInSystemTimeZone(TmxConstants.DATE_FORMAT, eventDate.mDateOverrideText, expectedTimeZone);
            dateText = getDateString(dateOverridenDate, expectedTimeZone);
            if (TextUtils.isEmpty(dateText)) {
                dateText = eventDate.mDateOverrideText;
            }
        } else {
            dateText = getDateString(eventDateTime, expectedTimeZone);
        }
        return dateText;
    }

    public static Date getEventStartDate(TmxEventListResponseBody.EventDate eventDate) {
        return getEventDateTime(eventDate, true);
    }

    public static Date getEventEndDate(TmxEventListResponseBody.EventDate eventDate) {
        return getEventDateTime(eventDate, false);
    }

    /**
     * Fallback chain: the UTC string first. Next comes the local date-time, read as UTC when it
     * ends in "Z" and in the event zone otherwise. Last comes the date-only field, with the hour
     * and minute copied in from the time-only field when that parses. Returns null when every
     * source is empty or unparseable.
     */
    private static Date getEventDateTime(TmxEventListResponseBody.EventDate eventDate, boolean isStartDate) {
        if (eventDate == null) {
            return null;
        }
        Date parsedDate = null;
        TimeZone expectedTimeZone = getTimeZoneIfAvailable(eventDate);

        String dateString = isStartDate ? eventDate.mDateTime : eventDate.mEndDateTime;
        String utcDateString = isStartDate ? eventDate.mDateTimeUtc : eventDate.mEndDatetimeUtc;
        String dateOnlyString = isStartDate ? eventDate.mDate : eventDate.mEndDate;
        String timeOnlyString = isStartDate ? eventDate.mTime : eventDate.mEndTime;

        if (!TextUtils.isEmpty(utcDateString)) {
            DateFormat format = TmxConstants.DATE_TIME_FORMAT;
            parsedDate = parseToDateInSystemTimeZone(format, utcDateString, TimeZone.getTimeZone(TIMEZONE_UTC));
        }
        if ((parsedDate == null) && !TextUtils.isEmpty(dateString)) {
            DateFormat format = TmxConstants.DATE_TIME_FORMAT;
            if (dateString.endsWith("Z")) {
                parsedDate = parseToDateInSystemTimeZone(format, dateString, TimeZone.getTimeZone(TIMEZONE_UTC));
            } else {
                parsedDate = parseToDateInSystemTimeZone(format, dateString, expectedTimeZone);
            }
        }
        if ((parsedDate == null) && !TextUtils.isEmpty(dateOnlyString)) {
            DateFormat format = TmxConstants.DATE_FORMAT;
            parsedDate = parseToDateInSystemTimeZone(format, dateOnlyString, expectedTimeZone);

            if ((parsedDate != null) && !TextUtils.isEmpty(timeOnlyString)) {
                DateFormat timeFormat = TmxConstants.TIME_FORMAT;
                Date timeOnlyDate = parseToDateInSystemTimeZone(timeFormat, timeOnlyString, expectedTimeZone);
                if (timeOnlyDate != null) {
                    // Both calendars use the event zone, so the copied hour and minute are the
                    // local wall-clock values in that zone.
                    Calendar resultCalendar = Calendar.getInstance(expectedTimeZone);
                    resultCalendar.setTime(parsedDate);
                    Calendar timeOnly = Calendar.getInstance(expectedTimeZone);
                    timeOnly.setTime(timeOnlyDate);
                    resultCalendar.set(Calendar.HOUR_OF_DAY, timeOnly.get(Calendar.HOUR_OF_DAY));
                    resultCalendar.set(Calendar.MINUTE, timeOnly.get(Calendar.MINUTE));
                    parsedDate = resultCalendar.getTime();
                }
            }
        }
        return parsedDate;
    }

    /**
     * True when any field that can yield a start time is non-empty; a date-only event gives false,
     * so its time text stays empty.
     */
    static boolean hasStartTime(TmxEventListResponseBody.EventDate eventDate) {
        if (eventDate == null) {
            return false;
        }
        return (!TextUtils.isEmpty(eventDate.mDateTimeUtc) || !TextUtils.isEmpty(eventDate.mDateTime) || !TextUtils.isEmpty(eventDate.mTime));
    }

    static boolean hasEndTime(TmxEventListResponseBody.EventDate eventDate) {
        if (eventDate == null) {
            return false;
        }
        return (!TextUtils.isEmpty(eventDate.mEndDatetimeUtc) || !TextUtils.isEmpty(eventDate.mEndDateTime) || !TextUtils.isEmpty(eventDate.mEndTime));
    }

    static boolean hasMinutes(Date date, TimeZone timeZone) {
        if (date == null) {
            return false;
        }
        // Reads the minute in the event's zone, so zones with half-hour offsets are right too.
        Calendar calendar = Calendar.getInstance(timeZone);
        if (calendar == null) {
            return false;
        }
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE) > 0;
    }

    /**
     * The pattern follows the default locale, "EEE dd MMM" for French and "EEE, MMM d" otherwise;
     * returns "" when the date or the zone is null.
     */
    static String getDateString(Date date, TimeZone expectedTimeZone) {
        if ((date == null) || (expectedTimeZone == null)) return "";

        SimpleDateFormat sdfDate = getDateFormatByLocale();
        sdfDate.setTimeZone(expectedTimeZone);
        return sdfDate.format(date);
    }

    /**
     * Drops the minutes when they are zero in the event zone, so in an English locale 19:30
     * becomes "7:30 PM" and 19:00 becomes "7 PM".
     */
    static String getTimeString(Date date, TimeZone expectedTimeZone) {
        if ((date == null) || (expectedTimeZone == null)) return "";

        SimpleDateFormat simpleDateFormat;
        if (hasMinutes(date, expectedTimeZone)) {
            simpleDateFormat = new SimpleDateFormat(FORMAT_HOUR_MINUTE);
        } else {
            simpleDateFormat = new SimpleDateFormat(FORMAT_HOUR);
        }
        simpleDateFormat.setTimeZone(expectedTimeZone);
        return simpleDateFormat.format(date);
    }

    /**
     * Same minute rule as the overload above, but both patterns come from string resources, so
     * each language can define its own clock style.
     */
    private static String getTimeString(Context context, Date date, TimeZone expectedTimeZone) {
        if ((date == null) || (expectedTimeZone == null)) return "";

        SimpleDateFormat simpleDateFormat;
        if (hasMinutes(date, expectedTimeZone)) {
            simpleDateFormat = new SimpleDateFormat(context.getString(R.string.presence_sdk_national_time_format_hour_minute));
        } else {
            simpleDateFormat = new SimpleDateFormat(context.getString(R.string.presence_sdk_national_time_format_hour));
        }

        simpleDateFormat.setTimeZone(expectedTimeZone);
        return simpleDateFormat.format(date);
    }

    /**
     * Sets the zone on the passed format before parsing, so the text is read as wall-clock time in
     * sourceTimeZone and the returned Date is an absolute instant. ParseException and
     * NullPointerException are logged and turned into null.
     */
    static Date parseToDateInSystemTimeZone(DateFormat format, String dateInString, TimeZone sourceTimeZone) {
        try {
            format.setTimeZone(sourceTimeZone);
            return format.parse(dateInString);
        } catch (ParseException | NullPointerException e) {
            Log.e("parseToDateInSystemTimeZone", "Message: " + e.getMessage());
        }
        return null;
    }

    /**
     * Maps a span to a plural-aware phrase by bucket: under a minute counts seconds, under two
     * minutes uses the singular minute string, under an hour counts minutes, and so on up to days.
     * Division truncates: 150,000 ms gives 2 minutes, and 7,140,000 ms (119 minutes) is under two
     * hours and reads as one hour.
     */
    public static String makeIntervalTimeText(Context context, long intervalInMillis) {

        if (context == null) {
            return "";
        }
        Resources res = context.getResources();

        if (intervalInMillis < MILLIS_ONE_MINUTE) {
            int seconds = (int) (intervalInMillis / MILLIS_ONE_SECOND);
            // The count is passed twice, once to choose the plural form and once as the format
            // argument.
            return res.getQuantityString(R.plurals.presence_sdk_seconds, seconds, seconds);
        } else if (intervalInMillis < (MILLIS_ONE_MINUTE * 2)) {
            return res.getQuantityString(R.plurals.presence_sdk_minutes, 1);
        } else if (intervalInMillis < MILLIS_ONE_HOUR) {
            int minutes = (int) (intervalInMillis / MILLIS_ONE_MINUTE);
            return res.getQuantityString(R.plurals.presence_sdk_minutes, minutes, minutes);
        } else if (intervalInMillis < (MILLIS_ONE_HOUR * 2)) {
            return res.getQuantityString(R.plurals.presence_sdk_hours, 1);
        } else if (intervalInMillis < MILLIS_ONE_DAY) {
            int hours = (int) (intervalInMillis / MILLIS_ONE_HOUR);
            return res.getQuantityString(R.plurals.presence_sdk_hours, hours, hours);
        } else if (intervalInMillis < (MILLIS_ONE_DAY * 2)) {
            return res.getQuantityString(R.plurals.presence_sdk_days, 1);
        } else {
            int days = (int) (intervalInMillis / MILLIS_ONE_DAY);
            return res.getQuantityString(R.plurals.presence_sdk_days, days, days);
        }
    }

    /**
     * True within twelve hours either side of the start. For a multi-day event that has already
     * started, it is true only while a known end is still ahead. With no start difference
     * available, the caller's gameDay is returned unchanged. Example: a start 3 hours past gives
     * |-10,800,000| < 43,200,000, so true.
     */
    public static boolean isGameDay(TmxEventListResponseBody.EventDate eventDate, boolean gameDay) {
        long millisToEventStart = getMillisToEventStart(eventDate);
        if ((eventDate != null) && (millisToEventStart != NOT_AVAILABLE)) {
            gameDay = Math.abs(millisToEventStart) < MILLIS_ONE_HOUR * 12;
            if ((eventDate.mIsMultiDayEvent) && (millisToEventStart < 0)) {
                long millisToEventEnd = getMillisToEventEnd(eventDate);
                if (millisToEventEnd > 0) {
                    gameDay = true;
                } else {
                    gameDay = false;
                }
            }
        }
        return gameDay;
    }

    /**
     * TimeZone.getTimeZone(...) normally returns default TimeZone anyway if it doesn't find a match.
     * But since the default one is GMT, it is a good practice to use only if it is exist one of the available IDs.
     */
    @Nullable
    static TimeZone getTimeZoneIfAvailable(TmxEventListResponseBody.EventDate eventDate) {
        // Only ids the platform lists are accepted, so an unknown or null mTimeZone yields null
        // instead of a GMT zone.
        List tzIds = Arrays.asList(TimeZone.getAvailableIDs());
        return ((eventDate != null) && tzIds.contains(eventDate.mTimeZone)) ? TimeZone.getTimeZone(eventDate.mTimeZone) : null;
    }

    private static SimpleDateFormat getDateFormatByLocale() {
        String dateFormat;
        Locale locale = Locale.getDefault();
        // Only the language is compared, so every French locale, whatever its country, takes the
        // French pattern.
        if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) {
            dateFormat = FORMAT_DATE_FRENCH;
        } else {
            dateFormat = FORMAT_DATE;
        }
        return new SimpleDateFormat(dateFormat);
    }

    /**
     * Context-aware formatter behind getFormattedDate(Context, ...). invoke() must run before
     * getDateTimeText(), which returns null until then. Unlike the Context-free path, a multi-day
     * event shows only "start date - end date" with no times, and an empty result falls back to a
     * plain date parsed from the raw strings.
     */
    private static class FormatedEventDateTime {
        private final Context mContext;
        private final TmxEventListResponseBody.EventDate mEventDate;
        private String dateTimeText;

        FormatedEventDateTime(Context context, TmxEventListResponseBody.EventDate eventDate) {
            mContext = context;
            mEventDate = eventDate;
        }

        public String getDateTimeText() {
            return dateTimeText;
        }

        FormatedEventDateTime invoke() {
            dateTimeText = "";

            if (mEventDate != null) {
                TimeZone expectedTimeZone = getTimeZoneIfAvailable(mEventDate);
                Date eventDateTime = getEventStartDate(mEventDate);
                String dateText = getFormattedTimeZoneDate(mEventDate, expectedTimeZone, eventDateTime);
                String timeText = getFormattedTimeZoneTime(mContext, mEventDate, expectedTimeZone, eventDateTime);

                // Multi-day events skip both the ", " separator and the time text.
                if ((!TextUtils.isEmpty(dateText)) && (!TextUtils.isEmpty(timeText)) && !mEventDate.mIsMultiDayEvent) {
                    dateTimeText = dateText + SEPARATOR_DATE_TIME;
                } else {
                    dateTimeText = dateText;
                }
                if (!mEventDate.mIsMultiDayEvent) {
                    dateTimeText += timeText;
                }

                // Runs only when both formatted pieces came out empty, for example when the
                // event's zone id is not listed by the platform.
                if (TextUtils.isEmpty(dateTimeText)) {
                    // fallback
                    dateTimeText = tryGetFormattedDateFromAvailableDatetimes(mEventDate.mDateTime, mEventDate.mDateTimeUtc, mEventDate.mTimeZone);
                }

                if (mEventDate.mIsMultiDayEvent && !TextUtils.isEmpty(dateTimeText)) {
                    Date eventEndDateTime = getEventEndDate(mEventDate);
                    String endDateText = getFormattedTimeZoneDate(mEventDate, expectedTimeZone, eventEndDateTime);
                    if (TextUtils.isEmpty(endDateText)) {
                        // The end date gets the same raw-string fallback, built from the end
                        // fields.
                        endDateText = tryGetFormattedDateFromAvailableDatetimes(mEventDate.mEndDateTime, mEventDate.mEndDatetimeUtc, mEventDate.mTimeZone);
                    }
                    if (!TextUtils.isEmpty(endDateText)) {
                        dateTimeText += SEPARATOR_START_END + endDateText;
                    }
                }
            }
            return this;
        }
    }

    /**
     * Reads the leading year-month-day of the local date-time string, or of the UTC string when
     * that is empty, and formats it in the named zone or the device default.
     * DateFormat.parse(String) stops after the matched prefix, so trailing time text is ignored.
     * Any failure, including both strings being empty, leaves the result as "".
     */
    private static String tryGetFormattedDateFromAvailableDatetimes(String dateTime, String utc, String timeZone) {
        String result = "";
        try {
            result = getDateString(new SimpleDateFormat("yyyy-MM-dd").parse(!TextUtils.isEmpty(dateTime) ? dateTime : utc),
                    !TextUtils.isEmpty(timeZone) ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault());
        } catch (Exception e) {
            Log.e("tryGetFormattedDateFromAvailableDatetimes", "Message: " + e.getMessage());
        }
        return result;
    }
}
