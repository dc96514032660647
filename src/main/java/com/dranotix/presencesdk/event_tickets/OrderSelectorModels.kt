/*
 * Extension filters that narrow a list of orders to the tickets still open for transfer or for
 * resale. Each rebuilds an order from its original order value and only the tickets that pass, and
 * drops orders left with no tickets. The receiving list is left unchanged.
 */
package com.dranotix.presencesdk.event_tickets

fun ArrayList<OrderData>.filterByTransferElegible(): ArrayList<OrderData> {
    val filteredOrders = arrayListOf<OrderData>()
    forEach {
        val tickets = arrayListOf<TmxEventTicketsResponseBody.EventTicket>()
        // Statuses are compared exactly, so a null status or one with different casing passes the
        // filter.
        it.tickets.forEach { ticket ->
            if (ticket.mTransferStatus != "NOT AVAILABLE" && ticket.mTransferStatus != "TRANSFER COMPLETE") {
                tickets.add(ticket)
            }
        }
        // Orders with no remaining ticket are omitted rather than kept with an empty list.
        if (tickets.isNotEmpty()) {
            filteredOrders.add(OrderData(it.order, tickets))
        }
    }
    return filteredOrders
}

fun ArrayList<OrderData>.filterByResaleElegible(): ArrayList<OrderData> {
    val filteredOrders = arrayListOf<OrderData>()
    forEach {
        val tickets = arrayListOf<TmxEventTicketsResponseBody.EventTicket>()
        // Same shape as the transfer filter, but it checks the posting status and excludes SOLD
        // instead.
        it.tickets.forEach { ticket ->
            if (ticket.mPostingStatus != "NOT AVAILABLE" && ticket.mPostingStatus != "SOLD") {
                tickets.add(ticket)
            }
        }
        if (tickets.isNotEmpty()) {
            filteredOrders.add(OrderData(it.order, tickets))
        }
    }
    return filteredOrders
}
