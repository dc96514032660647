/*
 * Runs Android's Geocoder off the main thread through AsyncTask, turning a Location into addresses
 * or an address string into addresses, with up to MAX_RESULTS results either way. Each public
 * method stores the caller's callback in the shared callback field and then starts a task. The
 * task's onPostExecute hands the list, or null after an IOException, to whatever that field holds.
 * The companion offers helpers for picking a city-level Address from a list and for judging
 * whether an Address counts as a usable location.
 */
package com.dranotix.mobile.locationmanager.geocodingprovider

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.AsyncTask
import android.util.Log

import com.obrenor.app.Utils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.common.TmUtil
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback

import java.io.IOException
import java.util.Locale

class SystemGeocoder(context: Context, locale: Locale) {
    private val geocoder: Geocoder = Geocoder(context, locale)
    /**
     * Holds only the most recent callback, so a task still running when another request starts
     * reports to the newer callback.
     */
    private lateinit var callback: GeocoderCallback

    fun reverseGeocodeLocation(location: Location, geocoderCallback: GeocoderCallback) {
        callback = geocoderCallback
        ReverseGeocodingTask().execute(location)
    }

    fun geocodeAddressString(address: String, geocoderCallback: GeocoderCallback) {
        callback = geocoderCallback
        GeocodingTask().execute(address)
    }

    @SuppressLint("StaticFieldLeak")
    inner class ReverseGeocodingTask : AsyncTask<Location, Void, List<Address>?>() {

        /**
         * Only IOException is caught; it is logged and mapped to null so the callback still runs.
         */
        override fun doInBackground(vararg locations: Location): List<Address>? {
            return try {
                geocoder.getFromLocation(
                    locations[0].latitude,
                    locations[0].longitude,
                    MAX_RESULTS
                )
            } catch (e: IOException) {
                Log.e("ReverseGeocodingTask", "getFromLocation:" + e.localizedMessage)
                null
            }
        }

        /**
         * AsyncTask runs this on the main thread after doInBackground returns.
         */
        override fun onPostExecute(results: List<Address>?) {
            callback.addressFound(results)
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class GeocodingTask : AsyncTask<String, Void, List<Address>?>() {

        override fun doInBackground(vararg addresses: String): List<Address>? {
            return try {
                geocoder.getFromLocationName(addresses[0], MAX_RESULTS)
            } catch (e: IOException) {
                Log.e("GeocodingTask", "getFromLocationName:" + e.localizedMessage)
                null
            }
        }

        override fun onPostExecute(results: List<Address>?) {
            callback.addressFound(results)
        }
    }

    companion object {
        const val MAX_RESULTS = 50

        /**
         * Walks the list from the start and keeps the last address before the first one with a
         * null locality; if the first address itself has none, the first is returned. For [A, B, C
         * with null locality, D] it returns B. An empty list throws on the first index.
         */
        fun getCityPrecisionFromAddressList(addressList: List<Address>): Address {
            var addressObj = addressList[0]
            var counter = 0
            while (counter < addressList.size) {
                if (addressList[counter].locality == null)
                    break
                addressObj = addressList[counter]
                counter++
            }
            return addressObj
        }
        fun isValidLocation(address: Address?): Boolean {
            var isValidLocation = true

            val locality = address?.locality
            val countryName = address?.countryName

            isValidLocation =
                    (!TmUtil.isEmpty(locality) || !TmUtil.isEmpty(countryName))

            if (isValidLocation && !TmUtil.isEmpty(AppPreference.getBoundingBoxesUrl(SharedToolkit.getApplicationContext()))) {
                isValidLocation = TmUtil.isEmpty(locality) && TmUtil.isEmpty(countryName)
            }

            // With auto location on, the result depends only on coordinates: a null address or one
            // at exactly 0.0, 0.0 fails, otherwise Utils.isValidLatLon decides.
            if (MarketLocationManager.isAutoLocationEnabled(SharedToolkit.getApplicationContext())) {
                if (address == null || (address.latitude == 0.0 && address.longitude == 0.0)) {
                    isValidLocation = false;
                } else {
                    isValidLocation = Utils.isValidLatLon(address.latitude, address.longitude)
                }
            } else {
                // A true result from the earlier locality and country checks is kept unchanged in
                // this branch.
                isValidLocation =
                        !(!isValidLocation && (address == null || address.latitude != 0.0 || address.longitude != 0.0)
                                && (address == null || Utils.isValidLatLon(address.latitude, address.longitude)))

            }
            return isValidLocation
        }
    }

}
