/*
 * Carries out navigation requests by launching screens from a weakly held Activity, and every
 * method quietly does nothing once that activity is gone. Sign-in starts for a result, venue and
 * artist requests open detail activities, modals open general web content, and browser and maps
 * requests go through IntentHelper. Maps falls back step by step down to an in-app modal, and
 * goBack hands off to the activity's own back handling.
 */
package com.dranotix.mobile.android.library.iccp.myevents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewArtistActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewVenueActivity;
import com.dranotix.mobile.android.library.iccp.general.GeneralWebContentActivity;

import java.lang.ref.WeakReference;

/**
 * Each flow has his own navigator, visible for javascript ui
 */
public class ICCPMyEventsNavigatorImpl implements ICCPMyEventsNavigator {
    /**
     * Weak so that a navigator outliving its activity does not keep it in memory.
     */
    private final WeakReference<Activity> activityRef;

    public ICCPMyEventsNavigatorImpl(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void openSignIn() {
        Activity activity = activityRef.get();
        if (activity != null) {
            // Started for a result under a fixed request code, so the activity's result handling
            // must check that same code to see the sign-in outcome.
            activity.startActivityForResult(LoginUtil.getSignInIntent(activity), 210);
        }
    }

    @Override
    public void openVenueDetails(String venueId) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.startActivity(ICCPDiscoveryWebViewVenueActivity.createLaunchIntent(activity, venueId));
        }
    }

    @Override
    public void openArtistDetails(String artistId) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.startActivity(ICCPDiscoveryWebViewArtistActivity.createLaunchIntent(activity, artistId));
        }
    }

    @Override
    public void openBrowser(SmartUrl url) {
        Activity activity = activityRef.get();
        if (activity != null) {
            Intent launchIntent = IntentHelper.createBrowserLaunchingIntent(activity, url.toString());

            // The helper can return null, in which case nothing is opened.
            if (launchIntent != null) {
                activity.startActivity(launchIntent);
            }
        }
    }

    @Override
    public void openModal(SmartUrl url) {
        // A null title is passed straight on to the launch intent.
        openModal(null, url);
    }

    @Override
    public void openModal(CharSequence title, SmartUrl url) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.startActivity(GeneralWebContentActivity.createLaunchIntent(activity, url.toString(), title));
        }
    }

    @Override
    public void openMaps(SmartUrl url) {
        Activity activity = activityRef.get();
        if (activity != null) {
            // setPackage limits the VIEW intent to one maps app package rather than any handler of
            // the URL.
            Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
                    .setPackage("com.google.android.apps.maps");

            // A null here means no activity in that package handles the URL. The chain then tries
            // IntentHelper's application intent and, if that is null too, opens the URL as a
            // modal.
            if (launchIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(launchIntent);
            } else {
                launchIntent = IntentHelper.createApplicationLaunchingIntent(activity, url.toString());

                if (launchIntent != null) {
                    activity.startActivity(launchIntent);
                } else {
                    openModal(url);
                }
            }
        }
    }

    @Override
    public void goBack() {
        Activity activity = activityRef.get();
        if (activity != null) {
            // Behaves like a system back press, so any back handling the activity overrides still
            // applies.
            activity.onBackPressed();
        }
    }
}
