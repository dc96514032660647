package com.dranotix.mobile.android.library.intlonboarding

import android.Manifest
import android.app.Activity
import android.os.Build
import com.dranotix.android.shared.util.PermissionUtil

class IntlOnboardingPermissionHandlerImpl(private val activity: Activity) : IntlOnboardingPermissionHandler {

    override fun hasFineLocationPermission() = PermissionUtil.hasFineLocationPermission()

    override fun hasBackgroundLocationPermission() = PermissionUtil.hasBackgroundLocationPermission()

    override fun requestFineLocationPermission() {
        // Runtime permissions exist from M on; below M nothing is requested and the grant comes at
        // install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                IntlOnboardingPermissionHandler.ONBOARDING_LOCATION_PERMISSION_REQUEST
            )
        }
    }

    override fun requestBackgroundLocationPermission() {
        // ACCESS_BACKGROUND_LOCATION exists only from Q; below Q nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                IntlOnboardingPermissionHandler.ONBOARDING_LOCATION_PERMISSION_REQUEST
            )
        }
    }

    override fun requestFineAndBackgroundLocationPermissions() {
        // Background is asked with fine in one request only on Q: it does not exist below Q, and
        // from R on the system ignores a request that holds both, so only fine is asked there and
        // background takes its own request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                IntlOnboardingPermissionHandler.ONBOARDING_LOCATION_PERMISSION_REQUEST
            )
        }
    }

}
