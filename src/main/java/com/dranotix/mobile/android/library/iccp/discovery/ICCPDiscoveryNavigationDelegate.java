/*
 * Routes taps from the discovery screen to the right place. handleEventClick drops repeat taps
 * that come within one second, then either hands shell events to WebViewDelegate or packs the
 * event's fields into extras and starts EventDetailsPageRoutingActivity with no transition.
 * goToOrdersFragment does something only when the host activity is a MainActivity.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;

import java.util.ArrayList;

public class ICCPDiscoveryNavigationDelegate implements ICCPDiscoveryNavigation {

  /**
   * Elapsed-realtime time of the last accepted click; it starts at 0, so the first click passes
   * once the device has been up for more than a second.
   */
  private long mLastClickTime = 0;

  private FragmentActivity activity;
  private final FragmentManager fragmentManager;

  public ICCPDiscoveryNavigationDelegate(FragmentActivity activity) {
    this.activity = activity;
    this.fragmentManager = activity.getSupportFragmentManager();
  }

  /**
   * Call to open an event: shell events are shown in a web view, all others in the
   * Event Details Page.
   *
   * @param event the Event in question.
   * @param originalTapIdUrl the URL the event was opened from.
   */
  @Override
  public void handleEventClick(Event event, Uri originalTapIdUrl) {
    // mis-click prevention, using threshold of 1000 ms
    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
      // Example: a click accepted at 5000 ms means one at 5600 ms is dropped (600 < 1000) and one
      // at 6100 ms passes; dropped clicks do not move the timestamp.
      return;
    }
    mLastClickTime = SystemClock.elapsedRealtime();

    if (event.isShellEvent()) {
      WebViewDelegate.startShellEventWebviewActivity(event);
    } else {
      final Bundle bundle = new Bundle();
      bundle.putString("EVENT_ID", event.getId());
      bundle.putString("EVENT_TAP_ID", event.getTapId());
      bundle.putString("EVENT_TITLE", event.getTitle());
      bundle.putString("EVENT_SHORT_TITLE", event.getShortTitle());

      if (event.getStartDate() != null) {
        // The start date goes out as a formatted string but the end date below as epoch
        // milliseconds, so readers must use getString and getLong to match.
        bundle.putString("EVENT_START_DATE", DateFormatter.getFormattedDate(event));
      }

      if (event.getEndDate() != null) {
        bundle.putLong("EVENT_END_DATE", event.getEndDate().getTime());
      }
      // The cast needs getOrders() to return an ArrayList at runtime; any other List type throws
      // ClassCastException.
      bundle.putSerializable("ORDERS", (ArrayList) event.getOrders());
      bundle.putString("IMAGE_URL", event.getImageURL());

      Venue venue = event.getVenue();
      if (venue != null) {
        bundle.putString("VENUE_ID", venue.getId());
      }
      // Pass the original URL through from the Discovery web view
      bundle.putString("original_url", originalTapIdUrl.toString());

      // The original_url extra above calls toString() on originalTapIdUrl, so callers must pass a
      // non-null Uri.
      final Intent intent = new Intent(activity, EventDetailsPageRoutingActivity.class);
      intent.putExtras(bundle);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      // Together with FLAG_ACTIVITY_NO_ANIMATION this suppresses the transition into the details
      // screen.
      activity.overridePendingTransition(0, 0);
      activity.startActivity(intent);
    }
  }

  @Override
  public void goToOrdersFragment() {
    // With any other host activity the call does nothing.
    if(activity instanceof MainActivity) {
      ((MainActivity)activity).showTmxDrawer();
    }
  }
}
