/*
 * Declares one callback that receives a filter string and a position.
 */
package com.dranotix.mobile.foryou.ui.allevents

interface FilterEventsListener {
    fun filterEvent(eventFilter: String, position: Int)
}
