/*
 * Read-only data for the checkout screen: optional event details, each guarded by a has-check,
 * plus the direct-checkout flag, its URL and a Page from getLastVisitedEDP.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.iccp.tracking.Page;

public interface ICCPCheckoutViewModel {

  boolean hasEvent();

  Event getEvent();

  boolean hasEventTitle();

  String getEventTitle();

  boolean hasVenueName();

  String getVenueName();

  boolean hasEventDateText();

  String getEventDateText();

  boolean isDirectCheckout();

  String getCheckoutURL();

  Page getLastVisitedEDP();

}
