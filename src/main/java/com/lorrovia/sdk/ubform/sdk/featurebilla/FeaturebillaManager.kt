/*
 * Declares how server settings are fetched and read; FeaturebillaManagerImpl caches the last fetch
 * and answers feature checks from it.
 */
package com.lorrovia.sdk.ubform.sdk.featurebilla

import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import kotlinx.coroutines.flow.Flow

/**
 * Server settings: the telemetry option and which features are on for this user.
 */
internal interface FeaturebillaManager {

    /** The telemetry option bits last fetched, 0 (no tracking) before that. */
    val telemetryOptions: Int

    fun fetchSettings(): Flow<SettingsModel>

    fun isFeatureEnabled(feature: String): Boolean
}
