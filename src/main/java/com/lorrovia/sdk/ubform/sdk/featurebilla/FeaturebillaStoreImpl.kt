/*
 * Loads settings by returning the service's settings flow unchanged, with no caching or mapping
 * added in between.
 */
package com.lorrovia.sdk.ubform.sdk.featurebilla

import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import kotlinx.coroutines.flow.Flow

internal class FeaturebillaStoreImpl(private val service: FeaturebillaService) : FeaturebillaStore {

    override fun loadSettings(): Flow<SettingsModel> {
        return service.getSettings()
    }
}
