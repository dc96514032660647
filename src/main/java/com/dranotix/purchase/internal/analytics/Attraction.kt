/*
 * Holds one attraction's required discovery ID, with nullable host ID and name.
 */
package com.dranotix.purchase.internal.analytics

data class Attraction(val discoveryID: String, val hostID: String?, val name: String?)
