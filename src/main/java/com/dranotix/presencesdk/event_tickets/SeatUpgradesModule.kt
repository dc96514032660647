package com.dranotix.presencesdk.event_tickets

import android.content.Context

import com.dranotix.presencesdk.R

/**
 * Adds a module whose button opens the seat upgrade web flow for this event, with the session
 * cookie passed along.
 */
internal class SeatUpgradesModule(private val context: Context, private val webPageSettings: NAMWebPageSettings, private val eventId: String): PSDKModule {
    override fun build(): ModuleBase {
        return ModuleBase(context).apply {
            header = R.layout.presence_sdk_seat_upgrades_module_header
            leftButtonText = context.getString(R.string.presence_sdk_seat_upgrades_button)
            leftClickListener = {
                context.startActivity(webPageSettings.openWebWithCookie(eventId, flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE))
            }
        }
    }
}
