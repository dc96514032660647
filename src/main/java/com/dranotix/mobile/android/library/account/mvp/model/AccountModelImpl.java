/*
 * Backs the account screen with app-wide state: it reads and writes member, user and app
 * preferences, drives the shared MarketLocationManager, and reports results through a
 * MemberPaymentMethodsListener or by posting events on the default EventBus. Payment setup runs
 * from openPaymentOptions to updateAccessToken, then through an optional presence token refresh
 * that calls back onTokenRefreshed or onRefreshTokenFailed, and ends in fetchFanWalletClientToken.
 * Location runs from fetchCurrentLocation to lookupAddressFromLocation to processLocationMarket,
 * and each step continues from an asynchronous callback. The token callbacks use the payment
 * listener without a null check, so it must be set before openPaymentOptions is called.
 */
package com.dranotix.mobile.android.library.account.mvp.model;

import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.NotificationPreference;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.listeners.MarketIdChangeListener;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.location.LocationSearchHelper;
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.util.LocationHelper;
import com.dranotix.mobile.android.library.util.NotificationHelper;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder;
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback;
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.voltron.FanWallet;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.ClientTokenData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handler.Callback lets an Android Handler deliver messages to handleMessage, and
 * PresenceTokenListener lets the token refresh that updateAccessToken starts report back to this
 * same instance.
 */
public class AccountModelImpl implements AccountModel, Handler.Callback, PresenceTokenListener {

    private static final String TAG = AccountModelImpl.class.getSimpleName();
    /**
     * Set through setMemberPaymentMethodsListener. The payment callbacks dereference it directly,
     * so it must be non-null before any payment flow starts.
     */
    private MemberPaymentMethodsListener memberPaymentMethodsListener;
    public interface MemberPaymentMethodsListener {
        /**
         * fetchFanWalletClientToken calls this with 0 once the client token has been stored.
         */
        void memberPaymentMethodsRetrieved(int countryCode);
        void showProgressBar();
        void dismissProgressBar();
        void showInvalidCredentialsDialog();
    }
    /**
     * Used by handleNotifications to toggle simple and location-based push and to check location
     * permissions. It is protected so subclasses can reach it.
     */
    protected NotificationHelper notificationHelper = new NotificationHelper();
    /**
     * Stays null until assigned; handleMessage walks it only when it is non-null.
     */
    private List<NotificationPreference> preferences = null;

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public AccountModelImpl() {
        super();
    }

    public void setMemberPaymentMethodsListener(MemberPaymentMethodsListener listener) {
        this.memberPaymentMethodsListener = listener;
    }

    @Override
    public boolean isUserSignedIn() {
        return MemberPreference.isSignedIn(SharedToolkit.getApplicationContext());
    }

    @Override
    public void signUserOut() {
        // Clears the member session first, then the search histories held by several stores, the
        // user tracker session and the stored geolocation. Last, it removes all content this app
        // indexed with Firebase App Indexing, so nothing from the signed-out session remains.
        MemberPreference.signOut(SharedToolkit.getApplicationContext());
        LocationSearchHelper.clearLocationSearchHistory();
        SharedToolkit.getUserTracker().signOut();
        UserPreference.clearSearchHistory();
        MarketLocationManager.INSTANCE.clearLocationSearchHistory();
        MarketLocationManager.INSTANCE.clearGeoLocation();

        FirebaseAppIndex.getInstance().removeAll();
    }

    @Override
    public void openPaymentOptions() {
        updateAccessToken();
    }

