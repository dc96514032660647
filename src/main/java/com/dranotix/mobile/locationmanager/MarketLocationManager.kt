/*
 * Provides one app-wide entry point for market and location work by forwarding calls to a storage
 * provider, a city suggestion provider, local and web market lookups, an alert provider and a
 * device location manager. Most getters and setters pass straight through to one shared
 * MarketStorageProvider, so every caller reads and writes the same persisted market state. with()
 * must run before any method backed by coreLocationManager. fetchMarketData turns a network
 * MarketData response into a market id and name. The location-change prompt compares three stored
 * ids: the current market, the app-launch market and the last declined market.
 */
package com.dranotix.mobile.locationmanager

import android.app.Dialog
import android.content.Context
import android.location.Address
import android.location.Location
import com.obrenor.app.model.LatLon
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.locationmanager.citysuggestionprovider.LocalCitySuggestionProvider
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager
import com.dranotix.mobile.locationmanager.marketchangealertprovider.MarketChangeAlertProvider
import com.dranotix.mobile.locationmanager.marketlookupprovider.LocalMarketLookup
import com.dranotix.mobile.locationmanager.marketlookupprovider.MarketLookupProvider
import com.dranotix.mobile.locationmanager.marketlookupprovider.WebMarketLookup
import com.dranotix.mobile.locationmanager.marketstorageprovider.MarketStorageProvider
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.providerprotocols.MarketLookupCallback
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.MarketData
import java.util.Locale

/**
 * As a Kotlin object, this is a single lazily created instance, so its provider fields and their
 * state are shared by every caller in the process.
 */
object MarketLocationManager {

    private const val TAG = "MarketLocationManager"

    /**
     * Both lateinit properties stay unset until with() runs; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locale: Locale
    lateinit var coreLocationManager: CoreLocationManager

    /**
     * Created once with the object; every persistence method below delegates to this same
     * instance.
     */
    val mMarketStorageProvider = MarketStorageProvider()
    val mMarketChangeAlertProvider = MarketChangeAlertProvider()
    val mLocalCitySuggestionProvider = LocalCitySuggestionProvider()
    /**
     * These lookups are var, so assigning a new instance changes what getMarketIdForInterNational
     * and fetchMarketData use from then on.
     */
    var localMarketLookup = LocalMarketLookup()
    var webMarketLookup = WebMarketLookup()

    /**
     * Each call builds a fresh CoreLocationManager and replaces the previous one, so later
     * location calls use the most recent context and locale.
     */
    fun with(context: Context, locale: Locale) {
        coreLocationManager = CoreLocationManager(
            context = context,
            locale = locale
        )

        // The object name is needed here because the parameter named locale shadows the property.
        MarketLocationManager.locale = locale
    }

    fun getCities(context: Context): List<String>? {
        return mLocalCitySuggestionProvider.getCities(context)
    }

    fun getMarketLocation(context: Context): LatLon? {
        return mMarketStorageProvider.getMarketLocation(context)
    }

    fun setMarketLocation(context: Context, latLon: LatLon?) {
        mMarketStorageProvider.setMarketLocation(context, latLon)
    }

    fun clearGeoLocation() {
        mMarketStorageProvider.clearGeoLocation()
    }

    fun isAutoLocationEnabled(context: Context): Boolean {
        return mMarketStorageProvider.isAutoLocationEnabled(context)
    }

    fun setAutoLocationEnabled(isAutoLocationEnabled: Boolean) {
        mMarketStorageProvider.setAutoLocationEnabled(isAutoLocationEnabled)
    }

    fun getCurrentLocationName(context: Context): String {
        return mMarketStorageProvider.getCurrentLocationName(context)
    }

    fun setCurrentLocationName(context: Context, currentLocationName: String) {
        mMarketStorageProvider.setCurrentLocationName(context, currentLocationName)
    }

    fun setCurrentMarketId(context: Context, currentMarketId: Int) {
        mMarketStorageProvider.setCurrentMarketId(context, currentMarketId)
    }

    fun getCurrentMarketId(context: Context?): Int {
        return mMarketStorageProvider.getCurrentMarketId(context)
    }

