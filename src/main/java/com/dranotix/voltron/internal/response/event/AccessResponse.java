package com.dranotix.voltron.internal.response.event;

/*
 *
 * Access dates from an event.
 *
 */
public class AccessResponse {

    /**
     * Date-times are kept as raw strings; the approximate flags read false when absent.
     */
    public String startDateTime;
    public boolean startApproximate;
    public String endDateTime;
    public boolean endApproximate;
}
