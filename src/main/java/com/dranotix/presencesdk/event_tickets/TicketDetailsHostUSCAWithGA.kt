package com.dranotix.presencesdk.event_tickets

/**
 * The seat row of the ticket details for a general-admission host ticket in the US or Canada:
 * only the section is shown.
 */
data class TicketDetailsHostUSCAWithGA(val section: String?)
