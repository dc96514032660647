/*
 * Defines the presenter contract for the account screen: navigation actions the implementation
 * routes to the attached view, queries for sign-in, connectivity, notification and auto-locate
 * state, and callbacks that receive location settings outcomes, permission results and location
 * events.
 */
package com.dranotix.mobile.android.library.account.mvp.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.mobile.android.library.account.mvp.view.AccountView;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.NotificationHelper;

/**
 * Bound to AccountView through Mosby's MvpPresenter, so implementations get attachView and
 * detachView calls around the view's lifetime.
 */
public interface AccountPresenter extends MvpPresenter<AccountView> {

    void openSignIn();

    boolean isUserSignedIn();

    boolean isConnected();

    Tracker getTracker();

    void signUserOut();

    void openHelp(Context context);

    void openFanSupport();

    void openAbout();

    void openMyListings(String url);

    void openDeleteAccount(String url);

    void openGiveUsFeedback();

    void openPaymentOptions();

    void openTestUrl(String url, String title);

    void handleNotifications(boolean toggleSelected);

    void populatePreferences();

    boolean hasMasterTogglePref();

    boolean isNotificationEnabled();

    boolean hasUserSetNotificationPref();

    boolean isEnabledAutoLocate();

    void enableAutoLocate(boolean enable);

    boolean hasLocationPermission();

    void onLocationSettingsGranted();

    void onLocationSettingsDeclined();

    void onShowLocationSettingsPopup(LocationHelper.ShowLocationSettingsPopup event);

    /**
     * The request code inside the result selects the flow: coarse location for auto-locate, or
     * location for notifications.
     */
    void onRequestPermissionResult(PermissionsRequest.PermissionsResult result);

    void onGeoAddressAvailable(LocationHelper.AddressAvailableFromLatLng addressEvent);

    void onLocationFoundEvent(LocationHelper.LocationFoundEvent event);

    /**
     * The event's subtype decides which permission request is sent to the view.
     */
    void onLocationPermissionsAskingPositive(NotificationHelper.LocationPermissionEvent event);

    void onLocationPermissionsAskingNegative();
}
