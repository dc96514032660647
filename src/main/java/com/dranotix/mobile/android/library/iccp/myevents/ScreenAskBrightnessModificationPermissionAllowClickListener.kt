/*
 * Handles the Allow button of the screen-brightness permission prompt. It tags the shared
 * analytics map with the enable action, tracks it, and stores that opening settings is allowed. It
 * then opens the system page where this app can be granted write-settings access.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

internal class ScreenAskBrightnessModificationPermissionAllowClickListener(
    private val data: MutableMap<String, String>,
    private val context: Activity?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        data.put("data-event-action", "Screen Brightening - Enable")
        UalAnalyticsDelegate.trackAction(data)
        AppPreference.setIsOpenSettingsAllowed(context, true)
        // The preference is stored even with a null activity, but the settings screen only opens
        // for a live activity that is not finishing; 11027 is the request code its result comes
        // back with.
        context?.let { context ->
            if (context.isFinishing.not()) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                val uri = Uri.parse("package:" + context.packageName)
                intent.data = uri
                context.startActivityForResult(intent, 11027)
            }
        }
    }
}
