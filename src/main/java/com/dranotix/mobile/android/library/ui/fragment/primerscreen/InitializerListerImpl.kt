/*
 * Turns each InitializerListener callback into one posted value on a live data stream: the
 * matching InitializationStep is paired with the callback's argument, or null, and wrapped in
 * SingleLiveDataValue. Because the class is a singleton, every injection point shares one
 * instance, so the InitializerViewModel that delegates to it and the code calling the listener see
 * the same stream and the same deep-link flag. postValue hands the value to the main thread, so
 * callbacks may arrive on any thread. If several are posted before the main thread runs, observers
 * may receive only the last one.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.mobile.android.library.dataservices.InitializerListener
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InitializerListerImpl @Inject constructor(
) : InitializerListener {

    /**
     * The payload depends on the step: Boolean for ON_LOCATION_UNKNOWN, MarketId? for
     * ON_MARKET_CHANGED, the Int result code for ON_PLAY_SERVICES_REQUIRED and the String? URL for
     * ON_NEW_ONBOARDING_REQUIRED. All other steps carry null, so observers must cast the second
     * element by step.
     */
    private val initializerStepMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<InitializationStep, Any?>>>()

    /**
     * Written through InitializerViewModel.setHasDeepLink and only read back by checkHasDeepLink;
     * it is never posted to the live data.
     */
    internal var hasDeeplink = false

    /**
     * Exposes the mutable source as read-only LiveData, so only this class can post steps.
     */
    override val initializerStepLiveData: LiveData<SingleLiveDataValue<Pair<InitializationStep, Any?>>>
        get() = initializerStepMutableLiveData

    override fun onInitializationComplete() {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_INITIALIZATION_COMPLETE, null)))
    }

    override fun onLocationUnknown(outsideAppRegion: Boolean) {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_LOCATION_UNKNOWN, outsideAppRegion)))
    }

    override fun onAppUpdateRequired() {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_APP_UPDATE_REQUIRED, null)))
    }

    override fun onAppUpdateOptional() {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_APP_UPDATE_OPTIONAL, null)))
    }

    override fun onMarketChanged(marketId: MarketId?) {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_MARKET_CHANGED, marketId)))
    }

    override fun onDateTimeDiscrepancy() {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_DATE_TIME_DISCREPANCY, null)))
    }

    override fun onPlayServicesUpdateRequired(resultCode: Int) {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_PLAY_SERVICES_REQUIRED, resultCode)))
    }

    override fun onDoesNotSupportPlayServices() {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_DOES_NOT_SUPPORT_PLAY_SERVICES, null)))
    }

    override fun onNeedsLocationPermission() {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_NEEDS_LOCATION_PERMISSION, null)))
    }

    override fun onInitializationFailed() {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_INITIALIZATION_FAILED, null)))
    }

    override fun onNewOnboardingRequired(onboardingWelcomeURL: String?) {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_NEW_ONBOARDING_REQUIRED, onboardingWelcomeURL)))
    }

    override fun onNewIntlOnBoardingRequired() {
        initializerStepMutableLiveData.postValue(SingleLiveDataValue(Pair(InitializationStep.ON_NEW_INTL_ONBOARDING_REQUIRED, null)))
    }

    /**
     * The only callback that returns a value instead of posting one; no method here ever posts
     * ON_CHECK_HAS_DEEPLINK.
     */
    override fun checkHasDeepLink(): Boolean {
        return hasDeeplink
    }
}
