package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.presencesdk.login.ConfigManager

/**
 * Picks the tickets screen: the one built on the tickets fetcher when the new tickets screen is
 * enabled in the configuration, the earlier one otherwise.
 */
class EventTicketsActivityChooser {
    companion object {
        fun chooseActivity(context: Context, configManager: ConfigManager): Intent =
            if (configManager.getEnableNewTicketsScreen()) {
                Intent(context, EventTicketsView::class.java)
            } else {
                Intent(context, TmxEventTicketsView::class.java)
            }
    }
}
