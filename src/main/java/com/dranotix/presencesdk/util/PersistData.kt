/*
 * Stores jump-to-event and ticket-selection hints in the activity's private preferences. Each
 * function writes at most one key through one editor and saves with apply, so an empty or null
 * input leaves any earlier value in place.
 */
package com.dranotix.presencesdk.util

import android.app.Activity
import android.content.Context
import com.dranotix.presencesdk.eventlist.TmxEventListModel

internal fun Activity.persistEventId(eventItem: TmxEventListModel.EventInfo?) {
    val sharedPref = getPreferences(Context.MODE_PRIVATE)
    sharedPref?.let {
        with(it.edit()) {
            when {
                // The first non-empty id wins: host event id, then tap event id, then event id.
                !eventItem?.mHostEventId.isNullOrEmpty() -> {
                    putString("JUMPTOEVENT_search_string", eventItem?.mHostEventId)
                }
                !eventItem?.tapEventId.isNullOrEmpty() -> {
                    putString("JUMPTOEVENT_search_string", eventItem?.tapEventId)
                }
                !eventItem?.mEventId.isNullOrEmpty() -> {
                    putString("JUMPTOEVENT_search_string", eventItem?.mEventId)
                }
            }
            apply()
        }
    }
}

internal fun Activity.persistTicketId(ticketId: String) {
    val sharedPref = getPreferences(Context.MODE_PRIVATE)
    sharedPref?.let {
        with(it.edit()) {
            if(ticketId.isNotEmpty()) {
                putString("ticket_to_select", ticketId)
            }
            apply()
        }
    }
}
