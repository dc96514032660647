/*
 * Builds the dependency-injection modules for the SDK: a common module for networking, storage,
 * app info and Play Store info, and separate modules for passive forms, campaign forms,
 * featurebilla and telemetry. Each binding maps a class key to a Provider whose lambda receives
 * the component and fetches its own dependencies with get. A binding therefore works only once
 * everything it asks for is bound somewhere in that component. Objects are built inside the
 * provider lambdas rather than when the module functions are called. Values taken from the
 * function arguments are the exception, such as the default PlayStoreInfo.
 */
package com.lorrovia.sdk.ubform

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.provider.Settings
import com.android.volley.RequestQueue
import com.google.gson.Gson
import com.lorrovia.sdk.ubform.db.DatabaseHelper
import com.lorrovia.sdk.ubform.db.RetryQueueDB
import com.lorrovia.sdk.ubform.db.UbDAO
import com.lorrovia.sdk.ubform.di.Module
import com.lorrovia.sdk.ubform.di.Provider
import com.lorrovia.sdk.ubform.di.module
import com.lorrovia.sdk.ubform.net.FeedbackResubmissionService
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper
import com.lorrovia.sdk.ubform.net.http.UbInternalClient
import com.lorrovia.sdk.ubform.net.http.UbRequestAdapter
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignStore
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManager
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManagerImpl
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaService
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaStore
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormManager
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormStore
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveSubmissionManager
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import com.lorrovia.sdk.ubform.utils.ext.createFileInPictures
import com.lorrovia.sdk.ubform.utils.ext.getBatteryLevel
import com.lorrovia.sdk.ubform.utils.ext.getConnectivityType
import com.lorrovia.sdk.ubform.utils.ext.getDisplaySize
import com.lorrovia.sdk.ubform.utils.ext.getFreeMemory
import com.lorrovia.sdk.ubform.utils.ext.getOrientation
import com.lorrovia.sdk.ubform.utils.ext.getPackageInfo
import com.lorrovia.sdk.ubform.utils.ext.getPlayStoreIntent
import com.lorrovia.sdk.ubform.utils.ext.getReachability
import com.lorrovia.sdk.ubform.utils.ext.getTotalMemory
import com.lorrovia.sdk.ubform.utils.ext.isPlayStoreAvailable

import kotlinx.coroutines.CoroutineScope

/**
 * Creates a [Module] containing [Provider] for
 * the telemetry module
 */
internal fun createTelemetryModule() = module(telemetryModuleBuilder)

/**
 * Creates a [Module] containing [Provider] for
 * the common dependencies
 */
internal fun createCommonModule(
    context: Context,
    appId: String?,
    httpClient: LorroviaHttpClient? = null,
    playStoreInfo: PlayStoreInfo = createPlayStoreInfo(context)
) = module {
    // The lambda captures the context passed to createCommonModule, so the queue is built from
    // that context whenever this provider runs.
    bind { RequestQueue::class } using Provider { UbInternalClient.createRequestQueue(context) }
    bind { AppInfo::class } using Provider { createAppInfo(context, appId) }
    // The default playStoreInfo argument is evaluated when createCommonModule is called, so this
    // provider returns a value computed up front, not at lookup time.
    bind { PlayStoreInfo::class } using Provider { playStoreInfo }
    // Gets the database by calling DatabaseHelper.getInstance with the captured context and
    // returns its writable handle.
    bind { SQLiteDatabase::class } using Provider { DatabaseHelper.getInstance(context).writableDatabase }
    bind { UbDAO::class } using Provider(ubDaoProvider)
    bind { LorroviaHttpClient::class } using Provider {
        // The request queue is only needed when no client was supplied
        httpClient ?: UbInternalClient(it.get(RequestQueue::class), UbRequestAdapter())
    }
    bind { HttpRequestHelper::class } using Provider {
        val appInfo = it.get(AppInfo::class)
        // HttpRequestHelper receives the raw nullable appId, while AppInfo stores null as an empty
        // string. With appId null, the helper gets null but appInfo.appId is "".
        HttpRequestHelper(appInfo, appId)
    }
    bind { RequestBuilderInterface::class } using Provider(requestBuilderProvider)
    bind { Gson::class } using Provider(gsonProvider)
}

/**
 * Creates a [Module] containing [Provider] for
 * the passive form dependencies
 */
