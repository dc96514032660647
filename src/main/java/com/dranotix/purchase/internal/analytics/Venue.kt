/*
 * Identifies a venue for analytics; only the discovery ID is required.
 */
package com.dranotix.purchase.internal.analytics

data class Venue(
    val discoveryID: String,
    val hostID: String?,
    val name: String?,
)
