/*
 * Carries out the discover navigation actions on a host FragmentActivity. An event tap either
 * opens a shell-event web view or starts the event details routing activity, with the event's
 * fields packed into a Bundle. Both event models go to the same routing activity but fill the
 * bundle differently. The Event path sends the end date as epoch milliseconds, while the
 * search-result path sends dates as strings formatted in the venue's time zone. Only the Event
 * path is debounced by the shared click timestamp. The filter action does nothing, and the orders
 * action acts only when the host is a MainActivity.
 */
package com.dranotix.mobile.android.library.discover.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.Constants;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.thirdpartyevents.OPEBlackListHolder;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.util.OPEUtils;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;

import java.util.ArrayList;

public class DiscoverNavigationDelegate implements DiscoverNavigation {
    private FragmentActivity activity;
    /**
     * Elapsed-realtime timestamp of the last accepted Event click, read by the one-second debounce
     * in handleEventClick(Event).
     */
    private long mLastClickTime = 0;
    private final FragmentManager fragmentManager;

    public DiscoverNavigationDelegate(FragmentActivity activity){
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void handleEventClick(Event event){
        // Ignores taps within 1000 ms of the last accepted one. If the last was at 5000 ms, a tap
        // at 5800 ms returns here and one at 6000 ms goes through; elapsedRealtime keeps counting
        // regardless of wall-clock changes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        // The timestamp is stored before branching, so a shell-event tap also opens the debounce
        // window.
        mLastClickTime = SystemClock.elapsedRealtime();
        if(event.isShellEvent()) {
            WebViewDelegate.startShellEventWebviewActivity(event);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_ID", event.getId());
            bundle.putString("EVENT_TAP_ID", event.getTapId());
            bundle.putString("EVENT_TITLE", event.getTitle());
            bundle.putString("EVENT_SHORT_TITLE", event.getShortTitle());
            // The start date is sent as a formatted string, and only when present.
            if (event.getStartDate() != null) {
                bundle.putString("EVENT_START_DATE", DateFormatter.getFormattedDate(event));
            }
            if (event.getEndDate() != null) {
                // Unlike the start date, the end date is sent as raw epoch milliseconds from
                // Date.getTime.
                bundle.putLong("EVENT_END_DATE", event.getEndDate().getTime());
            }
            bundle.putSerializable("ORDERS", (ArrayList) event.getOrders());
            bundle.putString("IMAGE_URL", event.getImageURL());
            Venue venue = event.getVenue();

            if (venue != null) {
                bundle.putString("VENUE_ID", venue.getId());
            }

            Intent intent = new Intent(activity, EventDetailsPageRoutingActivity.class);
            intent.putExtras(bundle);
            // The intent flag and overridePendingTransition(0, 0) together suppress the transition
            // animation; the search-result path keeps the default one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.overridePendingTransition(0, 0);
            activity.startActivity(intent);
        }
    }

    @Override
    public void handleEventClick(SearchResultsEventData event) {
        // Third-party events whose discovery id is on the blacklist go to the web view, and so do
        // shell events; every other event opens the details page.
        if ((OPEUtils.isThirdPartyEvent(event) && OPEBlackListHolder.containsId(event.discoveryId())) || OPEUtils.isShellEvent(event)) {
            WebViewDelegate.startShellEventWebviewActivity(event);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_ID", event.id());
            // The discovery id key is added only when an id exists, so receivers can tell search
            // results apart by its presence.
            if (event.discoveryId() != null) {
                bundle.putString(Constants.DISCOVERY_ID, event.discoveryId());
            }
            // The tap id and short title reuse the id and name.
            bundle.putString("EVENT_TAP_ID", event.id());
            bundle.putString("EVENT_TITLE", event.name());
            bundle.putString("EVENT_SHORT_TITLE", event.name());
            if (event.startDate() != null && event.venue() != null) {
                // Both dates use the venue's time zone, so they are sent only when a venue is set.
                bundle.putString("EVENT_START_DATE", DateFormatter.getFormattedDate(event.startDate(), event.venue().timezone()));
            }
            if (event.endDate() != null && event.venue() != null) {
                bundle.putString("EVENT_END_DATE", DateFormatter.getFormattedDate(event.endDate(), event.venue().timezone()));
            }
            SearchResultsVenueData venue = event.venue();

            if (venue != null) {
                bundle.putString("VENUE_ID", venue.id());
                bundle.putString("VENUE_NAME", venue.name());
            }
            // This line reads the venue time zone, even when both dates are null, so it is sent
            // only when a venue is set.
            if (venue != null) {
                bundle.putString("formattedEventTime", DateFormatter.getFormattedDate(event.startDate(), event.endDate(), event.venue().timezone(), event.dateFormat()));
            }

            Intent intent = new Intent(activity, EventDetailsPageRoutingActivity.class);
            intent.putExtras(bundle);
            // No animation flags here, so the default activity transition plays.
            activity.startActivity(intent);
        }
    }

    /**
     * Intentionally a no-op in this implementation.
     */
    @Override
    public void goToFilterFragment() {

    }

    @Override
    public void goToOrdersFragment() {
        // When the host is not a MainActivity, the call does nothing.
        if(activity instanceof MainActivity)
            ((MainActivity) activity).showTmxDrawer();
    }

    @Override
    public void goToLocationActivity() {
    Intent intent = new Intent(activity, LocationSettingActivity.class);
    // The result returns to the host activity's onActivityResult under request code 213.
    activity.startActivityForResult(intent, 213);
    }
}
