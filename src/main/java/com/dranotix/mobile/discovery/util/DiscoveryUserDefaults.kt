/*
 * Stores a first-launch flag in a private SharedPreferences file. Each companion function opens
 * that file from the context it is given.
 */
package com.dranotix.mobile.discovery.util

import android.content.Context
import android.content.SharedPreferences

class DiscoveryUserDefaults {
    companion object {
        private const val DISCOVERY_SDK_PREFERENCES = "DISCOVERY_SDK_PREFERENCES"
        private const val IS_FIRST_DISCOVERY_LAUNCH = "IS_FIRST_DISCOVERY_LAUNCH"

        /**
         * Returns true until a value has been stored. A null context throws a
         * NullPointerException.
         */
        fun getIsFirstDiscoveryLaunch(context: Context?): Boolean = getSharedPreferences(context)?.getBoolean(IS_FIRST_DISCOVERY_LAUNCH, true)!!

        fun setIsFirstDiscoveryLaunch(context: Context?, isFirstLaunch: Boolean) {
            // apply() saves the change asynchronously, without blocking the caller.
            getSharedPreferencesEditor(context)?.putBoolean(IS_FIRST_DISCOVERY_LAUNCH, isFirstLaunch)?.apply()
        }

        private fun getSharedPreferencesEditor(context: Context?): SharedPreferences.Editor? = getSharedPreferences(context)!!.edit()

        private fun getSharedPreferences(context: Context?): SharedPreferences? = context?.getSharedPreferences(DISCOVERY_SDK_PREFERENCES, Context.MODE_PRIVATE)
    }
}
