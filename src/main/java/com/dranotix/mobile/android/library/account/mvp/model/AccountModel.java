/*
 * Declares what an account screen needs from its model: sign-in state and sign-out, payment setup,
 * the support URL and feedback email details, current location and market lookup, permission
 * handling, and notification preferences. Many methods return void, so whatever they produce does
 * not come back through a return value. Callers must pass non-null locations, coordinates and
 * addresses where marked @NonNull.
 */
package com.dranotix.mobile.android.library.account.mvp.model;

import android.location.Address;
import android.location.Location;

import androidx.annotation.NonNull;

import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;

public interface AccountModel {

    boolean isUserSignedIn();

    void signUserOut();

    void openPaymentOptions();

    String getFanSupportWebViewUrl();

    String getGiveUsFeedbackUrl();

    String getEmail();

    String getSubject();

    String getMessage();

    boolean isLocationEnabled();

    boolean isAutoLocateEnabled();

    boolean hasLocationPermissions();

    boolean isConnected();

    Tracker getTracker();

    void fetchCurrentLocation();

    PermissionsRequest getLocationPermissionRequest();

    void lookupAddressFromLocation(@NonNull Location location);

    void setPermissionsResult(PermissionsRequest.PermissionsResult locationPermissionsResult);

    void enableAutoLocate(boolean on);

    void updateStoredMarketLocation(@NonNull LatLon latLon);
    void setLocation(@NonNull LatLon latLon);

    void saveUserAddress(@NonNull Address address);

    boolean hasUserSetNotificationPref();

    boolean hasMasterTogglePref();

    boolean isNotificationEnabled();

    void handleNotifications(boolean on);

    void populatePreferences();
}
