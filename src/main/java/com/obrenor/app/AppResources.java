package com.obrenor.app;

/**
 * Supplies locale-specific values and format patterns. Patterns used for display are separate from
 * the ISO 8601 patterns used for data exchange, and the two must not be swapped.
 */
public interface AppResources {

    /**
     * The integer value associated with a resource ID, which should be defined in a resource XML file.
     *
     * @param resourceId The ID of the desired resource.
     * @return The numerical resource value associated with the given resource ID.
     */
    int getResourceIntegerValue(int resourceId);

    /**
     * The default URL to use for events which do not have any image. The string returns will begin with a schema (such as http://).
     *
     * @return The default event image URL, as a string.
     */
    String getEventDefaultImageUrl();

    /**
     * Returns true if there is a real subcategory image for the specified subcategory
     * false implies the app should use the generic default subcategory image
     *
     * @param segmentId         this should be the Tap segment ID
     * @param subcategoryTypeId the subtype ID
     * @return True if there is an image available for the specified subcategory
     */
    boolean hasSubCategoryImage(int segmentId, int subcategoryTypeId);

    /**
     * The IETF language code for the locale associated with this resource data (i.e. "en" for American English).
     *
     * @return A string which is the IETF language code for this data set.
     */
    String getLocaleLanguage();

    /**
     * The IETF country code for the locale associated with this resource data (i.e. "US" for United States).
     *
     * @return A string which is the IETF country code for this data set.
     */
    String getLocaleCountry();

    /**
     * The format pattern for the URL used for accessing an event details page. The parts of this string that need
     * to be substituted in should be formatted as following the pattern in {@code String.format()}. This string
     * should not begin with a schema (such as http://).
     *
     * @return The format pattern for the event URL, as a string.
     */
    String getEventUrlFormat();

    /**
     * The format pattern for the URL used for accessing an order details page. The parts of this string that need
     * to be substituted in should be formatted as following the pattern in {@code String.format()}.
     *
     * @return The format pattern for the event order URL, as a string.
     */
    String getOrderUrlFormat();

    /**
     * The format pattern used for a year-month-date format. The resulting formatted string should have all numbers
     * in the date. The string returned here is in no way involved in parsing, it is purely for formatting to a string.
     *
     * @return The format pattern for the year-month-date format, as a string.
     */
    String getYearMonthDateFormat();

    /**
     * The format pattern used for a month/day/year format. The string returned
     * here is in no way involved in parsing, it is purely for formatting to a
     * string.
     *
     * @return The format pattern for the month/day/year format, as a string.
     */
    String getMonthDayYearFormat();

    /**
     * The format pattern used for a short day/month/date/year format. The string
     * returned here is in no way involved in parsing, it is purely for formatting
     * to a string.
     *
     * @return The format pattern for the date format, as a string.
     */
    String getShortDayMonthDateYearFormat();

    /**
     * Full month/date/year format. The date and month should be full name
     * representations.
     *
     * @return The format String to use.
     */
    String getFullDayMonthDateYearFormat();

    /**
     * Short month and day format pattern, used only for output formatting.
     */
    String getShortMonthDayFormat();

    /**
     * The format pattern used for a month/day/year format, using numerical representations
     * of month and day names. The resulting formatted string should have all numbers
     * in the date. The string returned here is in no way involved in parsing, it is purely for
     * formatting to a string.
     *
     * @return The format pattern for the date format, as a string.
     */
    String getDefaultMonthDayYearFormat();

    /**
     * The format pattern used for a month/day/year format. The resulting formatted string
     * should have all numbers in the date. The date must contain year, month, and day elements.
     * The string returned here is in no way involved in parsing, it is purely for formatting
     * to a string.
     *
     * @return The format pattern for the date format, as a string.
     */
    String getDefaultMonthDayDateYearFormat();

    /**
     * The format pattern used for a month/year format, using numerical representations of month numbers
     * The resulting formatted string should have all numbers in the date, and should contain
     * year and month elements, but may not contain a day element. The string returned here
     * is in no way involved in parsing, it is purely for formatting to a string.
     *
     * @return The format pattern for the date format, as a string.
     */
    String getMonthYearFormat();

    /**
     * The format pattern used for a date that get displayed to user i.e on Event Details.
     *
     * @return A String to display date.
     */
    String getEventDateDisplayDateFormat();

    /**
     * The ISO 8601 date and time format used for machine-processed values, such as those
     * used internally to the system, and to represent between the app and a server.
     * The date must give a year, month, and day, and should give hours, minutes, and seconds.
     *
     * @return A String of the ISO 8601 format to use for machine-processed dates and times.
     */
    String getISO8601DateTimeFormat();

    /**
     * The ISO 8601 date and time format used for STRICT machine-processed values,
     * such as those used internally to the system, and to represent between the
     * app and a server.
     * The date must give a year, month, and day, and should give hours, minutes,
     * and seconds,
     * and no timezone offset.
     *
     * @return A String of the ISO 8601 format to use for machine-processed dates
     * and times.
     */
    String getStrictISO8601DateTimeFormat();

    /**
     * The date format used for day dates that get displayed to user i.e on actionbar and browse event list.
     *
     * @return A String to display date.
     */
    String getActionBarDateFormat();

    /**
     * Day-level date format for event displays, as opposed to the full date format from
     * getEventDateDisplayDateFormat.
     */
    String getEventDayDisplayDateFormat();

    /**
     * A time-only format string in 24h clock time.
     *
     * @return A format string for 24 hour time
     */
    String getTimeOnlyFormat();

    /**
     * A time-only format string in 12h clock time with am/pm suffix.
     *
     * @return A format string for 12 hour time with am/pm suffix
     */

    String getAmPmTimeFormat();

    /**
     * A time-only format string in 12h clock time with am/pm suffix and with timezone.
     *
     * @return A format string for 12 hour time with am/pm suffix and with timezone
     */
    String getAmPmTimeFormatWithTimezone();

    /**
     * An hour-only format string in 12h clock time with am/pm suffix and with timezone.
     *
     * @return A format string for 12 hour time with am/pm suffix and with timezone
     */
    String getAmPmHourFormatWithTimezone();

    /**
     * An hour-only format string in 12h clock time with am/pm suffix.
     *
     * @return A format string for 12 hour time with am/pm suffix
     */
    String getAmPmHourFormat();

    /**
     * A filename/path-friendly timestamp.
     *
     * @return A timestamp string which already contains any necessary directory marker slashes
     */
    String getFileTimestampFormat();

    /**
     * The time zone string for displaying dates. The string should match the type
     * used by Java.
     *
     * @return The time zone string.
     */
    String getDataStorageTimeZone();

    /**
     * Section header text for archived (past) events in event lists.
     */
    String getArchiveEventHeader();

    /**
     * Header text for events happening today.
     */
    String getTodayHeader();

    /**
     * Header text for events happening tomorrow.
     */
    String getTomorrowHeader();

    /**
     * Header text for events after tomorrow.
     */
    String getUpcomingEventHeader();

    /**
     * Long-form day, month, date and year format pattern, used for display only.
     */
    String getLongDayMonthDateYearFormat();

    /**
     * Label for the price filter option that places no limit on price.
     */
    String getAnyPriceOption();

}
