/*
 * Each getEvents call builds a fresh repository on the shared request queue, then maps the parsed
 * response to PSDKEvent objects for the listener.
 */
package com.dranotix.presencesdk

import android.content.Context
import com.dranotix.presencesdk.eventlist.TmxEventListRepoImpl
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody
import com.dranotix.presencesdk.eventlist.convertToPSDKEvent
import com.dranotix.presencesdk.network.TmxNetworkRequestListener
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue

/**
 * Loads the user's event list and reports it to the listener passed to getEvents.
 */
class EventsManager(val mContext: Context) {

    fun getEvents(eventsListener: EventsListener) {
        TmxEventListRepoImpl(mContext, TmxNetworkRequestQueue.getInstance(mContext))
            .getEventList(object : TmxNetworkRequestListener {
                override fun onResponse(responseBody: String?) {
                    // A null body, a null parse result or absent events all become an empty list,
                    // which is reported as success.
                    val events = TmxEventListResponseBody.fromJson(responseBody)?.events.orEmpty()
                    eventsListener.onEventsSuccess(events.map { it.convertToPSDKEvent() })
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    // A missing message is replaced by one built from the code; for example, 503
                    // gives "Error 503".
                    eventsListener.onEventsFailure(errorMessage ?: "Error $errorCode")
                }
            })
    }
}
