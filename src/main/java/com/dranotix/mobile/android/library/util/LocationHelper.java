/*
 * Obtains the device's current location through Google Play Services and a shared fused locator,
 * and reports results to the rest of the app as EventBus events rather than return values.
 * getLocation checks permission and connectivity, connects the API client on demand, and then
 * either runs a settings check or starts a background lookup; locationFound and locationFailed end
 * that lookup. The flag isResolvingLocationInBackground is shared by these paths: getLocation does
 * nothing while it is set, and a found location is posted only if it is still set. The class also
 * wraps the platform Geocoder and filters address suggestions by the geocoder locale's country.
 */
package com.dranotix.mobile.android.library.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.system.FusedLocator;
import com.dranotix.android.shared.system.LocatorListener;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * One stop shop for location needs across the app
 */
public class LocationHelper implements LocatorListener {

    //Google Play Services Location APIs
    private GoogleApiClient fusedLocationClient;
    /**
     * Built once in the constructor and not rebuilt, so its priority reflects the network at
     * construction time; the settings check validates this request.
     */
    private LocationRequest fusedLocationRequest;

    /**
     * Starts false and is changed only by setPermissionsResult; a later grant sets it back to
     * false.
     */
    private boolean hasDeniedLocationPermission;

    /**
     * Created on the first settings check made while connected, then reused for every later check.
     */
    private LocationSettingsRequest.Builder builder;
    private FusedLocator fusedLocator;
    /**
     * Set when a fused lookup starts; cleared on success, on failure, on cancel, or by any stop
     * call.
     */
    private boolean isResolvingLocationInBackground;

    /**
     * Retry action codes carried by GoogleApiUnavailableEvent; RetryActionCode lists them as the
     * allowed ints, so each value must stay distinct.
     */
    public static final int FETCH_NON_ZIPCODE_LOCATION_SUGGESTIONS = 0;
    public static final int GEOCODE_LOCATION_SUGGESTION = 1;

    public static final int FETCH_SEARCH_SUGGESTIONS = 2;
    public static final int FETCH_ZIPCODE_LOCATION_SUGGESTIONS = 3;

    /**
     * Country codes and names, some in French or Spanish, compared case-insensitively with the
     * geocoder locale and with a suggested address's country name.
     */
    private final String US = "US";
    private final String USA = "USA";
    private final String UNITED_STATES = "United States";
    private final String UNITED_STATES_IN_FRENCH = "États-Unis";
    private final String UNITED_STATES_IN_SPANISH = "Estados Unidos";

    private final String EN_AU = "en_au";
    private final String AUSTRALIA = "Australia";
    private final String AUSTRALIA_IN_FRENCH = "Australie";

    private final String EN_NZ = "en_nz";
    private final String NEW_ZEALAND = "New Zealand";
    private final String NEW_ZEALAND_IN_SPANISH = "Nueva Zelanda";
    private final String NEW_ZEALAND_IN_FRENCH = "nouvelle Zélande";

    private final String EN_MX = "en_mx";
    private final String ES_MX = "es_mx";
    private final String MEXICO = "Mexico";
    private final String MEXICO_IN_SPANISH = "México";
    private final String MEXICO_IN_FRENCH = "Mexique";

    private final String GB = "GB";
    private final String UK = "UK";
    private final String UNITED_KINGDOM = "United Kingdom";
    private final String UNITED_KINGDOM_IN_FRENCH = "Royaume-Uni";
    private final String UNITED_KINGDOM_IN_SPANISH = "Reino Unido";

    private final String IE = "IE";
    private final String IRELAND = "Ireland";
    private final String IRELAND_IN_SPANISH = "Irlanda";
    private final String IRELAND_IN_FRENCH = "Irlande";

    private final String CA = "CA";
    private final String CANADA = "Canada";
    private final String CANADA_IN_SPANISH = "Canadá";

