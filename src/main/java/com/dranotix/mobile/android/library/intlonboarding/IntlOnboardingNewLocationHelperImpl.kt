/*
 * Turns the device's position into a market and stores it as the user's location, and also checks
 * and requests location permissions. useMyLocation enables auto location and waits for a fix. It
 * then stops updates, reverse-geocodes the fix, merges the returned addresses, and picks a
 * matching or default market before calling updateLocation. updateLocation writes the result to
 * MarketLocationManager, the user location preferences and the location tracker. The listener is
 * called on each callback path, but when no location is found nothing is stored.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.Manifest
import android.location.Address
import android.location.Location
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.obrenor.app.model.LatLon
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.tracking.LocationTracker
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import timber.log.Timber

class IntlOnboardingNewLocationHelperImpl(
    private val activity: AppCompatActivity
) : IntlOnboardingLocationHelper {

    internal val tag = "TMINTL-1458"

    override fun hasFineLocationPermission() = PermissionUtil.hasFineLocationPermission()

    override fun hasBackgroundLocationPermission() = PermissionUtil.hasBackgroundLocationPermission()
    /**
     * Asks for fine location only; the result returns to the activity under
     * ONBOARDING_LOCATION_PERMISSION_REQUEST.
     */
    override fun requestFineLocationPermission() =
        activity.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
        )

    /**
     * Below Android Q nothing is requested, because background location became a separate
     * permission only in Q.
     */
    override fun requestBackgroundLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
            )
        }
    }

    /**
     * Asks for both precisions in one system request, under the same request code.
     */
    override fun requestFineAndCoarseLocationPermissions() {
        activity.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
        )
    }

    override fun useMyLocation(listener: IntlOnboardingLocationHelper.UseMyLocationListener) {
        // Auto location is switched on before updates start and is not switched off again, even
        // when the lookup fails.
        MarketLocationManager.setAutoLocationEnabled(true)
        MarketLocationManager.startLocationUpdate(object : LocatorCallback {

            override fun locationFound(location: Location) {
                // Updates stop at the first fix, and only this one location is geocoded.
                MarketLocationManager.stopLocationUpdate()

                Timber.d("$tag Location found: (${location.latitude}, ${location.longitude})")

                MarketLocationManager.reverseGeocode(location, object : GeocoderCallback {

                    // A null or empty list goes to the else branch, which stores only the default
                    // market and no coordinates.
                    override fun addressFound(addressList: List<Address>?) {
                        if (!addressList.isNullOrEmpty()) {
                            // NaN means not yet set, and the loop always overwrites these because
                            // the list is non-empty here. Since the list is reversed, the
                            // coordinates end up from the first address. For example, with [A
                            // without a city, B with city Lyon], the city is Lyon but lat/lon are
                            // A's.
                            var lat = Double.NaN
                            var lon = Double.NaN

                            var city = ""
                            var state = ""
                            var country = ""
                            var countryCode = ""

                            // The first non-blank value wins, scanning the addresses from last to first
                            for (address in addressList.reversed()) {
                                lat = address.latitude
                                lon = address.longitude

                                address.locality?.also {
                                    if (city.isBlank()) {
                                        city = it
                                    }
                                }

                                address.adminArea?.also {
                                    if (state.isBlank()) {
                                        state = it
                                    }
                                }

                                address.countryName?.also {
                                    if (country.isBlank()) {
                                        country = it
                                    }
                                }

                                address.countryCode?.also {
                                    if (countryCode.isBlank()) {
                                        countryCode = it
                                    }
                                }
                            }

                            Timber.d("$tag Address found: ($city, $countryCode)")

                            // If no market matches the coordinates, the default market is used, so
                            // updateLocation always gets a market.
                            val market = lookupMarket(LatLon(lat, lon)) ?: defaultMarket()

                            updateLocation(market, lat, lon, city, country, countryCode)

                            listener.onMyLocationUsed()
                        } else {
                            Timber.d("$tag Address not found")

                            updateLocation(defaultMarket())

                            listener.onMyLocationUsed()
                        }
                    }

                })
            }

            // A failed fix stores nothing and leaves the current market unchanged, but the
            // listener is still called.
            override fun locationFailed() {
                MarketLocationManager.stopLocationUpdate()

                Timber.d("$tag Location not found")

                listener.onMyLocationUsed()
            }
        })

    }

    private fun lookupMarket(latLon: LatLon): MarketId? {
        val market = MarketLocationManager.getMarketIdForInterNational(latLon)
        market?.also {
            Timber.d("$tag Market found: (${it.id}, ${it.marketName})")
        }
        return market
    }

    /**
     * Builds a MarketId from MarketLocationManager's default id, converted to a string, and its
     * default name.
     */
    private fun defaultMarket(): MarketId {
        val market = MarketId(
            MarketLocationManager.getDefaultMarketId(SharedToolkit.getApplicationContext()).toString(),
            MarketLocationManager.getDefaultMarketName(SharedToolkit.getApplicationContext())
        )

        Timber.d("$tag Market not found, using default market: (${market.id}, ${market.marketName})")

        return market
    }

    /**
     * Only the market is required. The no-address path passes only the market, so only its id and
     * name are stored, and the preference and tracker calls get empty strings.
     */
    private fun updateLocation(
        market: MarketId,
        latitude: Double? = null,
        longitude: Double? = null,
        city: String? = null,
        country: String? = null,
        countryCode: String? = null
    ) {
        var model: LocationMarketModel? = null

        // Coordinates alone are enough to set the market location and the current location.
        if (latitude != null && longitude != null) {
            MarketLocationManager.setMarketLocation(
                activity,
                LatLon(latitude, longitude)
            )
            MarketLocationManager.setCurrentLocation(
                activity,
                latitude,
                longitude
            )

            // A model is built and added to history only when city, country and country code are
            // all non-empty; country itself is not passed to the model.
            if (!city.isNullOrEmpty() && !countryCode.isNullOrEmpty() && !country.isNullOrEmpty()) {
                model = LocationManagerUtil.createLocationMarketModel(
                    market,
                    latitude,
                    longitude,
                    countryCode,
                    city
                )
                MarketLocationManager.setLocationMarketModel(model)
                MarketLocationManager.updateLocationHistory(model)
            }
        }

        // market.id must parse as an integer, or toInt() throws NumberFormatException.
        MarketLocationManager.setCurrentMarketId(activity, market.id.toInt())
        MarketLocationManager.setCurrentLocationName(activity, market.marketName)

        val userLocationPreferenceManager = UserLocationPreferenceManager.getInstance()
        // The second argument is always empty; the description and country code fall back to empty
        // strings when no model was built.
        userLocationPreferenceManager.changeMarketAndNotify(model?.description ?: "", "", market.marketName, model?.countryCode ?: "")

        // The tracker gets the model's coordinates, or empty strings when there is no model, even
        // if raw coordinates were stored above.
        SharedToolkit.getLocationTracker().marketChange(LocationTracker.LocationSearchParams(market.id, market.marketName, model?.latitude ?: "", model?.longitude ?: ""))
    }


}
