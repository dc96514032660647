/*
 * Declares how an initialization flow reports outcomes to its listener. It covers completion or
 * failure, required or optional updates, Play Services problems, permission and location states,
 * onboarding needs, clock discrepancies and market changes. The listener answers whether a deep
 * link is present. Progress comes through LiveData of SingleLiveDataValue pairs, each holding an
 * InitializationStep and optional extra data.
 */
package com.dranotix.mobile.android.library.dataservices

import androidx.lifecycle.LiveData

import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializationStep

import kotlin.Pair

interface InitializerListener {
    fun onInitializationComplete()
    fun onNeedsLocationPermission()
    fun onAppUpdateRequired()
    fun onDoesNotSupportPlayServices()
    fun onPlayServicesUpdateRequired(resultCode: Int)
    fun onInitializationFailed()
    fun onDateTimeDiscrepancy()
    fun onAppUpdateOptional()
    fun onNewIntlOnBoardingRequired()
    fun onLocationUnknown(outsideAppRegion: Boolean)
    fun onNewOnboardingRequired(onboardingWelcomeURL: String?)
    fun checkHasDeepLink(): Boolean
    val initializerStepLiveData: LiveData<SingleLiveDataValue<Pair<InitializationStep, Any?>>>
    fun onMarketChanged(marketId: MarketId?)
}
