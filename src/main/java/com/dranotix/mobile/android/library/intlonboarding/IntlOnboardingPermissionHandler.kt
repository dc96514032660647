/*
 * Declares checks and requests for fine and background location; results return under
 * ONBOARDING_LOCATION_PERMISSION_REQUEST.
 */
package com.dranotix.mobile.android.library.intlonboarding

interface IntlOnboardingPermissionHandler {

    companion object {
        const val ONBOARDING_LOCATION_PERMISSION_REQUEST = 792
    }

    fun hasFineLocationPermission(): Boolean
    fun hasBackgroundLocationPermission(): Boolean
    fun requestFineLocationPermission()
    fun requestBackgroundLocationPermission()
    fun requestFineAndBackgroundLocationPermissions()

}
