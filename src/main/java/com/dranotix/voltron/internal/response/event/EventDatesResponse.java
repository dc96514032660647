/*
 * Groups an event's date data: start, end, status code, timezone, a multi-day flag and the access
 * window read from "access".
 */
package com.dranotix.voltron.internal.response.event;

import com.google.gson.annotations.SerializedName;

public class EventDatesResponse {
    public EventEndResponse end;
    public EventStartResponse start;
    public EventStatusResponse status;
    public String timezone;
    public String id;
    public boolean spanMultipleDays;
    @SerializedName("access")
    public AccessResponse access;
}
