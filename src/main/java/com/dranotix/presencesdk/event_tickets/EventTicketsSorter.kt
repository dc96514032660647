/*
 * Derives one status per ticket from its transfer, posting, voided and type fields, and sorts
 * tickets by that status. The comparator chains boolean keys from CANCELED down to REGULAR, and
 * the earliest key that differs decides the order.
 */
package com.dranotix.presencesdk.event_tickets

/**
 * Sort the event tickets in the following order (first to last):
 *
 * 1) REGULAR
 * 2) UPSELL
 * 3) SENT
 * 4) LISTED
 * 5) CLAIMED
 * 6) SOLD
 * 7) VOIDED
 * 8) CANCELED
 */
fun List<TmxEventTicketsResponseBody.EventTicket>.sort(): List<TmxEventTicketsResponseBody.EventTicket> {

    // Each key puts false before true, so tickets matching its status go after those that don't.
    // For example, SENT and LISTED tie on the first four keys, then the LISTED key puts SENT
    // first.
    val comparator = Comparator<TmxEventTicketsResponseBody.EventTicket> { o1, o2 ->
        compareValues(o1.getStatus() == EventTicketStatus.CANCELED, o2.getStatus() == EventTicketStatus.CANCELED)
    }.thenBy {
        it.getStatus() == EventTicketStatus.VOIDED
    }.thenBy {
        it.getStatus() == EventTicketStatus.SOLD
    }.thenBy {
        it.getStatus() == EventTicketStatus.CLAIMED
    }.thenBy {
        it.getStatus() == EventTicketStatus.LISTED
    }.thenBy {
        it.getStatus() == EventTicketStatus.SENT
    }.thenBy {
        it.getStatus() == EventTicketStatus.UPSELL
    }.thenBy {
        it.getStatus() == EventTicketStatus.REGULAR
    }

    // sortedWith is stable, so tickets with the same status keep their incoming order.
    return this.sortedWith(comparator)
}

fun TmxEventTicketsResponseBody.EventTicket.getStatus(): EventTicketStatus {
    // The branch order settles overlaps: a ticket that is both transfer-pending and posted reports
    // SENT, and a voided order becomes VOIDED only when no transfer or posting state matched
    // first. All comparisons here ignore case.
    return when {
        "TRANSFER PENDING".equals(mTransferStatus, ignoreCase = true) -> {
            EventTicketStatus.SENT
        }
        "PENDING POSTED".equals(mPostingStatus, ignoreCase = true) ||
        "POSTED".equals(mPostingStatus, ignoreCase = true) -> {
            EventTicketStatus.LISTED
        }
        "TRANSFER COMPLETE".equals(mTransferStatus, ignoreCase = true) -> {
            EventTicketStatus.CLAIMED
        }
        "PENDING SOLD".equals(mPostingStatus, ignoreCase = true) ||
        "SOLD".equals(mPostingStatus, ignoreCase = true) -> {
            EventTicketStatus.SOLD
        }
        isVoidedOrder -> {
            EventTicketStatus.VOIDED
        }
        "PENDING CANCELED".equals(mPostingStatus, ignoreCase = true) ||
        "CANCELED".equals(mPostingStatus, ignoreCase = true) -> {
            EventTicketStatus.CANCELED
        }
        "UPSELL".equals(mTicketType, ignoreCase = true) -> {
            EventTicketStatus.UPSELL
        }
        else -> EventTicketStatus.REGULAR
    }
}
