/*
 * Fills in missing encoded order ids on the event's host orders from a tickets response. Each host
 * order with a null or blank encoded id takes the id of the first matching voided order, or else
 * the id of the first matching ticket.
 */
package com.dranotix.presencesdk.event_tickets

import com.dranotix.presencesdk.eventlist.TmxEventListModel
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody

class HostEncodedOrderSetter(val eventInfo: TmxEventListModel.EventInfo) : EncodedOrderSetter {

    override fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        eventInfo.mHostOrders?.let { hostOrders ->
            hostOrders.filter {
                it.mEncodedOrderId.isNullOrBlank()
            }.forEach { hostOrder ->
                eventTickets.voidedOrders?.firstOrNull {
                    it.mOrderId.containsOrderId(hostOrder)
                }?.mEncodedOrderId.let {
                    if (it.isNullOrBlank()) {
                        eventTickets.tickets?.firstOrNull {
                            it.mOrderId.containsOrderId(hostOrder)
                        }?.mEncodedOrderId
                    } else {
                        it
                    }
                }.also {
                    hostOrder.mEncodedOrderId = it
                }
            }
        }
    }

    private fun String?.containsOrderId(hostOrder: TmxEventListResponseBody.HostOrder): Boolean {
        // Matches either the current or the legacy host order id, and a null order id matches only
        // a null host id.
        return this == hostOrder.mOrderId || this == hostOrder.mLegacyOrderId
    }
}
