/*
 * Supplies fixed English, US-locale values for every AppResources lookup: UI header strings, a
 * default image URL, link prefixes and date/time patterns in SimpleDateFormat syntax, with GMT as
 * the storage zone. No lookup consults any external resource, so the same value comes back on
 * every call.
 */
package com.obrenor.app;

public class RawResources implements AppResources {

    /**
     * Always false, whatever category pair is asked for.
     */
    @Override
    public boolean hasSubCategoryImage(int category, int subcategory) {
        return false;
    }

    @Override
    public String getEventDefaultImageUrl() {
        return "https://share.obrenor.com/images/default_image.jpg";
    }

    @Override
    public int getResourceIntegerValue(int id) {
        // Returns -1 for every id, so callers get no real integer resource from this
        // implementation.
        return -1;
    }

    @Override
    public String getAnyPriceOption() {
        return "Any";
    }

    @Override
    public String getLocaleLanguage() {
        return "EN";
    }

    @Override
    public String getLocaleCountry() {
        return "US";
    }

    @Override
    public String getISO8601DateTimeFormat() {
        // Date and time are joined with no separator here, unlike the strict pattern below.
        return "yyyy-MM-ddHH:mm:ss";
    }

    @Override
    public String getStrictISO8601DateTimeFormat() {
        // The T and Z are quoted literals, so a formatter prints a plain Z rather than an offset;
        // the formatter's zone must already be UTC for the output to be correct.
        return "yyyy-MM-dd'T'HH:mm:ss'Z'";
    }

    @Override
    public String getDataStorageTimeZone() {
        return "GMT";
    }

    @Override
    public String getUpcomingEventHeader() {
        return "My Upcoming Concerts";
    }

    @Override
    public String getArchiveEventHeader() {
        return "My Concert Archive";
    }

    @Override
    public String getTodayHeader() {
        return "Today";
    }

    @Override
    public String getTomorrowHeader() {
        return "Tomorrow";
    }

    @Override
    public String getEventUrlFormat() {
        // Returned as a bare prefix ending in a slash, with no placeholder inside it.
        return "ticketmaster:///events/";
    }

    @Override
    public String getOrderUrlFormat() {
        return "ticketmaster:///orders/";
    }

    @Override
    public String getAmPmTimeFormat() {
        // Hour without a leading zero, then minutes, with the AM/PM marker attached with no space.
        return "h:mma";
    }

    @Override
    public String getAmPmTimeFormatWithTimezone() {
        return "h:mma z";
    }

    @Override
    public String getAmPmHourFormat() {
        return "h a";
    }

    @Override
    public String getAmPmHourFormatWithTimezone() {
        return "h a z";
    }

    @Override
    public String getShortDayMonthDateYearFormat() {
        return "E. MMM dd, yyyy";
    }

    @Override
    public String getLongDayMonthDateYearFormat() {
        return "EEE, dd MMM yyyy HH:mm:ss";
    }

    @Override
    public String getFullDayMonthDateYearFormat() {
        // Five pattern letters select the full forms, so day and month names are spelled out
        // rather than abbreviated.
        return "EEEEE MMMMM dd, yyyy";
    }

    @Override
    public String getYearMonthDateFormat() {
        return "yyyy-MM-dd";
    }

    @Override
    public String getMonthYearFormat() {
        return "MMM yyyy";
    }

    @Override
    public String getMonthDayYearFormat() {
        return "MMM d, yyyy";
    }

    @Override
    public String getDefaultMonthDayYearFormat() {
        return "MM/dd/yyyy";
    }

    @Override
    public String getFileTimestampFormat() {
        return "EEE, d MMM yyyy HH:mm:ss z";
    }

    @Override
    public String getDefaultMonthDayDateYearFormat() {
        // Two-digit year here, unlike the four-digit MM/dd/yyyy variant above.
        return "MM/dd/yy h:mma";
    }

    @Override
    public String getTimeOnlyFormat() {
        return "HH:mm:ss";
    }

    @Override
    public String getEventDateDisplayDateFormat() {
        return "d MMM yyyy";
    }

    @Override
    public String getEventDayDisplayDateFormat() {
        // Abbreviated day name followed by a literal period.
        return "E.";
    }

    @Override
    public String getActionBarDateFormat() {
        return "EEE M/d, h:mma";
    }

    @Override
    public String getShortMonthDayFormat() {
        return "MM/dd";
    }
}
