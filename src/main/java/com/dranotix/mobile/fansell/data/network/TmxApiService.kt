/*
 * Pages through the TMX events endpoint and fetches the tickets for each page's orders, until the
 * order budget is used up or the server offers no further page. The collected events and tickets
 * are then merged by FanSellerEventHelper into FanSellerEvent objects wrapped in a Resource. Every
 * request goes through one TmxApi from ApiFactory, and every result goes through one
 * ResponseHandler. Any exception ends the loop with an error Resource, and whatever was gathered
 * up to that point is dropped.
 */
package com.dranotix.mobile.fansell.data.network

import com.dranotix.android.shared.network.Resource
import com.dranotix.android.shared.network.ResponseHandler
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxTicket
import com.dranotix.mobile.fansell.data.datamodel.TmxAllEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxEvent
import com.dranotix.mobile.fansell.util.FanSellerConstants
import com.dranotix.mobile.fansell.util.FanSellerEventHelper
import kotlin.math.min

class TmxApiService {

    private val service: TmxApi = ApiFactory.tmxApi
    private val responseHandler = ResponseHandler()

    /**
     * maxOrders caps the orders counted across pages. For example, with maxOrders 10, a first page
     * of 7 orders gives total 7, and a second page of 6 orders counts min(6, 3) = 3, reaching 10
     * and stopping the loop. If maxOrders is 0 or less the loop never runs, and success is
     * returned from empty lists.
     */
    suspend fun getFanSellerEvents(headerMap: Map<String, String>, maxOrders: Int): Resource<List<FanSellerEvent>> {
        val emailHost = headerMap["x-tmx-email-host"] ?: "email"
        var totalOrders = 0
        var pagingKey = ""
        var isComplete = false
        val eventList = arrayListOf<TmxEvent>()
        val ticketList = arrayListOf<TmxTicket>()

        while (totalOrders < maxOrders && !isComplete) {
            try {
                val tmxAllEvent = service.getAllEvents(headerMap, pagingKey, getStartTime())
                eventList.addAll(tmxAllEvent.events)

                // The clamped count also limits how many orders getQueryMap puts into the ticket
                // request.
                val orderCount = min(getOrderCount(tmxAllEvent), maxOrders - totalOrders)
                totalOrders += orderCount
                val tmxTicket = service.getTickets(headerMap, ApiHeaderHelper.getQueryMap(tmxAllEvent.events, orderCount))
                ticketList.addAll(tmxTicket.tickets)

                // Report the ticket error if no tickets could be retrieved at all
                if (ticketList.isEmpty() && !tmxTicket.failed.isNullOrEmpty() && totalOrders == maxOrders) {
                    // This only triggers on the page that fills the budget, so failures on earlier
                    // pages just let paging continue.
                    return responseHandler.handleError(tmxTicket.failed[0].message)
                }

                val next = tmxAllEvent._links.next
                // A next link equal to the self link also ends paging, which keeps the loop from
                // fetching the same page again.
                if (next != null && next.href != tmxAllEvent._links.self.href) {
                    pagingKey = getPagingKey(next.href)
                } else {
                    isComplete = true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return responseHandler.handleException(ex)
            }
        }

        val fanSellerEvents = FanSellerEventHelper.createFanSellerEvents(emailHost, eventList, ticketList)
        return responseHandler.handleSuccess(fanSellerEvents)
    }

    private fun getPagingKey(hrefLink: String): String {
        // Everything after the marker is kept, including any query parameters that follow it.
        return if (hrefLink.contains("pagingKey=")) hrefLink.substringAfter("pagingKey=") else ""
    }

    private fun getOrderCount(tmxAllEvent: TmxAllEvents): Int {
        var count = 0
        for (event in tmxAllEvent.events) {
            // An event's orders count only when it has both order ids and a non-empty status.
            if (!event.host_order_ids.isNullOrEmpty() && !event.event_status.isNullOrEmpty()) {
                count += event.host_order_ids.size
            }
        }
        return count
    }

    private fun getStartTime(): Long {
        // Events are requested from 90 days before the current time.
        return System.currentTimeMillis() - FanSellerConstants.MILLISECONDS_IN_90_DAYS
    }
}
