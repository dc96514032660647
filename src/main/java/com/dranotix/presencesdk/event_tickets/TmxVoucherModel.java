/*
 * Flattens the added values of every ticket in a list into one voucher list, which the voucher
 * pager presenter reads and rebuilds.
 */
package com.dranotix.presencesdk.event_tickets;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
class TmxVoucherModel {
    private List<TmxEventTicketsResponseBody.EventTicket.AddedValue> vouchers = new ArrayList<>();

    TmxVoucherModel(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        //eventTickets may be null; the voucher list then stays empty
        if(eventTickets != null) {
            createVouchers(eventTickets);
        }
    }

    /**
     * Clears first, so repeated calls replace the vouchers rather than accumulate. Tickets with
     * null or empty added values contribute nothing.
     */
    void createVouchers(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        vouchers.clear();
        for(TmxEventTicketsResponseBody.EventTicket eventTicket : eventTickets) {
            if (eventTicket.addedValues != null && !eventTicket.addedValues.isEmpty()) {
                vouchers.addAll(eventTicket.addedValues);
            }
        }
    }

    /**
     * Returns the field itself, which a later createVouchers call clears and refills.
     */
    List<TmxEventTicketsResponseBody.EventTicket.AddedValue> getVouchers() {
        return vouchers;
    }
}
