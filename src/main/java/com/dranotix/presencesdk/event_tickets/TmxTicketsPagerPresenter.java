/*
 * Presenter for the ticket pager screen. It restores ticket lists from saved state, renders ticket
 * pages and button states from the model, and routes send (transfer) and sell (resale) requests.
 * Those requests pass through device token validation or MFA before the view sends tickets or
 * opens the resale dialog. The model holds the ticket lists and the transfer/resale in-progress
 * flags. The presenter keeps the connectivity and loading flags that gate the buttons.
 * Asynchronous validation callbacks re-check getView(), because the view can be detached before
 * they run.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranotix.presencesdk.PresenceEventOrders;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.mfa.MultiFactorAuthError;
import com.dranotix.presencesdk.mfa.ValidatorModel;
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsJSInterface;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every getter here delegates to the model. Decisions about which dialog or screen to open are
 * made here and carried out through view calls.
 */
class TmxTicketsPagerPresenter extends BasePresenter<TmxTicketsPagerContract.View> implements TmxTicketsPagerContract.Presenter {
    private static final String TAG = "TmxTicketsPagerPresenter";

    /**
     * Shared state between the view and the presenter: ticket lists, the ticket to select and the
     * in-progress flags used by the MFA callbacks.
     */
    private TmxTicketsPagerModel mTmxTicketsPagerModel;
    /**
     * Both flags feed updateActionButtonsState. A button is enabled only when connected and not
     * loading. mIsConnected starts false until updateActionButtonsState reports a connection.
     */
    private boolean mIsTicketsLoading;
    private boolean mIsConnected;
    /**
     * Decides per event, via isHostEvent, whether device token validation or host MFA must run
     * before a transfer or resale.
     */
    private ValidatorModel mValidatorModel;
    @SuppressWarnings("unused")
    private String mGameId;
    @SuppressWarnings("unused")
    private String mEventId;

    /**
     * Restores state saved under fixed keys: three ticket lists, the loading flag and the ticket
     * to select. Each list is restored only when its stored string is non-empty, so a missing key
     * leaves the model's list as it was passed in.
     */
    TmxTicketsPagerPresenter(TmxTicketsPagerContract.View view, TmxTicketsPagerModel ticketsPagerModel, Context context, Bundle savedInstanceState, ValidatorModel validatorModel) {
        setView(view);
        mTmxTicketsPagerModel = ticketsPagerModel;
        mValidatorModel = validatorModel;

        // A null bundle means a fresh start, and the model is used exactly as given.
        if (savedInstanceState != null) {
            String eventTicketList = savedInstanceState.getString("event_tickets");
            if (!TextUtils.isEmpty(eventTicketList)) {
                List<TmxEventTicketsResponseBody.EventTicket> list = PresenceSdkFileUtils.retrieveTicketList(context, eventTicketList);
                mTmxTicketsPagerModel.setEventTicketList(list);
            }

            String saleableTicketList = savedInstanceState.getString("resellable_tickets");
            if (!TextUtils.isEmpty(saleableTicketList)) {
                List<TmxEventTicketsResponseBody.EventTicket> tickets = PresenceSdkFileUtils.retrieveTicketList(context, saleableTicketList);
                mTmxTicketsPagerModel.setSaleableTickets(tickets);
            }

            String transferableTicketList = savedInstanceState.getString("transferrable_tickets");
            if (!TextUtils.isEmpty(transferableTicketList)) {
                List<TmxEventTicketsResponseBody.EventTicket> tickets = PresenceSdkFileUtils.retrieveTicketList(context, transferableTicketList);
                mTmxTicketsPagerModel.setTransferableTickets(tickets);
            }
            // Defaults to not loading when the key is absent.
            mIsTicketsLoading = savedInstanceState.getBoolean("is_loading", false);

            // The stored value must be an EventTicket, or the cast throws ClassCastException.
            if (savedInstanceState.containsKey("ticket_to_select")) {
                TmxEventTicketsResponseBody.EventTicket ticketToSelect = (TmxEventTicketsResponseBody.EventTicket) savedInstanceState.getSerializable("ticket_to_select");
                mTmxTicketsPagerModel.setTicketToSelect(ticketToSelect);
            }

        }
    }

    @Override
    public void start() {
        Log.d(TAG, "start() called");
        refreshView();
    }

