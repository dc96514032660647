/*
 * Defines how the telemetry, database, network, form and feature-settings types are built from a
 * Component, with each one pulling its dependencies through it.get. A Provider runs its function
 * on every lookup, so once these are wrapped in one, each resolution gets a fresh instance, for
 * example a new Gson every time. SQLiteDatabase, HttpRequestHelper, AppInfo and the client types
 * are not bound here, so another module of the same component has to bind them or the lookup
 * throws.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import com.lorrovia.sdk.ubform.db.UbDAO
import com.lorrovia.sdk.ubform.db.dao.telemetry.TelemetryDao
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.di.Module
import com.lorrovia.sdk.ubform.di.Provider
import com.lorrovia.sdk.ubform.net.FeedbackResubmissionService
import com.lorrovia.sdk.ubform.net.RequestBuilder
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManager
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaService
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaStore
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaStoreImpl
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormStore
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import com.lorrovia.sdk.ubform.telemetry.TelemetryClientImpl
import com.lorrovia.sdk.ubform.utils.PayloadGenerator

/*
 * The providers the modules of LorroviaDI.kt bind.
 */

internal val telemetryModuleBuilder: Module.() -> Unit = {
    bind { TelemetryDao::class } using Provider { TelemetryDao(it.get(SQLiteDatabase::class)) }
    bind { TelemetryClient::class } using Provider {
        // Telemetry's debug flag comes from the app's own debuggable bit. Kotlin's infix and binds
        // tighter than !=, so this reads as (flags and FLAG_DEBUGGABLE) != 0, which is true for a
        // debuggable build.
        val context = it.get(Context::class)
        TelemetryClientImpl(
            it.get(TelemetryDao::class),
            it.get(FeaturebillaManager::class),
            it.get(AppInfo::class),
            context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        )
    }
}

internal val ubDaoProvider: (Component) -> UbDAO = { UbDAO(it.get(SQLiteDatabase::class)) }

/**
 * Every request goes to the fixed BASE_URL, and the app id and version headers come from the
 * HttpRequestHelper resolved here.
 */
internal val requestBuilderProvider: (Component) -> RequestBuilderInterface =
    { RequestBuilder(RequestBuilder.BASE_URL, it.get(HttpRequestHelper::class)) }

internal val gsonProvider: (Component) -> Gson = { Gson() }

internal val payloadGeneratorProvider: (Component) -> PayloadGenerator = { PayloadGenerator() }

internal val feedbackResubmissionServiceProvider: (Component) -> FeedbackResubmissionService =
    { FeedbackResubmissionService() }

/**
 * The form service and the settings service both use whichever LorroviaHttpClient the component
 * resolves.
 */
internal val passiveFormServiceProvider: (Component) -> PassiveFormService =
    { PassiveFormService(it.get(LorroviaHttpClient::class), it.get(RequestBuilderInterface::class)) }

internal val passiveFormStoreProvider: (Component) -> PassiveFormStore = { PassiveFormStore(it.get(PassiveFormService::class)) }

internal val featurebillaServiceProvider: (Component) -> FeaturebillaService =
    { FeaturebillaService(it.get(LorroviaHttpClient::class), it.get(RequestBuilderInterface::class)) }

/**
 * This is bound under the FeaturebillaStore interface while it builds FeaturebillaStoreImpl, so
 * lookups must ask for FeaturebillaStore::class.
 */
internal val featurebillaStoreProvider: (Component) -> FeaturebillaStore =
    { FeaturebillaStoreImpl(it.get(FeaturebillaService::class)) }
