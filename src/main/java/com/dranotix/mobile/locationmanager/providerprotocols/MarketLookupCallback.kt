/*
 * Reports a market lookup's outcome as an id and name pair, or a failure.
 */
package com.dranotix.mobile.locationmanager.providerprotocols

interface MarketLookupCallback {

    fun onSuccess(marketId: String, marketName: String)

    fun onFail()
}
