package com.dranotix.mobile.android.library.iccp.discovery;

import android.net.Uri;

import com.obrenor.app.model.Event;

/**
 * Navigation from the discovery screens back into the host app; implemented by
 * ICCPDiscoveryNavigationDelegate on top of a FragmentActivity.
 */
public interface ICCPDiscoveryNavigation {

  /**
   * Call to open an event: shell events are shown in a web view, all others in the
   * Event Details Page.
   *
   * @param event the Event in question.
   * @param originalTapIdUrl the URL the event was opened from.
   */
  void handleEventClick(Event event, Uri originalTapIdUrl);

  /**
   * Go to the orders fragment from the host activity
   */
  void goToOrdersFragment();
}
