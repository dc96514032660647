/*
 * Loads a newline-separated list of city names from a raw text resource chosen by the build's
 * region flags and returns it as a list of lines. getCities is the only entry point and
 * getDomainBasedCities picks the resource. Any exception while reading is logged and turns into a
 * null result.
 */
package com.dranotix.mobile.locationmanager.citysuggestionprovider

import android.content.Context
import android.util.Log

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.mobile.locationmanager.R

class LocalCitySuggestionProvider {
    val TAG = "LocalCitySuggestions.kt"

    /**
     * A build that matches no region gives an empty string, which split turns into a one-element
     * list holding "", not an empty list.
     */
    fun getCities(context: Context):List<String>?{
        return try {
            getDomainBasedCities(context).split("\n")
        } catch (e: Exception) {
            Log.i(TAG,"could not read the file :"+e.message)
            e.printStackTrace()
            null
        }
    }
    private fun getDomainBasedCities(context: Context): String {
        return if (SharedToolkit.isNorthAmericaBuild()) {
            ToolkitHelper.readRawTextFile(context, R.raw.na_cities)
        } else if (SharedToolkit.isIrelandBuild()) {
            ToolkitHelper.readRawTextFile(context, R.raw.ie_cities)
        } else if (SharedToolkit.isAustraliaBuild()) {
            ToolkitHelper.readRawTextFile(context, R.raw.au_cities)
        } else if (SharedToolkit.isNewZealandBuild()) {
            ToolkitHelper.readRawTextFile(context, R.raw.nz_cities)
        } else if (SharedToolkit.isMexicoBuild()) {
            ToolkitHelper.readRawTextFile(context, R.raw.mx_cities)
        } else if (SharedToolkit.isUnitedKingdomBuild()) {
            ToolkitHelper.readRawTextFile(context, R.raw.uk_cities)
        } else {
            ""
        }
    }
}
