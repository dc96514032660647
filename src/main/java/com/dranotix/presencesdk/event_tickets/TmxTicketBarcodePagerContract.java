/*
 * Declares the contract for the multi-ticket pager screen. View shows a ticket list at a start
 * page, sets the background image and VIP color, reports its pager index and shows the TOTP modal.
 * Presenter handles start, list swaps, page changes and index mapping.
 */
package com.dranotix.presencesdk.event_tickets;

import java.util.List;

interface TmxTicketBarcodePagerContract {

    interface View {
        void displayTickets(List<TmxEventTicketsResponseBody.EventTicket> allTickets, int startPosition);

        void displayBackgroundImage(String imageUrl, int vipColor);

        int getCurrentPagerIndexPosition();

        void showTOTPModal();
    }

    interface Presenter {
        void start();

        void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets, int startPosition);

        void pageChanged(int currentPosition);

        int getCurrentTicketIndex(int currentPosition);
    }

    interface BackgroundChangeListener {

        void onBackgroundChanged(final String url, final int vipColor, final int currentPagerIndex);
    }
}
