/*
 * Builds LocationMarketModel instances from three kinds of location source, filling the same
 * fields the same way. Each builder takes the device's default locale language and picks miles
 * when the country is "us" in any letter case, otherwise km. Each one also encodes the coordinates
 * into a geohash through GeoHashUtil. Coordinates from Locations arrive as scaled strings and are
 * divided down before use, while the other two sources already supply degrees as Double.
 */
package com.dranotix.mobile.locationmanager.util

import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.voltron.datamodel.Locations
import java.util.Locale

object LocationManagerUtil {

    /**
     * Precision 4 gives 20 interleaved bits, which makes four base32 characters. All three
     * builders share it, so their geohashes have the same length.
     */
    private const val GEO_HASH_PRECISION = 4

    /**
     * Latitude and longitude come in as strings and go through convertLatlonToDouble, so "407128"
     * becomes 40.7128. That converted value feeds both the geohash and the lat/lon strings. dmaId
     * is taken from the source, unlike the other two builders, which leave it empty.
     */
    fun createLocationMarketModel(location: Locations, country: String): LocationMarketModel {
        return LocationMarketModel(
            name = location.description(),
            cityName = location.name(),
            dmaId = location.dmaId(),
            marketId = location.marketId(),
            marketName = location.marketName(),
            languageCode = Locale.getDefault().language,
            geoHash = GeoHashUtil.encode(
                latitude = convertLatlonToDouble(location.latitude()),
                longitude = convertLatlonToDouble(location.longitude()),
                precision = GEO_HASH_PRECISION
            ),
            distanceUnit = if ("us".equals(country, true)) "miles" else "km",
            lat = convertLatlonToDouble(location.latitude()).toString(),
            lon = convertLatlonToDouble(location.longitude()).toString(),
            country = country
        )
    }

    fun createLocationMarketModel(
        marketId: MarketId,
        latitude: Double,
        longitude: Double,
        countryCode: String,
        city: String
    ): LocationMarketModel {
        // The display name maps GB to UK through countryCode, but the country field keeps the
        // original code. For example, city London with "GB" gives name "London, UK" and country
        // "GB".
        return LocationMarketModel(
            name = "$city, ${countryCode(countryCode)}",
            cityName = city,
            dmaId = "",
            marketId = marketId.id,
            marketName = marketId.marketName,
            languageCode = Locale.getDefault().language,
            geoHash = GeoHashUtil.encode(
                latitude = latitude,
                longitude = longitude,
                precision = GEO_HASH_PRECISION
            ),
            distanceUnit = if ("us".equals(countryCode, true)) "miles" else "km",
            lat = latitude.toString(),
            lon = longitude.toString(),
            country = countryCode
        )
    }

    /**
     * localizedName fills both name and cityName, and dmaId is left empty.
     */
    fun createLocationMarketModel(location: Location): LocationMarketModel {
        return LocationMarketModel(
            name = location.localizedName,
            cityName = location.localizedName,
            dmaId = "",
            marketId = location.marketID,
            marketName = location.marketName,
            languageCode = Locale.getDefault().language,
            geoHash = GeoHashUtil.encode(
                latitude = location.latitude,
                longitude = location.longitude,
                precision = GEO_HASH_PRECISION
            ),
            distanceUnit = if ("us".equals(location.countryCode, true)) "miles" else "km",
            lat = location.latitude.toString(),
            lon = location.longitude.toString(),
            country = location.countryCode
        )
    }

    private fun convertLatlonToDouble(latlon: String): Double {
        return latlon.toDouble() / 10000
    }

    /**
     * Only exact "GB" and "gb" are mapped, so a mixed-case code such as "Gb" passes through
     * unchanged.
     */
    private fun countryCode(countryCode: String): String {
        return when (countryCode) {
            "GB" -> "UK"
            "gb" -> "uk"
            else -> countryCode
        }
    }
}
