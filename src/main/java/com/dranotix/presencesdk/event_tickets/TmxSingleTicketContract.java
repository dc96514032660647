package com.dranotix.presencesdk.event_tickets;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody.PromoterBranding;
import com.dranotix.presencesdk.mfa.MultiFactorAuthError;
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody.TmxPostingItem;

import java.util.List;

/**
 * Contract between the single ticket view, its variants and its presenter.
 */
interface TmxSingleTicketContract {

    /**
     * Implemented by the single ticket screen, which the presenter drives. These calls only render
     * state; the decisions stay in the presenter.
     */
    interface View {

        /*
        Checks whether the seat range fits in the view.
         */
        void checkIfSeatRangeFits();

        /*
        First row pair in the grid. If is a section ticket, displays Section and Row header. If a GA type ticket, shows title
         */
        void displayInfoIcon(boolean show);

        /**
         * Takes both a section label and a GA title, because the first row of the grid shows
         * either the section and row header or a general admission title.
         */
        void displaySectionAndRow(String section, String row);

        void displayGATitle();

        void hideGATitle();

        /*
        Second row pair in the grid.
         */
        void setupSection(SeatLocationStateType stateType);

        void setupRow(SeatLocationStateType stateType);

        void setupSeat(SeatLocationStateType stateType);

        /*
        Displays the seat information.
         */
        void displaySeatInfo(String seatString);

        /*
        Sets up the promoter branding for the ticket.
         */
        void applyBranding(final EventTicket ticket);

        /*
        Manages the visibility of the "Cancel Transfer Button".
         */
        void setCancelTransferButtonState(boolean enabled);

        /*
        Manages the state of the "Cancel Posting Button".
         */
        void setCancelPostingButtonState(boolean enabled);

        /*
        Display the small image at top right with verified text.
         */
        void displayVerifiedLogo(boolean show);

        /*
        Sets the ticket as available.
        */
        void setAvailableTicket();

        /*
        Launch the live stream
        */
        void launchLiveStream(String link);

        /*
        Launch add to google wallet
        */
        void launchAddToGoogleWallet(String ssoCookie, String link);

        /*
        Display a TMX Toast
        */
        void displayTmxToast();

        /**
         * For already downloaded data, show its value.
         */
        void displayTicketImageData(TicketImageData ticketImageData);

        /**
         * Show progress indicator if is refreshing data
         */
        void showDownloadingProgress(boolean show);

        /**
         * Display this local message when cannot refresh
         */
        void displayDownloadError();

        /**
         * Display tickets for a Superbowl event.
         */
        void displayTicketsForSuperbowl(int position, EventTicket ticket);

        /**
         * Display this notification when fake ticket has no information nor presence transfer status
         */
        void displayNoInfoTicketHeader();

        /**
         * Display Parkwhiz tickets
         */
        void displayParkwhizTickets(EventTicket ticket);

        /**
         * Display Flash Seats tickets
         */
        void displayFlashSeatsTickets(EventTicket ticket);

        void displayTicketDetails(EventTicket ticket, int ticketPosition);

        void displayTicketInfo(EventTicket ticket);

        void showNoInternetDialog();

        void showEditPostingButton();

        void hideEditPostingButton();

        void hideProgressBarOnEditListingBtn();

        void showProgressBarOnEditListingBtn();

        void setEditPostingButtonState(boolean isEnable);

        void displayBarcodedTicket(int position, EventTicket eventTicket);

        /**
         * Both posting web views take the event and posting ids; edit and cancel run on pages that
         * need the user's session.
         */
        void launchEditListingWebView(String eventId, String postingId);

        void launchCancelPostingWebView(String eventId, String postingId);

        /**
         * Show an intent chooser for the given downloaded file
         * @param filePath name of the downloaded file
         */
        void displayIntentChooser(String filePath);

        void displayUPSTrackPackage(EventTicket ticket);

        void showUrl(EventTicket eventTicket, String url);

        /**
         * The MFA prompts are separate for barcode, save to phone and edit listing, so each
         * success callback can resume the action that asked for it.
         */
        void showMFAForBarcode();

        void onAndroidPayPresenceError();

        void showMFAForSaveToPhone();

        void showMfaForEditListing();

        void displayCancelTransferForTicket(EventTicket ticket);

        void displayCancelPostedTicket(EventTicket ticket);

        void displayEditPosting(EventTicket ticket);
    }

    /**
     * Holds the ticket logic for one ticket and pushes state to View and ViewVariant.
     */
    interface Presenter {
        /* Starts the presenter
         */
        void start(boolean hasInternet);

        /**
         * Loads the available ticket.
         */
        void loadAvailableTicket(boolean showTransferOrPdf);

        void viewParkwhizTapped();

        /**
         * View a super bowl ticket
         */
        void viewSuperbowlTapped();

        /**
         * Toggle the render status between loading
         * @param isLoading define if it should show that icon
         */
        void onLoadingChanged(final boolean isLoading, final boolean isFirstTimeLoading);

        /**
         * Varying based on the ticket variant, will receive the view so can know what actions to apply when user taps on it.
         */
        void takeVariantView(ViewVariant viewVariant);

        void watchOnTapped();

        void viewBarcodeTapped();

        /**
         * Show the PDF viewer
         */
        void showPdfViewer();

