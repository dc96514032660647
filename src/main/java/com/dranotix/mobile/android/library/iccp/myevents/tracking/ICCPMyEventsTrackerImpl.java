/*
 * Sends My Events analytics. Page views go to the shared tracker tagged with the ICCP platform. A
 * ticket details view also produces one logged event per ticket, built from the order details, and
 * is sent after that view's page view. Raw maps pass straight through to the UAL analytics
 * delegate.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;

import java.util.List;
import java.util.Map;

public class ICCPMyEventsTrackerImpl implements ICCPMyEventsTracker {
    @Override
    public void onTicketListDisplayed() {
        // pageview
        onPageView(ICCPMyEventsPageTicketList.class);
    }

    @Override
    public void onTicketDetailsDisplayed(final ICCPMyEventsWebOrderDetails webOrderDetails) {
        // pageview
        onPageView(ICCPMyEventsPageTicketDetails.class);
        // event
        onEvent(ICCPMyEventsPageTicketDetails.class, webOrderDetails);
    }

    @Override
    public void trackPageView(final Map<String, String> params) {
        UalAnalyticsDelegate.trackPageView(params);
    }

    @Override
    public void trackAction(final Map<String, String> params) {
        UalAnalyticsDelegate.trackAction(params);
    }

    /**
     * Does nothing when SharedToolkit has no tracker.
     */
    private void onPageView(Class clazz) {
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            TrackerParams trackerParams = new TrackerParams();
            trackerParams.setPlatform("ICCP");
            tracker.pageViewed(clazz, trackerParams);
        }
    }

    private void onEvent(Class clazz, ICCPMyEventsWebOrderDetails details) {
        // Shared params carry stored market info and login status, with the three availability
        // flags set to true; the event builder then layers the order details on top.
        SharedParams sharedParams = new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithLoginStatus()
                .appPlatform("ICCP")
                .ismAvailable(true)
                .listViewAvailable(true)
                .bestAvailableAvailable(true)
                .build();
        List<ICCPMyEventsTicketDetailsTrackingEvent> events = new ICCPMyEventsTicketDetailsTrackingEvent.Builder()
                .withSharedParams(sharedParams)
                .withOrderDetails(details)
                .build();

        // Each ticket's event is logged separately, so a single details view can log several
        // events.
        for (ICCPMyEventsTicketDetailsTrackingEvent event : events) {
            SharedToolkit.getEventTracker().logEvent(event);
        }
    }
}
