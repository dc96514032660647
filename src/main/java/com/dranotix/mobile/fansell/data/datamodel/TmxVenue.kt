/*
 * Venue record decoded from JSON; only the address may be missing.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxVenue(
    val name: String,
    val timezone: String,
    val venue_id: String,
    val address: Address?,
    val geolocation: Geolocation
)
