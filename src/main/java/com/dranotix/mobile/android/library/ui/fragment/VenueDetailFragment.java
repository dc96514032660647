/*
 * Loads and shows one venue's details. newInstance stores the venue id in the arguments,
 * onCreateView builds a VenueDetailDelegate from the host activity's intent and lets it inflate
 * the layout, and onInitView starts a VenueDetailsHandler request. The handler calls back
 * onVenueDetailsRequestSuccess, which hands the venue to the delegate, retitles the toolbar and
 * shows an ad. It then calls onVenueDetailsRequestFinished, which removes the loading shield that
 * loadVenue showed. The delegate is the shared state: lifecycle, permission and cancel calls are
 * forwarded to it, and its venue field feeds tracking, so the methods that use it rely on
 * onCreateView having run first.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrenor.app.model.MobileAd;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.handlers.VenueDetailsHandler;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

public class VenueDetailFragment extends AbstractTabFragment implements VenueDetailsHandler.VenueDetailsRequestListener {

    private VenueDetailsHandler venueDetailsHandler;
    private VenueDetailDelegate venueDetailDelegate;
    private Intent intent;

    public static VenueDetailFragment newInstance(String venueId){
        VenueDetailFragment venueDetailFragment  = new VenueDetailFragment();
        Bundle bundle = new Bundle();
        // "VENUE_ID" is the same key onInitView looks up in getDataBundle(); a null venueId is
        // stored as it is.
        bundle.putString("VENUE_ID",venueId);
        venueDetailFragment.setArguments(bundle);
        return venueDetailFragment;
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.detail_venue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        venueDetailDelegate = new VenueDetailDelegate(getActivity().getIntent());
        final View view = venueDetailDelegate.onCreateView(inflater, container,getActivity());
        ((AppCompatActivity)getActivity()).setSupportActionBar((Toolbar)view.findViewById(R.id.tool_bar));
        setupToolbar();
        return view;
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
        // The delegate is torn down before the base class's onDestroy, while onStart and onStop
        // call super first and the delegate after.
        venueDetailDelegate.onDestroy();
        super.onDestroy();
    }

    private void setupToolbar() {
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // All title and home settings are skipped when the activity has no support action bar.
        if (actionBar != null){
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.tm_venues_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onInitView() {
        // An empty or missing market id falls back to the current market, turned into a string by
        // concatenation: a current market id of 7 becomes "7".
        String venueId = getDataBundle().getString("VENUE_ID");
        String marketId = getDataBundle().getString("BUNDLE_KEY_MARKET_ID");
        loadVenue(venueId,
                TmUtil.isEmpty(marketId) ? "" + MarketLocationManager.INSTANCE.getCurrentMarketId(getContext()) : marketId);
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (venueDetailsHandler != null) {
            venueDetailsHandler.cancel();
        }
        // Unlike the handler, the delegate is not null checked, so this relies on onCreateView
        // having created it.
        venueDetailDelegate.cancelRequests();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        SharedToolkit.getTracker().pageViewed(getClass(), getTrackerParams());
    }

    /**
     * Method used to load the details for the venue Id passed to it
     * @param venueId - venue Id for which venue details to be loaded
     */
    public void loadVenue(String venueId, String marketId) {
        // A new handler replaces any earlier one, so cancelRequest only cancels the most recent
        // request.
        venueDetailsHandler = new VenueDetailsHandler(this);
        // Repeats the market fallback for callers other than onInitView, here using
        // getFragmentContext() rather than getContext().
        if(TmUtil.isEmpty(marketId)) {
            marketId = "" + MarketLocationManager.INSTANCE.getCurrentMarketId(getFragmentContext());
        }
        venueDetailsHandler.start(venueId, marketId);
        // The shield stays up until onVenueDetailsRequestFinished dismisses it.
        showShield();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        venueDetailDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onVenueDetailsRequestSuccess(Venue venue) {

        // The venue is set before updateUI so the delegate renders it, and from now on
        // getTrackerParams includes it.
        venueDetailDelegate.venue = venue;
        venueDetailDelegate.updateUI();

        // Without a venue name the toolbar keeps the venues title set in setupToolbar.
        if(venue.getVenueName() != null){
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(venue.getVenueName());
        }

        super.showMobileAdIfAvailable(getView(), MobileAd.DisplayKey.VenueDetails);
    }

    @Override
    public void onVenueDetailsRequestFinished() {
        dismissShield();
    }

    @Override
    protected TrackerParams getTrackerParams() {
        TrackerParams params = new TrackerParams();
        // Before a successful load the venue is null and the params stay empty.
        if (venueDetailDelegate.venue != null) {
            params.setVenueParam(venueDetailDelegate.venue);
        }
        return params;
    }
}
