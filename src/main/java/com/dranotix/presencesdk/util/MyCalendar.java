package com.dranotix.presencesdk.util;

import java.util.Calendar;

/**
 * Holds a shared, replaceable Calendar instance, obtained through getInstance().
 */
public class MyCalendar {

    /**
     * Shared by all callers. A Calendar passed to setCalendar replaces it for every later
     * getInstance call, which lets a fixed time be set.
     */
    private static Calendar calendar  = Calendar.getInstance();

    private MyCalendar() {
    }

    public static Calendar getInstance() {
        return calendar;
    }

    public static void setCalendar(Calendar c) {
        calendar = c;
    }
}
