/*
 * Sits between the account screen's view and an AccountModelImpl it creates itself: queries and
 * settings changes go to the model, and navigation reaches the view only while one is attached.
 * While attached it is registered on the default EventBus, so location, permission and
 * notification events posted elsewhere reach its @Subscribe handlers; detaching unregisters it.
 * Location permission handling is a chain: a coarse-location result may post a
 * background-permission event back onto the bus, and that event's handler asks the view for
 * another permission request. The model also calls back into it for payment methods, progress
 * display and invalid credentials.
 */
package com.dranotix.mobile.android.library.account.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.model.LatLon;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.mobile.android.library.account.mvp.model.AccountModelImpl;
import com.dranotix.mobile.android.library.account.mvp.view.AccountView;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.LocationAnalyticsUtil;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.NotificationHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing MemberPaymentMethodsListener lets the model deliver payment-method counts, progress
 * changes and credential errors here.
 */
public class AccountPresenterImpl extends MvpBasePresenter<AccountView> implements AccountPresenter,
        AccountModelImpl.MemberPaymentMethodsListener {

    /**
     * Built in the constructor and kept for the presenter's lifetime; every model query and action
     * goes through it.
     */
    private final AccountModelImpl accountModelImpl;
    /**
     * Set true when a location permission request starts, and false when the user declines or a
     * notification-location result is not fully granted.
     */
    private boolean locationPermissionsAskingPositiveAlready = false;
    /**
     * Once true, a coarse-location result no longer posts the background-permission event, so that
     * event is posted from that path at most once per presenter; nothing resets it.
     */
    private boolean backgroundLocationPermissionsAskingPositiveAlready = false;

    public AccountPresenterImpl() {
        accountModelImpl = new AccountModelImpl();
        // Registering as listener is what routes memberPaymentMethodsRetrieved and the progress
        // callbacks to the view.
        accountModelImpl.setMemberPaymentMethodsListener(this);
    }

    @Override
    public void attachView(final AccountView view) {
        super.attachView(view);

        // Registration lasts only while a view is attached; EventBus rejects registering the same
        // subscriber twice, so attachView must not run again before detachView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView(final boolean retainInstance) {
        super.detachView(retainInstance);

        // Without this the bus would keep referencing the presenter and delivering events after
        // the view has gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openSignIn() {
        if (isViewAttached()) {
            getView().directToSignIn();
        }
    }

    @Override
    public boolean isUserSignedIn() {
        return accountModelImpl.isUserSignedIn();
    }

    @Override
    public boolean isConnected() {
        return accountModelImpl.isConnected();
    }

    @Override
    public Tracker getTracker() {
        return accountModelImpl.getTracker();
    }

    @Override
    public void signUserOut() {
        accountModelImpl.signUserOut();
        if (isViewAttached()) {
            getView().hideUserNameEmail();
        }
    }

    @Override
    public void openFanSupport() {
        if (isViewAttached()) {
            getView().directToFanSupport(this.accountModelImpl.getFanSupportWebViewUrl());
        }
    }

    @Override
    public void openHelp(Context context) {
        // Starts the help screen from the passed context, not through the view, so it works even
        // with no view attached.
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    public void openAbout() {
        if (isViewAttached()) {
            getView().directToAbout();
        }
    }

    @Override
    public void openDeleteAccount(String url) {
        if (isViewAttached()) {
            getView().directToDeleteAccount(url);
        }
    }

    @Override
    public void openMyListings(String url) {
        if (isViewAttached()) {
            // International builds open the given URL; other builds show active listings for
            // signed-in members and otherwise ask the view to sign in, passing 234 as the request
            // code.
            if (SharedToolkit.isInternationalBuild()) {
                getView().directToMyListings(url);
            } else {
                if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
                    getView().directToActiveListing();
                } else {
                    getView().showSignIn(234);
                }
            }
        }
    }

    @Override
    public void openGiveUsFeedback() {
        if (isViewAttached()) {
            getView().directToGiveUsFeedback(
                    accountModelImpl.getGiveUsFeedbackUrl(),
                    accountModelImpl.getEmail(),
                    accountModelImpl.getSubject(),
                    accountModelImpl.getMessage()
            );
        }
    }

    @Override
    public void openPaymentOptions() {
        // Nothing happens when offline or with no view; signed-in users go through the model, and
        // signed-out users are sent to sign-in with true passed to the view.
        if (isViewAttached() && SharedToolkit.isConnected()) {
            if (accountModelImpl.isUserSignedIn()) {
                accountModelImpl.openPaymentOptions();
            } else {
                getView().directToSignIn(true);
            }
        }
    }

    @Override
    public boolean hasUserSetNotificationPref() {
        return accountModelImpl.hasUserSetNotificationPref();
    }

    @Override
    public boolean hasMasterTogglePref() {
        return accountModelImpl.hasMasterTogglePref();
    }

    @Override
    public boolean isNotificationEnabled() {
        return accountModelImpl.isNotificationEnabled();
    }

    @Override
    public void openTestUrl(String url, String title) {
        if (isViewAttached()) {
            getView().directToTestUrl(url, title);
        }
    }

    @Override
    public void handleNotifications(boolean toggleSelected) {
        accountModelImpl.handleNotifications(toggleSelected);
    }

    @Override
    public void populatePreferences() {
        accountModelImpl.populatePreferences();
    }

    @Override
    public boolean isEnabledAutoLocate() {
        return accountModelImpl.isAutoLocateEnabled();
    }

    @Override
    public void enableAutoLocate(boolean enable) {
        accountModelImpl.enableAutoLocate(enable);

        // Progress is shown only when enabling; the market-id, location-unavailable,
        // settings-declined and permission-denied paths hide it again.
        if (enable && getView() != null) {
            getView().showLocationProgress();
        }
    }

    @Override
    public boolean hasLocationPermission() {
        return accountModelImpl.hasLocationPermissions();
    }

    @Subscribe
    public void onPushNotificationDisabledEvent(NotificationHelper.PushNotificationDisabledEvent e) {
        AccountView view = getView();
        if (view != null) {
            view.toggleOffReceiveNotifications();
            view.toggleOnReceiveNotifications();
            view.showPushNotificationDisabledSnackBar();
        }
    }

    @Subscribe
    public void onNoLocationPermissionsEvent(LocationHelper.NoLocationPermissionsEvent e) {
        AccountView view = getView();
        if (view != null) {
            // The request object comes from the model and the view issues it.
            view.requestPermission(accountModelImpl.getLocationPermissionRequest());
        }
    }

    @Subscribe
    public void onNoFineLocationPermissionEvent(NotificationHelper.NoFineLocationPermissionEvent e) {
        AccountView view = getView();
        if (view != null) {
            onLocationPermissionsAskingPositive(e);
        }
    }

    @Subscribe
    public void onNoBackgroundLocationPermissionEvent(NotificationHelper.NoBackgroundLocationPermissionEvent e) {
        AccountView view = getView();
        // Background location is a separate permission only from API level 29 (Q), so on older
        // devices this event is ignored.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onLocationPermissionsAskingPositive(e);
        }
    }

    @Subscribe
    public void onNoFineAndCoarseLocationPermissionEvent(NotificationHelper.NoFineAndCoarseLocationPermissionEvent e) {
        AccountView view = getView();
        if (view != null) {
            onLocationPermissionsAskingPositive(e);
        }
    }

    /**
     * Records that asking began, then maps the event subtype to the matching request from a new
     * NotificationHelper; an event of any other subtype sends no request.
     */
    @Override
    public void onLocationPermissionsAskingPositive(NotificationHelper.LocationPermissionEvent event) {
        locationPermissionsAskingPositiveAlready = true;
        AccountView view = getView();
        if (view != null) {
            if (event instanceof NotificationHelper.NoFineLocationPermissionEvent) {
                view.requestPermission(new NotificationHelper().getFineLocationPermissionRequest());
            } else if (event instanceof NotificationHelper.NoBackgroundLocationPermissionEvent) {
                view.requestPermission(new NotificationHelper().getBackgroundLocationPermissionRequest());
            } else if (event instanceof NotificationHelper.NoFineAndCoarseLocationPermissionEvent) {
                view.requestPermission(new NotificationHelper().getFineAndCoarseLocationPermissionRequest());
            }
        }
    }

    @Override
    public void onLocationPermissionsAskingNegative() {
        locationPermissionsAskingPositiveAlready = false;
        AccountView view = getView();
        if (view != null) {
            view.showLocationPermissionsDeniedForLocationBasedNotificationSnackBar();
        }
    }

    @Override
    public void onRequestPermissionResult(PermissionsRequest.PermissionsResult result) {
        // Coarse-location result: the model stores it, then, if background location is still
        // missing and has not been asked for yet, a background-permission event is posted and
        // handled by this presenter. Otherwise it checks, in order, that device location is on,
        // then that permissions are held, and only then starts auto-locate.
        if (result.requestCode == PermissionUtil.TM_PERMISSION_REQUEST_LOCATION_COARSE) {
            accountModelImpl.setPermissionsResult(result);
            if (!PermissionUtil.hasBackgroundLocationPermission() && !backgroundLocationPermissionsAskingPositiveAlready) {
                backgroundLocationPermissionsAskingPositiveAlready = true;
                EventBus.getDefault().post(new NotificationHelper.NoBackgroundLocationPermissionEvent());
            } else {
                if (!accountModelImpl.isLocationEnabled()) {
                    if (getView() != null) {
                        getView().showLocationSettingsDeniedSnackBar();
                        getView().hideLocationProgress();
                        getView().toggleOffUseMyLocation();
                    }
                } else if (!accountModelImpl.hasLocationPermissions()) {
                    getView().showLocationPermissionsDeniedSnackBar();
                    getView().hideLocationProgress();
                    getView().toggleOffUseMyLocation();
                    LocationAnalyticsUtil.Companion.trackLocationPermissionDeclined(SharedToolkit.getApplicationContext());
                } else if (getView() != null) {

                    // enableAutoLocate(true) also shows the progress indicator that
                    // onMarketIdFetchedEvent or onLocationUnavailableEvent later hides.
                    enableAutoLocate(true);
                    accountModelImpl.fetchCurrentLocation();
                    getView().toggleOnReceiveNotifications();
                    LocationAnalyticsUtil.Companion.trackLocationPermissionGranted(SharedToolkit.getApplicationContext());
                }
            }
        } else if (result.requestCode == PermissionsRequest.REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION) {
            // Notification-location result: while background location is missing the background
            // request is posted again, and here no flag limits how often.
            if (!PermissionUtil.hasBackgroundLocationPermission()) {
                EventBus.getDefault().post(new NotificationHelper.NoBackgroundLocationPermissionEvent());
            } else {
                boolean isPermissionsGranted = true;
                // ANDs every grant result together, so one denial makes the result false; for
                // example GRANTED then DENIED gives false. An empty array leaves it true, which
                // turns notifications on.
                for (int i = 0; i < result.grantResults.length; i++) {
                    isPermissionsGranted &= result.grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
                if (isPermissionsGranted) {
                    handleNotifications(true);
                } else {
                    locationPermissionsAskingPositiveAlready = false;
                    getView().showLocationPermissionsDeniedForLocationBasedNotificationSnackBar();
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeoAddressAvailable(LocationHelper.AddressAvailableFromLatLng addressEvent) {
        // Runs on the main thread, so the view can be updated directly; the model receives both
        // the coordinates as a LatLon and the full address.
        LatLon currentLocation = new LatLon(addressEvent.getAddress().getLatitude(), addressEvent.getAddress().getLongitude());
        accountModelImpl.setLocation(currentLocation);
        accountModelImpl.saveUserAddress(addressEvent.getAddress());
        if (getView() != null) {
            getView().updateCurrentLocation();
        }
    }

    @Override
    public void onLocationSettingsGranted() {
        // Only restarts the location fetch in the model; the view is not touched here.
        accountModelImpl.fetchCurrentLocation();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLocationFoundEvent(LocationHelper.LocationFoundEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarketIdFetchedEvent(LocationHelper.MarketIdAvailableEvent event) {
        // A market id arriving ends the location progress shown by enableAutoLocate.
        if (getView() != null) {
            getView().hideLocationProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUnavailableEvent(LocationHelper.LocationUnavailableEvent event) {
        // On the main thread, the progress indicator is hidden, the receive-notifications toggle
        // is turned on and the error dialog is shown, in that order.
        getView().hideLocationProgress();
        getView().toggleOnReceiveNotifications();

        getView().showLocationErrorDialog();
    }

    @Override
    @Subscribe
    public void onShowLocationSettingsPopup(LocationHelper.ShowLocationSettingsPopup event) {
        if (getView() != null) {
            // The event's status is passed through unchanged for the view's location settings
            // popup.
            getView().showLocationSettingsPopup(event.getStatus());
        }
    }


    @Override
    public void onLocationSettingsDeclined() {
        if (getView() != null) {
            // Unlike the denied-permission paths, the use-my-location toggle is left as it is
            // here.
            getView().showLocationSettingsDeniedSnackBar();
            getView().hideLocationProgress();
        }
    }

    /**
     * Model callback carrying the number of retrieved payment methods, which the view uses to open
     * payment options.
     */
    @Override
    public void memberPaymentMethodsRetrieved(int total) {
        if (getView() != null) {
            getView().directToPaymentOptions(total);
        }
    }

    @Override
    public void showProgressBar() {
        // This and the following model callbacks are dropped when no view is attached.
        if (getView() != null) {
            getView().showNotificationProgressBar();
        }
    }

    @Override
    public void dismissProgressBar() {
        if (getView() != null) {
            getView().hideNotificationProgressBar();
        }
    }

    @Override
    public void showInvalidCredentialsDialog() {
        if (getView() != null) {
            getView().showInvalidCredentialsDialog();
        }
    }

}
