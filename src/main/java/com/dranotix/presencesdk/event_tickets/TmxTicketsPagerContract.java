/*
 * Declares both sides of the ticket pager screen's presenter/view split. View forwards taps, page
 * changes and dialog results to Presenter. Presenter answers through View: it toggles and shows
 * buttons, shows progress, populates or swaps the pager data, and opens resale, transfer, MFA and
 * fan-to-fan screens. Transfer and resale are split into calls that start or display a step and
 * separate success, error or dismissal callbacks. An implementation therefore has to remember
 * which flow is in progress between those calls.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.presencesdk.PresenceEventOrders;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.mfa.MultiFactorAuthError;
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsJSInterface;

import java.util.ArrayList;
import java.util.List;

public interface TmxTicketsPagerContract {
    /**
     * Mixes void event handlers with getters that the view reads back, such as the ticket subsets,
     * event and venue ids, and module flags.
     */
    interface Presenter {
        void start();

        void onPageChanged(final int pPosition);

        void updateActionButtonsState(boolean isEnabled);

        /**
         * The saleable and transferable subsets are set apart from the full list that
         * getAllTickets returns.
         */
        void setSaleableTickets(final List<TmxEventTicketsResponseBody.EventTicket> ticketsList);

        void setTransferableTickets(final List<TmxEventTicketsResponseBody.EventTicket> ticketsList);

        void handleTransfer();

        void handleSell();

        void startResale();

        void startTransfer();

        void onTransferForSeriesOkay();

        void onTransferDismissed();

        boolean isMoreTicketActionsModuleDisabled();

        boolean isSeatUpgradesModuleDisabled();

        boolean isSellEnabledForTickets();

        boolean isTransferEnabledForTickets();

        List<TmxEventTicketsResponseBody.EventTicket> getAllTickets();

        List<TmxEventTicketsResponseBody.EventTicket> getSaleableTickets();

        List<TmxEventTicketsResponseBody.EventTicket> getTransferableTickets();

        boolean isManageTicketsEnabled();

        void setTicketsLoading(boolean isLoading);

        void onHealthCheckMoreInfoTapped();

        boolean hasHealthCheck();

        void onMoreOptionsTapped();

        boolean isManageTicketsLabelEnabled();

        String getManageTicketsUrl();

        void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData);

        void updateAdapter(@NonNull final List<TmxEventTicketsResponseBody.EventTicket> tickets, final int position, final TmxEventTicketsResponseBody.EventTicket currentTicket);

        /**
         * Each MFA flow reports through a success/error pair. Only resale success carries a value,
         * a NAM token that may be null. Both error callbacks get a non-null MultiFactorAuthError.
         */
        void onMfaForTransferSuccess();

        void onMfaForTransferError(@NonNull final MultiFactorAuthError pError);

        void onMfaForResaleSuccess(@Nullable final String pNamToken);

        void onMfaForResaleError(@NonNull final MultiFactorAuthError pError);

        String getEventId();

        String getVenueId();

        boolean hasSaleableTickets();

        PresenceEventOrders getPresenceEventOrder();

        TmxEventListModel.EventInfo getEventInfo();

        ArrayList<OrderData> getOrderDataList();

        String getEventName();

        boolean isSportsXR();

        void onDynamicActionTapped(final TmxEventTicketsResponseBody.TicketAction value);

        void doUpgradeTickets();

        void doNotGoingTickets();

        void doSitWithFriendsTickets();

        void onTransferResaleDisabledLabelClicked();

        void experienceBtnClick();

        /**
         * pData is non-null; a fan-to-fan dialog closed without a result goes to
         * onF2FDialogDismissed instead.
         */
        void onF2FDialogResult(@NonNull final String pData);

        void onF2FDialogDismissed();
    }

    /**
     * Every method here returns void, so the presenter cannot read UI state back through this
     * interface and must keep its own copy.
     */
    interface View {
        void populateEventList(final List<TmxEventTicketsResponseBody.EventTicket> pTicketsInfo);

        void setCurrentPageItem(int position);

        void navigateTo(int position);

        void setSellButtonState(boolean isEnabled);

        void setSendButtonState(boolean isEnabled);

        /**
         * Resale has two progress setters and transfer one, so each control's busy state is
         * switched on its own.
         */
        void setResaleActionButtonProgress(boolean isLoading);

        void setResaleButtonProgress(boolean isLoading);

        void setTransferButtonProgress(boolean isLoading);

        void setTicketsLoading(boolean isLoading);

        void displayTransferResaleDisabledPopup(boolean resaleDisabled, boolean transferDisabled);

        /**
         * filterForSuperbowlOnly makes the barcode screen keep only the completed Super Bowl
         * tickets.
         */
        void barcodeSelected(int currentPos, boolean filterForSuperbowlOnly);

        /**
         * pTransferableTickets may be null, so implementations must check it before reading
         * tickets from it.
         */
        void sendTransferInitiateAnalyticEvent(@Nullable final List<TmxEventTicketsResponseBody.EventTicket> pTransferableTickets, final Context pContext);

        void updateExperienceActionSheet(boolean isSportsXR, boolean isSeatUpgradesDisabled, boolean isMoreTicketActionsModuleDisabled);

        void setExperienceButtonState(boolean isEnabled);

        void setMoreOptionsButtonState(boolean isEnabled);

        void sendTickets();

        void showError(String message);

        void displayHealthCheckRow(boolean showRow, TmxEventListResponseBody.HealthCheck healthCheck);

        void displaySeriesDialog();

        void showHealthCheckDialog(TmxEventListResponseBody.HealthCheck healthCheck);

        void startNAMResale(final String eventId);

        void startNAMTransfer(final String eventId);

        void showMoreOptionsButtonBar();

        void hideMoreOptionsButtonBar();

        void launchResaleWebView(String eventId);

        void displaySellActionButton(boolean sellTmFlag);

        void displayMoreOptionsButton(boolean displayMoreOptions);

        void displayMfaForTransfer();

        void displayMfaForResale();

        void swapAdapterData(@NonNull final List<TmxEventTicketsResponseBody.EventTicket> allTickets,
                             @NonNull final List<TmxEventTicketsResponseBody.EventTicket> saleableTickets,
                             @NonNull final List<TmxEventTicketsResponseBody.EventTicket> transferableTickets,
                             final TmxEventTicketsResponseBody.EventTicket selectedTicket);

        void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData);

        @Deprecated
        void showExperienceButtonBar();

        @Deprecated
        void hideExperienceButtonBar();

        void showTicketActions(List<TmxEventTicketsResponseBody.TicketAction> ticketActions);

        void hideTicketActions();

        void displayExperienceActionButton(boolean displayExperienceBtn);

        void displayExperienceMenuItem(boolean displayMenuExperienceBtn);

        /**
         * The label shows when a fan-to-fan ticket is on the list, unless the tickets can be both
         * transferred and sold.
         */
        void showCannotTransferResaleLabel(boolean isF2FTicketOnTheList, boolean hasTransferableTickets, boolean hasSaleableTickets);

        void displayResaleDialog(List<TmxEventTicketsResponseBody.EventTicket> saleableTickets, TmxEventListModel.EventInfo eventInfo);

        void displayF2FInformationActivity(String url);

        void displayF2FResaleDialog();

        void displayPopup();

        void displayTicketActionActivity(String value);
    }
}