        /**
         * Download third party ticket
         */
        void downloadThirdPartyTicket();

        /**
         * Called when MFA succeeds.
         */
        void onMfaSuccess();

        TmxSingleTicketModel getModel();

        void viewUPSTrackPackageTapped();

        void viewFlashSeatsTapped();

        /**
         * Retrieve the current position of ticket
         */
        int getPosition();

        void ticketDetailsTapped();

        void ticketInfoIconTapped();

        void onConnectionChanged(boolean hasInternet);

        /**
         * Sets up whether the posting can be edited.
         */
        void setupEditPostingAvailability();

        void onPendingTransferManageCancelButton();

        void editPostedTicketTapped();

        void cancelPostedTicketTapped();

        void onPostedTicketManageCancelEditActions();

        /**
         * Each MFA flow has its own success and failure callbacks, so a result is never applied to
         * a different action.
         */
        void onMFASuccessForBarcode();

        void onSaveToAndroidPayClicked();

        void onMFAFailureForBarcode(MultiFactorAuthError failureData);

        void onMfaFailure(MultiFactorAuthError failureData);

        void onMFASuccessForSaveToPhone();

        void onMFAFailureForSaveToPhone(MultiFactorAuthError error);

        void cancelTransferTapped();
    }

    /**
     * One variant per ticket layout; each call sets up a single state of the ticket card.
     */
    interface ViewVariant {

        /**
         * A blue bar that indicates we have data for this ticket.
         */
        void setupAvailableTicket(String ticketSectionText, TmxEventTicketsResponseBody.Delivery delivery);

        void displayThirdPartyTicketPDF();

        void displayThirdPartyMobileTransferTicketInProgress(EventTicket fakeTicket);

        void displayThirdPartyMobileTransferTicketCompleted(EventTicket fakeTicket);

        void displayThirdPartyTicketInProgress();

        void displayThirdPartyTicketSuperbowl(EventTicket fakeTicket);

        void displayThirdPartyTicketInProgressSuperbowl(EventTicket fakeTicket);

        void displayThirdPartyTicketParkwhiz(EventTicket fakeTicket);

        void disableCancelActionForPendingTransfer();

        void setupUnavailableTicket(String ticketSectionText);

        /**
         * The quantity is the number of tickets sent in the transfer, shown next to the transfer
         * state.
         */
        void setupPendingTransfer(String orderString, boolean showCancel, String sentText, final String transferDate, String recipientFirst, String recipientLast, int quantity);

        void setupCompletedTransfer(String orderString, String transferDate, String recipientFirst, String recipientLast, int quantity);

        void setupDelayedTicket();

        void setupThirdPartyTicket(String ticketSectionText);

        void displayThirdPartyMobileTransferTicketDelayed(EventTicket eventTicket);

        void setupCancelActionForPendingTransfer(String recipientDisplayName, final boolean showEditButton);

        void showEditCancelActionsForPostedTicket(boolean showEditButton, boolean edit, boolean hasError);

        /**
         * The quantity is the number of third-party seats; month and day give the ready-by date.
         */
        void displayThirdPartyTicketReadyBy(final int quantity, final String month, final String day);

        /**
         * Sets up an available ticket for the given delivery type.
         */
        void setupAvailableTicketForDeliveryType(String ticketSectionText, String deliveryType);

        void showSoldDescriptionForResoldTicketWithPayoutTiming();

        void showSoldDescriptionForResoldTicketWithBusinessDays(TmxPostingItem posting);

        /**
         * The hasSoldAtLeast flag tells the layout whether at least one ticket in the posting has
         * sold.
         */
        void setupResoldTicket(TmxPostingItem posting, String orderString, boolean hasSoldAtLeast, int quantity, String postingDate);

        /**
         * The allow-edit, allow-cancel and action-button flags are separate, so each control can
         * be shown or hidden on its own.
         */
        void setupPostedTicket(TmxPostingItem posting, String orderString, boolean shouldAllowEdit, boolean shouldAllowCancel, int quantity, String postingDate, boolean shouldShowActionButton);

        /**
         * Receives the host order ids that TmxFakeTicketHelper puts on the placeholder ticket.
         */
        void setupFakeTicket(List<String> fakeOrders);

        /**
         * The millis value is a countdown for a ticket that is not yet available.
         */
        void setupAvailableTicketWithTimer(EventTicket ticket, long millis);

        void setupStreamingAvailableTicket(String ticketTitleText, PromoterBranding promoterBranding);

        void setupStreamingTicketWithTimer(long millis);

        void setupUnknownTicketPlaceholder(EventTicket ticket);

        void setupThirdPartyNotificationTicket(EventTicket fakeTicket);

        /**
         * Handle the ui for voided order
         *
         * @param voidedOrderIdList
         */
        void setupVoidedOrder(List<String> voidedOrderIdList);

        void displayThirdPartyTicketInProgressUPS(EventTicket fakeTicket);

        void displayThirdPartyTicketCompletedUPS(EventTicket fakeTicket);

        void displayThirdPartyTicketDelayedUPS(EventTicket fakeTicket);

        void displayThirdPartyTicketInProgressFlashSeats(EventTicket fakeTicket);

        void displayThirdPartyTicketCompletedFlashSeats(EventTicket fakeTicket);

        void setupThirdPartyNotificationFlashSeatsTicket(EventTicket fakeTicket);
    }
}
