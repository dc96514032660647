/*
 * Keeps the user's market and location choices in persistent preferences. Nearly every method
 * passes straight through, either to UserPreference for simple values or to ModelPreference for
 * LocationMarketModel payloads. Its own logic sits in two places. updateLocationHistory reads the
 * stored history and writes back a rebuilt, capped list. The app-launch and last-declined market
 * ids are stored directly as ints in AppPreference's shared preferences, where a missing value
 * reads as 0.
 */
package com.dranotix.mobile.locationmanager.marketstorageprovider

import android.content.Context
import com.obrenor.app.model.LatLon
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.ModelPreference
import com.dranotix.android.shared.preferences.UserPreference

class MarketStorageProvider {

    fun setCity(context: Context, city: String) {
        UserPreference.setCity(context, city)
    }

    fun getCity(context: Context): String {
        return UserPreference.getCity(context)
    }

    fun setState(context: Context, state: String) {
        UserPreference.setState(context, state)
    }

    fun getState(context: Context): String {
        return UserPreference.getState(context)
    }

    fun getCountry(context: Context): String {
        return UserPreference.getCountry(context)
    }

    fun setCountry(context: Context, country: String) {
        return UserPreference.setCountry(context, country)
    }

    fun setMarket(context: Context, market: String) {
        UserPreference.setMarket(context, market)
    }

    fun getMarket(context: Context): String {
        return UserPreference.getMarket(context)
    }

    fun getMarketLocation(context: Context): LatLon? {
        return UserPreference.getMarketLocation(context)
    }

    fun setMarketLocation(context: Context, latLon: LatLon?) {
        UserPreference.setMarketLocation(context, latLon)
    }

    fun setCurrentMarketId(context: Context, currentMarketId: Int) {
        UserPreference.setCurrentMarketId(context, currentMarketId)
    }

    /**
     * Accepts a null Context and hands it to UserPreference unchanged; getDefaultMarketId and
     * getDefaultMarketName do the same.
     */
    fun getCurrentMarketId(context: Context?): Int {
        return UserPreference.getCurrentMarketId(context)
    }

    fun clearGeoLocation() {
        UserPreference.clearGeoLocation()
    }

    fun isAutoLocationEnabled(context: Context): Boolean {
        return UserPreference.isAutoLocationEnabled(context)
    }

    fun setAutoLocationEnabled(isAutoLocationEnabled: Boolean) {
        UserPreference.setAutoLocationEnabled(isAutoLocationEnabled)
    }

    fun getCurrentLocationName(context: Context): String {
        return UserPreference.getCurrentLocationName(context)
    }

    fun setCurrentLocationName(context: Context, currentLocationName: String) {
        UserPreference.setCurrentLocationName(context, currentLocationName)
    }

    fun getLocationAbbrevString(context: Context): String {
        return UserPreference.getLocationAbbrevString(context)
    }

    fun getCurrentLocation(context: Context): LatLon? {
        return UserPreference.getCurrentLocation(context)
    }

    fun setCurrentLocation(context: Context, latitude: Double, longitude: Double) {
        UserPreference.setCurrentLocation(context, latitude, longitude)
    }

    /**
     * These city/state search strings form a history separate from the LocationMarketModel history
     * that updateLocationHistory caps below.
     */
    fun updateLocationSearchHistory(cityState: String) {
        UserPreference.updateLocationSearchHistory(cityState)
    }

    fun getLocationSearchHistory(): List<String>? {
        return UserPreference.getLocationSearchHistory()
    }

    fun clearLocationSearchHistory() {
        UserPreference.clearLocationSearchHistory()
    }

    fun setDefaultMarketId(context: Context, currentMarketId: Int) {
        UserPreference.setDefaultMarketId(context, currentMarketId)
    }

    fun getDefaultMarketId(context: Context?): Int {
        return UserPreference.getDefaultMarketId(context)
    }

    fun setDefaultMarketName(context: Context, defaultMarketName: String) {
        UserPreference.setDefaultMarketName(context, defaultMarketName)
    }

