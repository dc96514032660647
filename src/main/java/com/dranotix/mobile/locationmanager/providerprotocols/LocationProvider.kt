/*
 * Abstracts a location source: start updates with a LocatorCallback, stop them, check
 * availability, and set update thresholds.
 */
package com.dranotix.mobile.locationmanager.providerprotocols

interface LocationProvider {
    fun startUpdatingLocation(locatorCallback: LocatorCallback)
    fun stopUpdatingLocation()
    fun isLocationEnabled(): Boolean
    fun setDesiredAccuracy(minTime: Long, minDistance: Float)
}