    @Override
    public void setTicketsLoading(boolean isLoading) {
        Log.d(TAG, "setTicketsLoading() called with: isLoading = [" + isLoading + "]");
        mIsTicketsLoading = isLoading;
        updateActionButtonsState(mIsConnected);
    }

    @Override
    public void updateAdapter(List<TmxEventTicketsResponseBody.EventTicket> eventTickets, int currentSelectedPosition, TmxEventTicketsResponseBody.EventTicket ticketToSelect) {
        Log.d(TAG,"updateAdapter() called with: eventTickets = [" + eventTickets + "], currentSelectedPosition = [" + currentSelectedPosition + "], ticketToSelect = [" + ticketToSelect + "]");
        if (getView() == null) {
            return;
        }

        int keepSamePosition = mTmxTicketsPagerModel.updateEventTicketsList(eventTickets, currentSelectedPosition, ticketToSelect);
        getView().populateEventList(mTmxTicketsPagerModel.getAllTickets());

        // Refresh selected item
        getView().setCurrentPageItem(keepSamePosition);
    }

    @Override
    public List<TmxEventTicketsResponseBody.EventTicket> getAllTickets() {
        Log.d(TAG, "getAllTickets() called");
        return mTmxTicketsPagerModel.getAllTickets();
    }

    @Override
    public List<TmxEventTicketsResponseBody.EventTicket> getTransferableTickets() {
        Log.d(TAG, "getTransferableTickets() called");
        return mTmxTicketsPagerModel.getTransferableTickets();
    }

    @Override
    public List<TmxEventTicketsResponseBody.EventTicket> getSaleableTickets() {
        Log.d(TAG, "getSaleableTickets() called");
        return mTmxTicketsPagerModel.getSaleableTickets();
    }

    @Override
    public TmxEventListModel.EventInfo getEventInfo() {
        return mTmxTicketsPagerModel.getEventInfo();
    }

    @Override
    public void setSaleableTickets(List<TmxEventTicketsResponseBody.EventTicket> saleableTickets) {
        Log.d(TAG, "setSaleableTickets() called with: saleableTickets = [" + saleableTickets + "]");
        mTmxTicketsPagerModel.setSaleableTickets(saleableTickets);
    }

    @Override
    public void setTransferableTickets(List<TmxEventTicketsResponseBody.EventTicket> transferableTickets) {
        Log.d(TAG, "setTransferableTickets() called with: transferableTickets = [" + transferableTickets + "]");
        mTmxTicketsPagerModel.setTransferableTickets(transferableTickets);
    }

    @Override
    public void onDynamicActionTapped(TmxEventTicketsResponseBody.TicketAction action) {
        Log.d(TAG, "onDynamicActionTapped() called with: ticketAction = [" + action + "]");
        getView().hideMoreOptionsButtonBar();
        getView().displayTicketActionActivity(action.url);
    }

    @Override
    public void onTransferDismissed() {
        Log.d(TAG, "onTransferDismissed() called");
        mTmxTicketsPagerModel.setTransferInProgress(false);
    }