    fun getLocationAbbrevString(context: Context): String {
        return mMarketStorageProvider.getLocationAbbrevString(context)
    }

    fun getCurrentLocation(context: Context): LatLon? {
        return mMarketStorageProvider.getCurrentLocation(context)
    }

    fun setCurrentLocation(context: Context, latitude: Double, longitude: Double) {
        mMarketStorageProvider.setCurrentLocation(context, latitude, longitude)
    }

    fun updateLocationSearchHistory(cityState: String) {
        mMarketStorageProvider.updateLocationSearchHistory(cityState)
    }

    fun getLocationSearchHistory(): List<String?>? {
        return mMarketStorageProvider.getLocationSearchHistory()
    }

    fun clearLocationSearchHistory() {
        mMarketStorageProvider.clearLocationSearchHistory()
    }

    fun setMarket(context: Context, market: String) {
        mMarketStorageProvider.setMarket(context, market)
    }

    fun getMarket(context: Context): String {
        return mMarketStorageProvider.getMarket(context)
    }

    fun setCity(context: Context, city: String) {
        mMarketStorageProvider.setCity(context, city)
    }

    fun getCity(context: Context): String {
        return mMarketStorageProvider.getCity(context)
    }

    fun setState(context: Context, state: String) {
        mMarketStorageProvider.setState(context, state)
    }

    fun getState(context: Context): String {
        return mMarketStorageProvider.getState(context)
    }

    fun getCountry(context: Context): String {
        return mMarketStorageProvider.getCountry(context)
    }

    fun setCountry(context: Context, country: String) {
        mMarketStorageProvider.setCountry(context, country)
    }

    fun setDefaultMarketId(context: Context, currentMarketId: Int) {
        mMarketStorageProvider.setDefaultMarketId(context, currentMarketId)
    }

    fun getDefaultMarketId(context: Context?): Int {
        return mMarketStorageProvider.getDefaultMarketId(context)
    }

    fun setDefaultMarketName(context: Context, defaultMarketName: String) {
        mMarketStorageProvider.setDefaultMarketName(context, defaultMarketName)
    }

    fun setDefaultMarketNameEs(context: Context, defaultMarketNameEs: String) {
        mMarketStorageProvider.setDefaultMarketNameEs(context, defaultMarketNameEs)
    }

    fun getDefaultMarketName(context: Context?): String {
        return mMarketStorageProvider.getDefaultMarketName(context)
    }

    // Market Lookup Provider
    fun processAddressMarket(address: Address, callback: CityMarketLookupCallback) {
        // This call goes to MarketLookupProvider itself, not to one of the lookup fields, so
        // replacing localMarketLookup or webMarketLookup has no effect on it.
        MarketLookupProvider.processAddressMarket(address, callback)
    }

    fun getMarketIdForInterNational(loc: LatLon): MarketId? {
        return localMarketLookup.getMarketIdForInterNational(loc)
    }


    /**
     * Bridges the web lookup's NetworkCallback to the simpler MarketLookupCallback, so the caller
     * receives exactly one onSuccess or onFail per request.
     */
    fun fetchMarketData(
        country: String,
        latitude: Double,
        longitude: Double,
        callback: MarketLookupCallback
    ) {
        webMarketLookup.fetchMarketData(country, latitude, longitude,
            object : NetworkCallback<MarketData> {
                override fun onSuccess(result: MarketData?) {
                    // The comparison with false passes only when result and its locations list are
                    // both non-null and the list has at least one entry. A null result gives null
                    // == false, which is false and falls to onFail. An empty list gives true ==
                    // false, which also goes to onFail.
                    if (result?.locations()?.isNullOrEmpty() == false) {
                        // Only the first location is used; any further entries in the response are
                        // ignored.
                        val marketId = result.locations()[0].marketId()
                        val marketName = result.locations()[0].marketName()
                        callback.onSuccess(marketId, marketName)
                    } else {
                        callback.onFail()
                    }
                }

                // The NetworkFailure details are dropped, so callers cannot tell a network error
                // apart from an empty result.
                override fun onFail(error: NetworkFailure?) {
                    callback.onFail()
                }
            }
        )
    }

