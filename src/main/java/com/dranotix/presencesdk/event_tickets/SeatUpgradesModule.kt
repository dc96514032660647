/*
 * Builds a ModuleBase card for seat upgrades with a fixed header and button text. The left button
 * launches the seat-upgrade web flow for this event, using the intent that
 * NAMWebPageSettings.openWebWithCookie returns.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context

import com.dranotix.presencesdk.R

internal class SeatUpgradesModule(private val context: Context, private val webPageSettings: NAMWebPageSettings, private val eventId: String): PSDKModule {
    fun build(): ModuleBase {
        return ModuleBase(context).apply {
            setHeader(R.layout.presence_sdk_seat_upgrades_module_header)
            setLeftButtonText(context.getString(R.string.presence_sdk_seat_upgrades_button))
            setLeftClickListener {
                // The intent is built again on each click, from the eventId captured at
                // construction.
                context.startActivity(webPageSettings.openWebWithCookie(eventId, flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE))
            }
        }
    }
}
