/*
 * Receives each found Android Location, or a signal that locating failed without details.
 */
package com.dranotix.mobile.locationmanager.providerprotocols

import android.location.Location

interface LocatorCallback {
    fun locationFound(loc: Location)

    fun locationFailed()
}
