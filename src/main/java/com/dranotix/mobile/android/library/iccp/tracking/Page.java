/*
 * Steps of the ticket flow that are reported to trackers.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

public enum Page {

    TICKET_LIST, SEAT_MAP, TICKET_OFFERS, UPSELLS, SHIPPING, BILLING, PURCHASE_COMPLETED;

    public boolean is(Page page) {
        // Null gives false; otherwise the result is true only when both are the same constant.
        return page != null && ordinal() == page.ordinal();
    }
}
