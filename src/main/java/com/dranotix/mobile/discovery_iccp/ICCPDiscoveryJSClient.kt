/*
 * Exposes methods that JavaScript in a WebView can call, and turns each page request or JSON
 * analytics payload into a call on the listener proxy. The two logging methods parse a JSON object
 * into a string-to-string map with Gson and forward it. Any exception from parsing or dispatch is
 * caught and logged, so it never propagates back to the page.
 */
package com.dranotix.mobile.discovery_iccp

import android.util.Log
import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ICCPDiscoveryJSClient(val name: String, private val proxy: ICCPDiscoveryListenerProxy) {

    private val TAG = "ICCP-DiscoJSInterface"


    @JavascriptInterface
    fun displayNativeLocationSelector() {
        this.proxy?.onLocationChangeRequested()
    }

    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        try {
            // The anonymous TypeToken subclass keeps the Map<String, String> type argument at
            // runtime, which Gson needs to build a typed map rather than infer the value types
            // itself.
            val type = object : TypeToken<Map<String, String>>() {}.getType()
            this.proxy?.didViewPage(Gson().fromJson(json, type))
        } catch (ex: Exception) {
            when (ex) {
                is ClassCastException -> {
                    Log.e(TAG, "Invalid parameter type, web should return Map<String, String>")
                }
                else -> {
                    // Log.e requires a non-null message, so an exception with no message logs an
                    // empty one.
                    Log.e(TAG, ex.message.orEmpty())
                }
            }
        }
    }

    @JavascriptInterface
    fun appviewLogAction(json: String) {
        try {
            val type = object : TypeToken<Map<String, String>>() {}.getType()
            this.proxy?.didPerformActionWith(Gson().fromJson(json, type))
        } catch (ex: Exception) {
            when (ex) {
                is ClassCastException -> {
                    Log.e(TAG, "Invalid parameter type, web should return Map<String, String>")
                }
                else -> {
                    Log.e(TAG, ex.message.orEmpty())
                }
            }
        }
    }
}
