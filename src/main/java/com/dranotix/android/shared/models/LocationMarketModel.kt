/*
 * An immutable data class of eleven strings, coordinates included. equals, hashCode, copy and
 * toString use only the constructor values.
 */
package com.dranotix.android.shared.models

/**
 * A location and its market, as the app keeps it and sends it (as JSON) to the discovery pages.
 */
data class LocationMarketModel(
    val name: String,
    val cityName: String,
    val dmaId: String,
    val marketId: String,
    val marketName: String,
    val languageCode: String,
    val geoHash: String,
    val distanceUnit: String,
    val lat: String,
    val lon: String,
    val country: String
) {
    /**
     * These four are aliases computed on each read from name, lat, lon and country.
     */
    val description: String get() = name
    val latitude: String get() = lat
    val longitude: String get() = lon
    val countryCode: String get() = country
}
