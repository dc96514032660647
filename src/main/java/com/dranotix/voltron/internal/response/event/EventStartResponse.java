/*
 * Holds start date and time strings plus the dateTBD, dateTBA, timeTBA and noSpecificTime flags.
 */
package com.dranotix.voltron.internal.response.event;

public class EventStartResponse {

    public String localDate;
    public String localTime;
    public String dateTime;
    public boolean dateTBD;
    public boolean dateTBA;
    public boolean timeTBA;
    public boolean noSpecificTime;
}
