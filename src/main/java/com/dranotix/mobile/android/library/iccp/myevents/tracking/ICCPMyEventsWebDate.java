package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a date block of the order JSON. The month is 0-based (as the page's script dates
 * are) and the local time reads "HH:mm:ss"; a missing number reads as 0.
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
