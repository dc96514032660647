/*
 * Presenter that keeps screen decisions in the model and drives the ticket access view through
 * callbacks. start must follow setView, because it pushes the title, page navigation, pages,
 * analytics and any one-time alert through getView(). The other methods relay page, background,
 * help and ticket-update events into the model and send the results back to the view.
 * checkSecureTicketAndVoucher reads the model's stored position, so the position must be updated
 * before it is called.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DateUtil;

import java.util.List;

/**
 * Presenter contains the logic on how the user can interact with the model and view.
 */
final class TmxTicketAccessPresenter extends BasePresenter<TmxTicketAccessContract.View>
    implements TmxTicketAccessContract.Presenter {

  private final TmxTicketAccessModel model;

  TmxTicketAccessPresenter(TmxTicketAccessModel model) {
    this.model = model;
  }

  @Override
  public void start(@NonNull Context context) {
    // Stays empty when the model has no date, which makes displayEventTitle show only the venue or
    // hide the details line.
    String eventDate = "";
    if (model.getEventDate() != null) {
      eventDate = DateUtil.getFormattedDate(context, model.getEventDate());
    }
    getView().displayEventTitle(model.getEventName(), eventDate, model.getEventVenue());
    // Example: 1 ticket and 2 vouchers still shows navigation; navigation is hidden only when both
    // counts are 1 or less.
    getView().displayPageNavigation(
        model.getAvailableTicketCount() > 1 || model.getVouchersCount() > 1);
    String[] entryTabs = model.getTabTitles();
    // Tabs appear only with added value and at least two titles; otherwise the single-page tickets
    // view is used.
    if (model.hasAddedValue() && entryTabs.length > 1) {
      getView()
          .displayTicketsWithAddedValue(entryTabs, model.getAvailableTickets(), model.getVouchers(),
              model.getTicketPosition());
    } else {
      getView().displayTickets(model.getAvailableTickets(), model.getTicketPosition());
    }
    getView().sendAnalytics(model.getFirstAvailableTicket());
    checkIfAlertMessageRequested(context);
  }

  @Override
  public void updateTicketPosition(int currentTicketPagerPosition) {
    model.updateTicketPosition(currentTicketPagerPosition);
  }

  @Override
  public void onBackPressed(int currentTicketPagerPosition) {
    // The pager index counts available tickets only and is converted to the index in the full
    // ticket list before being returned.
    int allTicketsPosition =
        model.convertAvailableToAllTicketsPosition(currentTicketPagerPosition);
    getView().handleBackPressed(allTicketsPosition);
  }

  @Override
  public void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> updateTicketList) {
    model.swapTickets(updateTicketList);
    // The view only rebroadcasts the swapped list; the pager adapter is not rebuilt here.
    getView().refreshTickets(model.getAvailableTickets());
  }

  @Override
  public void backgroundChanged(String imageUrl, int vipColor) {
    // -1 means no VIP colour; a colour wins over an image URL, and with neither, the background is
    // left unchanged.
    if (vipColor != -1) {
      model.updateVipColor(vipColor);
      getView().displayVipColor(model.getVipColor());
    } else if (!TextUtils.isEmpty(imageUrl)) {
      model.updateImageUrl(imageUrl);
      getView().displayBackgroundImage(model.getImageUrl());
    }
  }

  @Override
  public void checkIfAlertMessageRequested(@NonNull Context context) {
    TmxAlertMessageResponseObject alertMessages = model.getAlertMessages();
    // The flag is saved before the alert is shown, so once the preference is set, the barcode
    // alert is not shown again on later launches.
    final boolean isAlreadyShown = CommonUtils
        .getPreferenceValue(context, "alert_message_barcode_shown_before",
            false);
    if (alertMessages != null && !isAlreadyShown) {
      CommonUtils.savePreference(context,
          "alert_message_barcode_shown_before", true);
      getView().displayAlertMessage(alertMessages);
    }
  }

  @Override
  public void onHelpPressed() {
    getView().openHelp(model.getFirstAvailableTicket());
  }

  @Override
  public void onPageChanged() {
    getView().updateEventTitle(model.getEventName());
  }

  @Override
  public void checkSecureTicketAndVoucher() {
    // Reads the model's stored position; the voucher tab is shown only when that ticket is Safetix
    // and has add value.
    TmxEventTicketsResponseBody.EventTicket currentEventTicket = model
        .getAvailableTicket(model.getTicketPosition());
    getView().displayVoucherTab(model.isSafetix(currentEventTicket) && model.hasAddValue(currentEventTicket));
  }
}
