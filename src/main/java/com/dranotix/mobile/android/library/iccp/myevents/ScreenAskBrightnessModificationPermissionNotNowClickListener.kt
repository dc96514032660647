/*
 * Handles the Not Now button of the brightness prompt: it overwrites the map's action entry,
 * tracks it and stores that opening settings is not allowed, without leaving the screen. The map
 * belongs to the caller, so the action stays in it afterwards.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.app.Activity
import android.content.DialogInterface

import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

internal class ScreenAskBrightnessModificationPermissionNotNowClickListener(
    private val data: MutableMap<String, String>,
    private val context: Activity?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        data.put("data-event-action", "Screen Brightening - Not Now")
        UalAnalyticsDelegate.trackAction(data)
        AppPreference.setIsOpenSettingsAllowed(context, false)
    }
}
