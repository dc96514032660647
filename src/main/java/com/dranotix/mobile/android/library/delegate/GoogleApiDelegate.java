/*
 * Wraps a Google API client for the App Indexing API and connects it only when Play Services
 * reports success and the app preference does not disable indexing. Once connected, it notifies
 * each registered GoogleApiConnectedCallback in registration order. getClient hands the client out
 * only while it is connected and throws ClientNotConnectedException otherwise. The class also acts
 * as a sign-in listener: on success it records an email sign-in with the user tracker and posts a
 * UserSignInEvent on the default EventBus.
 */
package com.dranotix.mobile.android.library.delegate;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserSignInEvent;
import com.dranotix.mobile.android.library.checkout.handlers.SignInHandler;
import com.dranotix.mobile.android.library.checkout.handlers.SignInUsingIdentityHandler;
import com.dranotix.voltron.NetworkFailure;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GoogleApiDelegate implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        SignInUsingIdentityHandler.SignInListener,
        SignInHandler.SignInCallback {

    private GoogleApiClient client;
    private ArrayList<GoogleApiConnectedCallback> mCallbacks = new ArrayList<>();

    public GoogleApiClient getClient() throws ClientNotConnectedException {
        // The client is null until connectGoogleApiClient has run, and it stays unconnected when
        // that method skips connect().
        if (client == null || !client.isConnected()) {
            throw new ClientNotConnectedException("Google Api Client was null, or not connected");
        }
        return client;
    }

    public void connectGoogleApiClient(Activity activity) {
        // Each call builds a new client, which replaces the previous reference, and registers this
        // object for both connection callbacks.
        client = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(AppIndex.API).build();

        // -1 marks Play Services as unavailable or not checked
        int available = -1;
        // If the activity is finishing, the availability check is skipped, so available stays -1
        // and the client is never connected.
        if (!activity.isFinishing()) {
            try {
                available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            } catch (IllegalAccessError e) {
                // An IllegalAccessError from the availability check is only logged to Crashlytics,
                // and available stays -1.
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
        }

        if (available == ConnectionResult.SUCCESS && client != null && !AppPreference.isDisableGoogleAppIndexingApi(activity)) {
            client.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Callbacks run in the order they were added, and a callback that was registered twice
        // runs twice.
        for (int i = 0; i < mCallbacks.size(); i++) {
            mCallbacks.get(i).onConnected();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public synchronized void registerListener(GoogleApiConnectedCallback callback) {
        mCallbacks.add(callback);
    }

    public synchronized void deregisterListener(GoogleApiConnectedCallback callback) {
        // ArrayList.remove(Object) drops only the first matching entry, so a callback added twice
        // stays registered once.
        mCallbacks.remove(callback);
    }

    @Override
    public void onSignInSuccess(Member member) {
        // The method is always recorded as "email" and the Member argument is not read.
        SharedToolkit.getUserTracker().signIn("email");

        broadcastSignInStatus();
    }

    private void broadcastSignInStatus() {
        EventBus.getDefault().post(new UserSignInEvent());
    }

    @Override
    public void onSignInFailure(NetworkFailure failure, String error) {

    }

    /**
     * This is a non-static inner class with a package-private constructor, so it is created from
     * within this package.
     */
    public class ClientNotConnectedException extends Exception {

        ClientNotConnectedException(String error) {
            super(error);
        }

    }

    public interface GoogleApiConnectedCallback {
        void onConnected();
    }
}
