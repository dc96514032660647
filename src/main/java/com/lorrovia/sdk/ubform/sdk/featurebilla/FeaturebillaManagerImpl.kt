/*
 * Holds the last settings the store emitted and answers telemetry and feature queries from them.
 * Until fetchSettings has been collected once, every feature is off and telemetry is 0.
 */
package com.lorrovia.sdk.ubform.sdk.featurebilla

import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlin.math.absoluteValue

/**
 * Keeps the settings last fetched. A feature rolled out to N percent is on for the users whose
 * id falls in the first N of 100 buckets, so a user keeps the same answer.
 */
internal class FeaturebillaManagerImpl(
    private val store: FeaturebillaStore,
    private val userId: String?
) : FeaturebillaManager {

    /**
     * Volatile, so settings written by a fetch on one thread are seen by readers on other threads.
     */
    @Volatile
    private var settings: SettingsModel? = null

    override val telemetryOptions: Int get() = settings?.telemetry ?: 0

    override fun fetchSettings(): Flow<SettingsModel> = store.loadSettings().onEach { settings = it }

    override fun isFeatureEnabled(feature: String): Boolean {
        val percentage = settings?.features?.get(feature) ?: return false
        // For example, a hash of -7 gives bucket 7, and with a percentage of 50 buckets 0 to 49
        // are on. A percentage of 0 is off for everyone and 100 is on for everyone, since buckets
        // stop at 99. All users without an id share one bucket.
        val bucket = (userId ?: "").hashCode().absoluteValue % 100
        return bucket < percentage
    }
}
