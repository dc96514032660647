/*
 * Links an event id to a true or false resale eligibility flag.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class EventResaleEligibility (
        val eventId: String,
        val resaleEligibility: Boolean
)
