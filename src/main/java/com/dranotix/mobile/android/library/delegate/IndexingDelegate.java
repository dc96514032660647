package com.dranotix.mobile.android.library.delegate;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import timber.log.Timber;

/**
 * Allows for initialization, recording the details and stopping the Google Indexing API.
 */
public class IndexingDelegate implements GoogleApiDelegate.GoogleApiConnectedCallback {

    /**
     * The tag is prefixed onto each Timber message by hand.
     */
    private static final String TAG = "DiscoverIndexingDelegat";

    /**
     * Direct url to the home page.
     */
    private static final Uri BASE_WEB_URI = Uri.parse("http://m.eventsite.example/homepage/");

    /**
     * The app specific URI format.
     */
    private static final String APP_URI_FORMAT = "android-app://%s/ticketmaster/homepage/";

    /**
     * App URI of the home page, built in setup.
     */
    private static Uri BASE_APP_URI = null;

    /**
     * True, if the app was launched from a deep link.
     */
    public static boolean isAppLaunchedByDeepLink = false;

    /**
     * True, once the home page view was recorded with App Indexing Api.
     */
    private boolean hasIndexed = false;
    private Activity activity;
    private GoogleApiDelegate googleApiDelegate;

    public IndexingDelegate() {
        googleApiDelegate = new GoogleApiDelegate();
    }

    /**
     * Registers as a listener before connecting so a fast onConnected is not missed.
     */
    public void setup(Activity activity) {
        this.activity = activity;
        googleApiDelegate.registerListener(this);
        googleApiDelegate.connectGoogleApiClient(activity);

        BASE_APP_URI = Uri.parse(String.format(APP_URI_FORMAT, activity.getPackageName()));
    }

    /**
     * Records the home page view with App Indexing Api, only if not already recorded.
     *
     * @param currentActivity - Calling activity
     */
    private void recordGoogleAppIndexHomepageView(Activity currentActivity) {
        // A client that is not connected makes this a silent no-op, so no view is recorded.
        try {
            GoogleApiClient googleApiClient = googleApiDelegate.getClient();
            // hasIndexed is checked again here because the client may connect more than once.
            if (!hasIndexed && currentActivity != null && !currentActivity.isFinishing()) {
                final Uri mAppUri = BASE_APP_URI.buildUpon().build();
                final Uri mWebUri = BASE_WEB_URI.buildUpon().build();
                PendingResult<Status> result = AppIndex.AppIndexApi.view(googleApiClient, currentActivity, mAppUri, "Ticketmaster Event Tickets", mWebUri, null);
                result.setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            // Set only on a successful result, so a failed attempt can be retried
                            // on the next connection.
                            hasIndexed = true;
                            Timber.d( TAG + " App Indexing API: Recorded recipe Homepage view successfully.");
                        } else {
                            Timber.e(TAG + "App Indexing API: There was an error recording the recipe view." + status.toString());
                        }
                    }
                });
            }
        } catch (GoogleApiDelegate.ClientNotConnectedException e) {
        }
    }

    /**
     * Ends the home page view and disconnects the client. Does nothing if the client is not
     * connected. A later view needs setup to build and connect a client again.
     */
    public void stopGoogleAppIndexing(Activity currentActivity) {
        try {
            GoogleApiClient googleApiClient = googleApiDelegate.getClient();
            Uri appUri = BASE_APP_URI.buildUpon().build();
            PendingResult<Status> viewEnd = AppIndex.AppIndexApi.viewEnd(googleApiClient, currentActivity, appUri);
            viewEnd.setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    if (status.isSuccess()) {
                        Timber.d(TAG + "App Indexing API: Recorded VDP Homepage view end successfully.");
                    } else {
                        Timber.e(TAG + "App Indexing API: There was an error recording the VDP view." + status.toString());
                    }
                }
            });
            // Disconnects right after queueing viewEnd without waiting for its result callback.
            googleApiClient.disconnect();
        } catch (GoogleApiDelegate.ClientNotConnectedException e) {
        }
    }

    @Override
    public void onConnected() {
        // Only index the view if we're not coming from a deep link.
        if (!hasIndexed && !isAppLaunchedByDeepLink) {
            // The activity saved in setup is passed here; it may be finishing, which the record
            // method checks.
            recordGoogleAppIndexHomepageView(activity);
        }
    }
}
