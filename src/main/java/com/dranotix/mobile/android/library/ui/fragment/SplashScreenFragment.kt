/*
 * Shows the startup splash screen and drives app initialization from it. On creation it checks
 * connectivity, registers observers on the injected InitializerViewModel and starts the
 * initializer. It then handles each emitted InitializationStep by showing dialogs, choosing a
 * market, or launching onboarding, consent, location or update screens. It finishes by handing
 * control to MainActivity.onAppInitializerComplete. The launch animation and the initializer run
 * in parallel and meet through hasFinishedAnimating and waitingForAnimationToFinish. A request to
 * open home or start onboarding that arrives before the animation ends is parked, and the
 * animation's end listener resumes it through proceedNextPage. Results from started activities
 * come back through onActivityResult or the two result launchers, and each path ends in
 * onInitializationComplete or proceedNextPage.
 */
package com.dranotix.mobile.android.library.ui.fragment

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obrenor.app.model.MarketId
import com.obrenor.app.ws.ConnectivityStatus
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.DisplayUtils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.dataservices.OAuthUpdateTimerTask
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AbstractCategoryResource
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.common.TmUtil
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.activity.CheckOneTrustActivity
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.databinding.SplashV2Binding
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.inbox.util.InboxUtils
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingActivity
import com.dranotix.mobile.android.library.newonboarding.NewOnBoardingActivity
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializationStep
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.InitializerViewModel
import com.dranotix.mobile.android.library.ui.fragment.primerscreen.PrimerScreenFragment
import com.dranotix.mobile.locationmanager.MarketLocationManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * Hilt injects initializerViewModel before onCreateView runs, and onCreateView uses it at once.
 * The fragment is also the click listener of the offline-mode dialog, so onClick has to tell that
 * dialog apart from any other.
 */
@AndroidEntryPoint
class SplashScreenFragment : Hilt_SplashScreenFragment(), DialogInterface.OnClickListener {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView. Reading binding outside that
     * window throws on the !!, and setProgressBarVisibility goes through it.
     */
    private var _binding: SplashV2Binding? = null
    private val binding get() = _binding!!

    private var tmLottieSplashAnimation: LottieAnimationView? = null
    /**
     * Set when openHome or an onboarding request arrives before the animation has ended. The end
     * listener then calls proceedNextPage, but only if no retry dialog has been created.
     */
    private var waitingForAnimationToFinish: Boolean = false
    /**
     * Set when the user cancels the no-connectivity retry dialog. After that, openHome skips
     * waiting for the animation and showNoConnectivityNetworkDialogRetryConfirmation returns at
     * once.
     */
    private var hasCancelledRetry = false
    /**
     * Set only by the animation end listener and never cleared, so it stays true for the rest of
     * this fragment's life.
     */
    private var hasFinishedAnimating: Boolean = false
    /**
     * Set by onNewOnboardingRequired. proceedNextPage checks it only after the consent check, so a
     * needed consent banner always comes first.
     */
    private var isNewOnboardingNeeded: Boolean = false
    private var onboardingWelcomeURL: String? = null
    /**
     * Set when onboarding returns result 102. It then stops onInitializationComplete from marking
     * new onboarding as completed.
     */
    private var javaScriptFailed: Boolean = false
    /**
     * Set just before LocationSettingActivity is launched. onStop then does not finish the host
     * activity while that screen covers it.
     */
    private var startingLocationSettings = false
    /**
     * Set by the date-time discrepancy step. It is passed to LocationSettingActivity as the
     * NOTIFY_DATETIME_DISCREPANCY extra.
     */
    private var dateTimeDiscrepancyDetected = false
    /**
     * Drawer item key used when handing over to home. onCreateView may replace it from the
     * arguments, and an onboarding result of 100 switches it to the favorites list.
     */
    private var preferredDestination = "DRAWER_MAIN_EVENTLIST"

    /**
     * Marker event delivered over EventBus. onBackPressEvent finishes the activity when it arrives
     * while this fragment is registered, which is from the first onResume until onDestroy.
     */
    class EventOnBackPressFromOnBoardingScreen

    /**
     * Produces the InitializationStep events observed in setInitializerObservers. This fragment
     * starts and stops it through onStartInitializer and onStopInitializer.
     */
    @Inject
    lateinit var initializerViewModel: InitializerViewModel

