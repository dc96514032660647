/*
 * Receives the converted events, or a non-null failure message.
 */
package com.dranotix.presencesdk

import com.dranotix.presencesdk.eventlist.PSDKEvent

/**
 * Result of [PresenceSDK.getEvents].
 */
interface EventsListener {
    fun onEventsSuccess(events: List<PSDKEvent>)
    fun onEventsFailure(error: String)
}
