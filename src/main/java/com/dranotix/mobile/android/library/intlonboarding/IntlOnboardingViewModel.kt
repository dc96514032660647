/*
 * Runs a three-step onboarding flow (welcome, push, location) shown in a WebView, and publishes
 * the page URL, a loading flag, an offline flag and errors as LiveData for the view to observe.
 * Calls from the page's JavaScript and from Android (permission results and activity results) come
 * back into this view model. It records tracking events and moves the flow forward through
 * continueWith. The current phase is the shared state: a reconnect resumes from it, and a phase's
 * URL is published only when it differs from the page already shown. The flow ends by handing
 * control to the navigator, which also happens at once when the network is offline or too slow.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obrenor.app.ws.ConnectivityStatus
import com.dranotix.android.shared.system.ConnectivityListener
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.ICCPUrl
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil
import com.dranotix.mobile.android.library.App
import com.dranotix.mobile.android.library.iccp.ActionLiveData
import com.dranotix.mobile.android.library.iccp.JSInterface
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingTracker.TrackedAction
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory
import com.dranotix.mobile.android.library.one_trust.isSdkEnabledByOneTrust
import com.dranotix.mobile.android.library.util.ConnectivityHelper
import com.dranotix.mobile.android.library.util.NotificationHelper
import com.dranotix.mobile.locationmanager.MarketLocationManager
import timber.log.Timber

/**
 * View Model that feeds the [IntlOnboardingView].
 * */
