/*
 * Fetches the tickets of one order for an event and passes them to a caller-supplied listener.
 * getOrderTickets stores the listener and queues a GET request built from the event's host and tap
 * fields, the order id and config flags. The shared request queue then calls back into the success
 * or error handler. On success the JSON body is parsed, the secure entry clock is synced when a
 * rotating entry ticket is reported, and each ticket is converted and reported as a list. On
 * failure the error message is reported.
 */
package com.dranotix.presencesdk

import android.content.Context
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dranotix.presencesdk.entry.PresenceEntry
import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.eventlist.GetTicketsUrlBuilder
import com.dranotix.presencesdk.eventlist.PSDKEvent
import com.dranotix.presencesdk.eventlist.convertToPSDKEventTicket
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.network.RequestTag
import com.dranotix.presencesdk.network.TmxNetworkRequest
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.util.CommonUtils

class EventTicketsManager(val mContext: Context) {
    /**
     * Read once when the manager is built; it only decides whether requests are flagged as host
     * requests, while the headers use a token fetched again for each request.
     */
    private val mHostAccessToken: String =
        TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)

    private val mRequestQueue: TmxNetworkRequestQueue = TmxNetworkRequestQueue.getInstance(mContext)
    /**
     * One listener serves the whole manager: each getOrderTickets call replaces it, so a response
     * to an earlier pending request is reported to the most recently supplied listener.
     */
    private lateinit var eventTicketsListener: EventTicketsListener

    fun getOrderTickets(
        eventInfo: PSDKEvent,
        orderId: String,
        eventTicketsListener: EventTicketsListener
    ) {

        this.eventTicketsListener = eventTicketsListener

        mRequestQueue.addNewRequest(createEventTicketsRequest(eventInfo, orderId))

    }

    private fun createEventTicketsRequest(eventInfo: PSDKEvent, orderId: String): TmxNetworkRequest {
        val hostEventId = eventInfo.mHostEventId
        val hostOrders = eventInfo.mHostOrders
        val tapEventId = eventInfo.tapEventId
        val eventIsSeriesChild = eventInfo.isSeriesChild
        val barcodeV2Enabled = ConfigManager.getInstance(mContext).mBarcodeV2Enabled

        val isNfcEntrySupported = PresenceEntry.shared.isNfcSupported(mContext)
        val hostEnvironment = ConfigManager.getInstance(mContext).hostEnvironment

        val ticketsUrl: String = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(
            true,
            hostEventId,
            hostOrders,
            tapEventId,
            eventIsSeriesChild,
            orderId, null,
            barcodeV2Enabled, isNfcEntrySupported,
            hostEnvironment
        )
        // The host access token is passed to the header builders below; the GET has no body.
        val accessToken: String =
            TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST)

        val request = object : TmxNetworkRequest(
            mContext,
            Request.Method.GET,
            ticketsUrl,
            "",
            Response.Listener<String> { response -> processTicketsFromServer(response, orderId) },
            Response.ErrorListener { error -> processError(error, orderId) }
        ) {
            override fun getHeaders(): HashMap<String, String> {
                // The header set is chosen by substring: a URL containing "presence" gets the
                // Presence client headers, and any other URL gets the event-list client headers
                // with its flag false.
                val isPresenceCall = ticketsUrl.contains("presence")

                return if (isPresenceCall) {
                    PresenceApiClient.getClientHeaders(mContext, accessToken)
                } else {
                    TmxEventListApiClient.getClientHeaders(mContext, accessToken, false)
                }
            }
        }

        // An empty or null token at construction time leaves the request unflagged as a host
        // request.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken))

        request.setTag(RequestTag.GET_EVENT_ORDER)
        return request
    }

    private fun processTicketsFromServer(response: String, orderId: String) {
        // An empty body, or one that fails to parse, returns without calling either listener
        // method.
        if (TextUtils.isEmpty(response)) return
        val ticketList = ArrayList<PSDKEventTicket>()
        val ticketResponseBody = TmxEventTicketsResponseBody.fromJson(response)
        if (ticketResponseBody != null) {
            // The clock sync runs before any ticket is converted, whenever the body reports a
            // rotating entry ticket.
            if (ticketResponseBody.hasRotatingEntryTicket()) {
                CommonUtils.getSecureEntryClock(mContext).syncTime()
            }
            // The listener is only notified when the response carries a ticket list
            ticketResponseBody.tickets?.run {
                // map is used only for its side effect, and converted tickets are appended in
                // response order.
                map {
                    it.convertToPSDKEventTicket().run { ticketList.add(this) }
                }
                eventTicketsListener.onEventTicketsSuccess(ticketList)
            }
        }
    }

    private fun processError(error: VolleyError, orderId: String) {
        eventTicketsListener.onEventTicketsFailure(error.message)
    }
}
