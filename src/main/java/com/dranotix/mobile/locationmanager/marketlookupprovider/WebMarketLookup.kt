/*
 * Sends market lookups through the Market instance, either by coordinates or by city, and hands
 * each result to the caller's NetworkCallback.
 */
package com.dranotix.mobile.locationmanager.marketlookupprovider

import com.dranotix.voltron.Market
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.datamodel.MarketData

class WebMarketLookup {
    private var market: Market = Market.getInstance()

    fun fetchMarketData(country: String, latitude: Double, longitude: Double, callback: NetworkCallback<MarketData>) {
        // Coordinates are sent as integer strings: rounded to two decimals, multiplied by 10000,
        // then truncated, so 37.25 becomes "372500" and -122.5 becomes "-1225000".
        market.marketLookup(country, (round(latitude, 2) * 10000).toInt().toString(), (round(longitude, 2) * 10000).toInt().toString()).execute(callback)
    }

    fun fetchMarketDataWithCity(country: String, city: String, callback: NetworkCallback<MarketData>) {
        market.marketLookupWithCity(country, city).execute(callback)
    }

    /**
     * Rounds with Math.rint, so halves go to the even neighbour: round(0.125, 2) scales to 12.5,
     * rounds to 12.0, then divides back to 0.12. A places value of 0 or less leaves pow at 1 and
     * rounds to a whole number.
     */
    fun round(value: Double, places: Int): Double {
        var pow = 1.0
        for (i in 0 until places) {
            pow *= 10.0
        }
        val tmp = value * pow
        return Math.rint(tmp) / pow
    }
}
