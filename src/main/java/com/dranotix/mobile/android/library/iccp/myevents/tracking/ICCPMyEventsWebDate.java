/*
 * Gson fills these private fields by reflection from the matching JSON names. An absent number
 * reads as 0 and an absent time as null, and the getters only return what was parsed.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an event date of the my-events page: the local date and the local time as
 * "HH:mm:ss".
 */
class ICCPMyEventsWebDate {

    @SerializedName("year")
    private int year;

    @SerializedName("month")
    private int month;

    @SerializedName("dayOfMonth")
    private int dayOfMonth;

    @SerializedName("localTime")
    private String localTime;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public String getLocalTime() {
        return localTime;
    }
}
