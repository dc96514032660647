/*
 * Fetches the app settings and hands the outcome to the AppInitializer given to the constructor,
 * also announcing the settings source through a local broadcast. start builds a conditional
 * request from stored preferences and enqueues it with this object as the Retrofit callback.
 * onResponse then picks one of three paths by status code: 200 stamps the Last-Modified header
 * onto the body before processing, 304 is turned into an exception and routed through onFailure,
 * and any other code passes the body straight to processAppSettingsResponse. The 200 path and the
 * onFailure path end with postProcessAppSettings.
 */
package com.dranotix.mobile.android.library.handlers

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.obrenor.app.DataOperationException
import com.obrenor.app.Utils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.voltron.Aws
import com.dranotix.voltron.datamodel.AppSettingsResponse

import okhttp3.Headers

import org.apache.http.client.HttpResponseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This class is used for making GetAppSetting API request.
 */
class AppSettingHandler(private val appInitializer: AppInitializer) : Callback<AppSettingsResponse> {

    /**
     * Set only by start, so it is uninitialized until the first request is made.
     */
    private lateinit var call: Call<AppSettingsResponse>

    /**
     * The two status codes onResponse compares response.code() against; every other code falls to
     * the final else branch.
     */
    private val HTTP_OK = 200
    private val HTTP_NOT_MODIFIED = 304
    private val HEADER_LAST_MODIFIED = "Last-Modified"

    /**
     * Obtained once when the handler is built and reused by every start call.
     */
    private val aws: Aws = Aws.getInstance()

    /**
     * The stored last-modified value is sent so the server can answer 304 when nothing changed.
     * The setting argument is passed through unchanged alongside the app and GCM versions.
     */
    fun start(setting: String) {
        val context = SharedToolkit.getApplicationContext()
        val lastModified = AppPreference.getAppSettingsLastModified(context)
        val gcmAppVersion = UserPreference.getGCMAppVersion(context)
        val versionCode = ToolkitHelper.getAppVersionCode(context)
        val rootPath = context.getString(R.string.tm_appsettings_file)

        call = aws.getAppSettings(rootPath, lastModified, gcmAppVersion, versionCode, setting)
        call.enqueue(this)
    }

    fun cancel() {
        // Reading a lateinit property before it is assigned throws, so a cancel before any start
        // does nothing.
        if (this::call.isInitialized) {
            call.cancel()
        }
    }

    override fun onFailure(call: Call<AppSettingsResponse>, t: Throwable) {
        if (Utils.isDateTimeDiscrepancyError(t)) {
            appInitializer.fireDateTimeDiscrepancy()
        }

        // Runs after every failure, whether or not a date-time discrepancy was detected.
        appInitializer.postProcessAppSettings(SharedToolkit.getApplicationContext())
    }

    override fun onResponse(call: Call<AppSettingsResponse>, response: Response<AppSettingsResponse>) {
        if (response.code() == HTTP_OK) {
            handleAppSettingModified(response)
        } else if (response.code() == HTTP_NOT_MODIFIED) {
            handleAppSettingNotModified(call, response)
        } else {
            // For non-2xx codes Retrofit's body() is null, so processAppSettingsResponse receives
            // null here.
            appInitializer.processAppSettingsResponse(SharedToolkit.getApplicationContext(), response.body())
        }
    }

    private fun handleAppSettingModified(response: Response<AppSettingsResponse>) {
        val appSettingsResponse = response.body()
        // The broadcast goes out before processing; a null body yields a null source, and
        // sendAWSBroadCast then falls back to the stored current setting.
        sendAWSBroadCast(appSettingsResponse?.settingsSource)

        // A null body is not stamped but is still passed to processAppSettingsResponse below.
        if (appSettingsResponse != null) {
            val headers = response.headers()
            appSettingsResponse.appSettingsLastModified = getLastModifiedTime(headers) //update last modified time
        }

        appInitializer.processAppSettingsResponse(SharedToolkit.getApplicationContext(), appSettingsResponse)
        appInitializer.postProcessAppSettings(SharedToolkit.getApplicationContext())
    }

    // A 304 response is reported through onFailure, wrapped in an HttpResponseException.
    private fun handleAppSettingNotModified(call: Call<AppSettingsResponse>, response: Response<AppSettingsResponse>) {
        val statusCode = response.code()
        val headers = response.headers()
        val lastUpdatedTime = getLastModifiedTime(headers)
        val statusLine = response.message()
        // The Last-Modified text, or "" when the header is absent, becomes the exception message,
        // and the response's status message wraps it.
        val exception = HttpResponseException(statusCode, lastUpdatedTime)
        val resultException: Exception = DataOperationException(statusLine, exception)
        // Unlike the 200 path, no fresh source is available, so the stored AWS settings value is
        // broadcast.
        sendAWSBroadCast(AppPreference.getAwsSettings(SharedToolkit.getApplicationContext()))

        // The synthetic exception goes through the same discrepancy check and then
        // postProcessAppSettings.
        onFailure(call, resultException)
    }

    private fun sendAWSBroadCast(settingSource: String?) {
        val intent = Intent()
        intent.setAction("AWS_SETTINGS")

        intent.putExtra("CURRENT_AWS_SETTINGS", settingSource
                ?: AppPreference.getCurrentAwsSettings(SharedToolkit.getApplicationContext()))
        intent.putExtra("AWS_SETTINGS", AppPreference.getAwsSettings(SharedToolkit.getApplicationContext()))
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(SharedToolkit.getApplicationContext()).sendBroadcast(intent)
    }

    private fun getLastModifiedTime(headers: Headers): String {
        // OkHttp matches header names case-insensitively; a missing header yields an empty string
        // rather than null.
        return headers[HEADER_LAST_MODIFIED] ?: ""
    }
}
