/*
 * Pairs an event tickets response body with an order id and exposes both through getters, with no
 * other logic.
 */
package com.dranotix.presencesdk.event_tickets.details.additional_info;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

public class AdditionalInfoWithOrderId {
  private final TmxEventTicketsResponseBody mEventTicketsResponseBody;
  private final String mOrderId;

  public AdditionalInfoWithOrderId(
      TmxEventTicketsResponseBody _eventTicketsResponseBody, String _orderId) {
    mEventTicketsResponseBody = _eventTicketsResponseBody;
    mOrderId = _orderId;
  }

  public TmxEventTicketsResponseBody getTicketsWithAdditionalInfo() {
    return mEventTicketsResponseBody;
  }

  public String getOrderId() {
    return mOrderId;
  }
}
