/*
 * Groups two arrays of TmxEvent, kept apart as events and past_events.
 */
package com.dranotix.mobile.fansell.data.datamodel

/**
 * Generated equals and hashCode compare these arrays by reference, not by contents.
 */
data class TmxEvents(val events: Array<TmxEvent>, val past_events: Array<TmxEvent>)
