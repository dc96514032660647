/*
 * An order id with section pairs; more than one pair counts as additional sections.
 */
package com.dranotix.presencesdk.event_tickets

import kotlin.Pair

data class DisplayableOrder(val orderId: String, val sections: List<Pair<String, String>>) {
    fun hasAdditionalSections() = sections.size > 1
}
