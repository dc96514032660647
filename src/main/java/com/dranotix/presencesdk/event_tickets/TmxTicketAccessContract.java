package com.dranotix.presencesdk.event_tickets;

import android.content.Context;

import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;

import java.util.List;

/**
 * MVP contract between the ticket access screen and its presenter.
 */
public interface TmxTicketAccessContract {

    interface View {
        /**
         * Sends analytics for the ticket currently showing in the pager.
         */
        void sendAnalytics(TmxEventTicketsResponseBody.EventTicket currentShowingTicket);

        /**
         * Open the help view for current ticket.
         *
         * @param currentShowingTicket EventTicket.
         */
        void openHelp(TmxEventTicketsResponseBody.EventTicket currentShowingTicket);

        /**
         * Display VIP Color.
         *
         * @param color int.
         */
        void displayVipColor(int color);

        /**
         * Display current event title.
         *
         * @param eventTitle String.
         */
        void displayEventTitle(String eventTitle, String eventDate, String eventVenue);

        /**
         * Update Event Title on screen.
         *
         * @param eventTitle - Event title string.
         */
        void updateEventTitle(String eventTitle);

        /**
         * Display list of tickets.
         *
         * @param tickets - list of ticket objects.
         */
        void displayTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets, int counter);

        /**
         * Display list of tickets with addedValueLabels.
         *
         * @param counterValList      - Counter Val Labels
         * @param purchasedValTickets - Purchased Val Tickets list
         * @param tickets             - list of ticket objects.
         */
        void displayTicketsWithAddedValue(String[] counterValList, List<TmxEventTicketsResponseBody.EventTicket> purchasedValTickets, List<TmxEventTicketsResponseBody.EventTicket> tickets, int counter);

        /**
         * currentIndex is the pager position the back press happened on.
         */
        void handleBackPressed(int currentIndex);

        /**
         * Display background url.
         *
         * @param backgroundUrl - String.
         */
        void displayBackgroundImage(String backgroundUrl);

        /**
         * Refresh list of tickets.
         *
         * @param tickets - list of ticket objects.
         */
        void refreshTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets);

        /**
         * Switch to voucher tab.
         */
        void displayVoucherTab(boolean isNFCSent);

        /**
         * Enable or disable page navigation.
         */
        void displayPageNavigation(boolean enableNavigation);

        /**
         * Display the alert message.
         *
         * @param announcement - TmxAlertMessageResponseObject
         */
        void displayAlertMessage(TmxAlertMessageResponseObject announcement);
    }

    interface Presenter {

        /**
         * Update current ticket position for view pager.
         *
         * @param position - int position.
         */
        void updateTicketPosition(int position);

        /**
         * Background changed for current position.
         *
         * @param backgroundUrl     - URL string for event image.
         * @param vipColor          - VIP colour of the current ticket, -1 for none.
         */
        void backgroundChanged(String backgroundUrl, int vipColor);

        /**
         * Replaces the presenter's ticket list with the given one.
         */
        void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> tickets);

        /**
         * The Context is needed to load any pending alert message, which the view shows through
         * displayAlertMessage.
         */
        void checkIfAlertMessageRequested(Context context);

        /**
         * OnCreate method of presenter.
         *
         * @param context - Context.
         */
        void start(Context context);

        /**
         * Checks the secure ticket and voucher state; the view's displayVoucherTab takes whether
         * NFC was sent.
         */
        void checkSecureTicketAndVoucher();

        void onHelpPressed();

        /**
         * Called when the pager moves to another ticket page.
         */
        void onPageChanged();

        /**
         * counter is the pager position at the time of the back press.
         */
        void onBackPressed(int counter);
    }
}