class IntlOnboardingViewModel(application: Application,
                              private val notificationHelper: NotificationHelper,
                              var locationHelper: IntlOnboardingLocationHelper,
                              var navigator: IntlOnboardingNavigator,
                              private val tracker: IntlOnboardingTracker) : AndroidViewModel(application),
        ConnectivityListener, IntlOnboardingJavaScriptInterface.IntlOnBoardingWebListener {

    private val tag = "TMINTL-1448"

    /**
     * Only ONLINE and CONNECTED count as online; any other status, null included, marks the flow
     * offline. The flag is written only when it changes, so repeated ONLINE events do nothing. A
     * switch from offline, or from the unset null, to online resumes the saved phase through
     * continueWith.
     */
    override fun onConnectivityChange(connectionStatus: ConnectivityStatus?) {
        if (connectionStatus == ConnectivityStatus.ONLINE ||
                connectionStatus == ConnectivityStatus.CONNECTED) {
            if (offline.value != false) {
                offline.setValue(false)
                continueWith(phase)
            }
        } else {
            if (offline.value != true) {
                offline.setValue(true)
            }
        }
    }

    /**
     * Leaves through navigator.openDiscovery, while every other exit in this class uses
     * navigator.closeOnBoarding.
     */
    fun closeOnboarding() {
        navigator.openDiscovery()
    }

    /**
     * Set by any permission result. When background access is missing and no dialog is shown, it
     * becomes the success value passed to finishedLocation, so the flow can still finish after the
     * user has answered a request.
     */
    private var isLocationPermissionRequestedAtLeastOnce = false

    /**
     * View Model LiveData.
     * */
    private val url = MutableLiveData<SingleLiveDataValue<String>>()
    /**
     * True while a page loads: continueWith and finishedLocation set it, and the web client clears
     * it in onPageFinished.
     */
    private val loading = MutableLiveData<Boolean>()
    /**
     * Stays null until init checks connectivity; observers should treat null as unknown.
     */
    private val offline = MutableLiveData<Boolean>()
    private val error = ActionLiveData<IntlOnboardingError>()

    /**
     * Classes that interact with WebView view components.
     * */
    private val js = IntlOnboardingJavaScriptInterface(this)
    /**
     * Gets the same loading and error instances, so page events reach the observers of loading()
     * and error().
     */
    private val wvc = IntlOnboardingWebViewClient(loading, error)
    private val wcc = IntlOnboardingWebChromeClient()

    /**
     * Lazy, so it is built on first use and kept for the life of the view model; a later consent
     * change does not rebuild it. The consent categories and vendors are added to the builder
     * chain only when the Google Tag Manager category is enabled.
     */
    private val welcomeUrl: String by lazy {
        if (isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
            ICCPUrl.Builder().onBoardingWelcome().iccp().consentCategories().consentVendors().language().build()
        } else {
            ICCPUrl.Builder().onBoardingWelcome().iccp().language().build()
        }
    }

    /**
     * Built the same way as welcomeUrl, but for the push page.
     */
    private val pushUrl: String by lazy {
        if (isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
            ICCPUrl.Builder().onBoardingPush().iccp().consentCategories().consentVendors().language().build()
        } else {
            ICCPUrl.Builder().onBoardingPush().iccp().language().build()
        }
    }

    /**
     * Built the same way as welcomeUrl, but for the location page.
     */
    private val locationUrl: String by lazy {
        if (isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
            ICCPUrl.Builder().onBoardingLocation().iccp().consentCategories().consentVendors().language().build()
        } else {
            ICCPUrl.Builder().onBoardingLocation().iccp().language().build()
        }
    }
    /**
     * View Model data.
     * */
    private var phase = IntlOnboardingPhase.WELCOME

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below url, loading,
     * offline and phase, which continueWith reads. Connectivity is read once here. When online,
     * the welcome page loads right away; otherwise the flow waits for onConnectivityChange.
     */
    init {
        Timber.d("$tag Initialization")
        when (ConnectivityHelper.isConnected(application)) {
            ConnectivityStatus.ONLINE,
            ConnectivityStatus.CONNECTED -> {
                offline.setValue(false)
                continueWith(IntlOnboardingPhase.WELCOME)
            }
            else -> offline.setValue(true)
        }
    }

    /**
     * Accessors of internal classes.
     * */
    fun currentPhase(): IntlOnboardingPhase = phase
    /**
     * True only during the push phase when system notifications are already on.
     */
    fun shouldSkipNotificationRequest() = phase == IntlOnboardingPhase.PUSH && notificationHelper.isSystemPushNotificationEnabled()
    /**
     * Records push success and completion and moves to the location phase without calling the
     * notification helper.
     */
    fun setPushEnabled() {
        tracker.push(TrackedAction.SUCCEEDED)
        tracker.push(TrackedAction.COMPLETED)
        continueWith(IntlOnboardingPhase.LOCATION)
    }
    /**
     * Exposes the private implementations only as their base types.
     */
    fun javaScriptInterface() = js as JSInterface
    fun webViewClient() = wvc as WebViewClient
    fun webChromeClient() = wcc as WebChromeClient

    fun url(): LiveData<SingleLiveDataValue<String>> = url
    fun loading(): LiveData<Boolean> = loading
    fun offline(): LiveData<Boolean> = offline
    fun error(): LiveData<IntlOnboardingError> = error

    /**
     * On View Action callback from the View.
     * */
    fun onViewAction(action: IntlOnboardingViewAction) {
        // Any action other than these two is ignored.
        when (action) {
            IntlOnboardingViewAction.MY_EVENTS_PRESSED -> {
                Timber.d("$tag Open MyEvents")
                navigator.openMyEvents()
            }
            IntlOnboardingViewAction.BACK_PRESSED -> {
                Timber.d("$tag Back pressed")
                navigator.closeOnBoarding()
            }
            else -> {
            }
        }
    }

    /**
     * On Android Action callback from the View.
     * */
    fun onRequestPermissionsResult(requestCode: Int, grantResult: Int): Boolean {
        // Set before the request code is checked, so any permission result counts as a completed
        // request.
        isLocationPermissionRequestedAtLeastOnce = true
        // Only a granted result for the onboarding location request re-runs the location check and
        // returns true. For example, the same request code with PERMISSION_DENIED returns false
        // and records no tracking or error, so the caller handles it.
        if (requestCode == IntlOnboardingPermissionHandler.ONBOARDING_LOCATION_PERMISSION_REQUEST && grantResult == PackageManager.PERMISSION_GRANTED) {
            checkAndEnableLocation(false)
        } else {
            return false
        }
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

        // Only the sign-in request is handled here; any other request code returns false.
        if (requestCode == IntlOnboardingNavigator.ONBOARDING_SIGN_IN_REQUEST) {

            val successful = when (resultCode) {
                // RESULT_OK and the result codes 301, 316 and 422 count as a successful sign-in;
                // any other code, RESULT_CANCELED included, counts as a failure.
                Activity.RESULT_OK, 301, 316, 422 -> true
                else -> false
            }

            finishedSignIn(successful)
            return true
        }

        return false
    }

    /**
     * Implementation of the various interfaces.
     * */

    // Navigation callbacks from WebView JS.
    override fun openSignIn() {
        // The result arrives later through onActivityResult with ONBOARDING_SIGN_IN_REQUEST.
        Timber.d("$tag Open Sign-in")
        tracker.signIn(TrackedAction.STARTED)
        navigator.openSignIn()
    }

    override fun skipSignIn() {
        Timber.d("$tag Skip Sign-in")
        // Turns the app-level push toggle off before the push step, so the push step starts from
        // off.
        notificationHelper.setApplicationPushNotificationToggle(false)
        tracker.signIn(TrackedAction.SKIPPED)
        tracker.welcome(TrackedAction.COMPLETED)
        continueWith(IntlOnboardingPhase.PUSH)
    }

    override fun enablePush() {
        Timber.d("$tag Enable Push notification")
        // If system notifications are off, only ERROR_PUSH_SYSTEM is posted, with no tracking, and
        // the phase stays PUSH.
        if (notificationHelper.isSystemPushNotificationEnabled()) {
            tracker.push(TrackedAction.STARTED)
            notificationHelper.setApplicationPushNotificationToggle(true)
            // On failure the flow stays in the push phase and posts ERROR_PUSH_SFMC, after the app
            // toggle has already been set to true.
            if (notificationHelper.enableSimplePushNotification()) {
                Timber.d("$tag Enabling Push notification succeeded")
                tracker.push(TrackedAction.SUCCEEDED)
                tracker.push(TrackedAction.COMPLETED)
                continueWith(IntlOnboardingPhase.LOCATION)
            } else {
                Timber.d("$tag Enabling Push notification failed")
                tracker.push(TrackedAction.FAILED)
                error.setValue(IntlOnboardingError.ERROR_PUSH_SFMC)
            }
        } else {
            error.setValue(IntlOnboardingError.ERROR_PUSH_SYSTEM)
        }
    }

    override fun skipPush() {
        Timber.d("$tag Skip Push notification")
        // Skipping also clears the app-level push toggle before moving to location.
        notificationHelper.setApplicationPushNotificationToggle(false)
        tracker.push(TrackedAction.SKIPPED)
        tracker.push(TrackedAction.COMPLETED)
        continueWith(IntlOnboardingPhase.LOCATION)
    }

    override fun enableLocation() {
        Timber.d("$tag Enable Location")
        tracker.location(TrackedAction.STARTED)
        // Uses justCheck = false, so on Android 10 and above a missing background permission leads
        // to the dialog.
        checkAndEnableLocation()
    }

    override fun skipLocation() {
        Timber.d("$tag Skip Location")
        tracker.location(TrackedAction.SKIPPED)
        tracker.location(TrackedAction.COMPLETED)
        tracker.onboarding(TrackedAction.COMPLETED)
        // Skipping location resets the current market id and name to the defaults, then notifies
        // listeners with all-null values before closing.
        MarketLocationManager.setCurrentMarketId(getApplication(), MarketLocationManager.getDefaultMarketId(getApplication()))
        MarketLocationManager.setCurrentLocationName(getApplication(), MarketLocationManager.getDefaultMarketName(getApplication()))
        UserLocationPreferenceManager.getInstance().changeMarketAndNotify(null, null, null, null)
        navigator.closeOnBoarding()
    }

    // Logging callbacks from WebView JS.
    override fun logAction(params: Map<String, String>) {
        // Page parameters are forwarded to analytics unchanged.
        UalAnalyticsDelegate.trackAction(params)
    }

    override fun logPageView(params: Map<String, String>) {
        UalAnalyticsDelegate.trackPageView(params)
    }

    /**
     * Private utilities.
     * */

    /**
     * Continues to one of the OnBoarding paths: Welcome, Push or Location.
     *
     * @param nextPhase OnBoarding phase to continue with.
     * */
    private fun continueWith(nextPhase: IntlOnboardingPhase) {
        // Offline or slow network closes onboarding instead of loading a page, and phase is left
        // as it was. From init and onConnectivityChange, offline is false by now, so only the
        // speed check can stop those calls.
        if (!TMNetworkMonitoringUtil.instance.hasDecentNetworkSpeed() || offline.value == true) {
            navigator.closeOnBoarding()
            return
        }

        // Phase is saved before the URL check, so a reconnect resumes here even when the page is
        // already showing.
        phase = nextPhase
        when (nextPhase) {
            IntlOnboardingPhase.WELCOME -> {
                // Comparing with the URL already published stops a reload when the same phase is
                // requested again, for example on a reconnect while the welcome page is showing.
                // Onboarding and welcome "started" events are tracked only when the URL changes.
                if (welcomeUrl != url.value?.content) {
                    tracker.onboarding(TrackedAction.STARTED)
                    tracker.welcome(TrackedAction.STARTED)
                    loading.setValue(true)
                    // The welcome URL is published only once onCookieSet fires; when the identity
                    // cookie is cleared instead, nothing happens.
                    CookieUtil.updateInternationalIdentityCookies(object : CookieUtil.CookieListener {
                        override fun onCookieSet() {
                            url.setValue(SingleLiveDataValue(welcomeUrl))
                        }

                        override fun onIdentityCookieCleared() {
                        }
                    })
                }
            }
            IntlOnboardingPhase.PUSH -> {
                // Push and location pages are published at once, with no cookie step.
                if (pushUrl != url.value?.content) {
                    loading.setValue(true)
                    url.setValue(SingleLiveDataValue(pushUrl))
                }
            }
            IntlOnboardingPhase.LOCATION -> {
                if (locationUrl != url.value?.content) {
                    loading.setValue(true)
                    url.setValue(SingleLiveDataValue(locationUrl))
                }
            }
            else -> {
            }
        }
    }

    /**
     * We end up here with need to ask for Sign-in on behalf of an International User.
     *
     * @param successful Sign-in Successful result.
     * */
    private fun finishedSignIn(successful: Boolean) {
        // On success the identity cookies are added and the push phase starts from the cookie
        // callback. On failure ERROR_SIGN_IN is posted and the phase stays WELCOME.
        if (successful) {
            Timber.w("$tag Sign-in succeeded")
            tracker.signIn(TrackedAction.SUCCEEDED)
            tracker.welcome(TrackedAction.COMPLETED)
            CookieUtil.addInternationalIdentityCookies(object : CookieUtil.CookieListener {
                override fun onCookieSet() {
                    continueWith(IntlOnboardingPhase.PUSH)
                }

                override fun onIdentityCookieCleared() {
                }
            })
        } else {
            Timber.w("$tag Sign-in failed")
            tracker.signIn(TrackedAction.FAILED)
            error.setValue(IntlOnboardingError.ERROR_SIGN_IN)
        }
    }

    /**
     * We end up here with a need to ask for Location Permission on behalf of an International User.
     *
     * @param successful Location Permission Successful result.
     * */
    private fun finishedLocation(successful: Boolean) {
        // Location-based push is tried only when background location is granted and simple push is
        // on; its result is only logged. Onboarding closes when useMyLocation reports back through
        // its listener.
        if (successful) {
            loading.setValue(true)
            Timber.d("$tag Enabling Location succeeded, access to location granted")
            tracker.location(TrackedAction.SUCCEEDED)
            tracker.location(TrackedAction.COMPLETED)
            tracker.onboarding(TrackedAction.COMPLETED)
            if (locationHelper.hasBackgroundLocationPermission()
                    && notificationHelper.isSimplePushNotificationEnabled()) {
                if (notificationHelper.enableLocationBasedPushNotification()) {
                    Timber.d("$tag Enabling Location based push notification succeeded")
                } else {
                    Timber.d("$tag Enabling Location based push notification failed")
                }
            } else {
                Timber.d("$tag Enabling Location based push notification skipped")
            }

            locationHelper.useMyLocation(object : IntlOnboardingLocationHelper.UseMyLocationListener {
                override fun onMyLocationUsed() {
                    navigator.closeOnBoarding()
                }
            })
        } else {
            Timber.d("$tag Enabling Location failed, access to location denied")
            tracker.location(TrackedAction.FAILED)
            error.setValue(IntlOnboardingError.ERROR_LOCATION)
        }
    }

    /**
     * Starts false and is set true through postValue, so observers get the change after the main
     * thread handles it.
     */
    private val _shouldShowBackgroundPermissionDialog = MutableLiveData(false)
    val shouldShowBackgroundPermissionDialog: LiveData<Boolean> = _shouldShowBackgroundPermissionDialog

    /**
     * Checks if the location permission has been granted before, otherwise calls for location permission.
     * */
    private fun checkAndEnableLocation(justCheck: Boolean = false) {
        Timber.d("$tag Enable Location (justCheck: $justCheck)")

        // Three cases. No fine permission: request fine and coarse, and the answer comes back
        // through onRequestPermissionsResult, which calls this again. Fine but no background
        // permission: on Android 10 and above with justCheck false, show the dialog; otherwise
        // finish with isLocationPermissionRequestedAtLeastOnce. Both granted: finish with success.
        // For example, on Android 10 a denied dialog calls denyBackgroundLocation, which runs this
        // with justCheck true and finishes with true when a permission result has arrived.
        if (!locationHelper.hasFineLocationPermission()) {
            locationHelper.requestFineAndCoarseLocationPermissions()
        } else if (!locationHelper.hasBackgroundLocationPermission()) {
            if (!justCheck && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                _shouldShowBackgroundPermissionDialog.postValue(true)
            } else {
                finishedLocation(isLocationPermissionRequestedAtLeastOnce)
            }
        } else {
            finishedLocation(true)
        }
    }

    /**
     * The dialog's accept path; the request goes through the location helper.
     */
    fun requestBackgroundLocation() {
        locationHelper.requestBackgroundLocationPermission()
    }

    /**
     * The dialog's deny path: justCheck stops the dialog from being posted again and lets the flow
     * finish.
     */
    fun denyBackgroundLocation() {
        checkAndEnableLocation(true)
    }

    /**
     * Simple implementation of a specialized Web Client, to be used on the Web View.
     * */
    private class IntlOnboardingWebViewClient(private val loading: MutableLiveData<Boolean>,
                                              private val error: ActionLiveData<IntlOnboardingError>) : WebViewClient() {
        private val tag = "TMINTL-1448"

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Timber.d("$tag Loading $url")
            // Only changes false to true; an unset null value is left as it is.
            if (loading.value == false) {
                loading.setValue(true)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Timber.d("$tag Loaded $url")
            // Only changes true to false, and ends the loading state that continueWith or
            // finishedLocation started.
            if (loading.value == true) {
                loading.setValue(false)
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only a failed SSL handshake is reported as an onboarding error.
            if (error?.errorCode == ERROR_FAILED_SSL_HANDSHAKE) {
                this.error.setValue(IntlOnboardingError.ERROR_SSL)
            }
        }

        /**
         * Only calls the superclass, so HTTP errors produce no onboarding error.
         */
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    /**
     * Simple implementation of a specialized Chrome Client, to be used on the Web View.
     * */
    private class IntlOnboardingWebChromeClient : WebChromeClient()
}