    private void updateAccessToken() {
        // Three cases: presence login on with a valid token fetches the client token at once;
        // presence login on without a valid token refreshes first and continues in
        // onTokenRefreshed; presence login off fetches straight away with the stored OAuth token.
        if (AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext()) &&
                PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).hasValidAccessToken()) {
            fetchFanWalletClientToken();
        } else if (AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
            // Passes this as the listener, so the result arrives in onTokenRefreshed or
            // onRefreshTokenFailed.
            PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext()).refreshAccessToken(this);
        } else {
            fetchFanWalletClientToken();
        }
    }

    private void fetchFanWalletClientToken() {
        // Reads the OAuth token from MemberPreference at call time. This is why onTokenRefreshed
        // must store the new token before it calls here.
        FanWallet.getInstance().fetchClientToken(MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext())).execute(new NetworkCallback<ClientTokenData>() {
            @Override
            public void onSuccess(ClientTokenData clientTokenData) {
                Log.i(TAG, "client token received");
                // The token is saved before the listener is told, so the listener can read it from
                // MemberPreference right away.
                MemberPreference.setFanWalletClientToken(SharedToolkit.getApplicationContext(), clientTokenData.clientToken());
                memberPaymentMethodsListener.memberPaymentMethodsRetrieved(0);

            }

            @Override
            public void onFail(NetworkFailure networkFailure) {
                Log.i(TAG, "error message:" + networkFailure.getServerMessage());
                // Every network failure, whatever its cause, ends in the invalid credentials
                // dialog.
                memberPaymentMethodsListener.showInvalidCredentialsDialog();
            }
        });
    }

    @Override
    public String getFanSupportWebViewUrl() {
        String url = "";
        // A French device locale selects the French support URL; any other locale gets the default
        // one. Both come from AppPreference.
        if (InboxUtils.isDeviceLocaleLangFrench()) {
            url = AppPreference.getFanSupportUrlFrench(SharedToolkit.getApplicationContext());
        } else {
            url = AppPreference.getFanSupportUrl(SharedToolkit.getApplicationContext());
        }
        return url;
    }

    @Override
    public String getGiveUsFeedbackUrl() {
        // Returns the stored customer feedback email, the same value as getEmail.
        return AppPreference.getCustomerFeedbackEmail(SharedToolkit.getApplicationContext());
    }

    @Override
    public String getEmail() {
        return AppPreference.getCustomerFeedbackEmail(SharedToolkit.getApplicationContext());
    }

    @Override
    public String getSubject() {
        return AppPreference.getCustomerFeedbackEmailSubject(SharedToolkit.getApplicationContext());
    }

    @Override
    public String getMessage() {
        String message = "";
        // Builds the email body from a blank area for the user's text, a separator line, a line
        // "<app name> Android App v<version>" and the installation id. For example, name X and
        // version 5.0 give "X Android App v5.0".
        String app_name = SharedToolkit.getApplicationContext().getString(R.string.tm_app_name);
        String app_version = ToolkitHelper.getAppVersionName(SharedToolkit.getApplicationContext());
        String install_id = UserPreference.getInstallationId(
                SharedToolkit.getApplicationContext());
        // Falls back to the id from ToolkitHelper when the one in UserPreference is null or empty.
        if (TmUtil.isEmpty(install_id)) {
            install_id = ToolkitHelper.getInstallationId(SharedToolkit.getApplicationContext());
        }

        // Fourteen newlines push the device details below the space where the user types.
        message += "\n\n\n\n\n\n\n\n\n\n\n\n\n\n";
        message += "---------------------------------------" + "\n";
        message += app_name + " " + "Android App" + " v" + app_version + "\n";
        message += install_id + "\n";
        return message;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (preferences != null) {
            for (NotificationPreference pref : preferences) {
                boolean active = pref.isActive();
                switch (pref.getType()) {
                    case NOTIFICATION_TOUR:
                        break;
                    case NOTIFICATION_LAST_MINUTE:
                        break;
                }
                pref.setActive(active);

            }
        }
        // Returning true tells the Handler that the message was consumed, so the Handler's own
        // handleMessage is not called.
        return true;
    }

    @Override
    public void onTokenRefreshed(TMLoginApi.BackendName backendName, String newToken) {
        // Stores the refreshed token before fetching, because fetchFanWalletClientToken reads it
        // from MemberPreference.
        MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), newToken);
        fetchFanWalletClientToken();
    }

    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
        // A failed refresh signs the member out before the dialog is shown.
        MemberPreference.signOut(SharedToolkit.getApplicationContext());
        memberPaymentMethodsListener.showInvalidCredentialsDialog();
    }

    @Override
    public boolean isLocationEnabled() {
        return MarketLocationManager.INSTANCE.isLocationEnabled();
    }

    @Override
    public boolean isAutoLocateEnabled() {
        return MarketLocationManager.INSTANCE.isAutoLocationEnabled(SharedToolkit.getApplicationContext());
    }

    @Override
    public boolean hasLocationPermissions() {
        return MarketLocationManager.INSTANCE.hasLocationPermissions();
    }

    @Override
    public boolean isConnected() {
        return SharedToolkit.isConnected();
    }

    @Override
    public Tracker getTracker() {
        return SharedToolkit.getTracker();
    }

    @Override
    public void fetchCurrentLocation() {
        try {
            // startLocationUpdate can throw at once (the catch blocks below) or report later
            // through this callback. Each outcome posts exactly one EventBus event.
            MarketLocationManager.INSTANCE.startLocationUpdate(new LocatorCallback() {
                @Override
                public void locationFound(Location location) {
                    EventBus.getDefault().post(new LocationHelper.LocationFoundEvent(location));
                    // Stopping after the first fix means later updates do not trigger repeated
                    // reverse geocoding.
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                    // Continues the chain: reverse geocode, then market lookup.
                    lookupAddressFromLocation(location);
                }

                @Override
                public void locationFailed() {
                    EventBus.getDefault().post(new LocationHelper.LocationUnavailableEvent());
                    MarketLocationManager.INSTANCE.stopLocationUpdate();
                }
            });
        } catch (CoreLocationManager.LocationUnavailableException ex) {
            // Posts the same event as the asynchronous locationFailed path, so subscribers handle
            // both cases in one way.
            EventBus.getDefault()
                    .post(new LocationHelper.LocationUnavailableEvent());
        } catch (CoreLocationManager.NoLocationPermissionException e) {
            EventBus.getDefault().post(new LocationHelper.NoLocationPermissionsEvent());
        }
    }

    @Override
    public PermissionsRequest getLocationPermissionRequest() {
        // Returns null, so callers get no permission request object from this model.
        return null;
    }

    @Override
    public void setPermissionsResult(PermissionsRequest.PermissionsResult locationPermissionsResult) {
        // do nothing
    }

    @Override
    public void enableAutoLocate(boolean autoLocate) {
        // The flag is stored first. Turning it on also starts a location fetch; turning it off
        // only stores the flag.
        MarketLocationManager.INSTANCE.setAutoLocationEnabled(autoLocate);
        if (autoLocate) {
            fetchCurrentLocation();
        }
    }

    @Override
    public void lookupAddressFromLocation(@NonNull Location fetchedLocation) {
        // Three outcomes: a non-empty list resolves the market and posts the address; a null list
        // posts GoogleApiUnavailableEvent; an empty list posts nothing.
        MarketLocationManager.INSTANCE.reverseGeocode(fetchedLocation, addressResults -> {
            if (addressResults != null && addressResults.size() > 0) {
                // Picks the address that SystemGeocoder treats as city precision from the results.
                Address address = SystemGeocoder.Companion.getCityPrecisionFromAddressList(addressResults);
                // updateGeoCoderAddress is applied separately for the market lookup and for the
                // posted event.
                processLocationMarket(ToolkitHelper.updateGeoCoderAddress(address));
                EventBus.getDefault().post(new LocationHelper.AddressAvailableFromLatLng(
                        ToolkitHelper.updateGeoCoderAddress(address), true));
            } else if (addressResults == null) {
                EventBus.getDefault().post(new LocationHelper.GoogleApiUnavailableEvent(1, ""));
            }
        });
    }

    private void processLocationMarket(Address address) {
        // MarketIdAvailableEvent is posted on every outcome (empty id, success or failure), so
        // subscribers get one signal whatever the result. Only a non-empty market id changes
        // stored state.
        MarketLocationManager.INSTANCE.processAddressMarket(address, new CityMarketLookupCallback() {
            @Override
            public void onSuccess(@NonNull LocationMarketModel locationMarketModel) {
                // An empty market id leaves every stored location value as it was.
                if (locationMarketModel.getMarketId().isEmpty()) {
                    EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
                } else {
                    // Latitude, longitude and market id arrive as strings and are parsed with
                    // Double.valueOf and Integer.valueOf. For example, "40.7" gives 40.7, and a
                    // value that cannot be parsed throws NumberFormatException inside this
                    // callback.
                    LatLon updateedLatLon = new LatLon
                            (Double.valueOf(locationMarketModel.getLatitude()),
                                    Double.valueOf(locationMarketModel.getLongitude()));
                    MarketLocationManager.INSTANCE.setMarketLocation(SharedToolkit
                            .getApplicationContext(), updateedLatLon);
                    MarketLocationManager.INSTANCE.setCurrentMarketId(SharedToolkit
                            .getApplicationContext(), Integer.valueOf(locationMarketModel.getMarketId()));
                    MarketLocationManager.INSTANCE.setCurrentLocationName(SharedToolkit
                            .getApplicationContext(), locationMarketModel.getMarketName());
                    MarketLocationManager.INSTANCE.setCurrentLocation(SharedToolkit
                            .getApplicationContext(), Double.valueOf(locationMarketModel.getLatitude()),
                            Double.valueOf(locationMarketModel.getLongitude()));
                    MarketLocationManager.INSTANCE.setCurrentMarketId(SharedToolkit
                            .getApplicationContext(), Integer.valueOf(locationMarketModel.getMarketId()));
                    MarketLocationManager.INSTANCE.setLocationMarketModel(locationMarketModel);

                    // Passes the market description, an empty second argument, the market name and
                    // the country code. saveUserAddress instead passes the city, the admin area,
                    // an empty market name and the country name.
                    UserLocationPreferenceManager.getInstance().changeMarketAndNotify(
                            locationMarketModel.getDescription(), "", locationMarketModel.getMarketName(),
                            locationMarketModel.getCountryCode());
                    // Posted only after all stores are updated, so subscribers read the new market
                    // values.
                    EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
                }
            }

            @Override
            public void onFail() {
                EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
            }
        });
    }

    @Override
    public void updateStoredMarketLocation(@NonNull LatLon location) {
        // The market id lookup is delegated to UserLocationPreferenceManager. Success and failure
        // both post MarketIdAvailableEvent, so subscribers cannot tell them apart from the event
        // alone.
        UserLocationPreferenceManager.getInstance().getMarketIdForNewPreferredLocation(
                location, new MarketIdChangeListener() {
                    @Override
                    public void onSuccessFetchingMarketId() {
                        EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
                    }
                    @Override
                    public void onFailedFetchingMarketId() {
                        EventBus.getDefault().post(new LocationHelper.MarketIdAvailableEvent());
                    }
                });
    }

    @Override
    public void setLocation(@NonNull LatLon location) {
        // Only stores the coordinates: no market lookup and no event, unlike
        // updateStoredMarketLocation.
        MarketLocationManager.INSTANCE.setMarketLocation(SharedToolkit
                .getApplicationContext(), location);
    }

    @Override
    public void saveUserAddress(@NonNull Address address) {
        String cityName = "";
        // Falls back to the sub-locality when the locality is null or empty. For example, a null
        // locality with sub-locality "Brooklyn" gives "Brooklyn". If both are missing, the city
        // name may be null.
        if (!TextUtils.isEmpty(address.getLocality())) {
            cityName = address.getLocality();
        } else {
            cityName = address.getSubLocality();
        }
        UserLocationPreferenceManager.getInstance().changeMarketAndNotify(cityName, address.getAdminArea(),
                "", address.getCountryName());
    }

    @Override
    public boolean hasUserSetNotificationPref() {
        return UserPreference.hasUserSetNotificationPref(SharedToolkit.getApplicationContext());
    }

    @Override
    public boolean hasMasterTogglePref() {
        // Returns the app's stored master toggle, which can differ from the system setting read by
        // isNotificationEnabled.
        return UserPreference.getMasterToggle(SharedToolkit.getApplicationContext());
    }

    @Override
    public boolean isNotificationEnabled() {
        // Reads the system-level notification setting for this app rather than any stored
        // preference.
        return NotificationManagerCompat.from(SharedToolkit.getApplicationContext())
                .areNotificationsEnabled();
    }

    @Override
    public void handleNotifications(boolean on) {
        // Becomes true only when turning notifications on, on an international build, while system
        // notifications are disabled. It then blocks the preference change and the location-based
        // push setup.
        boolean abort = false;
        if (on) {
            if (SharedToolkit.isInternationalBuild()) {
                if (! isNotificationEnabled()) {
                    EventBus.getDefault().post(new NotificationHelper.PushNotificationDisabledEvent());
                    abort = true;
                }
            }

            // System notifications are off on international builds: leave the preference unchanged
            if (!abort) {
                UserPreference.setMasterToggle(SharedToolkit.getApplicationContext(), true);
                notificationHelper.enableSimplePushNotification();
            }
        } else {
            // Turning off clears the toggle and simple push on every build type.
            UserPreference.setMasterToggle(SharedToolkit.getApplicationContext(), false);
            notificationHelper.disableSimplePushNotification();
        }

        // Location-based push is handled only on international builds that were not aborted.
        // Turning on needs fine and coarse location permission and then background permission; a
        // missing permission posts an event that names it. Turning off disables location-based
        // push.
        if (SharedToolkit.isInternationalBuild() && !abort) {
            if (on) {
                if (notificationHelper.hasFineLocationPermission()
                        && notificationHelper.hasCoarseLocationPermission()) {
                    if (notificationHelper.hasBackgroundLocationPermission()) {
                        notificationHelper.enableLocationBasedPushNotification();
                    } else {
                        EventBus.getDefault().post(new NotificationHelper.NoBackgroundLocationPermissionEvent());
                    }
                } else {
                    EventBus.getDefault().post(new NotificationHelper.NoFineAndCoarseLocationPermissionEvent());
                }
            } else {
                notificationHelper.disableLocationBasedPushNotification();
            }
        }
    }

    @Override
    public void populatePreferences() {
    }
}