    private var mainActivity: MainActivity? = null
    /**
     * The result is ignored: any return from international onboarding completes initialization.
     * The launcher is registered in a property initializer, so registration happens during
     * construction, as the Activity Result API requires before the fragment is created.
     */
    private val onboardingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onInitializationComplete()
        }

    /**
     * On return from the consent screen this calls proceedNextPage, which asks the consent SDK
     * again whether the banner is still needed.
     */
    private val oneTrustLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            proceedNextPage()
        }

    /**
     * Casts the host on the first call and caches the result. While the fragment is detached and
     * nothing is cached, this returns null. A host that is not a MainActivity makes the cast
     * throw.
     */
    private fun mainActivity(): MainActivity? {
        if (mainActivity == null) {
            mainActivity = activity as MainActivity?
        }
        return mainActivity
    }

    /**
     * Becomes true when startLaunchAnimation picks the short animation.
     */
    var isWarmLaunch: Boolean = false

    /**
     * Holds the no-connectivity retry dialog. A non-null value blocks proceedNextPage from the
     * animation end listener, and onDestroyView dismisses it if it is showing.
     */
    private var dialog: Dialog? = null

    /**
     * Remembers the region flag from the last onLocationUnknown so that a click on the
     * offline-mode dialog continues with the same value.
     */
    private var isLocUnknownForOutsideAppRegion = false
    private var offlineDialog: AlertDialog? = null

    /**
     * The order matters. The deep-link flag is handed to the view model, the binding is inflated
     * before anything reads it, and the observers are registered before
     * startConnectivityCheckandInitFlow can start the initializer.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passed in before the initializer is started at the end of this method.
        initializerViewModel.setHasDeepLink(hasDeepLink())

        Timber.i("SplashScreenFragment onCreateView() Toolkit.getInstance() ${SharedToolkit.getInstance()}")
        FirebaseCrashlytics.getInstance().setCustomKey("SplashScreenFragment-OnCreateView", true)
        // Scoped to the activity, so the user location set here by processDefaultLocation and
        // onMarketChanged is visible to other fragments of the same activity.
        model = ViewModelProvider(requireActivity()).get(FavoritesNavigationViewModel::class.java)
        // The default covers a missing key, and the elvis covers a null arguments bundle or a null
        // stored value. createFavoritesArgs is the shown way to get DRAWER_MAIN_FAVORITELIST here.
        preferredDestination = arguments?.getString(
            REDIRECTION_KEY, "DRAWER_MAIN_EVENTLIST"
        )
            ?: "DRAWER_MAIN_EVENTLIST"
        // Inflated without a parent, so the root usually has no layout params yet.
        // adjustSplashForSystemUi then builds new FrameLayout params for it.
        _binding = SplashV2Binding.inflate(inflater)
        // The drawer stays locked while the splash is shown. onDestroyView unlocks it again unless
        // the activity is finishing.
        mainActivity()?.lockDrawerLayout()
        val screenView: View = binding.splashViewRoot

        adjustSplashForSystemUi(screenView)
        tmLottieSplashAnimation = binding.tmSplashAnimation
        tmLottieSplashAnimation?.enableMergePathsForKitKatAndAbove(true)
        setInitializerObservers()

        // Logs the clear-notifications flag. It is false for a launch from recent history, and
        // otherwise it is the CLEAR_NOTIFICATIONS intent extra, defaulting to false.
        Timber.i(
            "initializeApp with clearNotifications " + if (ToolkitHelper.isLaunchedFromRecentHistory(
                    requireActivity().intent
                )
            ) false else requireActivity().intent.getBooleanExtra(
                "CLEAR_NOTIFICATIONS",
                false
            )
        )
        // Connectivity feedback is reset to UNKNOWN before the new check below.
        SharedToolkit.setConnectivityFeedback(ConnectivityStatus.UNKNOWN)
        startConnectivityCheckandInitFlow()

        return screenView
    }

    /**
     * Each event is unwrapped with getContentIfNotConsumed, so an event already handled is skipped
     * when the LiveData delivers it again, for example to a recreated view. The type of the Pair's
     * second value depends on the step: Boolean, MarketId, Int or String?. A mismatched payload
     * makes the cast throw.
     */
    private fun setInitializerObservers() {
        // Observers
        initializerViewModel.initializerStepLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotConsumed()?.run {
                when (first) {
                    InitializationStep.ON_INITIALIZATION_COMPLETE -> onInitializationComplete()
                    InitializationStep.ON_LOCATION_UNKNOWN -> onLocationUnknown(second as Boolean)
                    InitializationStep.ON_APP_UPDATE_REQUIRED -> onAppUpdateRequired()
                    InitializationStep.ON_APP_UPDATE_OPTIONAL -> onAppUpdateOptional()
                    InitializationStep.ON_MARKET_CHANGED -> onMarketChanged(second as MarketId)
                    InitializationStep.ON_DATE_TIME_DISCREPANCY -> onDateTimeDiscrepancy()
                    InitializationStep.ON_PLAY_SERVICES_REQUIRED -> onPlayServicesUpdateRequired(
                        second as Int
                    )
                    InitializationStep.ON_DOES_NOT_SUPPORT_PLAY_SERVICES -> onDoesNotSupportPlayServices()
                    InitializationStep.ON_NEEDS_LOCATION_PERMISSION -> onNeedsLocationPermission()
                    InitializationStep.ON_INITIALIZATION_FAILED -> onInitializationFailed()
                    InitializationStep.ON_NEW_ONBOARDING_REQUIRED -> onNewOnboardingRequired(second as String?)
                    InitializationStep.ON_NEW_INTL_ONBOARDING_REQUIRED -> onNewIntlOnBoardingRequired()
                    else -> { }
                }
            }
        }
    }

    /**
     * A coloured background is applied only while new onboarding is not yet recorded as completed.
     * The animation is started after that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!AppPreference.isNewOnBoardingCompleted(requireActivity().applicationContext)) {
            binding.root.setBackgroundColor(resources.getColor(R.color.tm_rebrand_status_bar_color))
        }
        startLaunchAnimation()
    }

    /**
     * The initializer is started only when the device is both connected and on a decent network.
     * Failing either check leads to handleNoInternet.
     */
    private fun startConnectivityCheckandInitFlow() {
        if (SharedToolkit.isConnected() && TMNetworkMonitoringUtil.instance.hasDecentNetworkSpeed()) {
            initializeApp()
        } else {
            handleNoInternet()
        }
    }

    /**
     * && binds tighter than ||, so home opens when (the app was launched before and needs no
     * onboarding) or hasActiveConnection is true. For example, a first launch with no active
     * connection gets the retry dialog instead.
     */
    private fun handleNoInternet() {
        if (UserPreference.isPreviouslyLaunched(SharedToolkit.getApplicationContext())
            && !AppInitializer.isOnBoardingNeeded()
            || SharedToolkit.hasActiveConnection
        ) {
            openHome()
        } else {
            showNoConnectivityNetworkDialogRetryConfirmation()
        }
    }

    /**
     * Negative margins stretch the splash under both system bars. With a 24 px status bar and a 48
     * px navigation bar, topMargin becomes -24 and bottomMargin becomes -48. Existing layout
     * params of a type other than FrameLayout.LayoutParams make the cast throw.
     */
    private fun adjustSplashForSystemUi(screenView: View) {
        val bottomMargin: Int = DisplayUtils.getNavigationBarSize(activity)
        val matchParent: LayoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val params: FrameLayout.LayoutParams = (
            if (screenView.layoutParams != null) screenView.layoutParams else FrameLayout.LayoutParams(
                matchParent
            )
            ) as FrameLayout.LayoutParams

        params.topMargin = -DisplayUtils.getStatusBarHeight(activity)
        params.bottomMargin = -bottomMargin
        screenView.layoutParams = params
    }

    /**
     * Unlike startConnectivityCheckandInitFlow, this goes straight home only when the device is
     * both disconnected and slow. Either good signal is enough to start the initializer.
     */
    private fun initializeApp() {
        if (!SharedToolkit.isConnected() && !TMNetworkMonitoringUtil.instance
                .hasDecentNetworkSpeed()
        ) {
            openHome()
        } else {
            // A new executor: the one of an earlier start in this process was shut down by its stop.
            initializerViewModel.reinitialize()
            initializerViewModel.onStartInitializer()
        }
    }

    /**
     * The initializer is stopped first. Unless the animation has ended or the retry dialog was
     * cancelled, the hand-over is only parked, and the animation end listener resumes it through
     * proceedNextPage.
     */
    private fun openHome() {
        Timber.i(
            "STARTUP - Opening Home (hasFinishedAnimating: $hasFinishedAnimating, waitingForAnimationToFinish: $waitingForAnimationToFinish)"
        )
        initializerViewModel.onStopInitializer()
        if (!hasFinishedAnimating && !hasCancelledRetry) {
            waitingForAnimationToFinish = true
        } else {
            startDiscoverViewPagerFragment()
        }
    }

    /**
     * Returns when the fragment is detached. When the splash is the only fragment left, the
     * preferred drawer item is selected and opened so home content exists, and the activity is
     * then told that initialization is complete.
     */
    private fun startDiscoverViewPagerFragment() {
        val activity: MainActivity = this.activity as MainActivity? ?: return
        if (!activity.isFinishing) {
            if (isHomeFragmentAlreadyPurged(activity)) {
                activity.setSelectedDrawerItem(preferredDestination)
                activity.selectDrawerItem(preferredDestination)
            }
            activity.onAppInitializerComplete()
        }
    }

    /**
     * True only when exactly one fragment is attached and its simple class name is exactly
     * SplashScreenFragment. A subclass of this fragment has a different simple name and does not
     * match.
     */
    private fun isHomeFragmentAlreadyPurged(mainActivity: MainActivity): Boolean {
        val fragments = mainActivity.supportFragmentManager.fragments
        return fragments.size == 1 && fragments[0]!!.javaClass.simpleName == "SplashScreenFragment"
    }

    /**
     * Marks the preferred drawer item as selected and then opens it, in the same order as
     * startDiscoverViewPagerFragment.
     */
    private fun setInitialDrawerState(activity: MainActivity) {
        Timber.i("STARTUP - Selecting MAIN_EVENTLIST on drawer")
        activity.setSelectedDrawerItem(preferredDestination)
        activity.selectDrawerItem(
            preferredDestination
        )
    }

    /**
     * Needs an attached activity, intent data, and either the BROWSABLE category or no categories
     * at all. A browser VIEW link with a URI passes. A launcher intent carrying the LAUNCHER
     * category fails.
     */
    private fun hasDeepLink(): Boolean {
        return (
            activity != null &&
                (
                    requireActivity().intent.hasCategory(
                        Intent.CATEGORY_BROWSABLE
                    ) ||
                        requireActivity().intent.categories == null
                    ) &&
                requireActivity().intent.data != null
            )
    }

    /**
     * Returns the intent's data URI as a string under the same conditions as hasDeepLink. In every
     * other case it returns an empty string.
     */
    private fun getDeepLinkString(): String {
        return if (activity == null || requireActivity().intent == null ||
            (
                !requireActivity().intent.hasCategory(
                    Intent.CATEGORY_BROWSABLE
                ) &&
                    requireActivity().intent.categories != null
                ) ||
            requireActivity().intent.data == null
        ) "" else requireActivity().intent.data.toString()
    }

    /**
     * A null mechanism records nothing, and so does a missing tracker.
     */
    private fun trackLaunchEvent(mechanism: TrackerParams.ApplicationLaunchMechanism?) {
        if (mechanism == null) {
            return
        }
        val params = TrackerParams()
        params.setAppLaunchMechanism(mechanism)
        SharedToolkit.getTracker()?.appLaunched(params)
    }

    /**
     * The flag is set before the activity starts because onStop runs as the new screen covers this
     * one. REORDER_TO_FRONT brings an existing instance forward instead of creating another.
     * Request code 213 is handled in onActivityResult by onInitializationComplete.
     */
    private fun startLocationSettingActivity(outsideAppRegion: Boolean) {
        startingLocationSettings = true
        val intent = Intent(mainActivity(), LocationSettingActivity::class.java)
        intent.putExtra("OUTSIDE_APP_REGION", outsideAppRegion)
        intent.putExtra(
            "NOTIFY_DATETIME_DISCREPANCY", dateTimeDiscrepancyDetected
        )
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivityForResult(intent, 213)
    }

    /**
     * Reports start to the tracker. onStop reports the matching stop.
     */
    override fun onStart() {
        super.onStart()
        Timber.d("STARTUP - SplashScreenFragment.onStart()")
        SharedToolkit.getTracker()?.activityStarted(mainActivity())
    }

    override fun onStop() {
        super.onStop()
        Timber.d("STARTUP - SplashScreenFragment.onStop()")
        SharedToolkit.getTracker()?.activityStopped(mainActivity())
        // kill is true when (the toolkit exists and is disconnected) or the network is slow. For
        // example, a connected but slow device gives kill = true, so the activity is not finished
        // below.
        val kill = (SharedToolkit.getInstance() != null && !SharedToolkit.isConnected())
            || !TMNetworkMonitoringUtil.instance.hasDecentNetworkSpeed()
        // Initialization that is interrupted outside onboarding, location settings or the primer
        // screen, on a usable network, stops the initializer and closes the host activity.
        if (!AppInitializer.isInitializationComplete() && !AppInitializer.isOnBoarding() &&
            !startingLocationSettings &&
            !kill &&
            !AppInitializer.isPrimerScreen()
        ) {
            initializerViewModel.onStopInitializer()
            requireActivity().finish()
        }
        // A member who did not choose to stay signed in is signed out when the splash is removed
        // or its activity finishes, not when another screen is opened over it.
        if ((isRemoving || requireActivity().isFinishing) &&
            !UserPreference.isStaySignedIn(SharedToolkit.getApplicationContext())
        ) {
            MemberPreference.signOut(SharedToolkit.getApplicationContext())
        }
    }

    /**
     * Guarded because onResume runs on every return to the foreground, and registering twice would
     * fail. Unregistration happens only in onDestroy, so events still arrive while the fragment is
     * paused or stopped.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The progress bar and drawer are handled before the binding is nulled at the end, because
     * setProgressBarVisibility reads the binding. Dismissing the retry dialog keeps its window
     * from outliving the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (mainActivity() == null || !mainActivity()!!.isFinishing) {
            setProgressBarVisibility(View.GONE)
            mainActivity()?.unlockDrawerLayout()
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        _binding = null
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * The progress bar is shown first. A poor network calls openHome but does not return, so the
     * request-code branches below still run afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        setProgressBarVisibility(View.VISIBLE)

        if (!SharedToolkit.isConnected() ||
            !TMNetworkMonitoringUtil.instance.hasDecentNetworkSpeed()
        ) {
            openHome()
        }

        // For request 204, result 310 restarts initialization. Result 315 starts MainActivity
        // again as a new, cleared task with the same intent data and the event list as its tap
        // group.
        if (requestCode == 204) {
            if (resultCode == 310) {
                initializeApp()
            } else if (resultCode == 315) {
                val intent = Intent(mainActivity(), MainActivity::class.java)
                intent.data = mainActivity()?.intent?.data
                intent.putExtra(
                    "TAP_GROUP_ID",
                    "DRAWER_MAIN_EVENTLIST"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivityForResult(intent, 204)
            }
        } else if (requestCode == 217) {
            requireActivity().onBackPressed()
        } else if (requestCode == 213) {
            onInitializationComplete()
        } else if (requestCode == 11024) {
            when (resultCode) {
                100 -> {
                    preferredDestination = "DRAWER_MAIN_FAVORITELIST"
                    onInitializationComplete()
                }
                102 -> {
                    javaScriptFailed = true
                    onInitializationComplete()
                }
                else -> {
                    onInitializationComplete()
                }
            }
        } else if (resultCode == AbstractCategoryResource.ONE_TRUST_CONSENT_GIVEN ||
            resultCode == AbstractCategoryResource.ONE_TRUST_CONSENT_NOT_GIVEN ||
            resultCode == AbstractCategoryResource.ONE_TRUST_CONSENT_NOT_COLLECTED
        ) {
            proceedNextPage()
        }

        Timber.d(
            "STARTUP - SplashScreenFragment.onActivityResult(" + requestCode + ", " + resultCode + ", data)"
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing once the activity is gone or finishing. Otherwise it records onboarding state,
     * stops an unfinished initializer outside onboarding, sets the crash-report user id, restarts
     * the OAuth timer when applicable, logs a page view and calls openHome.
     */
    private fun onInitializationComplete() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        InboxUtils.sendInboxNotificationForFavorites()
        if (!javaScriptFailed) {
            AppPreference.setNewOnBoardingCompleted(
                SharedToolkit.getApplicationContext(), true
            )
        }
        // International onboarding counts as completed unless the onboarding step was marked as
        // skipped, which the retry dialog's cancel path does.
        if (AppPreference.getSkippedStep(
                requireActivity().applicationContext ?: SharedToolkit.getApplicationContext(),
                "STEP_ONBOARDING"
            ).not()
        ) {
            AppPreference
                .setNewInternationalOnBoardingCompleted(
                    SharedToolkit.getApplicationContext(), true
                )
        }
        if (!AppInitializer.isInitializationComplete() && !AppInitializer.isOnBoarding()) {
            initializerViewModel.onStopInitializer()
        }
        // Uses the stored installation id. When TmUtil.isEmpty reports it empty, the one from
        // ToolkitHelper is used instead.
        val installationId =
            UserPreference.getInstallationId(requireActivity().applicationContext)
        FirebaseCrashlytics.getInstance()
            .setUserId(
                if (TmUtil.isEmpty(installationId)) ToolkitHelper.getInstallationId(
                    requireActivity().applicationContext
                ) else installationId
            )

        // The timer restarts only for a signed-in member with tap OAuth enabled and presence login
        // disabled.
        if (MemberPreference.isSignedIn(activity)) {
            if (!AppPreference.isTapOauthDisabled(SharedToolkit.getApplicationContext())) {
                // Starting the timer task again cuz app maybe was kept in background
                Timber.i("Starting timer because app was previously in background")
                if (!AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
                    OAuthUpdateTimerTask.getInstance().onOAuthFetched("SplashScreenFragment")
                }
            }
        }
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
        openHome()
    }

    /**
     * Built once with this fragment as its click listener. onClick compares dialogs by identity
     * against this getter, so the cached instance must not be replaced.
     */
    private val offlineModeDialog: AlertDialog?
        get() {
            if (offlineDialog == null) {
                offlineDialog = AlertDialogBox.offlineModeDialog(mainActivity(), this)
            }
            return offlineDialog
        }

    private fun showNoConnectivityNetworkDialogRetryConfirmation() {
        // Returns so that dialogs do not stack, and so the dialog never reappears after the user
        // has cancelled a retry.
        if (dialog != null && dialog!!.isShowing || hasCancelledRetry) {
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(
            requireActivity(), com.dranotix.android.shared.R.style.rebrand_DialogTheme
        )
        builder.setTitle(getString(R.string.tm_dialog_box_title_sorry))
        builder.setMessage(getString(R.string.tm_no_connectivity_dialog_text))
        builder.setPositiveButton(
            getString(R.string.tm_dialog_box_download_market_retry_try_again)
        ) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            startConnectivityCheckandInitFlow()
        }
        builder.setNegativeButton(
            getString(R.string.tm_cancel)
        ) { _: DialogInterface?, _: Int -> onInitializationComplete() }
        // Checked before any dialog window is created for a host that is gone.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        // The dialog that is shown comes from retryLogin. The first listener marks the onboarding
        // step as skipped, records the cancel and completes initialization. The second dismisses
        // and reruns the connectivity check, which may reach this method again.
        dialog = AlertDialogBox.retryLogin(
            context,
            { dialog: DialogInterface?, which: Int ->
                AppPreference.setSkippedStep(
                    requireActivity().applicationContext
                        ?: SharedToolkit.getApplicationContext(),
                    "STEP_ONBOARDING",
                    true
                )
                // Set before onInitializationComplete so that its openHome call goes straight to
                // startDiscoverViewPagerFragment instead of waiting for the animation.
                hasCancelledRetry = true
                onInitializationComplete()
            }
        ) { _: DialogInterface?, _: Int ->
            dialog?.dismiss()
            startConnectivityCheckandInitFlow()
        }

        if (dialog != null) {
            dialog!!.show()
        }
    }

    /**
     * A click on the offline-mode dialog resumes location handling with the stored region flag. A
     * click on any other dialog only dismisses it.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (dialog === offlineModeDialog) {
            dialog.dismiss()
            processLocationUnknown(isLocUnknownForOutsideAppRegion)
        } else {
            dialog.dismiss()
        }
    }

    /**
     * The flag is stored before processing so that a later click on the offline-mode dialog uses
     * the same value.
     */
    fun onLocationUnknown(outsideAppRegion: Boolean) {
        isLocUnknownForOutsideAppRegion = outsideAppRegion
        if (SharedToolkit.isConnected() ||
            activity == null ||
            requireActivity().isFinishing
        ) {
            processLocationUnknown(outsideAppRegion)
        } else {
            processLocationUnknown(isLocUnknownForOutsideAppRegion)
        }
    }

    /**
     * A stored market id other than -1 counts as a known market and goes straight to
     * onMarketIdentified. Without one, an attached activity gets the user's default market through
     * processDefaultLocation.
     */
    private fun processLocationUnknown(outsideAppRegion: Boolean) {
        if (MarketLocationManager.getCurrentMarketId(SharedToolkit.getApplicationContext()) != -1) {
            initializerViewModel.onMarketIdentified()
        } else {
            if (activity == null || requireActivity().isFinishing) {
                // App no longer exists.
                return
            }
            if (!hasDeepLink() && !AppInitializer.isOnBoarding() && !AppInitializer.isOnBoardingNeeded()) {
                processDefaultLocation()
                return
            }
            // The checks run contains on the whole URI string, so a drawer key matches wherever it
            // appears in the link. The host test compares against GOOGLE_APP_HOMEPAGE_HOST.
            if ((hasDeepLink() && getDeepLinkString().contains(
                    "DRAWER_MAIN_EVENTLIST"
                )) ||
                getDeepLinkString().contains("DRAWER_MAIN_FAVORITELIST") ||
                (
                    requireActivity().intent.data != null &&
                        requireActivity().intent.data?.host != null &&
                        requireActivity().intent.data?.host == GOOGLE_APP_HOMEPAGE_HOST
                    )
            ) {
                processDefaultLocation()
                return
            }
            if (!hasDeepLink()) {
                processDefaultLocation()
            } else {
                processDefaultLocation()
            }
        }
    }

    /**
     * Nearby results are disabled and the user's default market id and name become the current
     * market. The shared view model is updated before the initializer is told that a market has
     * been identified.
     */
    private fun processDefaultLocation() {
        val applicationContext = requireActivity().applicationContext
        AppPreference.setDisableNearby(applicationContext, true)
        MarketLocationManager.setCurrentMarketId(
            applicationContext,
            UserPreference.getDefaultMarketId(applicationContext)
        )
        MarketLocationManager.setCurrentLocationName(
            applicationContext,
            UserPreference.getDefaultMarketName(applicationContext)
        )
        if (model != null) {
            model!!.setUserLocation(UserPreference.getDefaultMarketName(applicationContext))
        }
        initializerViewModel.onMarketIdentified()
    }

    /**
     * Australia and New Zealand builds show the primer screen with SOFT_UPDATE_KEY false. Other
     * builds show a dialog whose every dismissal finishes the activity, so the app cannot go on
     * without updating. The neutral button also reports a declined optional update before that
     * happens.
     */
    fun onAppUpdateRequired() {
        if (SharedToolkit.isAustraliaOrNewZealandBuild()) {
            Timber.i("App update Required")
            initializerViewModel.setIsPrimerScreen(true)
            val fragment =
                PrimerScreenFragment.newInstance()
            fragment.arguments = Bundle().apply {
                putBoolean(Constants.SOFT_UPDATE_KEY, false)
            }
            // replace removes whatever sits in fragment_container. The optional-update path uses
            // add instead, which leaves it in place.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit()
        } else {
            val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // Launch market to install new version.
                        ToolkitHelper.openAndroidMarket(mainActivity())
                        dialog.dismiss()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    DialogInterface.BUTTON_NEUTRAL -> {
                        dialog.dismiss()
                        initializerViewModel.onAppUpdateOptionalDeclined()
                    }
                }
            }
            val dialog: AlertDialog = AlertDialogBox.createAppUpdateDialog(mainActivity(), listener)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnDismissListener {
                // Exit app whenever the dialog is dismissed.
                requireActivity().finish()
            }
            if (activity == null || requireActivity().isFinishing) {
                // App no longer exists.
                return
            }
            dialog.show()
        }
    }

    /**
     * Stays true unless the positive button is pressed. The dismiss listener therefore reports a
     * decline for the negative and neutral buttons, back presses and any other dismissal.
     */
    private var declined = true

    fun onAppUpdateOptional() {
        if (SharedToolkit.isAustraliaOrNewZealandBuild()) {
            Timber.i("App update Optional")
            initializerViewModel.setIsPrimerScreen(true)
            val fragment =
                PrimerScreenFragment.newInstance()
            fragment.arguments = Bundle().apply {
                putBoolean(Constants.SOFT_UPDATE_KEY, true)
            }
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit()
        } else {
            val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // Cleared before dismiss so that the dismiss listener sees false and does
                        // not report a decline.
                        declined = false
                        dialog.dismiss()
                        ToolkitHelper.openAndroidMarket(mainActivity())
                        requireActivity().finish()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    DialogInterface.BUTTON_NEUTRAL -> dialog.dismiss()
                    else -> dialog.dismiss()
                }
            }
            val dialog: AlertDialog = AlertDialogBox.createAppUpdateOptionalDialog(
                mainActivity(),
                listener
            )
            dialog.setOnDismissListener {
                if (declined) {
                    initializerViewModel.onAppUpdateOptionalDeclined()
                }
            }
            if (activity == null || requireActivity().isFinishing) {
                // App no longer exists.
                return
            }
            dialog.show()
        }
    }

    /**
     * The market from the initializer becomes the current market id and name, the shared view
     * model is updated, and the initializer is then told that a market has been identified.
     */
    private fun onMarketChanged(marketId: MarketId) {
        MarketLocationManager.setCurrentMarketId(
            SharedToolkit.getApplicationContext(),
            marketId.id.toInt()
        )
        MarketLocationManager.setCurrentLocationName(
            SharedToolkit.getApplicationContext(),
            marketId.marketName
        )
        if (model != null) {
            model!!.setUserLocation(marketId.marketName)
        }
        initializerViewModel.onMarketIdentified()
    }

    /**
     * The flag only matters if LocationSettingActivity is started later, which receives it as an
     * extra.
     */
    private fun onDateTimeDiscrepancy() {
        dateTimeDiscrepancyDetected = true
    }

    /**
     * getErrorDialog returns null for errors the user cannot resolve, and in that case nothing is
     * shown. Dismissing the dialog closes the host activity. The activity is checked again just
     * before show.
     */
    fun onPlayServicesUpdateRequired(resultCode: Int) {
        if (activity == null || requireActivity().isFinishing) {
            // App no longer exists.
            return
        }

        // Get Google Play service error dialog.
        val dialog: Dialog = GoogleApiAvailability.getInstance().getErrorDialog(
            requireActivity(), resultCode,
            PLAY_SERVICES_RESOLUTION_REQUEST
        ) ?: return
        dialog.setOnDismissListener {
            it.dismiss()
            requireActivity().finish()
        }
        if (activity == null || requireActivity().isFinishing) {
            // App no longer exists.
            return
        }
        dialog.show()
    }

    /**
     * Any button dismisses the dialog and tells the initializer that the notice was dismissed.
     */
    private fun onDoesNotSupportPlayServices() {
        val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            dialog.dismiss()
            initializerViewModel.onPlayServicesDismissed()
        }
        if (activity == null || requireActivity().isFinishing) {
            // App no longer exists.
            return
        }
        AlertDialogBox.googlePlayServicesNotSupportedDialog(mainActivity(), listener)
    }

    /**
     * A deep link to the event list, the favorites list or the homepage host, with neither
     * location permission granted, takes the default-market path. Any other deep link completes
     * initialization without asking. Without a deep link, coarse location permission is requested.
     */
    private fun onNeedsLocationPermission() {
        if (hasDeepLink() &&
            (
                getDeepLinkString().contains("DRAWER_MAIN_EVENTLIST") ||
                    getDeepLinkString().contains("DRAWER_MAIN_FAVORITELIST") ||
                    requireActivity().intent.data?.host == GOOGLE_APP_HOMEPAGE_HOST
                )
        ) {
            if (!PermissionUtil.hasCoarseLocationPermission() &&
                !PermissionUtil.hasFineLocationPermission()
            ) {
                processLocationUnknown(false)
                return
            }
        }
        if (hasDeepLink()) {
            // Don't request user if there is valid deep link.
            onInitializationComplete()
        } else {
            PermissionUtil.requestCoarseLocationPermission(this)
        }
    }

    /**
     * A failed initialization falls back to the location-unknown handling with outsideAppRegion
     * false.
     */
    private fun onInitializationFailed() {
        processLocationUnknown(false)
    }

    /**
     * When the animation is still playing, the request is parked. The end listener then calls
     * proceedNextPage, which shows the consent banner first if needed and reaches
     * startNewOnBoarding through isNewOnboardingNeeded.
     */
    fun onNewOnboardingRequired(onboardingWelcomeURL: String?) {
        isNewOnboardingNeeded = true
        this.onboardingWelcomeURL = onboardingWelcomeURL
        if (hasFinishedAnimating) {
            startNewOnBoarding()
        } else {
            waitingForAnimationToFinish = true
        }
    }

    /**
     * The welcome URL extra is added only when one was supplied. The host is flagged as being in
     * an onboarding session, and the result comes back to onActivityResult under request 11024.
     */
    private fun startNewOnBoarding() {
        Timber.i(
            "STARTUP - Opening New On-boarding (hasFinishedAnimating: $hasFinishedAnimating, waitingForAnimationToFinish: $waitingForAnimationToFinish)"
        )
        val activity = this.activity as Activity? ?: return
        if (!activity.isFinishing) {
            Timber.i("STARTUP - Starting NewOnBoardingActivity")
            val intent = Intent(mainActivity(), NewOnBoardingActivity::class.java)
            if (onboardingWelcomeURL != null) {
                intent.putExtra(
                    "ONBOARDING_WELCOME_URL",
                    onboardingWelcomeURL
                )
            }
            val bundle = ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.fade_in,
                R.anim.fade_out
            ).toBundle()
            (activity as MainActivity?)?.onBoardingSession(true)
            startActivityForResult(intent, 11024, bundle)
        }
    }

    fun onNewIntlOnBoardingRequired() {
        // After the animation as on its end: through proceedNextPage, so the consent banner comes first.
        if (hasFinishedAnimating) {
            proceedNextPage()
        } else {
            waitingForAnimationToFinish = true
        }
    }

    /**
     * Launched through onboardingLauncher, whose callback completes initialization whatever result
     * comes back.
     */
    private fun startNewIntlOnBoarding() {
        Timber.i("STARTUP - Opening New International On-boarding (hasFinishedAnimation: $hasFinishedAnimating, waitingForAnimationToFinish: $waitingForAnimationToFinish)")
        val activity = this.activity as Activity? ?: return
        if (!activity.isFinishing) {
            Timber.i("STARTUP - Starting IntlOnboardingActivity")
            val intent = Intent(activity, IntlOnboardingActivity::class.java)
            val bundle = ActivityOptionsCompat.makeCustomAnimation(
                activity,
                R.anim.fade_in,
                R.anim.fade_out
            ).toBundle()
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            onboardingLauncher.launch(intent)
        }
    }

    fun checkHasDeepLink(): Boolean = hasDeepLink()

    /**
     * An empty grantResults array, as with a cancelled request, counts as a denial. Only request
     * code 1 is acted on.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initializerViewModel.onLocationPermissionGranted()
            } else {
                initializerViewModel.onLocationPermissionDenied()
            }
        }
    }

    /**
     * Obtained in onCreateView. processDefaultLocation and onMarketChanged check it for null
     * before setting the user location.
     */
    private var model: FavoritesNavigationViewModel? = null

    /**
     * Violations are only logged. detectAll already includes the narrower detectors called before
     * it.
     */
    fun startStrictMode() {
        // StrictMode Settings
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectAll()
                .penaltyLog()
                .build()
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .detectAll()
                .penaltyLog()
                .build()
        )
    }

    /**
     * The short animation plays while less than a day has passed since the last cold animation,
     * and only cold launches refresh that time. A cold launch followed by launches 10 and 23 hours
     * later gives short, short. A launch 25 hours after the cold one plays the full animation
     * again and resets the time.
     */
    private fun startLaunchAnimation() {
        // Play the shorter animation if the cold animation ran within the last day.
        if ((
                System.currentTimeMillis() - AppPreference.getLastColdLaunchAnimationTime(
                    SharedToolkit.getApplicationContext()
                )
                ) < DAY_IN_MILLISECONDS
        ) {
            tmLottieSplashAnimation?.setAnimation(R.raw.launch_animation_short)
            isWarmLaunch = true
        } else {
            AppPreference.setLastColdLaunchAnimationTime(
                SharedToolkit.getApplicationContext(),
                System.currentTimeMillis()
            )
        }

        // Set up the listener to determine when the animation is finished.
        tmLottieSplashAnimation?.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The flag and the progress bar are set before the lifecycle check. Below STARTED
                // it returns without proceeding, and a later openHome then sees
                // hasFinishedAnimating and goes straight on.
                override fun onAnimationEnd(animation: Animator) {
                    hasFinishedAnimating = true
                    setProgressBarVisibility(View.VISIBLE)
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        return
                    }
                    if (!SharedToolkit.isConnected() ||
                        !TMNetworkMonitoringUtil.instance.hasDecentNetworkSpeed()
                    ) {
                        handleNoInternet()
                        return
                    }
                    // dialog is never reset to null in this class. Once a retry dialog has been
                    // created, the parked work is no longer resumed from here.
                    if (waitingForAnimationToFinish && dialog == null) {
                        proceedNextPage()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        )

        // Start the animation.
        tmLottieSplashAnimation?.playAnimation()
    }

    /**
     * Builds a new SDK object on every call, and proceedNextPage calls this twice.
     */
    private fun shouldShowBanner() = OTPublishersHeadlessSDK(SharedToolkit.getApplicationContext()).shouldShowBanner()

    /**
     * Goes through binding, so it must only run while the view exists.
     */
    private fun setProgressBarVisibility(visibility: Int) {
        binding.pbSplashScreen.visibility = visibility
    }

    /**
     * Checked in order: a slow network completes at once, then the consent banner, then new
     * onboarding. Without a deep link and with new onboarding enabled, onboarding is marked done
     * and home opens. Otherwise home opens unless the step was skipped or international onboarding
     * is enabled and not yet done. For example, no deep link, new onboarding disabled,
     * international enabled and not completed leads to the skip flag being cleared and
     * international onboarding starting.
     */
    private fun proceedNextPage() {
        if (!TMNetworkMonitoringUtil.instance
                .hasDecentNetworkSpeed()
        ) {
            onInitializationComplete()
            return
        }
        setProgressBarVisibility(View.GONE)
        Timber.d("STARTUP - proceedNextPage()")
        Timber.d("STARTUP - shouldShowBanner %s", shouldShowBanner())
        if (SharedToolkit.isOneTrustEnabled() && shouldShowBanner()) {
            showOneTrustAct()
        } else if (isNewOnboardingNeeded) {
            startNewOnBoarding()
        } else {
            if (!hasDeepLink()) {
                if (AppInitializer.isNewOnBoardingEnabled()) {
                    AppPreference.setNewOnBoardingCompleted(
                        SharedToolkit.getApplicationContext(), true
                    )
                    Timber.i("STARTUP - Opening home")
                    openHome()
                    return
                }
            }
            val skippedStep = AppPreference
                .getSkippedStep(
                    requireActivity().applicationContext ?: SharedToolkit.getApplicationContext(),
                    "STEP_ONBOARDING"
                )
            if (!skippedStep &&
                (
                    hasDeepLink() ||
                        !AppPreference.isNewInternationalOnBoardingEnabled(
                            SharedToolkit.getApplicationContext()
                        ) ||
                        AppPreference.isNewInternationalOnBoardingCompleted(
                            SharedToolkit.getApplicationContext()
                        )
                    )
            ) {
                Timber.i("STARTUP - Opening home")
                openHome()
            } else {
                AppPreference.setSkippedStep(
                    requireActivity().applicationContext ?: SharedToolkit.getApplicationContext(),
                    "STEP_ONBOARDING",
                    false
                )
                startNewIntlOnBoarding()
            }
        }
    }

    /**
     * The result returns to oneTrustLauncher, which continues with proceedNextPage.
     */
    fun showOneTrustAct() {
        Timber.i("STARTUP - Opening One Trust")
        val oneTrust = Intent(SharedToolkit.getApplicationContext(), CheckOneTrustActivity::class.java)
        oneTrustLauncher.launch(oneTrust)
    }

    /**
     * Lets a host be told whether the current session is onboarding. startNewOnBoarding calls
     * onBoardingSession(true) on MainActivity directly.
     */
    interface SplashScreenFragmentListener {
        fun onBoardingSession(isCurrentSessionOnBoarding: Boolean)
    }

    /**
     * Delivered only while registered on the default EventBus. It closes the host activity when
     * onboarding reports a back press.
     */
    @Subscribe
    fun onBackPressEvent(
        eventOnBackPressFromOnBoardingScreen: EventOnBackPressFromOnBoardingScreen
    ) {
        requireActivity().finish()
    }

    companion object {
        const val FRAGMENT_TAG = "SplashScreen"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000, which fits in an Int before the conversion to Long.
         */
        private const val DAY_IN_MILLISECONDS = (24 * 60 * 60 * 1000).toLong()
        private const val REDIRECTION_KEY = "REDIRECTION_KEY"
        private const val SPLASH_ANIMATION_DURATION_MS = 150
        /**
         * Request code passed to getErrorDialog in onPlayServicesUpdateRequired.
         */
        const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
        /**
         * Compared with the intent data host in processLocationUnknown and
         * onNeedsLocationPermission.
         */
        private const val GOOGLE_APP_HOMEPAGE_HOST = "homepage"

        /**
         * Arguments that make onCreateView set preferredDestination to the favorites list, so the
         * hand-over to home opens favorites.
         */
        @JvmStatic
        fun createFavoritesArgs(): Bundle {
            return Bundle().apply {
                putString(REDIRECTION_KEY, "DRAWER_MAIN_FAVORITELIST")
            }
        }
    }
}
