/*
 * Declares start and stop trace calls, each keyed by URL, for the discovery, event-detail and
 * checkout webviews and for an event-details API request, plus clearAll.
 */
package com.dranotix.android.shared.tracking.tortemex

interface TortemexTrackerInterface {
    fun startDiscoveryWebviewTrace(url: String)
    fun stopDiscoveryWebviewTrace(url: String)

    fun startEdpWebviewTrace(url: String, eventId: String, userAgent: String)
    fun stopEdpWebviewTrace(url: String)

    fun startCheckoutWebviewTrace(url: String)
    fun stopCheckoutWebviewTrace(url: String)

    fun startDiscoveryApiEventDetailsRequest(url: String, eventId: String)
    fun stopDiscoveryApiEventDetailsRequest(url: String)

    fun clearAll()
}
