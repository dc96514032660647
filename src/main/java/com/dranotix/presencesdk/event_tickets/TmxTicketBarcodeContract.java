/*
 * Declares the two sides of a single ticket's barcode screen. View lists rendering calls: heading,
 * gate, section, row and seat details, delayed and deliverable states, secure entry tokens,
 * customer details, wallet buttons and color themes, plus blocking screen capture. Presenter lists
 * the calls the screen makes into its logic: starting, refreshing the ticket, handling the two
 * wallet buttons and applying colorization. Both sides declare an updateTickets method that takes
 * one EventTicket.
 */
package com.dranotix.presencesdk.event_tickets;

import java.util.List;

public interface TmxTicketBarcodeContract {

    interface View {

        void showProgress(boolean isVisible);

        void showNoInternetDialog();

        void displayDelayedTicket();

        void displayTicketHeading(String heading);

        void displayDeliverableTicket(String deliveryType, boolean hasSoftTicketAttribute);

        void displayGeneralTicketInfo(String gate, String section, String row, String seat, String seatType);

        void displayGoogleWalletButton(boolean enableSaveToGoogleWallet);

        void displaySaveToPhoneButton(boolean isVisible);

        void displaySeatRestrictions(List<TMXSeatData.SeatRestriction> seatRestrictions);

        void displaySecuredEntryView(String secureToken);

        void displaySuperBowlTicket(String section, String row, String seat,
                                    TmxEventTicketsResponseBody.Delivery delivery);

        void displayCustomerName(String customerName);

        void displayCustomerReferenceNumber(String customerReferenceNumber);

        void disableScreenCapture();

        void setupRow(SeatLocationStateType stateType);

        void setupSection(SeatLocationStateType stateType);

        void setupSeat(SeatLocationStateType stateType);

        void displayAndroidPay(String saveToWalletUrl, String eventId);

        void displayGoogleWallet(String saveToWalletUrl, TmxEventTicketsResponseBody.EventTicket eventTicket);

        void applyObreNorColorization(String backgroundColor, String labelColor, String foregroundColor);

        /**
         * Unlike the other View members it returns a value instead of rendering, so callers can
         * query the screen before calling applyObreNorColorization.
         */
        boolean isAppSupportingColorization();

        void updateTickets(TmxEventTicketsResponseBody.EventTicket eventTicket);
    }

    interface Presenter {

        void start(boolean isBarcodeV2Enabled);

        String getEventId();

        String getTicketId();

        void updateTickets(TmxEventTicketsResponseBody.EventTicket eventTicket);

        void saveToAndroidPayClicked();

        void saveToGoogleWalletClicked();

        void handleObreNorColorization();
    }
}
