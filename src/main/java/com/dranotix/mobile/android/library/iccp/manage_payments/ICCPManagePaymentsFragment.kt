/*
 * Shows a web page for managing saved payment cards in a WebView, and only shows it while the user
 * is signed in and online. The view model holds the offline, sign-in, URL, home and action
 * streams, and the fragment observes them from onStart until onStop. A new URL in the view model
 * is what loads a page. Signing in first refreshes identity cookies and then loads the default
 * page. Page scripts call a bridge named "android" to report card form submits and results; those
 * calls set the loading state and the isItErrorCase and shouldGoToRootPage flags. onPageFinished
 * acts on those flags, and the back key walks the WebView history using the same flags.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.ICCPUrl
import com.dranotix.android.shared.util.SmartUrl
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.IccpManageMyaccountFragmentBinding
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
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler
import com.dranotix.mobile.android.library.util.ConnectivityHelper

import java.net.HttpURLConnection

import timber.log.Timber

class ICCPManagePaymentsFragment : Fragment() {
    /**
     * Built lazily from the host activity; used to leave the screen when the WebView has no
     * history and to open sign-in.
     */
    private val navigator: ICCPManagePaymentsNavigator by lazy {
        ICCPManagePaymentsNavigatorImpl(activity)
    }

    private val dialogFactory: DialogFactory by lazy {
        DialogFactoryImpl(context)
    }

    private val localizationHelper: LocalizationHelper by lazy {
        LocalizationHelperImpl(context)
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so anything touching views must run while the view exists.
     */
    private var _binding: IccpManageMyaccountFragmentBinding? = null

    private val binding: IccpManageMyaccountFragmentBinding
        get() = _binding!!

    /**
     * Set in onCreate, registered in onStart and unregistered in onStop, so connectivity changes
     * only reach the view model while the fragment is started.
     */
    private lateinit var connectivityHelper: ConnectivityHelper

    /**
     * Scoped to this fragment through a factory that wraps ViewModelFactory(this). onCreate
     * reaches it first, so it exists before any view.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
            this,
            BaseViewModelFactory(ViewModelFactory(this))
        )[ICCPManagePaymentsViewModel::class.java]
    }

    /**
     * Each observer is created once and reused, so the same instance passed to observe in onStart
     * is the one removeObserver finds in onStop.
     */
    private val offlineObserver: Observer<Boolean> by lazy { OfflineObserver() }
    private val signInObserver: Observer<Boolean> by lazy { SignInObserver() }
    private val urlObserver: Observer<String> by lazy { UrlObserver() }
    private val actionObserver: Observer<ICCPManagePaymentsViewAction> by lazy { ActionObserver() }
    private val homeObserver: Observer<Boolean> by lazy { HomeObserver() }

    /**
     * The dialog now on screen; showDialog dismisses it before showing a different one.
     */
    private var dialog: Dialog? = null
    private var loading = false

    /**
     * Bound to the looper of the thread that builds the fragment. Bridge callbacks post through it
     * so their view and flag changes run there, and onDestroy clears it.
     */
    private val handler = Handler()
    private val tracker by lazy { TrackerFactory() }

    /**
     * Volatile because the bridge writes it from the script thread, while onBackPressed reads it
     * on the UI thread. While true, back jumps to the first history entry instead of one step.
     */
    @Volatile
    var isItErrorCase = false

    private lateinit var scrollTracker: ScrollTracker
    private val defaultUrl by lazy { DefaultUrl() }
    private val actionBarBadgeHandler = ActionBarBadgeHandler(this)

    /**
     * The view model is first created here, because ConnectivityHelper needs its listener before
     * any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // home(false) returns the view model itself, which is the ConnectivityListener.
        connectivityHelper = ConnectivityHelper(viewModel.home(false))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            IccpManageMyaccountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView) {
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                // Serves cached content even when it has expired, and only goes to the network
                // when nothing is cached.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                // mixedContentMode exists only from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }
            // Sends hardware back presses inside the WebView through onBackPressed, so they walk
            // the WebView history.
            setOnKeyListener(webViewOnKeyListener)
            webViewClient = ICCPManagePaymentsWebViewClient()
            webChromeClient = ICCPManagePaymentsWebChromeClient()
            // Registered under getName(), so page scripts call the bridge methods on a global
            // object named "android".
            val jsInterface = ICCPManagePaymentsJSInterface()
            addJavascriptInterface(
                jsInterface,
                jsInterface.name
            )
        }
        // Started once the view exists; goBack and goToRoot later restore the saved scroll
        // position through it.
        scrollTracker = WebViewScrollTracker(binding.webView)
        scrollTracker.startTracking()
        actionBarBadgeHandler.setActionBar(binding.toolbarLayout?.toolBar)
        actionBarBadgeHandler.setNotHome()
        actionBarBadgeHandler.setTitle(R.string.iccp_manage_payments_header)
        binding.notSignedInText.setText(R.string.tm_signin_to_view_order)
        binding.notSignedInButton.setText(R.string.tm_log_in_button_label)
        binding.notSignedInButton.setOnClickListener(signInClickListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled as back only when home is exactly false; a null or true value falls through to
        // super.
        if (android.R.id.home == item.itemId && false == viewModel.home().value) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The view model refreshes, and connectivity is registered, before the observers are attached.
     * Each observer then gets the latest value once the lifecycle is started.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refresh()
        actionBarBadgeHandler.setNotHome()
        connectivityHelper.register(requireContext())
        viewModel.offline().observe(this, offlineObserver)
        viewModel.signIn().observe(this, signInObserver)
        viewModel.url().observe(this, urlObserver)
        viewModel.home().observe(this, homeObserver)
        viewModel.action().observe(this, actionObserver)
    }

    override fun onStop() {
        super.onStop()

        viewModel.action().removeObserver(actionObserver)
        viewModel.home().removeObserver(homeObserver)
        viewModel.url().removeObserver(urlObserver)
        // Saves the WebView's current URL after urlObserver is removed, so this write does not
        // trigger a reload. On the next start, OfflineObserver pushes the saved URL back to reload
        // it.
        binding.webView.url?.let { viewModel.url(it) }
        viewModel.signIn().removeObserver(signInObserver)
        viewModel.offline().removeObserver(offlineObserver)
        connectivityHelper.unregister(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed while the binding still exists, and only then is the binding
        // dropped.
        binding.webView.destroy()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending post on this handler, including delayed PageFinishedRunnable
        // instances and bridge posts.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results 301 and 316 are kept from super; every other result code is forwarded.
        if (resultCode != 301 && resultCode != 316) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The WebView shows only when online and signed in, and the sign-in panel shows whenever
     * signed out. For example, offline=true and signedIn=true hides both, leaving only the offline
     * dialog.
     */
    private fun updateUI(offline: Boolean, signedIn: Boolean, loading: Boolean) {
        binding.webView.visibility = if (offline || signedIn.not()) View.GONE else View.VISIBLE
        binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        binding.notSignedInContainer.visibility = if (signedIn) View.GONE else View.VISIBLE
    }

    /**
     * With history and a pending submit, back clears the flag and jumps to the first entry. With
     * history and no pending submit, back goes one step via goBack. With no history, back leaves
     * the screen through the navigator.
     */
    private fun onBackPressed() {
        if (canGoBack()) {
            if (isItErrorCase) {
                isItErrorCase = false
                goToRoot()
            } else {
                goBack()
                viewModel.home(false)
            }
        } else {
            navigator.goBack()
        }
    }

    fun canGoBack(): Boolean {
        return binding.webView.canGoBack()
    }

    fun goToRoot() {
        if (canGoBack()) {
            // currentIndex is the number of steps back to entry 0. For example, currentIndex 3
            // gives goBackOrForward(-3), which lands on the first page.
            val current = binding.webView.copyBackForwardList().currentIndex
            binding.webView.goBackOrForward(-current)
            // The 250 ms delay gives the history move time to begin before the scroll position is
            // restored.
            binding.webView.postDelayed({
                scrollTracker.restorePositionAndStartTracking()
            }, 250)
            viewModel.home(false)
        }
    }

    fun goBack() {
        if (canGoBack()) {
            val current = binding.webView.copyBackForwardList().currentIndex
            val previous = ICCPWebViewUtils.getPrevious(binding.webView)
            // previous is treated as an absolute history index. For example, current 4 and
            // previous 2 give a step of -2.
            binding.webView.goBackOrForward(previous - current)
            binding.webView.postDelayed({
                scrollTracker.restorePositionAndStartTracking()
            }, 250)
        }
    }

    private fun showOffline() {
        Timber.d("Showing offline")
        // The offline dialog's only action dismisses itself.
        showDialog(dialogFactory.createOfflineDialog { it.dismiss() })
    }

    private fun showDialog(newDialog: Dialog?) {
        // Passing the current dialog again just re-shows it. Passing null dismisses the old dialog
        // and shows nothing.
        if (newDialog != dialog) {
            dialog?.dismiss()
            dialog = newDialog
        }
        dialog?.show()
    }

    //region Logic for loading state
    private val isLoading: Boolean
        get() = loading

    /**
     * While loading, the WebView is INVISIBLE, so it keeps its layout space behind the indicator.
     * When loading ends, it is made VISIBLE.
     */
    internal fun setLoading(loading: Boolean) {
        Timber.d("setLoading($loading)")
        this.loading = loading
        binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        binding.webView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Asks CookieUtil to add the identity cookies. Once they are set, defaultUrl is loaded
     * directly into the WebView, not through the view model's URL stream.
     */
    private fun refreshCookies() {
        CookieUtil.addInternationalIdentityCookies(object : CookieUtil.CookieListener {
            override fun onIdentityCookieCleared() {
                TODO("Not yet implemented")
            }

            override fun onCookieSet() {
                setLoading(true)
                // load default page
                binding.webView.loadUrl(defaultUrl)
                binding.webView.visibility = View.VISIBLE
            }
        })
    }

//endregion

    private val signInClickListener = View.OnClickListener {
        // Offline taps only show the offline dialog; online taps open sign-in.
        if (viewModel.isOffline()) {
            showOffline()
        } else {
            navigator.openSignIn()
        }
    }

    private inner class OfflineObserver : Observer<Boolean> {
        /**
         * Going offline shows the dialog and stops any page in progress. Coming back online while
         * signed in pushes the saved URL, or defaultUrl when it is empty or about:blank, back to
         * the view model for UrlObserver to load.
         */
        override fun onChanged(offline: Boolean) {
            offline?.let {
                Timber.d("Offline observer: ${if (it) "OFFLINE" else "ONLINE"}")
                if (it) {
                    showOffline()

                    if (isLoading) {
                        binding.webView.stopLoading()
                        setLoading(false)
                    }
                } else if (viewModel.hasUserSignedIn()) {
                    val url = viewModel.url().value
                    if (!url.isNullOrEmpty() && !"about:blank".equals(url, true)) {
                        viewModel.url(url)
                    } else {
                        viewModel.url(defaultUrl)
                    }
                }
                updateUI(it, viewModel.hasUserSignedIn(), isLoading)
            }
        }
    }

    private inner class SignInObserver : Observer<Boolean>, CookieUtil.CookieListener {
        /**
         * Only acts while online. Signing in refreshes cookies and then loads the default page;
         * signing out loads about:blank to clear the page. The UI is updated in every case.
         */
        override fun onChanged(signedIn: Boolean) {
            signedIn?.let {
                Timber.d("SignInObserver: ${if (it) "SIGNED IN" else "SIGNED OUT"}")
                if (false == viewModel.isOffline()) {
                    if (it) {
                        refreshCookies()
                    } else {
                        viewModel.url("about:blank")
                    }
                }
                updateUI(viewModel.isOffline(), it, isLoading)
            }
        }
        override fun onIdentityCookieCleared() {
            // Nothing to do.
        }

        /**
         * Picks the saved URL unless it is empty or about:blank; otherwise it picks defaultUrl.
         */
        override fun onCookieSet() {
            val url = viewModel.url().value
            if (!url.isNullOrEmpty() && false == "about:blank".equals(url, true)) {
                Timber.d("OAuth cookies are set, loading saved URL")
                viewModel.url(url)
            } else {
                Timber.d("OAuth cookies are set, loading default URL due to not having a saved one")
                viewModel.url(defaultUrl)
            }
        }
    }

    private inner class UrlObserver : Observer<String> {
        /**
         * Loads every non-empty URL while online, sending CookieUtil's cookie headers. about:blank
         * clears loading at once, since no finished page needs to be waited for.
         */
        override fun onChanged(url: String) {
            if (url.isNotEmpty() && false == viewModel.isOffline()) {
                val headers = HashMap<String, String?>()
                headers.put(
                    "access_token",
                    MemberPreference.getLiveChatOAuthToken(SharedToolkit.getApplicationContext())
                )

                if ("about:blank".equals(url, true)) {
                    setLoading(false)
                    binding.webView.loadUrl(url, CookieUtil.getCookieHeaders())
                } else {
                    Timber.i("Url update - Loading due to Url change | $url")
                    setLoading(true)
                    binding.webView.loadUrl(url, CookieUtil.getCookieHeaders())
                }
            }
        }
    }

    private inner class ActionObserver : Observer<ICCPManagePaymentsViewAction> {
        override fun onChanged(action: ICCPManagePaymentsViewAction) {
        }
    }

    private inner class HomeObserver : Observer<Boolean> {
        /**
         * Ignores the value and always marks the action bar as not home.
         */
        override fun onChanged(isHome: Boolean) = actionBarBadgeHandler.setNotHome()
    }

    private val webViewOnKeyListener = View.OnKeyListener { _, keyCode, event ->
        var handled = true
        // Only the ACTION_DOWN of the back key is consumed; the matching UP and every other key go
        // back to the WebView.
        if (null != event && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
        } else {
            handled = false
        }
        handled
    }

    inner class ICCPManagePaymentsWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Both the URL-string callback and the request callback funnel into the single SmartUrl
         * check below.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return shouldOverrideUrlLoading(ICCPUrl(url ?: ""))
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldOverrideUrlLoading(ICCPUrl(request.url.toString()))
        }

        /**
         * Checks run in order. An identity URL refreshes cookies and is not loaded. Offline blocks
         * all loads and shows the dialog. An edit-billing URL not yet in app view is rebuilt with
         * app-view parameters and loaded through the view model; one already in app view loads
         * normally. Any other URL is consumed and not loaded.
         */
        private fun shouldOverrideUrlLoading(url: SmartUrl): Boolean {
            Timber.d("WebViewClient.shouldOverrideUrlLoading($url)")
            return when {
                url.isIdentity() -> {
                    refreshCookies()
                    true
                }
                viewModel.isOffline() -> {
                    showOffline()
                    true
                }
                url.isTicketmaster() && url.isEditBilling() -> {
                    if (url.isTMOLAppView() == false) {
                        viewModel.url(url.appendEncoded().tmol().build())
                        true
                    } else {
                        false
                    }
                }
                else -> {
                    true
                }
            }
        }

        /**
         * Flags are checked in order, and only the else branch clears loading. For example, after
         * a card success: the first finish calls goToRoot and sets shouldRefresh, the root page's
         * finish reloads it, and the reload's finish clears loading.
         */
        override fun onPageFinished(webView: WebView?, url: String?) {
            Timber.d("WebViewClient.onPageFinished($url)")
            when {
                isItFirstLoad -> {
                    isItFirstLoad = false
                    // The very first page load is always followed by one reload.
                    binding.webView.reload()
                }
                shouldRefresh -> {
                    shouldRefresh = false
                    binding.webView.reload()
                }
                shouldGoToRootPage -> {
                    shouldGoToRootPage = false
                    shouldRefresh = true
                    goToRoot()
                    // PageFinishedRunnable is posted 1.5 s after the jump to the root page.
                    handler.postDelayed(PageFinishedRunnable(this@ICCPManagePaymentsFragment), 1500)
                }
                else -> {
                    setLoading(false)
                }
            }
        }

        /**
         * True only for a non-empty URL containing the identity host fragment checked here,
         * together with a code equal to 401.
         */
        private fun isTokenRefreshNeeded(url: String?, errorCode: Int): Boolean {
            return !TextUtils.isEmpty(url) && url != null && url.contains("identity.ticketmaster")
                    && errorCode == HttpURLConnection.HTTP_UNAUTHORIZED
        }

        override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            Timber.d("WebViewClient.onReceivedError($errorCode - $description - $failingUrl)")
            if (isTokenRefreshNeeded(failingUrl, errorCode)) {
                viewModel.refreshToken()
            }
            // Error dialogs appear only in debuggable builds with the web-error preference on;
            // otherwise errors are only logged.
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                showDialog(dialogFactory.createWebErrorDialog(localizationHelper.createWebErrorMessage(failingUrl, errorCode, description)) { it.dismiss() })
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            webView: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            Timber.d("WebViewClient.onReceivedError(${error.errorCode} - ${error.description} - ${request.url})")
            if (isTokenRefreshNeeded(request.url.toString(), error.errorCode)) {
                viewModel.refreshToken()
            }
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                showDialog(dialogFactory.createWebErrorDialog(localizationHelper.createWebErrorMessage(request.url.toString(), error.errorCode, error.description.toString())) { it.dismiss() })
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedHttpError(
            webView: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            // statusCode is the HTTP status, so a 401 from the identity host asks the view model
            // to refresh its token.
            Timber.d("WebViewClient.onReceivedHttpError(${errorResponse.statusCode} - ${errorResponse.reasonPhrase} - ${request.url})")
            if (isTokenRefreshNeeded(request.url.toString(), errorResponse.statusCode)) {
                viewModel.refreshToken()
            }
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                showDialog(dialogFactory.createWebErrorDialog(localizationHelper.createWebErrorMessage(request.url.toString(), errorResponse.statusCode, errorResponse.reasonPhrase)) { it.dismiss() })
            }
        }

        override fun onReceivedSslError(
            webView: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            Timber.d("WebViewClient.onReceivedSslError(${error?.primaryError})")
            // The handler is passed to the dialog, so the user's choice on the dialog decides
            // whether the load continues. A null error is reported as code 0.
            showDialog(dialogFactory.createSSLErrorDialog(localizationHelper.createSslErrorMessage(error?.primaryError
                ?: 0), SslErrorDialogHandler(handler)))
        }

    }

    inner class ICCPManagePaymentsWebChromeClient : WebChromeClient() {
        /**
         * Returning true marks the alert as handled even when no dialog is shown. When no dialog
         * is shown, an alert is confirmed and a confirm is cancelled at once.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                showDialog(dialogFactory.createWebConfirmDialog(message, JsAlertDialogListener(result)))
            } else {
                result?.confirm()
            }
            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                showDialog(dialogFactory.createWebConfirmDialog(message, JsConfirmDialogListener(result)))
            } else {
                result?.cancel()
            }
            return true
        }
    }

    /**
     * The WebView calls these methods on a background thread, so view changes are posted to
     * handler and the shared flags are volatile or set inside posts.
     */
    private inner class ICCPManagePaymentsJSInterface : JSInterface {

        override fun getName(): String {
            return "android"
        }

        @JavascriptInterface
        public fun onEditCardSubmit() {
            Timber.d("myLog onEditCardSubmitonEditCardSubmit")
            // Set directly so a back press right after submit already sees it, while the loading
            // change waits for the UI thread.
            isItErrorCase = true
            handler.post { setLoading(true) }
        }

        @JavascriptInterface
        public fun onAddCardSubmit() {
            handler.post { setLoading(true) }
            isItErrorCase = true
        }

        @JavascriptInterface
        public fun onDeleteCardSubmit() {
            isItErrorCase = true
            handler.post { setLoading(true) }
        }

        @JavascriptInterface
        public fun onEditCardFailed() {
            Timber.d("myLog onEditCardFailedonEditCardFailed")
            // A failed edit only clears loading; isItErrorCase stays set, so back still returns to
            // the first page.
            handler.post { setLoading(false) }
        }

        @JavascriptInterface
        public fun onAddCardFailed() {
            handler.post { setLoading(false) }
        }

        @JavascriptInterface
        public fun onDeleteCardFailed() {
            handler.post { setLoading(false) }
        }

        @JavascriptInterface
        public fun onEditCardSuccess() {
            Timber.d("myLog onEditCardSuccessonEditCardSuccess")
            // The flags are set in a post so they change on the UI thread, where onPageFinished
            // reads shouldGoToRootPage.
            handler.post {
                isItErrorCase = false
                shouldGoToRootPage = true
            }
            // LinkedHashMap keeps the event keys in insertion order: category, action, label.
            val data = LinkedHashMap<String, String>()
            data.put("data-event-category", "My Account")
            data.put("data-event-action", "Manage Payments")
            data.put("data-event-label", "Edit Card")
            handler.post {
                tracker.trackAction(data)
            }
        }

        @JavascriptInterface
        public fun onAddCardSuccess() {
            handler.post {
                isItErrorCase = false
                shouldGoToRootPage = true
            }
            val data = LinkedHashMap<String, String>()
            data.put("data-event-category", "My Account")
            data.put("data-event-action", "Manage Payments")
            data.put("data-event-label", "Add Card")
            handler.post {
                tracker.trackAction(data)
            }
        }

        @JavascriptInterface
        public fun onDeleteCardSuccess() {
            // A delete success sets the same flags as edit and add but sends no tracking event.
            handler.post {
                isItErrorCase = false
                shouldGoToRootPage = true
            }
        }
    }

    /**
     * These flags are read and cleared only in onPageFinished. isItFirstLoad starts true, so the
     * first page that finishes is reloaded once.
     */
    private var isItFirstLoad = true
    private var shouldGoToRootPage = false
    private var shouldRefresh = false
}
