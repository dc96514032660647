/*
 * Implements LocationProvider on the platform LocationManager and acts as its own
 * LocationListener. startUpdatingLocation stores the callback and registers this object for
 * network-provider updates, using the minTime and minDistance last set through setDesiredAccuracy.
 * Each onLocationChanged forwards the fix to the callback. Status and provider changes are only
 * logged.
 */
package com.dranotix.mobile.locationmanager.locationprovider

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log

import com.dranotix.mobile.locationmanager.providerprotocols.LocationProvider
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback

class SystemLocationProvider(context: Context) : LocationProvider, LocationListener {

    private val locationManager: LocationManager

    /**
     * Zero time and zero distance ask for updates as often as the provider supplies them;
     * setDesiredAccuracy must run before startUpdatingLocation to change that.
     */
    private var minTime: Long = 0 // Milliseconds

    private var minDistance = 0f // Meters

    private lateinit var locatorCallback: LocatorCallback

    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Reports true when GPS alone is on, though updates and the last known location come only from
     * the network provider.
     */
    override fun isLocationEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun setDesiredAccuracy(minTime: Long, minDistance: Float) {
        this.minTime = minTime
        this.minDistance = minDistance
    }

    override fun startUpdatingLocation(locatorCallback: LocatorCallback) {
        this.locatorCallback = locatorCallback

        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            minTime,
            minDistance,
            this
        )
    }

    override fun stopUpdatingLocation() {
        locationManager.removeUpdates(this)
    }

    /**
     * Returns null when the network provider has no cached fix.
     */
    fun getLastKnownLocation(): Location? {
        return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    override fun onLocationChanged(loc: Location) {
        locatorCallback.locationFound(loc)
        Log.i("", "onLocationChanged:" + loc)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        Log.i("", "onStatusChanged:" + provider + " " + status + " " + extras)
    }

    override fun onProviderEnabled(provider: String) {
        Log.i("", "onProviderEnabled:" + provider)
    }

    override fun onProviderDisabled(provider: String) {
        Log.i("", "onProviderDisabled:" + provider)
    }


}