    /**
     * The client is built but not connected here; checkLocationSettingsStatus and getLocation
     * connect it when first needed. Clearing the flag leaves a new helper ready to start a lookup.
     */
    public LocationHelper() {
        createLocationRequest();
        fusedLocationClient =
                new GoogleApiClient.Builder(SharedToolkit.getApplicationContext())
                        .addApi(LocationServices.API)
                        .build();
        fusedLocator = FusedLocator.getInstance();
        stopBackgroundLocationResolution();
    }

    /**
     * Checks the device location settings once the client is connected and
     * reacts to the result in {@link LocationSettingsResultCallback}.
     */
    public void checkLocationSettingsStatus() {
        // When connected, the check runs at once; otherwise a one-shot connection callback reruns
        // this method after connect() succeeds.
        if (fusedLocationClient.isConnected()) {
            if (builder == null) {
                builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(fusedLocationRequest);
            }
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(fusedLocationClient, builder.build());
            result.setResultCallback(new LocationSettingsResultCallback());
        } else {
            fusedLocationClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    // Unregistering first stops this callback from firing on later reconnects,
                    // which would repeat the check.
                    fusedLocationClient.unregisterConnectionCallbacks(this);
                    checkLocationSettingsStatus();
                }

                @Override
                public void onConnectionSuspended(int i) {
                    //Do Nothing
                }
            });
            fusedLocationClient.connect();
        }
    }

    /**
     * Only failures before the lookup starts are thrown; the location arrives later through
     * EventBus. Returns silently if a lookup is already running.
     */
    public void getLocation() throws LocationUnavailableException, NoLocationPermissionsException {
        if (!isResolvingLocationInBackground) {
            // Permission is checked before connectivity, so with both missing the permission
            // exception is the one thrown.
            if (!hasLocationPermissions()) {
                throw new NoLocationPermissionsException();
            }else if(!SharedToolkit.isConnected()){
                throw new LocationUnavailableException();
            }
            if (fusedLocationClient.isConnected()) {
                getLastLocation();
            } else {
                // Same one-shot pattern as in checkLocationSettingsStatus: getLastLocation runs
                // once, after the connection succeeds.
                fusedLocationClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        fusedLocationClient.unregisterConnectionCallbacks(this);
                        getLastLocation();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        //Do Nothing
                    }
                });
                fusedLocationClient.connect();
            }
        }
    }

    /**
     * With location off, the settings check runs instead and calls back here only on SUCCESS. The
     * flag is set before findCurrentLocation, so a callback made during that call still finds it
     * set and posts.
     */
    private void getLastLocation() {
        if (!isLocationEnabled()) {
            checkLocationSettingsStatus();
        } else {
            isResolvingLocationInBackground = true;
            fusedLocator.findCurrentLocation(LocationHelper.this);
        }
    }

    /**
     * A later getLocation or settings check reconnects through the callback path.
     */
    public void disconnectLocationClient() {
        fusedLocationClient.disconnect();
    }

    /**
     * @return If the user has enabled the location setting on the phone
     */
    public boolean isLocationEnabled() {
        return SharedToolkit.isLocationEnabled();
    }

    /**
     * Checks the coarse permission only.
     */
    public boolean hasLocationPermissions() {
        return PermissionUtil.hasCoarseLocationPermission();
    }

    /**
     * The request code must match the code checked in setPermissionsResult, or results for this
     * request are ignored.
     */
    public PermissionsRequest getLocationPermissionRequest(){
        return new PermissionsRequest(PermissionsRequest.REQUEST_CODE_LOCATION_PERMISSIONS, getLocationPermission());
    }

    /**
     * Results for other request codes are ignored. grantResults is indexed in step with
     * permissions, and only the first matching entry is read; if the permission is absent from the
     * result, the previous value is kept.
     */
    public void setPermissionsResult(PermissionsRequest.PermissionsResult result) {
        if (PermissionsRequest.REQUEST_CODE_LOCATION_PERMISSIONS != result.requestCode) {
            return;
        }

        for (int i = 0; i < result.permissions.length; i++) {
            String permission = result.permissions[i];

            if (getLocationPermission().equals(permission)) {
                hasDeniedLocationPermission = (result.grantResults[i] == PackageManager.PERMISSION_DENIED);
                break;
            }
        }
    }

    /**
     * Clearing the flag first means a pending fused result is no longer posted. Asks for at most
     * one match in the app's geocoder locale; an IOException is logged and gives null, so callers
     * must handle null as well as an empty list.
     */
    public List<Address> lookupAddressFromLocationName(String searchTerm) {
        stopBackgroundLocationResolution();
        Geocoder geocoder = new Geocoder(SharedToolkit.getApplicationContext(), AndroidLibToolkit.getInstance().getGeoCoderLocale());
        try {
            return geocoder.getFromLocationName(searchTerm, 1);

        } catch (IOException e) {
            Timber.i("IOException while looking up address" + e);
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        return null;
    }

    public boolean hasDeniedLocationPermission() {
        return hasDeniedLocationPermission;
    }


    public String getLocationPermission() {
        return Manifest.permission.ACCESS_FINE_LOCATION;
    }


    /**
     * Reverse lookup for at most one address; like the name lookup it returns null on IOException,
     * but it leaves the background flag unchanged.
     */
    public List<Address> lookupAddressFromLocation(@NonNull Location location) {
        Geocoder geocoder = new Geocoder(SharedToolkit.getApplicationContext(), AndroidLibToolkit.getInstance().getGeoCoderLocale());
        try {
            return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            Timber.i("IOException while looking up address from LatLng" + e);
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        return null;
    }

    /**
     * Example: on Wi-Fi at construction the request asks for balanced power accuracy; on mobile
     * data or with no network it asks for low power.
     */
    private void createLocationRequest() {
        fusedLocationRequest = new LocationRequest();
        if (SharedToolkit.isConnectedWiFi()) {
            fusedLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        } else {
            fusedLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        }
    }

    /**
     * Either a locality or a sublocality is enough to pass the first test.
     */
    public boolean isAddressSuggestionValid(@NonNull Address address) {
        Locale geocoderlocale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
        if (TextUtils.isEmpty(address.getLocality()) && TextUtils.isEmpty(address.getSubLocality())) {
            // Suggestions without locality and sublocality are rejected
            return false;
        } else if (!isCountrySuggestedValid(address.getCountryName())) {
            // Suggestions outside the geocoder locale's country are rejected
            return false;
        }
        return true;
    }

    /**
     * The branches are tested in order and the first match wins, so a US or Canada locale country
     * is tested before any language check. The language checks compare the language and country,
     * joined by an underscore, against values such as en_au. Any locale matching
     * no branch rejects every country.
     */
    private boolean isCountrySuggestedValid(String countryName) {
        Locale geocoderlocale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
        // Example: language en with country AU gives en_AU, which matches EN_AU ignoring case;
        // fr_AU matches no branch and returns false.
        String languageAndCountry = geocoderlocale.getLanguage() + "_" + geocoderlocale.getCountry();
        // These branches accept either US or Canadian names; for example, a locale of en_US
        // accepts the country name Canadá.
        if (US.equalsIgnoreCase(geocoderlocale.getCountry()) ||
                CANADA.equalsIgnoreCase(geocoderlocale.getCountry()) ||
                USA.equalsIgnoreCase(geocoderlocale.getCountry()) ||
                CA.equalsIgnoreCase(geocoderlocale.getCountry())) {
            if (isCountrySuggestedUnitedStates(countryName) || isCountrySuggestedCanada(countryName)) {
                return true;
            }
        } else if (languageAndCountry.equalsIgnoreCase(EN_AU)) {
            if (isCountrySuggestedAustralia(countryName)) {
                return true;
            }
        } else if (languageAndCountry.equalsIgnoreCase(EN_NZ)) {
            if (isCountrySuggestedNewZealand(countryName)) {
                return true;
            }
        } else if (GB.equalsIgnoreCase(geocoderlocale.getCountry()) || UK.equalsIgnoreCase(geocoderlocale.getCountry())) {
            if (isCountrySuggestedUK(countryName)) {
                return true;
            }
        } else if (IE.equalsIgnoreCase(geocoderlocale.getCountry())) {
            if (isCountrySuggestedIE(countryName)) {
                return true;
            }
        } else if (languageAndCountry.equalsIgnoreCase(EN_MX)
                || languageAndCountry.equalsIgnoreCase(ES_MX)) {
            // Mexico is tested by the language and country pair, so only English or Spanish
            // locales in Mexico reach this test.
            if (isCountrySuggestedMexico(countryName)) {
                return true;
            }
        }
        // Also reached when a branch matched the locale but the country name failed its test.
        return false;

    }


    /**
     * Non-static, so the SUCCESS branch can call getLastLocation on the enclosing helper. Status
     * codes other than the three listed are ignored, and the flag is left as it was.
     */
    class LocationSettingsResultCallback implements ResultCallback<LocationSettingsResult> {

        @Override
        public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
            final Status status = locationSettingsResult.getStatus();

            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS:
                    // getLastLocation checks isLocationEnabled again; if location is still off, it
                    // starts another settings check.
                    getLastLocation();
                    break;
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Carries the status, which holds the resolution a subscriber needs to prompt
                    // the user.
                    EventBus.getDefault().post(new ShowLocationSettingsPopup(status));
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    EventBus.getDefault().post(new LocationSettingsDeniedEvent());
                    // Clears the flag so that a later getLocation call is not skipped.
                    stopBackgroundLocationResolution();
                    break;
            }
        }
    }

    public static class ShowLocationSettingsPopup {
        private Status status;

        public ShowLocationSettingsPopup(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    public static class LocationSettingsDeniedEvent {
        //This class is intentionally empty. This will send out an event
        // when user denies changes to location settings
    }


    /**
     * Retry event pairing a RetryActionCode with a string to retry with.
     */
    public static class GoogleApiUnavailableEvent {
        private @RetryActionCode
        int retryActionCode;
        private String dataForRetrying;

        public GoogleApiUnavailableEvent(int retryActionCode, String dataForRetrying) {
            this.retryActionCode = retryActionCode;
            this.dataForRetrying = dataForRetrying;
        }

        public @RetryActionCode
        int getActionCode() {
            return retryActionCode;
        }

        public String getDataForRetrying() {
            return dataForRetrying;
        }

    }


    // Restricts retry action codes to the FETCH_* and GEOCODE_* constants
    @IntDef({FETCH_NON_ZIPCODE_LOCATION_SUGGESTIONS, GEOCODE_LOCATION_SUGGESTION, FETCH_SEARCH_SUGGESTIONS, FETCH_ZIPCODE_LOCATION_SUGGESTIONS})
    public @interface RetryActionCode {
    }

    public static class AddressAvailableFromLatLng {
        private Address address;
        private final boolean turnOnAutoLocate;

        public AddressAvailableFromLatLng(Address address, boolean turnOnAutoLocate) {
            this.address = address;
            this.turnOnAutoLocate = turnOnAutoLocate;
        }

        public Address getAddress() {
            return address;
        }

        public boolean hasTurnedOnAutoLocate() {
            return turnOnAutoLocate;
        }
    }

    /**
     * countryName stays null when the one-argument constructor is used, which is the one
     * locationFound uses.
     */
    public static final class LocationFoundEvent {
        private String countryName;
        private Location location;

        public LocationFoundEvent(Location location) {
            this.location = location;
        }

        public LocationFoundEvent(Location location, String countryName) {
            this.location = location;
            this.countryName = countryName;
        }

        public Location getLocation() {
            return location;
        }

        public String getCountryName() {
            return countryName;
        }

    }

    public static final class AppLaunchCompleteEvent {
        //This class is intentionally empty. This will send out an event when app launch completes
    }

    public static final class NoLocationPermissionsEvent {
        //This class is intentionally empty. This will send out an event when app when there is no permission for location
    }

    public static final class LocationUnavailableEvent {
        //This class is intentionally empty. This will send out an event when app when fetching Location fails
    }

    public static class LocationUnavailableException extends Exception {
        //This class is intentionally empty. This will be thrown when app when fetching Location fails
    }

    public static class NoLocationPermissionsException extends Exception {
        //This class is intentionally empty. This will be thrown when app when there is no permission for location
    }

    public static class MarketIdAvailableEvent {
        //This class is intentionally empty.
    }

    /**
     * The event is posted only if the lookup was not stopped meanwhile, for example by
     * lookupAddressFromLocationName or cancelFusedLocator; in both cases the flag is cleared
     * afterwards.
     */
    @Override
    public void locationFound(Location location) {
        if (isResolvingLocationInBackground) {
            EventBus.getDefault().post(new LocationFoundEvent(location));
        }
        stopBackgroundLocationResolution();
    }

    /**
     * Clears the flag first so that a retry through getLocation is accepted, then posts a
     * LocationUnavailableException instance as the event.
     */
    @Override
    public void locationFailed() {
        stopBackgroundLocationResolution();
        EventBus.getDefault().post(new LocationUnavailableException());
    }

    public void stopFetchingLocationSuggestions() {
    }

    /**
     * Clears the flag before cancelling, so a found location that still arrives is not posted.
     */
    public void cancelFusedLocator() {
        stopBackgroundLocationResolution();
        if (fusedLocator != null) {
            fusedLocator.cancel();
        }
    }

    /**
     * All the country tests below ignore case; a null countryName matches nothing, because
     * equalsIgnoreCase returns false for null.
     */
    private boolean isCountrySuggestedUnitedStates(String countryName) {
        return UNITED_STATES.equalsIgnoreCase(countryName) || USA.equalsIgnoreCase(countryName)
                || US.equalsIgnoreCase(countryName) || UNITED_STATES_IN_FRENCH.equalsIgnoreCase(countryName)
                || UNITED_STATES_IN_SPANISH.equalsIgnoreCase(countryName);
    }


    private boolean isCountrySuggestedCanada(String countryName) {
        return CANADA.equalsIgnoreCase(countryName) || CANADA_IN_SPANISH.equalsIgnoreCase(countryName);
    }

    private boolean isCountrySuggestedAustralia(String countryName) {
        return AUSTRALIA.equalsIgnoreCase(countryName) || AUSTRALIA_IN_FRENCH.equalsIgnoreCase(countryName);
    }

    private boolean isCountrySuggestedNewZealand(String countryName) {
        return NEW_ZEALAND.equalsIgnoreCase(countryName) || NEW_ZEALAND_IN_FRENCH.equalsIgnoreCase(countryName)
                || NEW_ZEALAND_IN_SPANISH.equalsIgnoreCase(countryName);
    }

    private boolean isCountrySuggestedMexico(String countryName) {
        return MEXICO.equalsIgnoreCase(countryName) || MEXICO_IN_FRENCH.equalsIgnoreCase(countryName)
                || MEXICO_IN_SPANISH.equalsIgnoreCase(countryName);
    }

    private boolean isCountrySuggestedUK(String countryName) {
        return UNITED_KINGDOM.equalsIgnoreCase(countryName) || UK.equalsIgnoreCase(countryName)
                || GB.equalsIgnoreCase(countryName) || UNITED_KINGDOM_IN_FRENCH.equalsIgnoreCase(countryName)
                || UNITED_KINGDOM_IN_SPANISH.equalsIgnoreCase(countryName);
    }

    private boolean isCountrySuggestedIE(String countryName) {
        return IRELAND.equalsIgnoreCase(countryName) || IRELAND_IN_FRENCH.equalsIgnoreCase(countryName)
                || IRELAND_IN_SPANISH.equalsIgnoreCase(countryName);
    }

    /**
     * True if any character is a digit: "Main 5" gives true and "Austin" gives false. An empty
     * string gives false, and null throws.
     */
    public boolean isZipcode(String fetchString) {
        char[] characterArray = fetchString.toCharArray();

        for (int i = 0; i < characterArray.length; i++) {
            if (Character.isDigit(fetchString.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only clears the flag; unlike cancelFusedLocator, it leaves the fused locator running.
     */
    public void stopBackgroundLocationResolution() {
        isResolvingLocationInBackground = false;
    }

    public boolean isLocationBeingResolvedInBackground() {
        return isResolvingLocationInBackground;
    }
}
