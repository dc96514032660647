/*
 * Forwards screen events to AppInitializer. Through interface delegation, it also exposes
 * InitializerListerImpl's listener members, including initializerStepLiveData, as its own. The
 * fragment can therefore drive initialization and observe its steps through one object. Most
 * methods are one-line forwards; the deep-link flag is the exception and is written straight onto
 * the shared listener.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen

import androidx.lifecycle.ViewModel
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.dataservices.InitializerListener
import javax.inject.Inject

class InitializerViewModel @Inject constructor(
    private val appInitializer: AppInitializer,
    private val appInitializerImpl: InitializerListerImpl
) : ViewModel(), InitializerListener by appInitializerImpl {

    /**
     * The flag is read only when checkHasDeepLink runs, so each call changes what every later
     * check returns.
     */
    fun setHasDeepLink(hasDeepLink: Boolean) {
        appInitializerImpl.hasDeeplink = hasDeepLink
    }

    fun onAppUpdateOptionalDeclined() {
        appInitializer.appUpdateOptionalDeclined()
    }

    /**
     * Start, stop and location start differ only in the code passed to sendMsgRequest.
     */
    fun onStartInitializer() {
        appInitializer.sendMsgRequest(0)
    }

    fun onStopInitializer() {
        appInitializer.sendMsgRequest(1)
    }

    fun onMarketIdentified() {
        appInitializer.marketIdentified()
    }

    fun setIsOnboarding(isOnboarding: Boolean) {
        appInitializer.setIsOnBoarding(isOnboarding)
    }

    fun setIsPrimerScreen(isPrimerScreen: Boolean) {
        appInitializer.setIsPrimerScreen(isPrimerScreen)
    }

    fun onPlayServicesDismissed() {
        appInitializer.onPlayServicesDismiss()
    }

    fun onLocationPermissionGranted() {
        appInitializer.onPermissionLocationGranted()
    }

    fun onLocationPermissionDenied() {
        appInitializer.onPermisionLocationDenied()
    }

    fun reinitialize() {
        appInitializer.reinitialize()
    }

    fun onStartLocationInitializer() {
        appInitializer.sendMsgRequest(2)
    }
}
