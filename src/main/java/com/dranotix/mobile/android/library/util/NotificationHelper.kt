/*
 * Gathers permission checks, permission requests, the system and in-app notification switches, and
 * the marketing-cloud opt-ins behind one object. Permission checks go to PermissionUtil, the
 * in-app master toggle goes to UserPreference, and every opt-in query or change goes to a single
 * SalesForceMarketingCloudHelper owned by the instance. The three request builders take their
 * permission names from the getters at the end of the class. The event classes only name which
 * permission is missing, or that push is disabled.
 */
package com.dranotix.mobile.android.library.util

import androidx.core.app.NotificationManagerCompat
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.mobile.android.library.inbox.util.InboxUtils
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest

/**
 * Contains the logic for checking notification settings and managing the
 * different opt-ins a customer is allowed to have.
 *
 * Two different optins exist:
 *   Simple
 *     General push notifications.
 *   Location-Based
 *     Geofence and proximity notifications, which require the ACCESS_FINE_LOCATION and
 *     ACCESS_BACKGROUND_LOCATION permissions.
 */
class NotificationHelper {
    /**
     * Created once per NotificationHelper; each simple and location-based opt-in call goes through
     * this one instance.
     */
    private val sfmcHelper = SalesForceMarketingCloudHelper()

    fun hasFineLocationPermission(): Boolean {
        return PermissionUtil.hasFineLocationPermission()
    }

    fun hasCoarseLocationPermission(): Boolean {
        return PermissionUtil.hasCoarseLocationPermission()
    }

    fun getFineLocationPermissionRequest(): PermissionsRequest {
        // All three permission requests share REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION, so a
        // result handler cannot tell them apart by code alone.
        return PermissionsRequest(
            PermissionsRequest.REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION,
            fineLocationPermission
        )
    }

    fun hasBackgroundLocationPermission(): Boolean {
        return PermissionUtil.hasBackgroundLocationPermission()
    }

    fun getBackgroundLocationPermissionRequest(): PermissionsRequest {
        return PermissionsRequest(
            PermissionsRequest.REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION,
            backgroundLocationPermission
        )
    }

    /**
     * Asks for fine and coarse location together in a single request.
     */
    fun getFineAndCoarseLocationPermissionRequest(): PermissionsRequest {
        return PermissionsRequest(
            PermissionsRequest.REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION,
            fineLocationPermission,
            coarseLocationPermission
        )
    }

    fun isSystemPushNotificationEnabled(): Boolean {
        // Reads the system-level notification setting for the app, which is separate from the
        // in-app master toggle below.
        return NotificationManagerCompat.from(SharedToolkit.getApplicationContext()).areNotificationsEnabled()
    }

    fun isApplicationPushNotificationToggleEnabled(): Boolean {
        return UserPreference.getMasterToggle(SharedToolkit.getApplicationContext())
    }

    fun setApplicationPushNotificationToggle(enabled: Boolean) {
        UserPreference.setMasterToggle(SharedToolkit.getApplicationContext(), enabled)
    }

    fun isSimplePushNotificationEnabled(): Boolean {
        return sfmcHelper.isPushNotificationEnabled()
    }

    fun enableSimplePushNotification(): Boolean {
        return sfmcHelper.enablePushNotification()
    }

    fun disableSimplePushNotification(): Boolean {
        return sfmcHelper.disablePushNotification()
    }

    fun enableLocationBasedPushNotification(): Boolean {
        // Because && short-circuits, a false result from enabling geofence skips proximity; true
        // means both calls succeeded.
        return sfmcHelper.enableGeofenceNotification() && sfmcHelper.enableProximityNotification()
    }

    fun disableLocationBasedPushNotification(): Boolean {
        // The same short-circuit applies here: proximity is disabled only if disabling geofence
        // returned true.
        return sfmcHelper.disableGeofenceNotification() && sfmcHelper.disableProximityNotification()
    }

    fun hasLocationBasedPushNotificationPermissions(): Boolean {
        // Coarse location is not enough; both fine and background permission must be granted.
        return hasFineLocationPermission() && hasBackgroundLocationPermission()
    }

    fun isInboxUnreadMessageUpdateEnabled(): Boolean {
        // Without GDPR enabled, the update is always allowed. With GDPR enabled, both switches
        // must be on; for example, master toggle on but system notifications off gives false.
        if (!AppPreference.isGDPREnabled(SharedToolkit.getApplicationContext())) return true
        return isApplicationPushNotificationToggleEnabled() && isSystemPushNotificationEnabled()
    }


    fun isFavoritesInboxMessageNeeded(): Boolean {
        return InboxUtils.isFavoritesInboxMessageNeededToShow()
    }


    /**
     * Carries no data; each subclass only names which location permission is missing.
     */
    abstract class LocationPermissionEvent


    class NoFineLocationPermissionEvent : LocationPermissionEvent()


    class NoBackgroundLocationPermissionEvent : LocationPermissionEvent()


    class NoFineAndCoarseLocationPermissionEvent : LocationPermissionEvent()


    /**
     * Does not extend LocationPermissionEvent, so code that checks for that base type will not
     * match it.
     */
    class PushNotificationDisabledEvent

    /**
     * Computed on each access; the values match the standard android.Manifest.permission names.
     */
    val backgroundLocationPermission: String
        get() {
            return "android.permission.ACCESS_BACKGROUND_LOCATION"
        }

    val coarseLocationPermission: String
        get() {
            return "android.permission.ACCESS_COARSE_LOCATION"
        }

    val fineLocationPermission: String
        get() {
            return "android.permission.ACCESS_FINE_LOCATION"
        }
}