    fun setDefaultMarketNameEs(context: Context, defaultMarketNameEs: String) {
        UserPreference.setDefaultMarketNameEs(context, defaultMarketNameEs)
    }

    fun getDefaultMarketName(context: Context?): String {
        return UserPreference.getDefaultMarketName(context)
    }

    /* Restore */

    fun setLocationMarketModel(locationMarketModel: LocationMarketModel) {
        ModelPreference.saveLocationMarketPayload(locationMarketModel)
    }

    fun getLocationMarketModel(): LocationMarketModel? {
        return ModelPreference.getLocationMarketPayload()
    }

    fun setAppLaunchLocationMarketModel(locationMarketModel: LocationMarketModel) {
        ModelPreference.setAppLaunchLocationMarketModel(locationMarketModel)
    }

    fun getAppLaunchLocationMarketModel(): LocationMarketModel? {
        return ModelPreference.getAppLaunchLocationMarketModel()
    }

    /**
     * Caps the saved location history, and the count includes the newly added entry.
     */
    private val MAX_HISTORY_SIZE = 5

    fun getLocationHistory(): List<LocationMarketModel>? {
        return ModelPreference.getLocationHistory()
    }

    fun setLocationHistory(locationList: List<LocationMarketModel>) {
        ModelPreference.setLocationHistory(locationList)
    }

    // Put the new item first, then the older entries with a different description, up to MAX_HISTORY_SIZE
    fun updateLocationHistory(locationMarketModel: LocationMarketModel) {
        // Take a stored history of [A, B, C, D, E]. If the new entry's description matches B
        // ignoring case, B is skipped and the result is [new, A, C, D, E]. With no match the
        // result is [new, A, B, C, D], and E is dropped. A null or empty history saves just [new].
        val locationMarketModelList = ArrayList<LocationMarketModel>()
        locationMarketModelList.add(locationMarketModel)
        val locationList = getLocationHistory()
        if (locationList != null && locationList.isNotEmpty()) {
            for (model in locationList) {
                if (!model.description.equals(locationMarketModel.description, true)) {
                    locationMarketModelList.add(model)
                }
                // The size check runs after every stored entry, whether it was skipped or added,
                // and stops once the list reaches the cap. Duplicates among the older entries are
                // kept.
                if (locationMarketModelList.size == MAX_HISTORY_SIZE) {
                    break
                }
            }
        }
        setLocationHistory(locationMarketModelList)
    }

    /**
     * Keys for int entries in AppPreference's shared preferences; they are public, so other code
     * can use the same keys.
     */
    val APP_LAUNCH_MARKET_ID = "APP_LAUNCH_MARKET_ID"
    val LAST_DECLINED_MARKET_ID = "LAST_DECLINED_MARKET_ID"


    // this one is for app launch
    fun getAppLaunchMarketId(context: Context): Int {
        val pref = AppPreference.getSharedPreferences(context)
        // A null preferences object and a missing key both read as 0, so 0 cannot be told apart
        // from a stored id of 0.
        return pref?.getInt(APP_LAUNCH_MARKET_ID, 0) ?: 0
    }

    fun setAppLaunchMarketId(context: Context, marketId: Int) {
        val editor = AppPreference.getSharedPreferencesEditor(context)
        editor.putInt(APP_LAUNCH_MARKET_ID, marketId)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read through the same preferences right afterwards sees the new id.
        editor.apply()
    }

    // this is for last declined
    fun getLastDeclinedMarketId(context: Context): Int {
        val pref = AppPreference.getSharedPreferences(context)
        // Same defaulting as the app-launch id: no preferences object or no saved value gives 0.
        return pref?.getInt(LAST_DECLINED_MARKET_ID, 0) ?: 0
    }

    fun setLastDeclinedMarketId(context: Context, marketId: Int) {
        val editor = AppPreference.getSharedPreferencesEditor(context)
        editor.putInt(LAST_DECLINED_MARKET_ID, marketId)
        editor.apply()
    }

}