    /* Transfer process
     * |--> if DVT validation is due, show progress on the send button and validate the device token
     * |  |--> on success, display the series dialog for series children, otherwise send the tickets
     * |  |--> on failure, display the MFA component
     * |--> otherwise, if host MFA is enabled, display the MFA component
     * |--> otherwise, display the series dialog for series children, or send the tickets
     */
    @Override
    public void startTransfer() {
        Log.d(TAG, "startTransfer() called");
        if (getView() == null) {
            return;
        }

        if (mValidatorModel.shouldValidateDvt(mTmxTicketsPagerModel.isHostEvent())) {
            getView().setTransferButtonProgress(true);
            // The callback may run after the view is detached, hence the second getView() check
            // inside it.
            mValidatorModel.validateDeviceToken(new TmxNetworkRequestListener() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse() called with: response = [" + response + "]");
                    if (getView() == null) {
                        return;
                    }
                    getView().setTransferButtonProgress(false);
                    if (mTmxTicketsPagerModel.getIsSeriesChild()) {
                        getView().displaySeriesDialog();
                    } else {
                        getView().sendTickets();
                    }
                }

                @Override
                public void onError(int statusCode, String error) {
                    Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
                    if (getView() == null) {
                        return;
                    }
                    getView().setTransferButtonProgress(false);
                    getView().displayMfaForTransfer();
                }
            });
        } else if (mValidatorModel.isHostMfaEnabled(mTmxTicketsPagerModel.isHostEvent())) {
            getView().displayMfaForTransfer();
        } else {
            if (mTmxTicketsPagerModel.getIsSeriesChild()) {
                getView().displaySeriesDialog();
            } else {
                getView().sendTickets();
            }
        }
    }


    @Override
    public void onTransferForSeriesOkay() {
        Log.d(TAG, "onTransferForSeriesOkay() called");
        if (getView() != null) {
            getView().sendTickets();
        }
    }

    @Override
    public void onMfaForTransferSuccess() {
        Log.d(TAG, "onMfaForTransferSuccess() called");
        if (getView() == null) {
            return;
        }
        if (mTmxTicketsPagerModel.isTransferInProgress()) {
            mTmxTicketsPagerModel.setTransferInProgress(false);
        } else {
            if (mTmxTicketsPagerModel.getIsSeriesChild()) {
                getView().displaySeriesDialog();
            } else {
                getView().sendTickets();
            }
        }
    }

    @Override
    public void onMfaForTransferError(MultiFactorAuthError multiFactorAuthError) {
        Log.d(TAG, "onMfaForTransferError() called with: multiFactorAuthError = [" + multiFactorAuthError + "]");
        mTmxTicketsPagerModel.setTransferInProgress(true);
        if (multiFactorAuthError.name().equals(MultiFactorAuthError.DVT_VALIDATION_FAILED.name())) {
            // Fallback to MFA
            getView().displayMfaForTransfer();
        }
    }

    @Override
    public void onF2FDialogResult(String url) {
        Log.d(TAG, "onF2FDialogResult() called with: url = [" + url + "]");
        getView().displayF2FInformationActivity(url);
    }

    @Override
    public void onF2FDialogDismissed() {
        Log.d(TAG, "onF2FDialogDismissed() called");
        doStartResale();
    }

    @Override
    public void startResale() {
        Log.d(TAG, "startResale() called");
        if (getView() == null) {
            return;
        }

        if (mTmxTicketsPagerModel.isNorthAmericaRegion() && !mTmxTicketsPagerModel.isArchticsOnly()) {
            getView().launchResaleWebView(getEventId());
        } else {
            if (mTmxTicketsPagerModel.hasFanToFanTickets()) {
                getView().displayF2FResaleDialog();
            } else {
                doStartResale();
            }
        }
    }

    /**
     * Same validation ladder as startTransfer, ending in the resale dialog with the saleable
     * tickets and event info.
     */
    private void doStartResale() {
        Log.d(TAG, "doStartResale() called");
        // Captured once so the callback clears progress on the same button it set, whichever of
        // the two buttons that was.
        final boolean hasTicketActions = mTmxTicketsPagerModel.hasTicketActions();
        if (mValidatorModel.shouldValidateDvt(mTmxTicketsPagerModel.isHostEvent())) {
            if (hasTicketActions) {
                getView().setResaleActionButtonProgress(true);
            } else {
                getView().setResaleButtonProgress(true);
            }
            mValidatorModel.validateDeviceToken(new TmxNetworkRequestListener() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "onResponse() called with: response = [" + response + "]");
                    if (getView() == null) {
                        return;
                    }
                    if (hasTicketActions) {
                        getView().setResaleActionButtonProgress(false);
                        // On success the more-options bar is also hidden, because the resale
                        // dialog replaces it.
                        getView().hideMoreOptionsButtonBar();
                    } else {
                        getView().setResaleButtonProgress(false);
                    }
                    getView().displayResaleDialog(mTmxTicketsPagerModel.getSaleableTickets(), mTmxTicketsPagerModel.getEventInfo());
                }

                @Override
                public void onError(int statusCode, String error) {
                    Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
                    if (getView() == null) {
                        return;
                    }
                    if (hasTicketActions) {
                        getView().setResaleActionButtonProgress(false);
                    } else {
                        getView().setResaleButtonProgress(false);
                    }
                    getView().displayMfaForResale();
                }
            });
        } else if (mValidatorModel.isHostMfaEnabled(mTmxTicketsPagerModel.isHostEvent())) {
            getView().displayMfaForResale();
        } else {
            getView().displayResaleDialog(mTmxTicketsPagerModel.getSaleableTickets(), mTmxTicketsPagerModel.getEventInfo());
        }
    }

    @Override
    public void onMfaForResaleError(MultiFactorAuthError multiFactorAuthError) {
        Log.d(TAG, "onMfaForResaleError() called with: multiFactorAuthError = [" + multiFactorAuthError + "]");
        mTmxTicketsPagerModel.setResaleInProgress(true);
        if (multiFactorAuthError.name().equals(MultiFactorAuthError.DVT_VALIDATION_FAILED.name())) {
            getView().displayMfaForResale();
        }
    }

    @Override
    public void onMfaForResaleSuccess(String dvt) {
        Log.d(TAG, "onMfaForResaleSuccess() called with: dvt = [" + dvt + "]");
        if (getView() == null) {
            return;
        }
        if (mTmxTicketsPagerModel.isResaleInProgress()) {
            mTmxTicketsPagerModel.setResaleInProgress(false);
        } else {
            getView().displayResaleDialog(mTmxTicketsPagerModel.getSaleableTickets(), mTmxTicketsPagerModel.getEventInfo());
        }
    }

    /**
     * Refreshes the view with the current state of the model.
     */
    private void refreshView() {
        // Button states set here depend only on ticket availability. updateActionButtonsState
        // later narrows them by connectivity and loading.
        Log.d(TAG, "refreshView() called");
        if (getView() == null) {
            return;
        }

        getView().displayHealthCheckRow(mTmxTicketsPagerModel.hasHealthCheck(), mTmxTicketsPagerModel.getHealthCheck());
        getView().populateEventList(mTmxTicketsPagerModel.getAllTickets());
        if (mTmxTicketsPagerModel.getTicketToSelect() != null) {
            // indexOf relies on EventTicket equality and yields -1 when the ticket is not in the
            // list. That case skips navigation.
            int index = mTmxTicketsPagerModel.getAllTickets().indexOf(mTmxTicketsPagerModel.getTicketToSelect());
            if ((index >= 0) && (index < mTmxTicketsPagerModel.getAllTickets().size())) {
                getView().navigateTo(index);
            }
        }

        getView().showCannotTransferResaleLabel(mTmxTicketsPagerModel.isF2FTicketOnTheList(), mTmxTicketsPagerModel.hasTransferableTickets(), mTmxTicketsPagerModel.hasSaleableTickets());
        getView().setSendButtonState(mTmxTicketsPagerModel.hasTransferableTickets());
        getView().setSellButtonState(mTmxTicketsPagerModel.hasSaleableTickets());
        getView().setExperienceButtonState(mTmxTicketsPagerModel.isExperienceEnabled());
        // Exactly one of the more-options button and the sell action button is shown, chosen by
        // whether the model has ticket actions.
        if (mTmxTicketsPagerModel.hasTicketActions()) {
            getView().displayMoreOptionsButton(true);
            getView().displaySellActionButton(false);
        } else {
            getView().displayMoreOptionsButton(false);
            getView().displaySellActionButton(true);
        }
    }

    @Override
    public void updateActionButtonsState(boolean isConnected) {
        mIsConnected = isConnected;
        Log.d(TAG, "updateButtonsState() called with: isConnected = [" + isConnected + "]");
        if (getView() != null) {
            getView().setSendButtonState(mTmxTicketsPagerModel.hasTransferableTickets() && mIsConnected && !mIsTicketsLoading);
            getView().setSellButtonState(mTmxTicketsPagerModel.hasSaleableTickets() && mIsConnected && !mIsTicketsLoading);
            getView().setExperienceButtonState(mTmxTicketsPagerModel.hasSaleableTickets() && mIsConnected && !mIsTicketsLoading);
            getView().setMoreOptionsButtonState(mIsConnected && !mIsTicketsLoading);
        }
    }

    @Override
    public String getEventName() {
        Log.d(TAG, "getEventName() called");
        return mTmxTicketsPagerModel.getEventName();
    }

    @Override
    public void doUpgradeTickets() {
        Log.d(TAG, "doUpgradeTickets() called");
        getView().hideExperienceButtonBar();
    }

    @Override
    public void doSitWithFriendsTickets() {
        Log.d(TAG, "doSitWithFriendsTickets() called");
        getView().hideExperienceButtonBar();

    }

    @Override
    public void doNotGoingTickets() {
        Log.d(TAG, "doNotGoingTickets() called");
        getView().hideExperienceButtonBar();
    }

    @Override
    public void experienceBtnClick() {
        Log.d(TAG, "experienceBtnClick() called");
        if (mTmxTicketsPagerModel.hasSaleableTickets()) {
            getView().showExperienceButtonBar();
        }
    }

    @Override
    public void onMoreOptionsTapped() {
        Log.d(TAG, "onMoreOptionsTapped() called");
        if (mTmxTicketsPagerModel.hasTicketActions()) {
            getView().showMoreOptionsButtonBar();
        }
    }

    @Override
    public void onHealthCheckMoreInfoTapped() {
        Log.d(TAG, "onHealthCheckMoreInfoTapped() called");
        if (mTmxTicketsPagerModel.hasHealthCheck()) {
            getView().showHealthCheckDialog(mTmxTicketsPagerModel.getHealthCheck());
        }
    }

    @Override
    public void onPageChanged(int position) {
        Log.d(TAG, "onPageChanged() called with: position = [" + position + "]");
        List<TmxEventTicketsResponseBody.TicketAction> actions = mTmxTicketsPagerModel.getTicketActions(position);
        if (actions != null) {
            getView().showTicketActions(actions);
        } else {
            getView().hideTicketActions();
        }
    }

    @Override
    public void onTransferResaleDisabledLabelClicked() {
        Log.d(TAG, "onTransferResaleDisabledLabelClicked() called");
        getView().displayTransferResaleDisabledPopup(mTmxTicketsPagerModel.hasTransferableTickets(), mTmxTicketsPagerModel.hasSaleableTickets());
    }

    @SuppressWarnings("unused")
    @Override
    public String getVenueId() {
        return mTmxTicketsPagerModel.getEventInfo() != null && mTmxTicketsPagerModel.getEventInfo().mEventVenueId != null ? mTmxTicketsPagerModel.getEventInfo().mEventVenueId : "";
    }

    @Override
    public String getEventId() {
        return mTmxTicketsPagerModel.getEventId();
    }

    @Override
    public boolean hasSaleableTickets() {
        return mTmxTicketsPagerModel.hasSaleableTickets();
    }


    @Override
    public  boolean hasHealthCheck() {
        return mTmxTicketsPagerModel.hasHealthCheck();
    }

    @Override
    public boolean isManageTicketsLabelEnabled() {
        return mTmxTicketsPagerModel.isF2FTicketOnTheList() && !(mTmxTicketsPagerModel.hasTransferableTickets() && mTmxTicketsPagerModel.hasSaleableTickets());
    }

    @Override
    public boolean isManageTicketsEnabled() {
        return mTmxTicketsPagerModel.isManageTicketsEnabled();
    }

    @Override
    public boolean isSportsXR() {
        return mTmxTicketsPagerModel.isSportsXR();
    }

    @Override
    public String getManageTicketsUrl() {
        return mTmxTicketsPagerModel.getManageTicketsUrl();
    }

    @Override
    public ArrayList<OrderData> getOrderDataList() {
        return mTmxTicketsPagerModel.getOrderDataList();
    }

    @Override
    public PresenceEventOrders getPresenceEventOrder() {
        return mTmxTicketsPagerModel.getPresenceEventOrder();
    }

    @Override
    public boolean isTransferEnabledForTickets() {
        return mTmxTicketsPagerModel.isAnyOrderTransferrable();
    }

    @Override
    public boolean isSellEnabledForTickets() {
        return mTmxTicketsPagerModel.isAnyOrderSaleable();
    }

    @SuppressWarnings("unused")
    @Override
    public void handleTransfer() {
        if(mTmxTicketsPagerModel.isArchticsOnly()) {
            getView().startNAMTransfer(getEventId());
        }
        else {
            startTransfer();
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void handleSell() {
        // Archtics-only events are routed to NAM resale here, so startResale only sees the others
        // from this path.
        if(mTmxTicketsPagerModel.isArchticsOnly()) {
            getView().startNAMResale(getEventId());
        }
        else {
            startResale();
        }
    }

    @Override
    public boolean isMoreTicketActionsModuleDisabled() {
        return mTmxTicketsPagerModel.isHostEvent() || !mTmxTicketsPagerModel.isAnyTicketAvailableForMoreActionStatus();
    }

    @Override
    public boolean isSeatUpgradesModuleDisabled() {
        return mTmxTicketsPagerModel.isHostEvent() || !mTmxTicketsPagerModel.isAnyTicketAvailableForExchangeStatus();
    }

    @Override
    public void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData) {
        getView().startSendTextSMS(smsData);
    }
}
