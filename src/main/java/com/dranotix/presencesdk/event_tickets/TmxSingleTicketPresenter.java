/*
 * Presenter for one ticket card: it reads the ticket and its flags from the model and the region
 * and feature switches from the config manager, then drives the view and a variant view.
 * initTicket picks exactly one display state by a fixed precedence and then always refreshes the
 * image and the section, row and seat header. It is re-run on start and on every loading change.
 * Barcode, save-to-phone and native edit-listing actions pass through an MFA gate that validates a
 * stored device token asynchronously before going on. Third-party PDFs are downloaded through the
 * model with this presenter as the Volley listener. takeVariantView must run before start or
 * onLoadingChanged, since both dereference the variant view.
 */
package com.dranotix.presencesdk.event_tickets;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.mfa.MultiFactorAuthError;
import com.dranotix.presencesdk.mfa.ValidatorModel;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody;
import com.dranotix.presencesdk.util.Log;

/**
 * Implements both Volley listener interfaces for byte arrays so that downloadThirdPartyTicket can
 * pass itself as the success and the error callback of the model's PDF download.
 */
class TmxSingleTicketPresenter extends BasePresenter<TmxSingleTicketContract.View> implements TmxSingleTicketContract.Presenter, Response.Listener<byte[]>, Response.ErrorListener {

    private static final String TAG = TmxSingleTicketPresenter.class.getSimpleName();

    /**
     * Used as the base of the PDF file name when the ticket has no order id.
     */
    static final String TEMP_PDF_FILE_NAME = "tempThirdPartyTicket";
    static final String TMX_PDF_PROVIDER_NAME = "TmxProvider";
    private final TmxSingleTicketModel mModel;
    private ValidatorModel mValidatorModel;
    /**
     * Stays null until takeVariantView is called; initTicket, initAvailableTicket and the
     * manage-action methods all call it without a null check.
     */
    private TmxSingleTicketContract.ViewVariant viewVariant;
    /**
     * Starts false, so a first onConnectionChanged(false) leaves the view's button states
     * untouched.
     */
    private boolean isConnected;
    private ConfigManager mConfigManager;


    TmxSingleTicketPresenter(TmxSingleTicketModel model, ValidatorModel validatorModel, ConfigManager configManager) {
        mModel = model;
        mValidatorModel = validatorModel;
        mConfigManager = configManager;
    }

    @Override
    public void takeVariantView(TmxSingleTicketContract.ViewVariant variantView) {
        viewVariant = variantView;
    }

    @Override
    public TmxSingleTicketModel getModel() {
        return mModel;
    }

    @Override
    public int getPosition() {
        return mModel.getPosition();
    }

    @Override
    public void start(boolean wasTicketRefreshed) {
        initTicket(wasTicketRefreshed);
    }

