/*
 * Built from the settings reply; missing telemetry gives 0 and missing features an empty map.
 */
package com.lorrovia.sdk.ubform.sdk.form.model

import org.json.JSONObject

/**
 * Server settings: the telemetry options (bits of TelemetryOption) and each feature's rollout
 * percentage. {"telemetry": 3, "features": {"name": 50}}
 */
internal data class SettingsModel(val telemetry: Int, val features: Map<String, Int>) {

    companion object {
        fun fromJson(json: JSONObject): SettingsModel {
            val features = json.optJSONObject("features")
            val map = mutableMapOf<String, Int>()
            // A percentage that is not a number reads as 0, so that feature is off for every user.
            features?.keys()?.forEach { map[it] = features.optInt(it, 0) }
            return SettingsModel(json.optInt("telemetry", 0), map)
        }
    }
}
