/*
 * Stores whole model objects as JSON strings, one key per object, in a single private preferences
 * file. Every public getter and setter goes through put and get: put turns the object into JSON
 * with one shared Gson, and get parses it back into the class it is given. The location history is
 * read differently, with a TypeToken, because it is a generic list. Saving null clears a key, so
 * its getter then returns null again.
 */
package com.dranotix.android.shared.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrenor.app.model.MyOrderPopup
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.voltron.datamodel.AppSettingsResponse

/**
 * Whole model objects kept as JSON: the home skeleton animation and the orders popup from the app
 * settings, and the chosen location markets. The calls without a context use the toolkit's
 * application context.
 */
object ModelPreference {

    private const val PREFERENCE_NAME = "tm_model_preferences"
    private const val KEY_HOME_PAGE_SKELETON_ANIMATION = "home_page_skeleton_animation"
    private const val KEY_ORDER_POPUP = "my_orders_popup"
    private const val KEY_LOCATION_MARKET = "location_market"
    private const val KEY_APP_LAUNCH_LOCATION_MARKET = "app_launch_location_market"
    private const val KEY_LOCATION_HISTORY = "location_history"

    private val gson = Gson()

    /**
     * The file is always opened through the application context, so the Context passed in only
     * locates the app; every caller reads and writes the same file whatever Context it hands over.
     */
    private fun preferences(context: Context = SharedToolkit.getApplicationContext()): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    private fun put(context: Context, key: String, value: Any?) {
        // A null value becomes a null string, and SharedPreferences treats putString with null as
        // removing the key. apply returns before the write reaches disk, but the next get in this
        // process already sees the new value.
        preferences(context).edit().putString(key, value?.let { gson.toJson(it) }).apply()
    }

    /**
     * A missing key gives null without calling Gson. A stored string that is not valid JSON makes
     * fromJson throw. JSON fields the class lacks are skipped, and class fields absent from the
     * JSON keep their defaults.
     */
    private fun <T> get(context: Context, key: String, type: Class<T>): T? =
        preferences(context).getString(key, null)?.let { gson.fromJson(it, type) }

    @JvmStatic
    fun getHomePageSkeletonAnimation(context: Context): AppSettingsResponse.HomepageSkeletonAnimation? =
        get(context, KEY_HOME_PAGE_SKELETON_ANIMATION, AppSettingsResponse.HomepageSkeletonAnimation::class.java)

    @JvmStatic
    fun saveHomePageSkeletonAnimation(context: Context, animation: AppSettingsResponse.HomepageSkeletonAnimation?) =
        put(context, KEY_HOME_PAGE_SKELETON_ANIMATION, animation)

    @JvmStatic
    fun getOrderPopup(context: Context): MyOrderPopup? = get(context, KEY_ORDER_POPUP, MyOrderPopup::class.java)

    /**
     * Takes the popover as the app settings give it or as the orders screen updates it (both
     * have the same JSON form).
     */
    @JvmStatic
    fun saveOrderPopup(context: Context, popup: Any?) = put(context, KEY_ORDER_POPUP, popup)

    @JvmStatic
    fun getLocationMarketPayload(): LocationMarketModel? =
        get(SharedToolkit.getApplicationContext(), KEY_LOCATION_MARKET, LocationMarketModel::class.java)

    /**
     * Replaces the previously saved market outright; the parameter is non-null, so this call
     * cannot clear the key.
     */
    @JvmStatic
    fun saveLocationMarketPayload(model: LocationMarketModel) =
        put(SharedToolkit.getApplicationContext(), KEY_LOCATION_MARKET, model)

    @JvmStatic
    fun getAppLaunchLocationMarketModel(): LocationMarketModel? =
        get(SharedToolkit.getApplicationContext(), KEY_APP_LAUNCH_LOCATION_MARKET, LocationMarketModel::class.java)

    @JvmStatic
    fun setAppLaunchLocationMarketModel(model: LocationMarketModel) =
        put(SharedToolkit.getApplicationContext(), KEY_APP_LAUNCH_LOCATION_MARKET, model)

    @JvmStatic
    fun getLocationHistory(): List<LocationMarketModel>? =
        preferences().getString(KEY_LOCATION_HISTORY, null)?.let {
            // The anonymous TypeToken subclass keeps the element type List<LocationMarketModel> at
            // run time. With a plain List class, Gson would parse the elements as maps instead of
            // LocationMarketModel objects.
            gson.fromJson<List<LocationMarketModel>>(it, object : TypeToken<List<LocationMarketModel>>() {}.type)
        }

    /**
     * Replaces the whole stored list. Its order and length are exactly what the caller passes, and
     * this call applies no trimming or de-duplication.
     */
    @JvmStatic
    fun setLocationHistory(locations: List<LocationMarketModel>) =
        put(SharedToolkit.getApplicationContext(), KEY_LOCATION_HISTORY, locations)
}
