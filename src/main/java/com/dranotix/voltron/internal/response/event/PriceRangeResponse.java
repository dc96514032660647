package com.dranotix.voltron.internal.response.event;

/*
 *
 * Price data from an event.
 *
 */
public class PriceRangeResponse {

    /**
     * min and max are primitives and decode as 0 when missing.
     */
    public String type;
    public String currency;
    public double min;
    public double max;
}
