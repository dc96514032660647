package com.dranotix.mobile.discovery_iccp

/**
 * an ICCPDiscoveryListener that dispatches all events to added listeners
 */
interface ICCPDiscoveryListenerProxy : ICCPDiscoveryListener {
    /**
     * Every callback on this proxy is fanned out to the listeners registered here.
     */
    fun addListener(listener: ICCPDiscoveryListener)

    fun removeListener(listener: ICCPDiscoveryListener)
}
