/*
 * Wraps the event status as a single code string.
 */
package com.dranotix.voltron.internal.response.event;

public class EventStatusResponse {

    public String code;
}
