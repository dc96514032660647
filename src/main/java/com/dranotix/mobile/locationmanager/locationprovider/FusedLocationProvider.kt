/*
 * Wraps Google Play services' fused location client behind the LocationProvider interface, asking
 * for balanced-power updates and guarding the first fix with a 5-second CountDownTimer.
 * startUpdatingLocation restarts the timer, stores the caller's callback and registers
 * locationCallback on the main looper. The first location result cancels the timer, and each
 * result reaches locationFound. If no result arrives in time, or the client reports location
 * unavailable, locationFailed is called. stopUpdatingLocation cancels the timer and removes the
 * callback.
 */
package com.dranotix.mobile.locationmanager.locationprovider

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.dranotix.mobile.locationmanager.providerprotocols.LocationProvider
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback

@SuppressLint("MissingPermission")
class FusedLocationProvider(private val context: Context) : LocationProvider {

    private val UPDATE_INTERVAL =
        (10 * 1000).toLong()  /* 10 secs */
    private val FASTEST_INTERVAL =
        (2 * 1000).toLong() /* 2 sec */

    /**
     * Set in startUpdatingLocation; locationCallback and the timer both read it, and neither is
     * registered or started before that call.
     */
    private lateinit var locatorCallback: LocatorCallback

    private lateinit var locationRequest: LocationRequest

    private val fusedLocationClient: FusedLocationProviderClient = FusedLocationProviderClient(context)

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            if (result != null) {
                timer.cancel()
                locatorCallback.locationFound(result.lastLocation)
            }
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
            if (locationAvailability != null) {
                // This path does not cancel the timer, so onFinish can still call locationFailed
                // later.
                if (!locationAvailability.isLocationAvailable) {
                    locatorCallback.locationFailed()
                }
            }
        }
    }

     /**
      * Calls locationFailed 5 s (5,000 ms) after start unless a location result or
      * stopUpdatingLocation cancels it first. Ticks are ignored.
      */
     private val timer = object : CountDownTimer(5000, 1000) {
        override fun onFinish() {
            locatorCallback.locationFailed()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    override fun isLocationEnabled(): Boolean {
        TODO("not implemented")
    }

    override fun setDesiredAccuracy(minTime: Long, minDistance: Float) {
        TODO("not implemented")
    }

    override fun startUpdatingLocation(locatorCallback: LocatorCallback) {
        // Cancelling first resets a timer left running by an earlier call, so each start gets the
        // full 5 seconds.
        timer.cancel()
        timer.start()
        this.locatorCallback = locatorCallback
        locationRequest = LocationRequest()
        // Asks for a fix about every UPDATE_INTERVAL but accepts fixes as close together as
        // FASTEST_INTERVAL.
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        locationRequest.setInterval(UPDATE_INTERVAL)
        locationRequest.setFastestInterval(FASTEST_INTERVAL)
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest, locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun stopUpdatingLocation() {
        timer.cancel()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }


}
