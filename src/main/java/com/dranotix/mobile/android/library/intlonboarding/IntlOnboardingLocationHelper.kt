/*
 * Declares location permission checks and requests plus a use-my-location lookup; as a
 * LifecycleObserver, an implementation can be registered with a lifecycle.
 */
package com.dranotix.mobile.android.library.intlonboarding

import androidx.lifecycle.LifecycleObserver

interface IntlOnboardingLocationHelper : LifecycleObserver {

    companion object {
        const val ONBOARDING_LOCATION_PERMISSION_REQUEST = 792
        const val ONBOARDING_BACKGROUND_LOCATION_PERMISSION_REQUEST = 799
    }

    /**
     * Called when the lookup ends, whether or not a location or address was found.
     */
    interface UseMyLocationListener {
        fun onMyLocationUsed()
    }

    fun hasFineLocationPermission(): Boolean
    fun hasBackgroundLocationPermission(): Boolean
    fun requestFineLocationPermission()
    fun requestBackgroundLocationPermission()
    fun requestFineAndCoarseLocationPermissions()
    fun useMyLocation(listener: UseMyLocationListener)
}
