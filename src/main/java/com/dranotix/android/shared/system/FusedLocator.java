/*
 * Asks the fused location provider for one current fix at balanced power accuracy and reports the
 * outcome to a LocatorListener. A lazily created singleton holds the cancellation token of the
 * request in flight. Starting a new request cancels the previous one first, and cancel clears the
 * token. Both methods synchronize on the instance, so two threads never swap the token at once.
 */
package com.dranotix.android.shared.system;

import android.annotation.SuppressLint;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.dranotix.android.shared.SharedToolkit;

/**
 * One current-location request at a time through the fused location provider; the listener
 * hears of the location, or of the failure (no permission, no fix, cancelled).
 */
public class FusedLocator {

    private static FusedLocator instance;

    private CancellationTokenSource cancellationTokenSource;

    public static synchronized FusedLocator getInstance() {
        if (instance == null) {
            instance = new FusedLocator();
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public synchronized void findCurrentLocation(final LocatorListener listener) {
        // Cancelling first keeps at most one request pending at a time.
        cancel();
        cancellationTokenSource = new CancellationTokenSource();
        try {
            LocationServices.getFusedLocationProviderClient(SharedToolkit.getApplicationContext())
                    .getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, cancellationTokenSource.getToken())
                    .addOnSuccessListener(location -> {
                        // The task can succeed with a null Location when no fix is available; that
                        // case is reported as a failure, as an exception is.
                        if (location != null) {
                            listener.locationFound(location);
                        } else {
                            listener.locationFailed();
                        }
                    })
                    .addOnFailureListener(e -> listener.locationFailed());
        } catch (SecurityException e) {
            // A missing location permission shows up as a SecurityException from the call and is
            // reported as a failure. This catch is why the MissingPermission lint check is
            // suppressed.
            listener.locationFailed();
        }
    }

    public synchronized void cancel() {
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            // Nulled so that a repeated cancel does nothing.
            cancellationTokenSource = null;
        }
    }
}
