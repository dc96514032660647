/*
 * Shows the signed-in member's events as a web page in a WebView and keeps that page in step with
 * sign-in, connectivity and navigation state held in a view model. Observers registered in onStart
 * and removed in onStop react to view-model values. Offline and sign-in changes decide what is
 * visible and which URL to request, and the URL observer does the actual loading. The WebView
 * client intercepts link clicks: it rewrites in-app event URLs with extra query parameters and
 * sends other links to native screens, modals or the external browser. Page JavaScript calls a
 * bridge that raises actions controlling the spinner, scroll position and screen brightness.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.ModelPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.DeviceInfoUtil
import com.dranotix.android.shared.util.ICCPUrl
import com.dranotix.android.shared.util.SmartUrl
import com.dranotix.common.TmUtil
import com.dranotix.mobile.android.library.App
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.IccpMyticketsFragmentBinding
import com.dranotix.mobile.android.library.extensions.BaseViewModelFactory
import com.dranotix.mobile.android.library.iccp.ICCPWebViewUtils
import com.dranotix.mobile.android.library.iccp.JSInterface
import com.dranotix.mobile.android.library.iccp.LocalizationHelper
import com.dranotix.mobile.android.library.iccp.LocalizationHelperImpl
import com.dranotix.mobile.android.library.iccp.ScrollTracker
import com.dranotix.mobile.android.library.iccp.WebViewScrollTracker
import com.dranotix.mobile.android.library.iccp.dialog.Dialog
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactoryImpl
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsExtraUrls
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsTracker
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsWebOrderDetails
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory
import com.dranotix.mobile.android.library.one_trust.isSdkEnabledByOneTrust
import com.dranotix.mobile.android.library.util.ConnectivityHelper
import com.dranotix.mobile.android.library.util.WebViewUtil

import timber.log.Timber

class ICCPMyEventsFragment : Fragment() {

    /**
     * Lazy delegates defer creation until first use, after the fragment is attached, so activity
     * and context are available.
     */
    private val navigator: ICCPMyEventsNavigator by lazy {
        ICCPMyEventsNavigatorImpl(activity)
    }
    private val dialogFactory: DialogFactory by lazy {
        DialogFactoryImpl(context)
    }
    private val localizationHelper: LocalizationHelper by lazy {
        LocalizationHelperImpl(context)
    }
    /**
     * The tracker comes from a factory's invoke, passed as the lazy initializer by function
     * reference.
     */
    private val tracker: ICCPMyEventsTracker by lazy(ICCPMyEventsFragmentTrackerFactory::invoke)
    private val viewModel: ICCPMyEventsViewModel by lazy {
        // The factory receives this fragment, and the view model is built through its invoke.
        val viewModelFactory = BaseViewModelFactory(ICCPMyEventsFragmentViewModelFactory(this)::invoke)
        // ViewModelProviders scopes the instance to this fragment, so it outlives configuration
        // changes while the fragment's views and observers are rebuilt.
        ViewModelProviders.of(this, viewModelFactory).get(ICCPMyEventsViewModel::class.java)
    }

    /**
     * Each observer is created once and kept, so onStop can remove exactly the instance that
     * onStart registered.
     */
    private val offlineObserver: Observer<Boolean> by lazy { OfflineObserver() }
    private val signInObserver: Observer<Boolean> by lazy { SignInObserver() }
    private val urlObserver: Observer<String> by lazy { UrlObserver() }
    private val actionObserver: Observer<ICCPMyEventsViewAction> by lazy { ActionObserver() }
    private val homeObserver: Observer<Boolean> by lazy { HomeObserver() }

    /**
     * Bound to the main looper so work posted from JavaScript bridge methods, which WebView calls
     * off the UI thread, runs on the UI thread. onDestroy clears it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the one dialog currently shown, so showDialog can dismiss it before another replaces
     * it.
     */
    private var dialog: Dialog? = null

    private lateinit var actionBarBadgeHandler: ActionBarBadgeHandler
    private lateinit var connectivityHelper: ConnectivityHelper
    private lateinit var binding: IccpMyticketsFragmentBinding
    private lateinit var scrollTracker: ScrollTracker
    /**
     * Mirrors the swipe-refresh spinner state set through setLoading, and is read when going
     * offline and when updating the UI.
     */
    private var loading = false
    /**
     * While true, onPageFinished leaves the spinner running. Every path that starts a load resets
     * it to false.
     */
    private var reloading = false
    /**
     * Brightness read when order details are shown, restored on pause and on back navigation.
     */
    private var savedScreenBrightness: Brightness? = null

    /**
     * Built once on first use, so the consent and wallet settings in force at that moment stay
     * fixed for the fragment's lifetime.
     */
    private val defaultUrl: String by lazy {
        var parameterSetter: SmartUrl.ParameterSetter = ICCPUrl.Builder().myEvents().iccp()
        if (isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
            // Consent category and vendor parameters are added only when the consent check enables
            // that tracking category.
            parameterSetter = parameterSetter.consentCategories().consentVendors()
        }
        // Falls back to the shared application context when the fragment is detached and activity
        // is null.
        val appContext = activity?.applicationContext ?: SharedToolkit.getApplicationContext()
        (if (AppPreference.isWalletICCPEnabled(appContext)) parameterSetter.platform() else parameterSetter)
            .build()
    }
    private val signInClickListener = View.OnClickListener {
        // When offline, the sign-in screen is not opened and only the offline dialog appears.
        if (viewModel.isOffline) {
            showOffline()
        } else {
            navigator.openSignIn()
        }
    }
    private val swipeToRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        val url = binding.webView.url
        // The current page is refreshed through the view model only when online and a real page is
        // loaded. Here the comparison with about:blank is case-sensitive, unlike the observers
        // below.
        if (!viewModel.isOffline && !url.isNullOrEmpty() && !"about:blank".equals(url, false)) {
            // Routing through the view model lets UrlObserver decide between loadUrl and reload,
            // because the URL matches the one already shown.
            viewModel.url(url!!)
        } else {
            // Nothing will load, so the spinner that the swipe started has to be stopped here.
            reloading = false
            setLoading(false)

            if (viewModel.isOffline) {
                showOffline()
            }
        }
    }
    /**
     * Only the key-down half of the back key is consumed. The key-up event and all other keys
     * return false and pass on to default handling.
     */
    private val webViewOnKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else {
            false
        }
    }
    private var extraUrls: ICCPMyEventsExtraUrls =
        ICCPMyEventsExtraUrls.Builder().build()

    /**
     * The badge handler and connectivity helper are created here, not in onCreateView, because
     * onStart needs them and they must exist before any view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actionBarBadgeHandler = ActionBarBadgeHandler(this@ICCPMyEventsFragment)
        // The home flag is set to true first, and ConnectivityHelper is constructed with whatever
        // that call returns.
        connectivityHelper = ConnectivityHelper(viewModel.home(true))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with no parent and without attaching; the fragment manager attaches
        // the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.iccp_mytickets_fragment,
            null,
            false
        )

        binding.webView.settings.apply {
            // JavaScript must stay enabled for the page to call the bridge registered below.
            javaScriptEnabled = true
            domStorageEnabled = true
            // Pages loaded from file URLs may not read other files or other origins.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // Cached responses are used whenever present, even if stale, and the network is hit
            // only on a cache miss.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets HTTPS pages load some insecure subresources, such as images. The setting
                // only exists from Lollipop onward.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        // The key listener sends the hardware back key to the same history-aware back logic as the
        // toolbar.
        binding.webView.setOnKeyListener(webViewOnKeyListener)
        binding.webView.webViewClient = ICCPMyEventsWebViewClient()
        binding.webView.webChromeClient = ICCPMyEventsWebChromeClient()

        val jsInterface = ICCPMyEventsJSInterface()
        // Page scripts reach the bridge under the name returned by getName, for example
        // window.android.onOrdersLoaded().
        binding.webView.addJavascriptInterface(jsInterface, jsInterface.getName())

        scrollTracker = WebViewScrollTracker(binding.webView)
        // Scroll tracking starts straight away, so a position can be stored when details open and
        // restored on back.
        scrollTracker.startTracking()

        binding.webViewContainer.setColorSchemeResources(R.color.tm_rebrand_blue)
        // The web view's container is the swipe-to-refresh layout, so pulling down runs
        // swipeToRefreshListener.
        binding.webViewContainer.setOnRefreshListener(swipeToRefreshListener)

        // The toolbar binding is nullable, so a null action bar may be passed when the layout has
        // no toolbar.
        actionBarBadgeHandler.setActionBar(binding.toolbarIccpMyEvents?.toolBar)
        actionBarBadgeHandler.setHome()
        actionBarBadgeHandler.setTitle(R.string.tm_navigation_drawer_events_text)

        binding.notSignedInText.setText(R.string.tm_signin_to_view_order)
        binding.notSignedInButton.setText(R.string.tm_log_in_button_label)
        binding.notSignedInButton.setOnClickListener(signInClickListener)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back only when the home flag is explicitly false. If it is true or
        // null, the default handling runs instead.
        return if (android.R.id.home == item.itemId && false == viewModel.home().value) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // The view model is refreshed each time the fragment becomes visible, before observers
        // attach and receive current values.
        viewModel.refresh()
        context?.let {
            connectivityHelper.register(it)
        }

        // Observers are bound to the fragment's lifecycle rather than to the view lifecycle, and
        // they are removed by hand in onStop. Each registration delivers the latest value at once.
        viewModel.offline().observe(this, offlineObserver)
        viewModel.signIn().observe(this, signInObserver)
        viewModel.url().observe(this, urlObserver)
        viewModel.home().observe(this, homeObserver)
        viewModel.action().observe(this, actionObserver)
    }

    override fun onPause() {
        super.onPause()
        // Brightness is restored only when changing it is permitted. A null saved value is passed
        // as is.
        if (Screen.isBrightnessModificationPermitted(activity)) {
            Screen.setBrightness(activity, savedScreenBrightness)
        }
    }

    override fun onStop() {
        super.onStop()

        // The URL observer is removed before the current page URL is written back, so the write
        // does not trigger a load. On the next onStart, re-observing delivers that URL, and
        // because it equals the WebView's URL the page is reloaded.
        viewModel.action().removeObserver(actionObserver)
        viewModel.home().removeObserver(homeObserver)
        viewModel.url().removeObserver(urlObserver)
        binding.webView.url?.let {
            viewModel.url(it)
        }
        viewModel.signIn().removeObserver(signInObserver)
        viewModel.offline().removeObserver(offlineObserver)

        // Unregistering mirrors the registration in onStart, so connectivity callbacks stop while
        // the fragment is not visible.
        context?.let {
            connectivityHelper.unregister(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops tracker calls still queued from the JavaScript bridge, so none run after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result codes 301 and 316 are deliberately not passed on
        if (resultCode != 301 && resultCode != 316) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Example: offline, signed in and loading hides the WebView and the sign-in prompt. Signed out
     * and online hides the WebView and shows the prompt. When offline, the prompt is never shown.
     */
    private fun updateUI(offline: Boolean, signedIn: Boolean, loading: Boolean) {
        val isWebviewVisible = if (offline) {
            signedIn && !loading
        } else {
            signedIn
        }

        binding.webView.visibility = if (isWebviewVisible) View.VISIBLE else View.GONE
        binding.webViewContainer.visibility = if (isWebviewVisible) View.VISIBLE else View.GONE
        binding.notSignedInContainer.visibility = if (offline || signedIn) View.GONE else View.VISIBLE

        // Runs on every UI update while signed in, so the refund popup is re-checked and its click
        // listeners are set again each time.
        if (signedIn) {
            setupRefundPopup()
        }
    }

    private fun onBackPressed() {
        // Back steps through WebView history only when an earlier events page exists. Otherwise
        // the navigator handles back and the screen may close.
        if (canGoBack()) {
            goBack()
            // Going back to the list restores the home toolbar state and undoes the brightness
            // boost applied for order details.
            viewModel.home(true)
            if (Screen.isBrightnessModificationPermitted(activity)) {
                Screen.setBrightness(activity, savedScreenBrightness)
            }
        } else {
            navigator.goBack()
        }
    }

    private fun canGoBack(): Boolean {
        // A return of -1 from getPreviousMyEvents means there is no earlier events entry, so
        // history navigation is skipped even if the WebView could go back.
        return binding.webView.canGoBack() && -1 != ICCPWebViewUtils.getPreviousMyEvents(binding.webView)
    }

    private fun goBack() {
        if (canGoBack()) {
            // The current index equals the number of steps back to the first history entry.
            val index = binding.webView.copyBackForwardList().currentIndex
            // This is the signed offset from the current entry to the earlier events entry. For
            // example, an events page at index 1 and a current index of 3 give -2.
            val myEvents = ICCPWebViewUtils.getPreviousMyEvents(binding.webView) - index
            // If possible, the WebView jumps straight to the first history entry. For example,
            // index 3 gives goBackOrForward(-3).
            if (binding.webView.canGoBackOrForward(-index)) {
                binding.webView.goBackOrForward(-index)
            } else {
                binding.webView.goBackOrForward(myEvents)
            }

            // Restore the scroll position after a short delay
            binding.webView.postDelayed({
                // The delay gives the previous page time to render before the scroll position
                // stored when details opened is restored.
                scrollTracker.restorePositionAndStartTracking()
            }, 250)
        }
    }

    private fun showOffline() {
        Timber.d("Showing offline")
        // The dialog's only action dismisses it.
        val dialog: Dialog = dialogFactory.createOfflineDialog { it.dismiss() }
        showDialog(dialog)
    }

    private fun showDialog(newDialog: Dialog) {
        // A different dialog replaces the current one, so at most one is open. Passing the same
        // instance just shows it again.
        if (newDialog != dialog) {
            dialog?.dismiss()
            dialog = newDialog
        }

        dialog?.show()
    }

    private fun setLoading(loading: Boolean) {
        Timber.d("setLoading(" + loading + ")")
        this.loading = loading
        binding.webViewContainer.isRefreshing = loading
        // INVISIBLE rather than GONE keeps the WebView's layout space while the spinner shows.
        binding.webView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    private fun setupRefundPopup() {
        val myOrderPopup = ModelPreference.getOrderPopup(SharedToolkit.getApplicationContext())
        // The popup appears only if a stored popup exists with a non-empty version, has not been
        // dismissed, and the member is signed in.
        if (myOrderPopup != null && !TmUtil.isEmpty(myOrderPopup.version) && !myOrderPopup.disMissed && MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            binding.refundPopUpLayout!!.refundPopUp.visibility = View.VISIBLE
            // French text is used only for French devices on non-international builds. All other
            // cases use the default text.
            if (DeviceInfoUtil.isFrench() && !SharedToolkit.isInternationalBuild()) {
                binding.refundPopUpLayout!!.refundHelpTitle.text = myOrderPopup.headerTextFr
                binding.refundPopUpLayout!!.refundHelpBody.text = myOrderPopup.bodyTextFr
                binding.refundPopUpLayout!!.popUpGoButton.text = myOrderPopup.buttonTextFr
            } else {
                binding.refundPopUpLayout!!.refundHelpTitle.text = myOrderPopup.headerText
                binding.refundPopUpLayout!!.refundHelpBody.text = myOrderPopup.bodyText
                binding.refundPopUpLayout!!.popUpGoButton.text = myOrderPopup.buttonText
            }

            binding.refundPopUpLayout!!.popUpCloseButton.setOnClickListener {
                binding.refundPopUpLayout!!.refundPopUp.visibility = View.GONE
                // The dismissed flag is saved back to preferences, so the popup stays hidden on
                // later updates and visits.
                myOrderPopup.disMissed = true
                ModelPreference.saveOrderPopup(
                    SharedToolkit.getApplicationContext(),
                    myOrderPopup
                )
                UalAnalyticsDelegate.trackAction("Refund Popup", "My Events Popover Dismissed", "Click")
            }

            binding.refundPopUpLayout!!.popUpGoButton.setOnClickListener {
                // International builds open the popup's single URL. Other builds choose the
                // Canadian URL when the stored country is "ca" in any case, and the US URL
                // otherwise.
                if (SharedToolkit.isInternationalBuild()) {
                    WebViewUtil.launchBrowser(
                        activity,
                        myOrderPopup.url
                    )
                } else {
                    val country = UserPreference.getCountry(SharedToolkit.getApplicationContext()).lowercase()
                    if (country == "ca") {
                        WebViewUtil.launchBrowser(
                            activity,
                            myOrderPopup.urlCa
                        )
                    } else {
                        WebViewUtil.launchBrowser(
                            activity,
                            myOrderPopup.urlUs
                        )
                    }
                }
                UalAnalyticsDelegate.trackAction("Refund Popup", "My Events Popover URL Opened", "Click")
            }
        }
    }

    /**
     * Reacts to connectivity changes. Going offline stops any load in progress, and coming back
     * online reloads the saved URL or the default one.
     */
    private inner class OfflineObserver : Observer<Boolean> {
        override fun onChanged(offline: Boolean) {
            if (offline == null) {
                return
            }

            Timber.d("Offline observer: " + if (offline) "OFFLINE" else "ONLINE")
            if (offline) {
                showOffline()
                // A load in progress is stopped and the spinner is cleared, so it does not spin
                // while offline.
                if (loading) {
                    binding.webView.stopLoading()
                    reloading = false
                    setLoading(false)
                }
            } else if (viewModel.hasUserSignedIn()) {
                // After reconnecting while signed in, the last URL is requested again. If there is
                // none or it is about:blank (case-insensitive), the default events URL is used.
                val url = viewModel.url().value
                if (!url.isNullOrEmpty() && !"about:blank".equals(url, true)) {
                    viewModel.url(url)
                } else {
                    viewModel.url(defaultUrl)
                }
            }

            // Visibility is recomputed after every change, using the sign-in state read from the
            // view model.
            updateUI(offline, viewModel.hasUserSignedIn(), loading)
        }
    }

    /**
     * Also acts as the cookie listener, so once identity cookies are set it can start loading the
     * events page.
     */
    private inner class SignInObserver : Observer<Boolean>, CookieUtil.CookieListener {
        override fun onChanged(signedIn: Boolean) {
            if (null == signedIn) {
                return
            }

            Timber.d("SignInObserver: " + if (signedIn) "SIGNED IN" else "SIGNED OUT")
            // While offline, sign-in changes only update visibility. No URL or cookie work happens
            // until the connection returns.
            if (!viewModel.isOffline) {
                if (!signedIn) {
                    // Signing out blanks the page, so the previous member's events stay hidden.
                    viewModel.url("about:blank")
                } else {
                    // Loading waits for onCookieSet, so the page is requested only after the
                    // identity cookies exist.
                    CookieUtil.updateInternationalIdentityCookies(this)
                }
            }

            updateUI(viewModel.isOffline, signedIn, loading)
        }

        override fun onCookieSet() {
            // Resumes the URL saved before sign-in when there is one. Otherwise, including for
            // about:blank, it falls back to the default events URL.
            val url = viewModel.url().value
            if (!url.isNullOrEmpty() && !"about:blank".equals(url, true)) {
                Timber.d("OAuth cookies are set, loading saved URL")
                viewModel.url(url)
            } else {
                Timber.d("OAuth cookies are set, loading default URL due to not having a saved one")
                viewModel.url(defaultUrl)
            }
        }

        override fun onIdentityCookieCleared() {
            // do nothing
        }
    }

    /**
     * The only place that loads URLs requested through the view model. It decides between
     * blanking, loading a rewritten URL, skipping, or reloading.
     */
    private inner class UrlObserver : Observer<String> {
        override fun onChanged(url: String) {
            // Empty URLs and any change while offline are ignored. The value stays in the view
            // model and is acted on when it is delivered again.
            if (url.isEmpty() || viewModel.isOffline) {
                return
            }

            // about:blank is loaded as is, without the extra parameters.
            if ("about:blank".equals(url, true)) {
                reloading = false
                setLoading(false)
                binding.webView.loadUrl(url)
            } else {
                // The requested URL gets the same encoded, consent and platform parameters as the
                // default URL, so it can be compared with what the WebView already shows.
                var parameterSetter: SmartUrl.ParameterSetter = ICCPUrl(url).appendEncoded().iccp()
                if (isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
                    parameterSetter = parameterSetter.consentCategories().consentVendors()
                }
                val appContext = activity?.applicationContext ?: SharedToolkit.getApplicationContext()
                val parsedUrl =
                    (if (AppPreference.isWalletICCPEnabled(appContext)) parameterSetter.platform() else parameterSetter)
                        .build()
                // A different URL is loaded fresh, while the same URL is reloaded. Either way the
                // spinner is cleared first.
                if (parsedUrl != binding.webView.url) {
                    // URLs containing "passbook" load nothing here, and the loading flags stay
                    // unchanged.
                    if (parsedUrl.contains("passbook")) {
                        // do nothing
                    } else {
                        Timber.i("Url update - Loading due to Url change | $url")
                        reloading = false
                        setLoading(false)
                        binding.webView.loadUrl(parsedUrl)
                    }
                } else {
                    Timber.i("Url update - Reloading due to same Url | $url")
                    reloading = false
                    setLoading(false)
                    binding.webView.reload()
                }
            }
        }
    }

    /**
     * Handles actions raised by the JavaScript bridge: list loaded stops the spinner, and details
     * loaded saves the list's scroll position.
     */
    private inner class ActionObserver : Observer<ICCPMyEventsViewAction> {
        override fun onChanged(action: ICCPMyEventsViewAction) {
            when (action ?: return) {
                ICCPMyEventsViewAction.ON_TICKET_LIST_LOADED -> {
                    reloading = false
                    setLoading(false)
                }
                ICCPMyEventsViewAction.ON_TICKET_DETAILS_LOADED -> {
                    // The list's scroll position is stored before the details view scrolls, so
                    // goBack can restore it later.
                    scrollTracker.storePositionAndStopTracking()

                    // Scroll to the top after a short delay
                    binding.webView.postDelayed(
                        { binding.webView.scrollTo(0) },
                        250
                    )
                }
            }
        }
    }

    /**
     * Only an explicit false shows the non-home toolbar. True, and any other value, restores the
     * home toolbar.
     */
    private inner class HomeObserver : Observer<Boolean> {
        override fun onChanged(isHome: Boolean) {
            if (false == isHome) {
                actionBarBadgeHandler.setNotHome()
            } else {
                actionBarBadgeHandler.setHome()
            }
        }
    }

    /**
     * Decides where each navigation goes and surfaces load errors. Returning true means the app
     * handled the URL and the WebView does not navigate.
     */
    inner class ICCPMyEventsWebViewClient : WebViewClient() {
        /**
         * The legacy string callback and the request-based callback share one routing method. A
         * null URL becomes an empty one.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return shouldOverrideUrlLoading(ICCPUrl(url.orEmpty()))
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldOverrideUrlLoading(ICCPUrl(request.url.toString()))
        }

        private fun shouldOverrideUrlLoading(smart: SmartUrl): Boolean {
            Timber.d("WebViewClient.shouldOverrideUrlLoading($smart)")

            // While offline, all navigation is blocked and the offline dialog is shown instead.
            if (viewModel.isOffline) {
                showOffline()
                return true
            }

            if (smart.isTicketmaster) {
                when {
                    // Event and user pages load inside the WebView. They load directly only when
                    // the URL already carries the app and Android platform markers.
                    smart.isMyEventsUpcoming() || smart.isICCPUser() -> {
                        if (smart.isICCPApplication() && smart.isPlatformAndroid()) {
                            return false
                        } else {
                            // Otherwise the parameters are added and the URL goes through the view
                            // model. UrlObserver then loads it, and the true returned below
                            // cancels the original navigation.
                            var parameterSetter: SmartUrl.ParameterSetter = smart.appendEncoded().iccp()
                            if (isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
                                parameterSetter = parameterSetter.consentCategories().consentVendors()
                            }
                            val appContext =
                                activity?.applicationContext ?: SharedToolkit.getApplicationContext()
                            viewModel.url(
                                (if (AppPreference.isWalletICCPEnabled(appContext)) parameterSetter.platform() else parameterSetter)
                                    .build()
                            )
                        }
                    }

                    // Venue and artist links open native screens, using the ids parsed from the
                    // URL.
                    smart.isVenue -> {
                        navigator.openVenueDetails(smart.venueId)
                    }
                    smart.isArtist -> {
                        navigator.openArtistDetails(smart.artistId)
                    }
                    else -> {
                        if (smart.isAndroidPayRedirection) {
                            // The wallet tracking event is posted to the main thread and sent
                            // after the current callback returns.
                            handler.post {
                                val event: MutableMap<String, String> = hashMapOf()
                                event["data-event-category"] = "myTickets"
                                event["data-event-action"] = "Click"
                                event["data-event-label"] = "GP Wallet Click Successful"
                                tracker.trackAction(event)
                            }
                            val headers: MutableMap<String, String> = hashMapOf()
                            // The wallet redirect is loaded again with the member's OAuth token as
                            // a request header, which a plain navigation cannot attach.
                            headers["access_token"] = MemberPreference.getOAuthToken(context)
                            binding.webView.loadUrl(smart.toString(), headers)
                        } else {
                            // The URL is checked against the order-specific URLs last received
                            // through presentOrderDetails. Before any arrive, the lists come from
                            // an empty builder.
                            val stringUrl = smart.toString()
                            when {
                                extraUrls.isReceiptUrl(stringUrl) ->
                                    navigator.openModal(
                                        localizationHelper.getOrderReceiptTitle(),
                                        smart
                                    )
                                extraUrls.isPrintUrl(stringUrl) ->
                                    navigator.openBrowser(smart)
                                extraUrls.isTransferUrl(stringUrl) ->
                                    navigator.openModal(
                                        localizationHelper.getTicketTransferTitle(),
                                        smart
                                    )
                                extraUrls.isPrivacyUrl(stringUrl) ->
                                    navigator.openModal(
                                        localizationHelper.getDefaultTitle(),
                                        smart
                                    )
                                // Order and identity URLs load in place within the WebView, and
                                // this path returns false instead of the true used by the other
                                // branches.
                                extraUrls.isICCPOrder(stringUrl) || extraUrls.isIdentityUrl(stringUrl) -> {
                                    binding.webView.loadUrl(stringUrl)
                                    return false
                                }
                                else ->
                                    navigator.openModal(
                                        localizationHelper.getDefaultTitle(),
                                        smart
                                    )
                            }
                        }
                    }
                }
            } else if (smart.isGoogleMap) {
                // Map links and all links outside the recognised site leave the app.
                navigator.openMaps(smart)
            } else {
                navigator.openBrowser(smart)
            }

            // Every branch that did not return early counts as handled.
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Timber.d("WebViewClient.onPageStarted($url)")
        }

        /**
         * Clears the spinner when a page finishes, except during a reload or for user pages.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            Timber.d("WebViewClient.onPageFinished($url)")

            // A pending reload keeps the spinner running until some other path clears it.
            if (reloading) {
                return
            }

            // When a user page finishes, the spinner is left as it is and waits for the page's own
            // loaded signal.
            val smart = ICCPUrl(url.orEmpty())
            if (smart.isICCPUser()) {
                return
            }

            reloading = false
            setLoading(false)
        }

        /**
         * A token refresh is requested only for a 401 from a URL containing the identity host. For
         * example, a 401 from any other host does nothing.
         */
        private fun isTokenRefreshNeeded(url: String?, errorCode: Int): Boolean {
            return !url.isNullOrEmpty() && url.contains("identity.ticketmaster") && 401 == errorCode
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            Timber.d("WebViewClient.onReceivedError($errorCode - $description - $failingUrl)")

            // The legacy error callback goes through the same refresh check. Its error codes are
            // WebView error constants, not HTTP statuses.
            if (isTokenRefreshNeeded(failingUrl, errorCode)) {
                viewModel.refreshToken()
            }

            // Error dialogs appear only in debuggable builds with the show-errors preference on.
            // Otherwise the error is only logged.
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val dialog: Dialog = dialogFactory.createWebErrorDialog(
                    localizationHelper.createWebErrorMessage(failingUrl, errorCode, description),
                    { dialog -> dialog.dismiss() }
                )
                showDialog(dialog)
            }
        }

        /**
         * The request-based error callback, available from API 23, reports sub-resource errors too
         * and applies the same refresh and debug-dialog rules.
         */
        @TargetApi(23)
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            Timber.d("WebViewClient.onReceivedError(${error.errorCode} - ${error.description} - ${request.url})")

            if (isTokenRefreshNeeded(request.url.toString(), error.errorCode)) {
                viewModel.refreshToken()
            }

            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val dialog: Dialog = dialogFactory.createWebErrorDialog(
                    localizationHelper.createWebErrorMessage(
                        request.url.toString(),
                        error.errorCode,
                        error.description.toString()
                    ),
                    { dialog -> dialog.dismiss() }
                )
                showDialog(dialog)
            }
        }

        /**
         * HTTP errors carry real status codes, so this is where a 401 from the identity host
         * triggers a token refresh.
         */
        @TargetApi(21)
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            Timber.d("WebViewClient.onReceivedHttpError(${errorResponse.statusCode} - ${errorResponse.reasonPhrase} - ${request.url})")

            if (isTokenRefreshNeeded(request.url.toString(), errorResponse.statusCode)) {
                viewModel.refreshToken()
            }

            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val dialog: Dialog = dialogFactory.createWebErrorDialog(
                    localizationHelper.createWebErrorMessage(
                        request.url.toString(),
                        errorResponse.statusCode,
                        errorResponse.reasonPhrase
                    ),
                    { dialog -> dialog.dismiss() }
                )
                showDialog(dialog)
            }
        }

        /**
         * The error is dereferenced with !!, which treats it as always present.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            Timber.d("WebViewClient.onReceivedSslError(${error!!.primaryError})")

            // Both listener outcomes call cancel on the handler, so the request never proceeds,
            // whichever button is pressed.
            val dialog: Dialog = dialogFactory.createSSLErrorDialog(
                localizationHelper.createSslErrorMessage(error.primaryError),
                object : SslErrorDialogListener {
                    override fun continueOnSSLError(dialog: Dialog) {
                        handler?.cancel()
                    }

                    override fun abortOnSSLError(dialog: Dialog) {
                        handler?.cancel()
                    }
                }
            )
            showDialog(dialog)
        }
    }

    /**
     * Without the debug preference, JavaScript alerts and confirms are suppressed and cancelled
     * rather than shown.
     */
    inner class ICCPMyEventsWebChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // In debug mode, the alert appears as a confirm dialog, and its result is confirmed or
            // cancelled from the chosen button.
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val dialog: Dialog = dialogFactory.createWebConfirmDialog(
                    message,
                    object : WebConfirmDialogListener {
                        override fun onWebConfirmApproved(dialog: Dialog) {
                            result?.confirm()
                        }

                        override fun onWebConfirmRejected(dialog: Dialog) {
                            result?.cancel()
                        }
                    }
                )
                showDialog(dialog)
            } else {
                result?.cancel()
            }
            // Returning true tells the WebView the app handled the alert, so no default dialog
            // appears and the page waits for the result.
            return true
        }

        /**
         * The same behaviour as onJsAlert, applied to confirm prompts.
         */
        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val dialog: Dialog = dialogFactory.createWebConfirmDialog(
                    message,
                    object : WebConfirmDialogListener {
                        override fun onWebConfirmApproved(dialog: Dialog) {
                            result?.confirm()
                        }

                        override fun onWebConfirmRejected(dialog: Dialog) {
                            result?.cancel()
                        }
                    }
                )
                showDialog(dialog)
            } else {
                result?.cancel()
            }
            return true
        }
    }

    /**
     * Bridge methods are called by page JavaScript on a WebView background thread. Tracker calls
     * are therefore posted to the main handler.
     */
    private inner class ICCPMyEventsJSInterface : JSInterface {
        override fun getName(): String {
            return "android"
        }

        /**
         * Called by the page once the order list has rendered. It stops the spinner through
         * ActionObserver and records the list view.
         */
        @JavascriptInterface
        fun onOrdersLoaded() {
            Timber.d("JavaScript.onOrdersLoaded()")

            viewModel.action(ICCPMyEventsViewAction.ON_TICKET_LIST_LOADED)

            handler.post { tracker.onTicketListDisplayed() }
        }

        /**
         * Called when the page shows an order's details. The toolbar switches to non-home, the
         * list scroll is saved, and the screen is brightened.
         */
        @JavascriptInterface
        fun onOrderDetailsDisplayed() {
            Timber.d("JavaScript.onOrderDetailsDisplayed()")

            viewModel.home(false)
            viewModel.action(ICCPMyEventsViewAction.ON_TICKET_DETAILS_LOADED)

            // The current brightness is saved first, so onPause and back can restore it after it
            // is raised to maximum.
            savedScreenBrightness = Screen.getBrightness(context)
            if (Screen.isBrightnessModificationPermitted(activity)) {
                Screen.setBrightness(activity, Brightness.MAX_BRIGHTNESS)
            } else {
                // Without permission, brightness stays as it is and the user is asked for
                // permission to change it.
                Screen.askBrightnessModificationPermission(activity)
            }
        }

        /**
         * Receives the order details as JSON from the page. Later link routing uses the URLs
         * derived from them.
         */
        @JavascriptInterface
        fun presentOrderDetails(orderDetailsJSON: String) {
            Timber.d("JavaScript.presentOrderDetails()")

            // If the JSON cannot be parsed, the exception is logged and the previous extraUrls
            // stay in place.
            try {
                val orderDetail: ICCPMyEventsWebOrderDetails =
                    Gson().fromJson(orderDetailsJSON, ICCPMyEventsWebOrderDetails::class.java)

                handler.post {
                    tracker.onTicketDetailsDisplayed(orderDetail)
                }
                // Replaces the receipt, print, transfer, privacy and order URL sets that
                // shouldOverrideUrlLoading checks for later clicks.
                extraUrls = ICCPMyEventsExtraUrls.Builder()
                    .fromOrderDetails(orderDetail)
                    .build()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        /**
         * Called when the page can show the wallet save button, and records that as a page-load
         * tracking event.
         */
        @JavascriptInterface
        fun displaySaveToGooglePayBtn() {
            val event: MutableMap<String, String> = mutableMapOf()
            event["data-event-category"] = "myTickets"
            event["data-event-action"] = "PageLoad"
            event["data-event-label"] = "GP Wallet Available"
            handler.post {
                tracker.trackAction(event)
            }
        }
    }
}
