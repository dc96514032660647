package com.dranotix.presencesdk.event_tickets

/**
 * Seat details shown on the barcode screen: the restrictions of the seat.
 */
data class TMXSeatData(val seatRestrictions: List<SeatRestriction>?) {
    data class SeatRestriction(val label: String, val value: String)
}
