/*
 * Reads and toggles push, geofence and proximity messaging on the Salesforce Marketing Cloud
 * module returned by SharedToolkit.getTmPushModuleInterface(). Each method follows the same
 * guarded path: it fetches the module, requires its initialization status to be SUCCESS, reads the
 * current flag, and calls the SDK's enable or disable method only when the flag differs from the
 * target. The helper keeps no state of its own, so every call reads the SDK again and the methods
 * can be called in any order. Any caught exception is logged through Timber and becomes a false
 * result instead of propagating.
 */
package com.dranotix.mobile.android.library.util

import com.salesforce.marketingcloud.InitializationStatus
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.R
import timber.log.Timber

/**
 * Holds no fields, so any instance behaves the same as any other; all the state it reads and
 * changes lives in the SDK module.
 */
class SalesForceMarketingCloudHelper {

    /**
     * Returns the SDK's push-enabled flag. It returns false when the module or its initialization
     * status is null, when the status is not SUCCESS, when the push message manager is null, or
     * when an exception is caught.
     */
    @Suppress("TooGenericExceptionCaught")
    fun isPushNotificationEnabled(): Boolean {
        // This default is what every path that never reaches the push manager returns.
        var isEnabled = false
        try {
            SharedToolkit.getTmPushModuleInterface()?.let {
                it.initializationStatus?.let { initializationStatus ->
                    if (initializationStatus.status() == InitializationStatus.Status.SUCCESS) {
                        // The module is fetched from SharedToolkit again here instead of reusing
                        // the outer lambda value.
                        SharedToolkit.getTmPushModuleInterface()?.pushMessageManager?.let { pushMessageManager ->
                            isEnabled = pushMessageManager.isPushEnabled
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace.
            Timber.e("SFMC Checking push notification status failed with: ${e.message}")
        }

        return isEnabled
    }

    /**
     * Turns push on only when it is currently off. It first commits the master-toggle attribute
     * "Yes" through the registration manager and then calls enablePush. It returns true whenever
     * the status is SUCCESS and nothing throws, including when push was already on, so the result
     * reports that the request was handled rather than the resulting flag.
     */
    @Suppress("TooGenericExceptionCaught")
    fun enablePushNotification(): Boolean {
        var isEnabled = false
        try {
            SharedToolkit.getTmPushModuleInterface()?.let {
                it.initializationStatus?.let { initializationStatus ->
                    if (initializationStatus.status() == InitializationStatus.Status.SUCCESS) {
                        // This stays false when the push manager is null, and the enable branch
                        // below then runs.
                        var isPushEnabled = false
                        SharedToolkit.getTmPushModuleInterface()?.pushMessageManager?.let { pushMessageManager ->
                            isPushEnabled = pushMessageManager.isPushEnabled
                        }
                        if (!isPushEnabled) {
                            // The attribute name comes from the tm_master_toggle string resource,
                            // which is why the application context is needed. The edit is
                            // committed before enablePush runs.
                            SharedToolkit.getTmPushModuleInterface()?.registrationManager
                                ?.edit()
                                ?.setAttribute(SharedToolkit.getApplicationContext().getString(R.string.tm_master_toggle), "Yes")
                                ?.commit()
                            SharedToolkit.getTmPushModuleInterface()?.pushMessageManager?.enablePush()
                        }

                        isEnabled = true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Enabling Push notification failed with: ${e.message}")
        }

        return isEnabled
    }

    /**
     * Mirrors enablePushNotification. When push is on, it commits "No" under the master-toggle
     * attribute and then disables push. When push is already off, nothing changes, but the result
     * is still true after a SUCCESS status.
     */
    @Suppress("TooGenericExceptionCaught")
    fun disablePushNotification(): Boolean {
        var isDisabled = false
        try {
            SharedToolkit.getTmPushModuleInterface()?.let {
                it.initializationStatus?.let { initializationStatus ->
                    if (initializationStatus.status() == InitializationStatus.Status.SUCCESS) {
                        // If the push manager is null, this stays false and the disable branch is
                        // skipped.
                        var isPushEnabled = false
                        SharedToolkit.getTmPushModuleInterface()?.pushMessageManager?.let { pushMessageManager ->
                            isPushEnabled = pushMessageManager.isPushEnabled
                        }
                        if (isPushEnabled) {
                            SharedToolkit.getTmPushModuleInterface()?.registrationManager
                                ?.edit()
                                ?.setAttribute(SharedToolkit.getApplicationContext().getString(R.string.tm_master_toggle), "No")
                                ?.commit()
                            SharedToolkit.getTmPushModuleInterface()?.pushMessageManager?.disablePush()
                        }

                        isDisabled = true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Disabling Push notification failed with: ${e.message}")
        }

        return isDisabled
    }

    /**
     * Applies the same guarded pattern to geofence messaging on the region message manager. Unlike
     * push, no registration attribute is written.
     */
    @Suppress("TooGenericExceptionCaught")
    fun enableGeofenceNotification(): Boolean {
        var isEnabled = false
        try {
            SharedToolkit.getTmPushModuleInterface()?.let {
                it.initializationStatus?.let { initializationStatus ->
                    if (initializationStatus.status() == InitializationStatus.Status.SUCCESS) {
                        var isGeofenceEnabled = false
                        SharedToolkit.getTmPushModuleInterface()?.regionMessageManager?.let { regionMessageManager ->
                            isGeofenceEnabled = regionMessageManager.isGeofenceMessagingEnabled
                        }
                        // When geofencing is already enabled, the SDK enable call is skipped, so
                        // repeated calls make no further SDK change.
                        if (!isGeofenceEnabled) {
                            SharedToolkit.getTmPushModuleInterface()?.regionMessageManager?.enableGeofenceMessaging()
                        }

                        isEnabled = true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Enabling Geofence notification failed with: ${e.message}")
        }

        return isEnabled
    }

    /**
     * Disables geofence messaging only when the region manager reports it as enabled. It returns
     * true after a SUCCESS status even if no call was made.
     */
    @Suppress("TooGenericExceptionCaught")
    fun disableGeofenceNotification(): Boolean {
        var isDisabled = false
        try {
            SharedToolkit.getTmPushModuleInterface()?.let {
                it.initializationStatus?.let { initializationStatus ->
                    if (initializationStatus.status() == InitializationStatus.Status.SUCCESS) {
                        var isGeofenceEnabled = false
                        SharedToolkit.getTmPushModuleInterface()?.regionMessageManager?.let { regionMessageManager ->
                            isGeofenceEnabled = regionMessageManager.isGeofenceMessagingEnabled
                        }
                        if (isGeofenceEnabled) {
                            SharedToolkit.getTmPushModuleInterface()?.regionMessageManager?.disableGeofenceMessaging()
                        }

                        isDisabled = true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Disabling Geofence notification failed with: ${e.message}")
        }

        return isDisabled
    }

    /**
     * Works like enableGeofenceNotification but checks and sets the proximity flag on the same
     * region message manager. The geofence flag is not read or changed here.
     */
    @Suppress("TooGenericExceptionCaught")
    fun enableProximityNotification(): Boolean {
        var isEnabled = false
        try {
            SharedToolkit.getTmPushModuleInterface()?.let {
                it.initializationStatus?.let { initializationStatus ->
                    if (initializationStatus.status() == InitializationStatus.Status.SUCCESS) {
                        var isProximityManagerEnabled = false
                        SharedToolkit.getTmPushModuleInterface()?.regionMessageManager?.let { regionMessageManager ->
                            isProximityManagerEnabled = regionMessageManager.isProximityMessagingEnabled
                        }
                        if (!isProximityManagerEnabled) {
                            SharedToolkit.getTmPushModuleInterface()?.regionMessageManager?.enableProximityMessaging()
                        }

                        isEnabled = true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Enabling Proximity notification failed with: ${e.message}")
        }

        return isEnabled
    }

    /**
     * Disables proximity messaging only when it is reported as enabled. The geofence setting is
     * left untouched.
     */
    @Suppress("TooGenericExceptionCaught")
    fun disableProximityNotification(): Boolean {
        var isDisabled = false
        try {
            SharedToolkit.getTmPushModuleInterface()?.let {
                it.initializationStatus?.let { initializationStatus ->
                    if (initializationStatus.status() == InitializationStatus.Status.SUCCESS) {
                        var isProximityManagerEnabled = false
                        SharedToolkit.getTmPushModuleInterface()?.regionMessageManager?.let { regionMessageManager ->
                            isProximityManagerEnabled = regionMessageManager.isProximityMessagingEnabled
                        }
                        if (isProximityManagerEnabled) {
                            SharedToolkit.getTmPushModuleInterface()?.regionMessageManager?.disableProximityMessaging()
                        }

                        isDisabled = true
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("SFMC Disabling Proximity notification failed with: ${e.message}")
        }

        // For example, a SUCCESS status with proximity already off returns true without any SDK
        // call, while a non-SUCCESS status returns false.
        return isDisabled
    }
}