    @Override
    public void onSaveToAndroidPayClicked() {
        if (shouldCheckMFA() && mValidatorModel != null && mValidatorModel.isHostMfaEnabled(getModel().isHostTicket())) {
            if (mValidatorModel.hasDvt()) {
                mValidatorModel.validateDeviceToken(new TmxNetworkRequestListener() {
                    @Override
                    public void onResponse(String responseBody) {
                        if (getView() != null)
                            handleAndroidPayPresence();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null)
                            getView().showMFAForSaveToPhone();
                    }
                });
            } else {
                getView().showMFAForSaveToPhone();
            }
        } else {
            handleAndroidPayPresence();
        }
    }

    /**
     * Skips the MFA gate entirely. It builds the save link by appending the wallet JWT to the
     * fixed path, e.g. JWT "abc" gives ".../gp/v/save/abc", and passes the ticket id along; an
     * empty or null JWT reports a presence error instead.
     */
    public void onSaveToGoogleWalletClicked() {
        if (!TextUtils.isEmpty(getModel().getAndroidWalletJwt())){
            getView().launchAddToGoogleWallet("https://pay.google.com/gp/v/save/" + getModel().getAndroidWalletJwt(),getModel().getTicketInfo().mTicketId);
        } else {
            getView().onAndroidPayPresenceError();
        }
    }

    /**
     * Same JWT check and link as the Google Wallet action, but hands the link to showUrl together
     * with the whole ticket.
     */
    private void handleAndroidPayPresence() {

        TmxEventTicketsResponseBody.EventTicket ticket = getModel().getTicketInfo();

        if (!TextUtils.isEmpty(getModel().getAndroidWalletJwt())){
            getView().showUrl(ticket, "https://pay.google.com/gp/v/save/" + getModel().getAndroidWalletJwt());
        } else {
            getView().onAndroidPayPresenceError();
        }
    }

    /**
     * Section is resolved with the US/Canada host flag forced to false, while row and seat get the
     * real flag, so the host region affects only the row and seat states. This runs at the end of
     * every initTicket, so the header follows each reload.
     */
    private void setupHeaderViews() {

        TmxEventTicketsResponseBody.EventTicket ticket = getModel().getTicketInfo();

        boolean isArchticsOnly = isArchticsOnly();
        boolean isTicketHostUSCA = SeatLocationUtilsKt.isTicketHostUSCA(ticket, mConfigManager);
        SeatLocationStateType section =
                SeatLocationUtilsKt.getSeatLocationStatusWithGA(ticket,
                        isArchticsOnly,
                        false,
                        SecRowSeatTypes.SEC,
                        false);
        SeatLocationStateType row =
                SeatLocationUtilsKt.getSeatLocationStatusWithGA(ticket,
                        isArchticsOnly,
                        isTicketHostUSCA,
                        SecRowSeatTypes.ROW,
                        false);
        SeatLocationStateType seat =
                SeatLocationUtilsKt.getSeatLocationStatusWithGA(ticket,
                        isArchticsOnly,
                        isTicketHostUSCA,
                        SecRowSeatTypes.SEAT,
                        false);

        getView().setupSection(section);
        getView().setupRow(row);
        getView().setupSeat(seat);
    }

    @Override
    public void ticketDetailsTapped() {
        getView().displayTicketDetails(getModel().getTicketInfo(), getPosition());
    }

    @Override
    public void editPostedTicketTapped() {
        // Archtics-only configurations edit through a web view keyed by event id and posting id;
        // the others go through the native flow with its MFA gate.
        if (isArchticsOnly()) {
            editListingNAM();
        } else {
            editListingNative();
        }
    }

    /**
     * The PDF is named after the order id, falling back to a fixed temp name when the id is null
     * or empty, e.g. order "123" gives "123.pdf". An existing file is reused without downloading
     * again, except the temp file, which another ticket may have left and is deleted first.
     */
    @Override
    public void downloadThirdPartyTicket() {

        TmxEventTicketsResponseBody.EventTicket ticket = getModel().getTicketInfo();
        // A ticket without a delivery object is treated like one with an empty URL and ends in the
        // toast below.
        String thirdPartyUrl = ticket.mDelivery != null ? ticket.mDelivery.mThirdPartyUrl : null;
        if (thirdPartyUrl != null && thirdPartyUrl.length() != 0) {
            // Example: order id null or "" gives "tempThirdPartyTicket.pdf"; order id "98" gives
            // "98.pdf".
            String orderId = ticket.mOrderId != null && ticket.mOrderId.length() != 0 ?
                    ticket.mOrderId : TEMP_PDF_FILE_NAME;
            String fileName = String.format("%s.pdf", orderId);
            if (getModel().deleteFile(fileName)) {
                Log.d(TAG, "temp pdf was deleted!");
            }
            // The existence check runs after the delete, so it alone decides between reusing the
            // file and starting a download.
            boolean fileExists = getModel().fileExists(fileName);
            if (fileExists) {
                // A reused file is recorded as the downloaded name, which is the name
                // showPdfViewer reads; a new download records only the target name, and onResponse
                // later records the name that the save step returns.
                getModel().setDownloadPdfName(fileName);
                showPdfViewer();
            } else {
                // The progress indicator turned on here is turned off in both onResponse and
                // onErrorResponse.
                getView().showDownloadingProgress(true);
                getModel().setDownloadFileName(fileName);
                getModel().downloadThirdPartyTicket(thirdPartyUrl, this, this);
            }
        } else {
            Log.e(TAG, "3PE pdf url is empty or null");
            getView().displayTmxToast();
        }
    }

    /**
     * The file stays on disk for the viewer picked in the chooser to read; a temp file is deleted
     * only by the next download.
     */
    @Override
    public void showPdfViewer() {
        String fileName = getModel().getDownloadedPdfName();
        // A null or empty name does nothing, and a missing file is only logged, so the user gets
        // no feedback in either case.
        if (fileName != null && !fileName.isEmpty()) {
            if (getModel().fileExists(fileName)) {
                getView().displayIntentChooser(fileName);
            } else {
                Log.d(TAG, "pdf does not exist");
            }
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        // Button states are pushed only when the state flips, so repeated notifications with the
        // same value are ignored.
        if (this.isConnected != isConnected) {
            getView().setCancelPostingButtonState(isConnected);
            getView().setEditPostingButtonState(isConnected);
            getView().setCancelTransferButtonState(isConnected);
            this.isConnected = isConnected;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading, boolean wasTicketRefreshed) {
        // The loading flag is stored before initTicket runs because the pending-transfer and
        // posted-ticket setups read isTicketsLoading.
        getModel().setIsTicketsLoading(isLoading);
        initTicket(wasTicketRefreshed);
    }

    public TmxEventListModel.EventInfo getEventInfo() {
        return getModel().getEventInfo();
    }

    private boolean isArchticsOnly() {
        return mConfigManager.isArchticsOnly();
    }

    /**
     * Reads the posting id straight from the ticket's posting, so this path expects the ticket to
     * carry a posting.
     */
    private void editListingNAM() {

        getView().launchEditListingWebView(getModel().getEventInfo().mEventId, getModel().getTicketInfo().mPosting.getPostingId());
    }

    private void cancelPostingNAM() {

        getView().launchCancelPostingWebView(getModel().getEventInfo().mEventId, getModel().getTicketInfo().mPosting.getPostingId());
    }

    /**
     * Unlike the barcode and save-to-phone gates, this one does not consult shouldCheckMFA. The
     * edit button's progress bar is shown only on the token path and is hidden in both callbacks.
     */
    private void editListingNative() {
        if (mValidatorModel != null && mValidatorModel.isHostMfaEnabled(getModel().isHostTicket())) {
            if (mValidatorModel.hasDvt()) {
                getView().showProgressBarOnEditListingBtn();
                mValidatorModel.validateDeviceToken(new TmxNetworkRequestListener() {
                    @Override
                    public void onResponse(String responseBody) {
                        if (getView() != null) {
                            getView().hideProgressBarOnEditListingBtn();
                            getView().displayEditPosting(getModel().getTicketInfo());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            getView().hideProgressBarOnEditListingBtn();
                            getView().showMfaForEditListing();
                        }
                    }
                });
            } else {
                getView().showMfaForEditListing();
            }
        } else {
            getView().displayEditPosting(getModel().getTicketInfo());
        }
    }

    @Override
    public void onMfaSuccess() {
        if (getView() != null)
            getView().displayEditPosting(getModel().getTicketInfo());
    }

    @Override
    public void onMfaFailure(MultiFactorAuthError errorType) {
        // Only DVT_VALIDATION_FAILED shows the prompt again; every other error type is ignored.
        // Comparing names gives the same result as comparing the enum constants.
        if (errorType.name().equals(MultiFactorAuthError.DVT_VALIDATION_FAILED.name())) {
            getView().showMfaForEditListing();
        }
    }

    @Override
    public void cancelPostedTicketTapped() {
        if (isArchticsOnly()) {
            cancelPostingNAM();
        } else {
            cancelPostingNative();
        }
    }

    private void cancelPostingNative() {
        getView().displayCancelPostedTicket(getModel().getTicketInfo());
    }

    @Override
    public void onPostedTicketManageCancelEditActions() {
        // Outside the US and Canada nothing is set up. The first argument is always false here,
        // unlike the pending-posted case in initTicket.
        if (mConfigManager.isUS() || mConfigManager.isCanada())
            viewVariant.showEditCancelActionsForPostedTicket(false, getModel().isTicketsLoading(), getModel().isF2FExchangeEnabled());
    }

    @Override
    public void cancelTransferTapped() {
        getView().displayCancelTransferForTicket(getModel().getTicketInfo());
    }

    @Override
    public void ticketInfoIconTapped() {
        getView().displayTicketInfo(getModel().getTicketInfo());
    }

    @Override
    public void viewBarcodeTapped() {
        if (shouldCheckMFA() && mValidatorModel != null && mValidatorModel.isHostMfaEnabled(getModel().isHostTicket())) {
            if (mValidatorModel.hasDvt()) {
                mValidatorModel.validateDeviceToken(new TmxNetworkRequestListener() {
                    @Override
                    public void onResponse(String responseBody) {
                        if (getView() != null)
                            getView().displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo());
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getView() != null) {
                            if (TmxNetworkResponseErrorListener.isOfflineError(errorMessage)) {
                                getView().showNoInternetDialog();
                            } else {
                                getView().showMFAForBarcode();
                            }
                        }
                    }
                });
            } else {
                getView().showMFAForBarcode();
            }
        } else {
            getView().displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo());
        }
    }

    /**
     * True only when the ticket enables MFA on barcode view, the ticket is not in delayed status,
     * and MFA is enabled in the config.
     */
    private boolean shouldCheckMFA() {
        return getModel().getTicketInfo().isMfaOnViewBarcodeEnabled() && !getModel().getTicketInfo().isInDelayedStatus() && mConfigManager.isMfaEnabled();
    }

    @Override
    public void viewSuperbowlTapped() {
        getView().displayTicketsForSuperbowl(getModel().getPosition(), getModel().getTicketInfo());
    }

    @Override
    public void viewFlashSeatsTapped() {
        getView().displayFlashSeatsTickets(getModel().getTicketInfo());
    }

    @Override
    public void viewParkwhizTapped() {
        getView().displayParkwhizTickets(getModel().getTicketInfo());
    }

    @Override
    public void watchOnTapped() {
        getView().launchLiveStream(getModel().getLinkForLiveStream());
    }

    @Override
    public void viewUPSTrackPackageTapped() {
        getView().displayUPSTrackPackage(getModel().getTicketInfo());
    }

    @Override
    public void loadAvailableTicket(boolean wasTicketRefreshed) {
        initAvailableTicket(getModel().getTicketInfo(), wasTicketRefreshed);
    }

    @Override
    public void onResponse(byte[] response) {
        getView().showDownloadingProgress(false);
        if (response != null) {
            String fileName = getModel().saveToInternalStorage(response);
            getModel().setDownloadPdfName(fileName);
            showPdfViewer();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        getView().showDownloadingProgress(false);
        getView().displayDownloadError();
    }

    /**
     * setAvailableTicket always runs first. The branches are tried in order: streaming with timer,
     * streaming, AVAILABLE with timer, a delivery service type other than empty, NONE or UNKNOWN,
     * AVAILABLE or barcode-bearing NOT AVAILABLE, and plain NOT AVAILABLE. Any other render status
     * gets no variant setup. Because the delivery type branch comes before the plain AVAILABLE
     * branch, it wins for a ticket whose delivery type is set.
     */
    private void initAvailableTicket(TmxEventTicketsResponseBody.EventTicket ticket, boolean wasTicketRefreshed) {

        getView().setAvailableTicket();

        if (ticket.mStreamingEvent && getModel().shouldShowCountDownTimer()) {
            viewVariant.setupStreamingTicketWithTimer(getModel().getCountDownDuration());
        } else if (ticket.mStreamingEvent) {
            viewVariant.setupStreamingAvailableTicket(ticket.getEntryGate(), ticket.mPromoterBranding);
        } else if ("AVAILABLE".equalsIgnoreCase(ticket.mRenderStatus) && getModel().shouldShowCountDownTimer()) {
            viewVariant.setupAvailableTicketWithTimer(ticket, getModel().getCountDownDuration());
        } else if (ticket.mDeliveryServiceType != null && ticket.mDeliveryServiceType.length() != 0 &&
                !ticket.mDeliveryServiceType.equals("NONE") && !ticket.mDeliveryServiceType.equals("UNKNOWN")) {
            viewVariant.setupAvailableTicketForDeliveryType(ticket.getEntryGate(), ticket.mDeliveryServiceType);
        } else if ("AVAILABLE".equalsIgnoreCase(ticket.mRenderStatus) || ("NOT AVAILABLE".equalsIgnoreCase(ticket.mRenderStatus) && !wasTicketRefreshed &&
                (!TextUtils.isEmpty(ticket.getBarcode()) || !TextUtils.isEmpty(ticket.getBarcodeUrl())))) {

            viewVariant.setupAvailableTicket(ticket.getEntryGate(), ticket.mDelivery);
        } else if ("NOT AVAILABLE".equalsIgnoreCase(ticket.mRenderStatus)) {

            viewVariant.setupUnavailableTicket(ticket.getEntryGate());
        }
    }

    /**
     * Branding, labels, the seat or info-icon area and the GA title are set before the state
     * chain. Image data and the header views are set after it whichever state was chosen.
     */
    private void initTicket(boolean wasTicketRefreshed) {

        TmxEventTicketsResponseBody.EventTicket ticket = getModel().getTicketInfo();
        getView().applyBranding(ticket);

        getView().displaySectionAndRow(getModel().getDisplayTextForLabel(ticket.mSectionLabel), getModel().getDisplayTextForLabel(ticket.mRowLabel));

        // Third-party resale on a non-GA ticket shows the info icon instead of seat info;
        // initThirdPartyResale swaps it back to seat info for Superbowl tickets.
        if (getModel().isValidThirdPartyResale() && !getModel().isGeneralAdmission()) {
            getView().displayInfoIcon(true);
        } else {
            getView().displaySeatInfo(getModel().getSeatInfo());
        }

        if (getModel().isGeneralAdmission() && mConfigManager.isNotNA()) {
            getView().displayGATitle();
        } else {
            getView().hideGATitle();
        }

        // The first match wins: third-party resale, then transfer status, then posting status,
        // then voided, fake and delayed. For example, a ticket that is both TRANSFER PENDING and
        // POSTED is shown as a pending transfer.
        if (getModel().isValidThirdPartyResale()) {
            initThirdPartyResale();
        } else if ("TRANSFER PENDING".equalsIgnoreCase(ticket.mTransferStatus)) {
            viewVariant.setupPendingTransfer(ticket.mOrderId, getModel().isTicketsLoading(), ticket.mTransferId, ticket.mTransferDate, getModel().getFirstName(), getModel().getLastName(), ticket.mTransferSentCount);

            getView().checkIfSeatRangeFits();
        } else if ("TRANSFER COMPLETE".equalsIgnoreCase(ticket.mTransferStatus)) {
            viewVariant.setupCompletedTransfer(ticket.mOrderId, ticket.mTransferDate, getModel().getFirstName(), getModel().getLastName(), ticket.mTransferClaimedCount);

            getView().checkIfSeatRangeFits();
        } else if ("POSTED".equalsIgnoreCase(ticket.mPostingStatus)) {
            // POSTED and PENDING POSTED differ only in the third argument; the posting add-time
            // falls back to "" when there is no posting.
            viewVariant.setupPostedTicket(ticket.mPosting, ticket.mOrderId, false, getModel().isTicketsLoading(), ticket.mResaleListedCount, ticket.mPosting!= null ?ticket.mPosting.getAddDatetime() : "", getModel().isF2FExchangeEnabled());
        } else if ("PENDING POSTED".equalsIgnoreCase(ticket.mPostingStatus)) {
            viewVariant.setupPostedTicket(ticket.mPosting, ticket.mOrderId, true, getModel().isTicketsLoading(), ticket.mResaleListedCount, ticket.mPosting != null ?ticket.mPosting.getAddDatetime() : "", getModel().isF2FExchangeEnabled());
        } else if ("SOLD".equalsIgnoreCase(ticket.mPostingStatus)) {
            viewVariant.setupResoldTicket(ticket.mPosting, ticket.mOrderId, ticket.mIsHostTicket, ticket.mResaleSoldCount, ticket.mPosting!= null ?ticket.mPosting.getAddDatetime() : "");
        } else if (ticket.isVoidedOrder) {
            getView().displayVerifiedLogo(ticket.mThirdPartyResale);
            viewVariant.setupVoidedOrder(ticket.voidedOrderIds);
        } else if (ticket.isFakeTicket) {

            getView().displayNoInfoTicketHeader();
            getView().displayVerifiedLogo(ticket.mThirdPartyResale);
            viewVariant.setupFakeTicket(ticket.voidedOrderIds);
        } else if (ticket.isInDelayedStatus()) {
            if (ticket.isThirdPartyType()) {
                String entryGateText = ticket.getEntryGate();
                viewVariant.setupThirdPartyTicket(entryGateText);
            } else {
                viewVariant.setupDelayedTicket();
            }
        } else {
            initAvailableTicket(ticket, wasTicketRefreshed);
        }
        getView().displayTicketImageData(getModel().getTicketImageData());
        setupHeaderViews();
    }

    /**
     * The verified logo is shown for every resale state. The order status picks the group and
     * providers are tested in a fixed order: UPS, FlashSeats, Parkwhiz, Superbowl, mobile
     * transfer, then a generic fallback. TICKET_NOTIFICATION has no Superbowl branch, so such a
     * ticket goes on to the mobile-transfer check or the generic notification. Parkwhiz uses the
     * same display for all three statuses, and any other order status gets the unknown
     * placeholder.
     */
    private void initThirdPartyResale() {

        getView().displayVerifiedLogo(true);

        if (getModel().isSuperbowl()) {
            getView().displayInfoIcon(false);
            getView().displaySeatInfo(getModel().getSeatInfo());
        }

        TmxEventTicketsResponseBody.EventTicket ticket = getModel().getTicketInfo();
        if ("COMPLETED".equalsIgnoreCase(ticket.mOrderStatus)) {

            if (getModel().isUPS()) {
                viewVariant.displayThirdPartyTicketCompletedUPS(ticket);
            } else if (getModel().isFlashSeats()) {
                viewVariant.displayThirdPartyTicketCompletedFlashSeats(ticket);

            } else if (getModel().isParkwhiz()) {
                viewVariant.displayThirdPartyTicketParkwhiz(ticket);
            } else if (getModel().isSuperbowl()) {
                viewVariant.displayThirdPartyTicketSuperbowl(ticket);
            } else if (getModel().isMobileTransfer()) {
                viewVariant.displayThirdPartyMobileTransferTicketCompleted(ticket);
            } else {
                viewVariant.displayThirdPartyTicketPDF();
            }
        } else if ("CONFIRMED".equalsIgnoreCase(ticket.mOrderStatus)) {
            if (getModel().isUPS()) {
                viewVariant.displayThirdPartyTicketInProgressUPS(ticket);
            } else if (getModel().isFlashSeats()) {
                viewVariant.displayThirdPartyTicketInProgressFlashSeats(ticket);
            } else if (getModel().isParkwhiz()) {
                viewVariant.displayThirdPartyTicketParkwhiz(ticket);
            } else if (getModel().isSuperbowl()) {
                viewVariant.displayThirdPartyTicketInProgressSuperbowl(ticket);
            } else if (getModel().isMobileTransfer()) {
                viewVariant.displayThirdPartyMobileTransferTicketInProgress(ticket);
            } else {
                // Ready-by is shown only when both month and day text are non-empty and the model
                // does not report the ticket in progress; for example, an empty month gives the
                // in-progress display.
                String monthText = getModel().getMonthFromDate();
                String dateText = getModel().getDayFromDate();
                boolean hasDateInfo = !TextUtils.isEmpty(monthText) && !TextUtils.isEmpty(dateText);
                if (getModel().isTicketInProgress() || !hasDateInfo) {
                    viewVariant.displayThirdPartyTicketInProgress();
                } else {
                    viewVariant.displayThirdPartyTicketReadyBy(ticket.mThirdPartySeatQty, monthText, dateText);
                }
            }
        } else if ("TICKET_NOTIFICATION".equalsIgnoreCase(ticket.mOrderStatus)) {

            if (getModel().isUPS()) {
                viewVariant.displayThirdPartyTicketDelayedUPS(ticket);
            } else if (getModel().isFlashSeats()) {
                viewVariant.setupThirdPartyNotificationFlashSeatsTicket(ticket);

            } else if (getModel().isParkwhiz()){
                viewVariant.displayThirdPartyTicketParkwhiz(ticket);
            } else if (getModel().isMobileTransfer()) {
                viewVariant.displayThirdPartyMobileTransferTicketDelayed(ticket);
            } else{
                viewVariant.setupThirdPartyNotificationTicket(ticket);
            }
        } else {
            viewVariant.setupUnknownTicketPlaceholder(ticket);
        }
    }

    @Override
    public void setupEditPostingAvailability() {
        // The edit button shows only for US or Canada configs on events that are not host events.
        if ((mConfigManager.isUS() || mConfigManager.isCanada()) && !getModel().getEventInfo().mIsHostEvent) {
            getView().showEditPostingButton();
        } else {
            getView().hideEditPostingButton();
        }
    }

    @Override
    public void onMFASuccessForBarcode() {
        // Resumes the barcode flow after MFA; the null check covers a view that detached while the
        // MFA screen was open.
        if (getView() != null)
            getView().displayBarcodedTicket(getModel().getPosition(), getModel().getTicketInfo());
    }

    @Override
    public void onMFASuccessForSaveToPhone() {
        // Resumes save-to-phone through the same JWT check as the direct path.
        if (getView() != null)
            handleAndroidPayPresence();
    }

    @Override
    public void onMFAFailureForBarcode(MultiFactorAuthError errorType) {
        // As with edit listing, only a device-token validation failure re-prompts for MFA.
        if (getView() != null && errorType.name().equals(MultiFactorAuthError.DVT_VALIDATION_FAILED.name()))
            getView().showMFAForBarcode();
    }

    @Override
    public void onMFAFailureForSaveToPhone(MultiFactorAuthError errorType) {
        if (getView() != null && errorType.name().equals(MultiFactorAuthError.DVT_VALIDATION_FAILED.name()))
            getView().showMFAForSaveToPhone();
    }

    @Override
    public void onPendingTransferManageCancelButton() {

        // US and Canada get a cancel action tied to the ticket's transfer id and the current
        // loading flag; other regions have it disabled.
        if (mConfigManager.isUS() || mConfigManager.isCanada()) {
            String transferId = getModel().getTicketInfo().mTransferId;
            viewVariant.setupCancelActionForPendingTransfer(transferId, getModel().isTicketsLoading());
        } else {
            viewVariant.disableCancelActionForPendingTransfer();
        }
    }

    public void onResoldTicketManageSoldDescription(TmxPostingDetailsResponseBody.TmxPostingItem posting) {
        // US and Canada show the sold text with business days for the given posting; other regions
        // show the payout-timing text, which does not use the posting.
        if (mConfigManager.isUS() || mConfigManager.isCanada()) {
            viewVariant.showSoldDescriptionForResoldTicketWithBusinessDays(posting);
        } else {
            viewVariant.showSoldDescriptionForResoldTicketWithPayoutTiming();
        }
    }

    enum ThirdPartyOrderState {
        POSTED,
        SENT,
        COMPLETED,
        ERROR,
        THIRD_PARTY_CONFIRMED,
        THIRD_PARTY_NOTIFICATION,
        THIRD_PARTY_DELAYED
    }
}
