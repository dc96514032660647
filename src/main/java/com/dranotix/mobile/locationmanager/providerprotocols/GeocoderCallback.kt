/*
 * Hands back a nullable list of Android Address objects from a lookup.
 */
package com.dranotix.mobile.locationmanager.providerprotocols

import android.location.Address

interface GeocoderCallback {

    fun addressFound(addressList: List<Address>?)

}
