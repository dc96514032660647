/*
 * Shows the venue of an already loaded event as one tab of an event detail screen, with no request
 * of its own. init copies the event's venue into the VenueDetailDelegate, which inflates the view,
 * follows the lifecycle and redraws on each resume. A page view is tracked when the tab becomes
 * visible to the user while the fragment is resumed.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;

import timber.log.Timber;

public class VenueTabFragment extends AbstractEventDetailTabFragment {

    private static Uri BASE_APP_URI;
    private static final Uri BASE_WEB_URI = Uri.parse("http://m.dranotix.com/venue/");
    private static final String appURIFormat = "android-app://%s/ticketmaster/venue/";

    private boolean hasIndexed = false;
    private VenueDetailDelegate venueDetailDelegate;

    public VenueTabFragment() {
        super();
        // The delegate exists from construction, so init can call setVenue before any view is
        // created.
        venueDetailDelegate = new VenueDetailDelegate();
    }

    public static VenueTabFragment init(Event event) {
        final VenueTabFragment fragment = new VenueTabFragment();
        fragment.setEvent(event);
        fragment.setVenue(event.getVenue());
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        venueDetailDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        venueDetailDelegate.onStop();
    }

    @Override
    public void onDestroy() {
        venueDetailDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity();

        // The static URI is rebuilt with the package name substituted for %s on every activity
        // creation; within one app the value written is the same each time.
        BASE_APP_URI = Uri.parse(String.format(appURIFormat, getActivity().getPackageName()));
    }

    public void setVenue(Venue venue) {
        venueDetailDelegate.venue = venue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return venueDetailDelegate.onCreateView(inflater, container,getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on each resume makes a venue set after view creation still appear.
        venueDetailDelegate.updateUI();
    }

    @Override
    protected TrackerParams getTrackerParams() {
        TrackerParams params = new TrackerParams();
        // Venue and event are added only together and only when a venue is set, while the platform
        // is set in every case.
        if (venueDetailDelegate.venue != null) {
            params.setVenueParam(venueDetailDelegate.venue);
            params.setEventParam(getEvent());
        }
        params.setPlatform("Native");
        return params;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        venueDetailDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint can arrive before the fragment is resumed, and isResumed() keeps such
        // calls from counting as a page view.
        if (isVisibleToUser && isResumed()) {
            trackVenueTabViewed();
            Timber.i("VenueDetailsFragment Visible");
        }
    }

    private void trackVenueTabViewed() {
        SharedToolkit.getTracker().pageViewed(getClass(), getTrackerParams());
    }
}
