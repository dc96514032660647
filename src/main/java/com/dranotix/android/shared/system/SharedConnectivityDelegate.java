/*
 * Tracks connectivity in two ways. isConnected takes a one-off reading of the active network,
 * while register installs a default-network callback whose available and lost events go through
 * onConnectivityChange to the listener given at construction. The callback field is both the
 * registration handle and the guard against registering twice. unregister releases the callback
 * and clears the field, so register can be called again.
 */
package com.dranotix.android.shared.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.obrenor.app.ws.ConnectivityStatus;

/**
 * Watches the default network between register and unregister and passes each change on to its
 * listener.
 */
public class SharedConnectivityDelegate implements ConnectivityListener {

    private final ConnectivityListener listener;
    private ConnectivityManager.NetworkCallback networkCallback;

    public SharedConnectivityDelegate(ConnectivityListener listener) {
        this.listener = listener;
    }

    /**
     * CONNECTED while the active network is connected, DISCONNECTED otherwise.
     */
    public static ConnectivityStatus isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager and a missing active network both give DISCONNECTED.
        return activeNetwork != null && activeNetwork.isConnected() ? ConnectivityStatus.CONNECTED : ConnectivityStatus.DISCONNECTED;
    }

    public void register(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A second register without unregister returns here, so the system never holds two
        // callbacks from one delegate.
        if (cm == null || networkCallback != null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Runs on the system's network callback thread rather than necessarily the main
                // thread, so the listener handles its own threading.
                onConnectivityChange(ConnectivityStatus.CONNECTED);
            }

            @Override
            public void onLost(Network network) {
                onConnectivityChange(ConnectivityStatus.DISCONNECTED);
            }
        };
        cm.registerDefaultNetworkCallback(networkCallback);
    }

    public void unregister(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && networkCallback != null) {
            cm.unregisterNetworkCallback(networkCallback);
        }
        // Cleared even when the manager was unavailable, so a later register starts fresh.
        networkCallback = null;
    }

    @Override
    public void onConnectivityChange(ConnectivityStatus status) {
        // A null listener is allowed; changes are then dropped.
        if (listener != null) {
            listener.onConnectivityChange(status);
        }
    }
}
