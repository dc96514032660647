/*
 * Reads and writes the system-wide screen brightness through Settings.System, converting it to and
 * from Brightness. A write passes through a chain of guards before anything changes. One guard is
 * a permission check that keeps a stored "open settings allowed" preference in step with the
 * actual write permission. askBrightnessModificationPermission shows its dialog only while that
 * preference is still undecided.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings

import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.views.AlertDialogBox

import timber.log.Timber

object Screen {

    private val tag = "TMINTL-1171"

    /**
     * The Settings mode values 1 and 0 match Brightness's automatic and manual codes. The
     * two-argument getInt throws SettingNotFoundException if a setting is missing, and a null
     * context yields UNKNOWN_BRIGHTNESS instead.
     */
    @Suppress("WeakerAccess")
    fun getBrightness(context: Context?): Brightness {
        val brightness =
            if (context != null) {
                Brightness(
                    Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE),
                    Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                )
            } else {
                Brightness.UNKNOWN_BRIGHTNESS
            }
        Timber.d("$tag Screen brightness: $brightness")
        return brightness
    }

    /**
     * The float is a 0.0–1.0 fraction, so 0.5f writes intensity 127.
     */
    @Suppress("unused")
    fun setBrightness(activity: Activity?, percentage: Float) =
            setBrightness(activity, Brightness(percentage))

    @Suppress("MemberVisibilityCanBePrivate")
    fun setBrightness(activity: Activity?, intensity: Int) =
            setBrightness(activity, Brightness(intensity))

    fun setBrightness(activity: Activity?, brightness: Brightness?) {
        if (brightness == null) return
        if (brightness.isUnknown) return
        if (activity == null) return
        // Below Android M no runtime check is made; from M on, the system write permission and the
        // stored preference decide.
        if (isBrightnessModificationPermitted(activity) == false) return
        val current = getBrightness(activity)
        // Only intensity is compared, so when the intensities already match, an automatic mode is
        // left as it is.
        if (current.intensity == brightness.intensity) return
        // Switches to manual first so that the written intensity is the one the display uses.
        if (current.isAuto) {
            Timber.d("$tag Setting brightness to MANUAL")
            Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
        }
        Timber.d("$tag Setting brightness to ${brightness.intensity}(${Brightness.toPercentageString(brightness.intensity)})")
        Settings.System.putInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness.intensity)
    }

    /**
     * Can modify system wide settings.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun isBrightnessModificationPermitted(context: Activity?) =
        if (context == null) false
    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
    else Settings.System.canWrite(context).let { hasWritePermission ->
            when {
                // With no stored choice, the write permission alone decides.
                AppPreference.isOpenSettingsAllowed(context) == null -> hasWritePermission
                // The user had allowed it but the permission is now missing, so the stored choice
                // is cleared and the dialog can be shown again.
                hasWritePermission == false && AppPreference.isOpenSettingsAllowed(context) == true -> {
                    AppPreference.clearIsOpenSettingsAllowed(context)
                    false
                }
                // Permission was granted after the user had declined in the dialog, so the stored
                // choice is updated to allowed.
                hasWritePermission == true && AppPreference.isOpenSettingsAllowed(context) == false -> {
                    AppPreference.setIsOpenSettingsAllowed(context, true)
                    true
                }
                else -> hasWritePermission
            }
        }

    @Suppress("MemberVisibilityCanBePrivate")
    fun askBrightnessModificationPermission(activity: Activity?) {
        // The dialog appears only while no choice is stored, and the same event data map is handed
        // to both button listeners.
        if (AppPreference.isOpenSettingsAllowed(activity) == null) {
            val data = mutableMapOf<String, String>()
            data["data-event-category"] = "myTickets"
            data["data-event-label"] = "Screen Brightening"
            data["data-event-value"] = "Click"
            AlertDialogBox.createBrightnessModificationPermissionDialog(
                activity,
                ScreenAskBrightnessModificationPermissionAllowClickListener(data, activity),
                ScreenAskBrightnessModificationPermissionNotNowClickListener(data, activity)
            ).show()
        }
    }
}