    // LocationMarketModel Support

    fun updateLocationHistory(locationMarketModel: LocationMarketModel) {
        mMarketStorageProvider.updateLocationHistory(locationMarketModel)
    }

    fun getLocationMarketModel(): LocationMarketModel? {
        return mMarketStorageProvider.getLocationMarketModel()
    }

    fun setLocationMarketModel(locationMarketModel: LocationMarketModel) {
        mMarketStorageProvider.setLocationMarketModel(locationMarketModel)
    }

    fun getLocationHistory(): List<LocationMarketModel>? {
        return mMarketStorageProvider.getLocationHistory()
    }

    /**
     * Returns true only when auto location is on, the current market differs from the launch
     * market, and the launch market is not the one last declined. For example, with auto on,
     * current 5, launch 7 and last declined 0, it returns true. After declineLocationChange stores
     * 7, it returns false until the launch id changes. The launch id is read from storage twice.
     */
    fun shouldShowLocationChangePrompt(context: Context): Boolean {
        return isAutoLocationEnabled(context) &&
                getCurrentMarketId(context) != getAppLaunchMarketId(context) &&
                getAppLaunchMarketId(context) != mMarketStorageProvider.getLastDeclinedMarketId(
            context
        )
    }

    fun setAppLaunchLocationMarketModel(locationMarketModel: LocationMarketModel) {
        mMarketStorageProvider.setAppLaunchLocationMarketModel(locationMarketModel)
    }

    fun getAppLaunchLocationMarketModel(): LocationMarketModel? {
        return mMarketStorageProvider.getAppLaunchLocationMarketModel()
    }

    fun getAppLaunchMarketId(context: Context): Int {
        return mMarketStorageProvider.getAppLaunchMarketId(context)
    }

    fun setAppLaunchMarketId(context: Context, marketId: Int) {
        mMarketStorageProvider.setAppLaunchMarketId(context, marketId)
    }

    fun acceptLocationChange(context: Context) {
        // Resetting the declined id to 0 means the prompt is blocked only when the launch market
        // id is itself 0, so a later mismatch can show it again.
        mMarketStorageProvider.setLastDeclinedMarketId(context, 0)
    }

    /**
     * Stores the current launch market id as declined, which makes shouldShowLocationChangePrompt
     * return false while that launch id stays the same.
     */
    fun declineLocationChange(context: Context) {
        mMarketStorageProvider.setLastDeclinedMarketId(
            context,
            mMarketStorageProvider.getAppLaunchMarketId(context)
        )
    }

    /**
     * Despite its name, this returns nothing; it passes the given dialog to the alert provider.
     */
    fun getMarketChangeAlertProvider(dialog: Dialog) {
        mMarketChangeAlertProvider.marketIDChangeAlertDialog(dialog)
    }

    // CoreLocationManager
    fun isLocationEnabled(): Boolean {
        return coreLocationManager.isLocationEnabled()
    }

    fun hasLocationPermissions(): Boolean {
        return coreLocationManager.hasLocationPermissions()
    }

    @Throws(
        CoreLocationManager.LocationUnavailableException::class,
        CoreLocationManager.NoLocationPermissionException::class
    )
    fun startLocationUpdate(locatorCallback: LocatorCallback) {
        coreLocationManager.startLocationUpdate(locatorCallback)
    }

    /**
     * This method and the two geocoding methods below depend on with() having set
     * coreLocationManager.
     */
    fun stopLocationUpdate() {
        coreLocationManager.stopLocationUpdate()
    }

    fun forwardGeocode(address: String, geocoderCallback: GeocoderCallback) {
        coreLocationManager.forwardGeocode(address, geocoderCallback)
    }

    fun reverseGeocode(location: Location, geocoderCallback: GeocoderCallback) {
        coreLocationManager.reverseGeocode(location, geocoderCallback)
    }

    /**
     * This only wraps a LocationMarketModel for whoever publishes or receives it; no code here
     * creates or sends it.
     */
    class LocationMarketFoundEvent(val event: LocationMarketModel)
}
