/*
 * Puts location updates and geocoding behind one object. It builds a system provider, a fused
 * provider and a SystemGeocoder from the same context and routes each call to one of them.
 * startLocationUpdate checks coarse permission and connectivity, then uses the fused provider when
 * Google Play services reports SUCCESS and the system provider otherwise. Geocoding calls pass
 * straight to SystemGeocoder.
 */
package com.dranotix.mobile.locationmanager.locationprovider

import android.content.Context
import android.location.Location

import com.google.android.gms.common.ConnectionResult.SUCCESS
import com.google.android.gms.common.GoogleApiAvailability
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback

import java.util.Locale

class CoreLocationManager(context: Context, locale: Locale) {

    private val systemLocationProvider: SystemLocationProvider
    private val fusedLocationProvider: FusedLocationProvider
    private val systemGeocoder: SystemGeocoder

    class NoLocationPermissionException : Exception()
    class LocationUnavailableException : Exception()

    init {
        systemLocationProvider = SystemLocationProvider(context)
        fusedLocationProvider = FusedLocationProvider(context)
        systemGeocoder = SystemGeocoder(context, locale)
    }

    /**
     * Asks the system provider even when the fused provider is the one delivering updates.
     */
    fun isLocationEnabled(): Boolean {
        return systemLocationProvider.isLocationEnabled()
    }

    /**
     * Requires both coarse and fine permission, while startLocationUpdate checks coarse only.
     */
    fun hasLocationPermissions(): Boolean {
        return PermissionUtil.hasCoarseLocationPermission() && PermissionUtil.hasFineLocationPermission()
    }

    @Throws(LocationUnavailableException::class, NoLocationPermissionException::class)
    fun startLocationUpdate(locatorCallback: LocatorCallback) {
        // The checks run in this order, so a missing permission is reported before a missing
        // connection, and neither exception is thrown after a provider has started.
        if (!PermissionUtil.hasCoarseLocationPermission()) {
            throw NoLocationPermissionException()
        }

        if (!SharedToolkit.isConnected()) {
            throw LocationUnavailableException()
        }
        val googlePlayServices =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(SharedToolkit.getApplicationContext())

        if (googlePlayServices == SUCCESS) {
            fusedLocationProvider.startUpdatingLocation(locatorCallback)

        } else {
            systemLocationProvider.startUpdatingLocation(locatorCallback)
        }
    }

    /**
     * Stops both providers because the caller is not told which one startLocationUpdate picked.
     */
    fun stopLocationUpdate() {
        fusedLocationProvider.stopUpdatingLocation()
        systemLocationProvider.stopUpdatingLocation()
    }

    fun forwardGeocode(address: String, geocoderCallback: GeocoderCallback) {
        systemGeocoder.geocodeAddressString(address, geocoderCallback)
    }

    fun reverseGeocode(location: Location, geocoderCallback: GeocoderCallback) {
        systemGeocoder.reverseGeocodeLocation(location, geocoderCallback)
    }
}
