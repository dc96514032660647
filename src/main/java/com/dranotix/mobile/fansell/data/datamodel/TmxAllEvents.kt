/*
 * Groups links with two event arrays, events and past_events.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxAllEvents (val _links: TmxLinks, val events: Array<TmxEvent>,val past_events: Array<TmxEvent>)
