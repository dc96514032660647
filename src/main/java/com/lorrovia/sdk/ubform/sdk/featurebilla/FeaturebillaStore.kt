/*
 * The source FeaturebillaManagerImpl reads its settings from, as a flow.
 */
package com.lorrovia.sdk.ubform.sdk.featurebilla

import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import kotlinx.coroutines.flow.Flow

internal interface FeaturebillaStore {
    fun loadSettings(): Flow<SettingsModel>
}
