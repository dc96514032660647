/*
 * Holds one event's required discovery ID and name, with a nullable host ID, date, attraction list
 * and venue list.
 */
package com.dranotix.purchase.internal.analytics

import java.util.Date

data class Event(
        val discoveryID: String,
        val hostID: String?,
        val name: String,
        val date: Date?,
        val attractions: List<Attraction>?,
        val venues: List<Venue>?
)
