/*
 * Reports a lookup outcome: onSuccess with a LocationMarketModel, or onFail without any details.
 */
package com.dranotix.mobile.locationmanager.providerprotocols

import com.dranotix.android.shared.models.LocationMarketModel

interface CityMarketLookupCallback {

    fun onSuccess(locationMarketModel: LocationMarketModel)

    fun onFail()
}
