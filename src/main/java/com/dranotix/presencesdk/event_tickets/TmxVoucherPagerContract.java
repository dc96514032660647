/*
 * Pairs a view that shows vouchers at a page position with a presenter that renders on start and
 * rebuilds vouchers from a new ticket list.
 */
package com.dranotix.presencesdk.event_tickets;

import java.util.List;

public interface TmxVoucherPagerContract {
    interface View {
        void displayVouchers(List<TmxEventTicketsResponseBody.EventTicket.AddedValue> vouchers, int position);
    }

    interface Presenter {
        void start();

        void swapVouchers(List<TmxEventTicketsResponseBody.EventTicket> ticketList, int position);
    }
}
