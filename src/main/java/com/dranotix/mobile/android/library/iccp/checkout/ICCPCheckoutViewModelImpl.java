/*
 * Immutable checkout data built from an Intent's extras, exposing optional event details through
 * has-checks. Each has-method tests every link from the event down to the value, while the
 * matching getter dereferences that chain without checking, so call a getter only after its
 * has-method returns true.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Intent;

import com.obrenor.app.model.Event;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.iccp.tracking.Page;

public class ICCPCheckoutViewModelImpl implements ICCPCheckoutViewModel {

  private final boolean directCheckout;
  private final String checkoutURL;
  private final Event event;
  private final Page lastVisitedEDP;

  public ICCPCheckoutViewModelImpl(boolean directCheckout, String checkoutURL, Event event, Page lastVisitedEDP) {
    this.directCheckout = directCheckout;
    this.checkoutURL = checkoutURL;
    this.event = event;
    this.lastVisitedEDP = lastVisitedEDP;
  }

  @Override
  public boolean hasEvent() {
    return event != null;
  }

  @Override
  public Event getEvent() {
    return event;
  }

  @Override
  public boolean hasEventTitle() {
    // TmUtil.isEmpty decides emptiness for the title and the date text; the venue check below only
    // tests for null, so an empty venue name still counts as present.
    return event != null && !TmUtil.isEmpty(event.getTitle());
  }

  @Override
  public String getEventTitle() {
    return event.getTitle();
  }

  @Override
  public boolean hasVenueName() {
    return event != null && event.getVenue() != null && event.getVenue().getVenueName() != null;
  }

  @Override
  public String getVenueName() {
    return event.getVenue().getVenueName();
  }

  @Override
  public boolean hasEventDateText() {
    return event != null && !TmUtil.isEmpty(event.getEventDateText());
  }

  @Override
  public String getEventDateText() {
    return event.getEventDateText();
  }

  @Override
  public boolean isDirectCheckout() {
    return directCheckout;
  }

  @Override
  public String getCheckoutURL() {
    return checkoutURL;
  }

  @Override
  public Page getLastVisitedEDP() {
    return lastVisitedEDP;
  }

  ////////// factory methods /////////////////////////////////////////////////////////////////////////////

  public static ICCPCheckoutViewModel from(Intent intent) {
    // Missing extras give false for directCheckout and null for the rest; a serializable extra of
    // another type makes the cast throw ClassCastException.
    return new ICCPCheckoutViewModelImpl(
        intent.getBooleanExtra("directCheckout", false),
        intent.getStringExtra("checkout_url"),
        (Event) intent.getSerializableExtra("EVENT"),
        (Page) intent.getSerializableExtra("class_name")
    );
  }
}