internal fun createPassiveFormModule(context: Context) = module {
    // This module binds PayloadGenerator through payloadGeneratorProvider, while
    // createCampaignFormModule binds the same class through CampaignPayloadGeneratorFactory.
    bind { PayloadGenerator::class } using Provider(payloadGeneratorProvider)
    bind { FeedbackResubmissionService::class } using Provider(feedbackResubmissionServiceProvider)
    bind { PassiveFormService::class } using Provider(passiveFormServiceProvider)
    bind { PassiveFormStore::class } using Provider(passiveFormStoreProvider)

    bind { PassiveFormManager::class } using Provider {
        // The screenshot file is requested under a fixed name each time this provider runs, before
        // the store is resolved.
        val file = context.createFileInPictures("lorrovia_screenshot.jpg")
        val passiveFormStore = it.get(PassiveFormStore::class)
        PassiveFormManager(file, passiveFormStore)
    }

    bind { PassiveSubmissionManager::class } using Provider {
        val appContext = context.applicationContext
        val appInfo = it.get(AppInfo::class)
        val passiveFormService = it.get(PassiveFormService::class)
        val feedbackResubmissionService = it.get(FeedbackResubmissionService::class)
        // The retry queue comes directly from RetryQueueDB with the application context rather
        // than from the component, so no binding can replace it.
        val retryQueue = RetryQueueDB.getInstance(context.applicationContext)

        val payloadGenerator = it.get(PayloadGenerator::class)
        // No module created in this file binds CoroutineScope, so the component must already hold
        // one when this provider runs.
        val coroutineScope = it.get(CoroutineScope::class)

        PassiveSubmissionManager(
            appContext,
            appInfo,
            passiveFormService,
            feedbackResubmissionService,
            retryQueue,
            payloadGenerator,
            coroutineScope
        )
    }
}

/**
 * Creates a [Module] containing [Provider] for
 * the campaign form dependencies
 */
internal fun createCampaignFormModule() = module {
    // Each factory object implements (Component) -> T, so it can be passed to Provider directly in
    // place of a lambda.
    bind { PayloadGenerator::class } using Provider(CampaignPayloadGeneratorFactory)
    bind { CampaignService::class } using Provider(CampaignServiceFactory)
    bind { CampaignSubmissionManager::class } using Provider(CampaignSubmissionManagerFactory)
    bind { CampaignStore::class } using Provider(CampaignStoreFactory)
}

/**
 * Creates a [Module] containing [Provider] for
 * the featurebilla dependencies
 */
internal fun createFeaturebillaModule(context: Context) = module {
    bind { FeaturebillaService::class } using Provider(featurebillaServiceProvider)
    bind { FeaturebillaStore::class } using Provider(featurebillaStoreProvider)
    bind { FeaturebillaManager::class } using Provider {
        val store = it.get(FeaturebillaStore::class)
        // The user id is read from the secure ANDROID_ID setting when the manager is provided,
        // then passed to the implementation together with the store.
        val userId = getUserId(context)
        FeaturebillaManagerImpl(store, userId)
    }
}

/**
 * Creates an [AppInfo] object
 */
private fun createAppInfo(context: Context, appId: String?): AppInfo {
    val applicationContext = context.applicationContext
    val packageManager = applicationContext.packageManager
    val packageInfo = applicationContext.getPackageInfo()
    // The label is looked up by the app's own package name. If the package manager throws
    // NameNotFoundException, the package name from packageInfo is used as the name instead.
    val appName = try {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(applicationContext.applicationInfo.packageName, 0)) as String
    } catch (e: PackageManager.NameNotFoundException) {
        packageInfo.packageName
    }
    // Device values such as battery level, connectivity, orientation and free memory are read once
    // here, so AppInfo holds a snapshot from when this function ran. A null versionName or appId
    // becomes an empty string.
    return AppInfo(
        name = appName,
        version = packageInfo.versionName ?: "",
        appId = appId ?: "",
        batteryLevel = context.getBatteryLevel(),
        reachability = context.getReachability(),
        connectivity = context.getConnectivityType(),
        orientation = context.getOrientation(),
        displaySize = context.getDisplaySize(Point()),
        startMemory = context.getFreeMemory(ActivityManager.MemoryInfo()),
        totalMemory = context.getTotalMemory(ActivityManager.MemoryInfo())
    )
}

/**
 * Creates a [PlayStoreInfo] object
 */
private fun createPlayStoreInfo(context: Context): PlayStoreInfo =
    PlayStoreInfo(context.getPlayStoreIntent(), context.isPlayStoreAvailable())

/**
 * @return a unique user id
 */
private fun getUserId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
