/*
 * Turns a minute count into one localized plural string in the largest non-zero unit: days, else
 * hours, else minutes. TimeFrame splits the count. The caller's plural resources supply the
 * wording, and the count is used both to choose the plural form and as the format argument.
 */
package com.dranotix.mobile.android.library.util;

import android.content.res.Resources;

import androidx.annotation.PluralsRes;

public class TimeStringBuilder {

    public static String getTimeInStringValue(int totalNumberOfMinutes, Resources resources, @PluralsRes int daysout, @PluralsRes int hours, @PluralsRes int minutes) {
        TimeFrame timeFrame = new TimeFrame(totalNumberOfMinutes);

        String units;

        switch (timeFrame.getMaxTimeFrame()) {
            case TimeFrame.DAYS:
                // The count is passed twice: first to pick the plural form, then to fill the
                // format placeholder.
                units = resources.getQuantityString(daysout, timeFrame.days, timeFrame.days);
                break;
            case TimeFrame.HOURS:
                units = resources.getQuantityString(hours, timeFrame.hours, timeFrame.hours);
                break;
            default:
                units = resources.getQuantityString(minutes, timeFrame.minutes, timeFrame.minutes);
        }

        return units;
    }

    private static class TimeFrame {

        public static final String DAYS = "days";
        public static final String HOURS = "hours";
        public static final String MINUTES = "minutes";

        public final int days;
        public final int hours;
        public final int minutes;

        /**
         * Each field is derived from the full count, not from a remainder. For example, 1500 gives
         * days 1, hours 25 and minutes 0, and only days is shown. An input of 90 gives days 0,
         * hours 1 and minutes 30, and the string reads 1 hour.
         */
        TimeFrame(int minutes) {
            this.days = convertToDays(minutes);
            this.hours = convertToHours(minutes);
            this.minutes = getRemainingMinutes(minutes);
        }

        public String getMaxTimeFrame() {
            if (this.days > 0) {
                return DAYS;
            } else if (this.hours > 0) {
                return HOURS;
            } else {
                return MINUTES;
            }
        }

        private int convertToDays(int minutes) {
            // Integer division already truncates, so the floor leaves the value unchanged.
            return (int) Math.floor(minutes / (24 * 60));
        }

        private int convertToHours(int minutes) {
            return (int) Math.floor(minutes / 60);
        }

        /**
         * Read only when hours is 0, that is, when the count is under 60, where the remainder
         * equals the count itself.
         */
        private int getRemainingMinutes(int minutes) {
            return minutes % 60;
        }

    }

}
