/*
 * Holds end date and time strings with approximate and no-specific-time flags.
 */
package com.dranotix.voltron.internal.response.event;

public class EventEndResponse {

    public String localDate;
    public String dateTime;
    public boolean approximate;
    public boolean noSpecificTime;
}
