/*
 * Mutable holder of an event's ticket lists: all tickets, showable subsets, transfer- and
 * posting-state subsets, transferable and resellable tickets, plus posting and transfer details.
 */
package com.dranotix.presencesdk.event_tickets;

import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody;
import com.dranotix.presencesdk.transfer.TmxTransferDetailsResponseBody;

import java.util.ArrayList;
import java.util.List;

class TmxEventTicketsData {
    /**
     * Every list starts empty and non-null, so callers can add to it without null checks.
     */
    List<TmxPostingDetailsResponseBody.TmxPostingItem> mPostingDetails = new ArrayList<>();
    List<TmxEventTicketsResponseBody.EventTicket> mAllTicketsList = new ArrayList<>();
    List<TmxEventTicketsResponseBody.EventTicket> mShowableTicketsList = new ArrayList<>();
    List<TmxEventTicketsResponseBody.EventTicket> mShowableTransferStateTickets = new ArrayList<>();
    List<TmxEventTicketsResponseBody.EventTicket> mShowablePostingStateTickets = new ArrayList<>();
    List<TmxEventTicketsResponseBody.EventTicket> mTransferrableTickets = new ArrayList<>();
    List<TmxEventTicketsResponseBody.EventTicket> mResellableTickets = new ArrayList<>();
    List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> mTransferDetails = new ArrayList<>();

    /**
     * Empties the lists in place, so other references to the same lists see the change;
     * mPostingDetails is not among them and keeps its items.
     */
    void clear() {
        mAllTicketsList.clear();
        mShowableTicketsList.clear();
        mShowableTransferStateTickets.clear();
        mShowablePostingStateTickets.clear();
        mTransferrableTickets.clear();
        mResellableTickets.clear();
        mTransferDetails.clear();
    }
}
