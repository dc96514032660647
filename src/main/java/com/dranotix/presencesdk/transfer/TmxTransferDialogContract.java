/*
 * Defines the view and presenter roles for the ticket transfer dialog. The presenter receives user
 * actions and stored choices, namely the selected tickets, group key, note and the contact's name
 * and email or phone. It drives the view through its screens: recipient choice, seat selection,
 * and a send-tickets screen that gets the recipient and the chosen tickets. The view can also show
 * progress, errors, an offline error, a retry prompt and a request for a different recipient.
 */
package com.dranotix.presencesdk.transfer;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;

public interface TmxTransferDialogContract {

    interface View {

        void showSendToFragment();

        /**
         * Seat selection has two forms: a plain list of tickets, or all seats with some
         * preselected plus the selected tickets as JSON.
         */
        void showSeatSelectionFragment(List<TmxEventTicketsResponseBody.EventTicket> eventTickets);

        void showSeatSelectionFragmentWithPreselectedSeats(List<TmxEventTicketsResponseBody.EventTicket> allSeats,
                                                           List<TmxEventTicketsResponseBody.EventTicket> preselectedSeats,
                                                           String selectedTicketJson);

        /**
         * The recipient arrives split into first name, last name, email and phone, together with
         * the chosen tickets.
         */
        void showSendTicketsFragment(String firstName, String lastName, String email, String phone, List<TmxEventTicketsResponseBody.EventTicket> selectedTickets);

        void showError(TmxTransferError error);

        void showErrorMessageToRetry();

        void showNeedDifferentRecipientDialog();

        void showProgress(boolean show);

        void showOfflineError();

        void dismissWithStateLoss();
    }

    interface Presenter {

        void start();

        void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets);

        void setSelectedGroupKey(String groupKey);

        void setNote(String note);

        void sendToTapped();

        void enterRecipientTapped();

        void backToSeatsTapped();

        /**
         * Transfers only when the network is available and the form input is valid; the result
         * arrives through the listener.
         */
        void onTransferClicked(boolean networkAvailable, boolean isFormInputValid, TmxInitiateTransferListener initiateTransferListener);

        /**
         * Mirrors the contact methods of TmxSendToView.Callback, so a presenter can receive what
         * the send-to screen reports.
         */
        void setContactName(String firstName, String lastName);

        void setContactEmailOrPhone(String emailOrPhone);

        void resetContactDetails();
    }
}
