/*
 * Fetches the feature settings and parses the reply into a SettingsModel. A null body parses as an
 * empty object, which gives telemetry 0 and no features.
 */
package com.lorrovia.sdk.ubform.sdk.featurebilla

import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.net.http.call
import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

internal class FeaturebillaService(
    private val httpClient: LorroviaHttpClient,
    private val requestBuilder: RequestBuilderInterface
) {
    fun getSettings(): Flow<SettingsModel> =
        httpClient.call(requestBuilder.requestGetFeatures()).map { SettingsModel.fromJson(JSONObject(it.body ?: "{}")) }
}
