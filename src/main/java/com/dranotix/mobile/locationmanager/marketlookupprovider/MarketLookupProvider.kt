/*
 * Turns an Android Address into a location market model and reports it to a
 * CityMarketLookupCallback. For a US or CA app locale it sends a "city,state" query to the web
 * lookup; for any other locale it resolves the address coordinates through the local lookup. Both
 * lookups are held in mutable properties of this singleton, so they can be swapped. Each outcome
 * handled here ends in a call to onSuccess or onFail.
 */
package com.dranotix.mobile.locationmanager.marketlookupprovider

import android.location.Address
import com.obrenor.app.model.LatLon
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.StateToAbbrevUtil
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.MarketData

object MarketLookupProvider {

    private const val US = "US"
    private const val CA = "CA"

    var localMarketLookup = LocalMarketLookup()
    var webMarketLookup = WebMarketLookup()

    fun getMarketIdForInterNational(loc: LatLon) = localMarketLookup.getMarketIdForInterNational(loc)

    fun processAddressMarket(address: Address, callback: CityMarketLookupCallback) {

        // Treat all non-Canadian and non-US locations as international
        if (US.equals(MarketLocationManager.locale.country, true) || CA.equals(MarketLocationManager.locale.country, true)) {
            // The branch follows the app locale's country, compared ignoring case, not the
            // address's own country, so a foreign address under a US locale still goes to the web
            // lookup. An unknown state name gives an empty abbreviation.
            val stateAbbreviation = StateToAbbrevUtil.getAbbrev(address.adminArea).orEmpty()
            val countryCode = address.countryCode ?: ""
            // City falls back from locality to subLocality to empty; with no city and no state the
            // query string is just ",".
            val city = address.locality ?: address.subLocality ?: ""
            fetchMarketDataWithCity(countryCode, city, stateAbbreviation, callback)
        } else {
            val marketId = getMarketIdForInterNational(LatLon(address.latitude, address.longitude))
            // City prefers the address, then the found market's name, then the app's default
            // market name. The model is built only when a market was found; otherwise the lookup
            // fails.
            val city = address.locality ?: address.subLocality ?: marketId?.marketName ?: MarketLocationManager.getDefaultMarketName(
                    SharedToolkit.getApplicationContext())
            if (marketId != null)
                callback.onSuccess(LocationManagerUtil.createLocationMarketModel(marketId, address.latitude, address.longitude, address.countryCode ?: "", city))
            else
                callback.onFail()
        }
    }

    private fun fetchMarketDataWithCity(country: String, city: String, state: String, callback: CityMarketLookupCallback) {
        webMarketLookup.fetchMarketDataWithCity(country, "$city,$state", object : NetworkCallback<MarketData> {
            override fun onSuccess(marketData: MarketData?) {
                // Only the first location is used; a null response, a null location list or an
                // empty list is reported as a failure.
                if (marketData != null && marketData.locations() != null && !marketData.locations().isEmpty()) {
                    val locations = marketData.locations()[0]
                    callback.onSuccess(LocationManagerUtil.createLocationMarketModel(locations, country))
                } else {
                    callback.onFail()
                }
            }

            override fun onFail(networkFailure: NetworkFailure) {
                // The failure details are dropped; the caller learns only that the lookup failed.
                callback.onFail()
            }
        })
    }
}
