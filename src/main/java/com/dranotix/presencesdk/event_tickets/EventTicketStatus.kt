/*
 * The ticket states that getStatus assigns and the sorter orders by.
 */
package com.dranotix.presencesdk.event_tickets

enum class EventTicketStatus {
    REGULAR,
    SENT,
    LISTED,
    CLAIMED,
    SOLD,
    VOIDED,
    CANCELED,
    UPSELL
}
