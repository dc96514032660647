/*
 * Intercepts WebView navigations, rewrites supported URLs and reports page events to a listener
 * proxy, while passing the remaining WebViewClient callbacks on to extra registered clients. Each
 * navigation is first categorised through the config's categoriser. Unsupported URLs go straight
 * to the proxy. Supported ones are rewritten step by step (asICCP, region, consent flags,
 * environment endpoint, language) and then offered to the proxy by page type. The proxy's answer
 * decides whether the WebView loads the URL itself, discovery opens the rewritten URL instead, or
 * the load is blocked. Config, environment, discovery and the consent flags are read on every
 * navigation, so changing them affects only later loads.
 */
package com.dranotix.mobile.discovery_iccp

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery
import com.dranotix.mobile.discovery_iccp.data.ICCPConstants

import java.util.Locale
import java.util.WeakHashMap

/**
 * The proxy answers the shouldLoad decisions and receives the loaded notifications. Registered
 * clients get most callbacks after this class has handled them.
 */
class ICCPDiscoveryWebViewClient(private val proxy: ICCPDiscoveryListenerProxy) : WebViewClient() {

    private val TAG = "ICCP-WebClient"
    /**
     * Used as a weak set: keys are the clients and the value only fills the slot. Adding the same
     * client twice keeps one entry, and a client nothing else references drops out without an
     * explicit removal. Key iteration order is not defined.
     */
    private val clients = WeakHashMap<WebViewClient, String>()
    private val fakeValue = "fakeValue"

    fun addWebViewClient(client: WebViewClient) {
        clients[client] = fakeValue
    }

    private var config: ICCPConfigDiscovery? = null

    /**
     * Both values are stored together only when the environment is non-empty and listed in the
     * config's environments. Otherwise the call is ignored and the earlier values remain. Example
     * with environments [prod, qa]: setConfig(c, "qa") stores both, while setConfig(c, "dev")
     * changes nothing.
     */
    fun setConfig(config: ICCPConfigDiscovery, environment: String) {
        if (environment.isEmpty()) {
            return
        }
        val environments = config.endpoints.environments
        if (!environments.contains(environment)) {
            return
        }

        this.config = config
        this.environment = environment
    }

    private var environment: String? = null

    /**
     * Without a config, any non-empty environment is accepted. Once a config is set, the
     * environment must be one of its environments. A later setConfig replaces the value stored
     * here.
     */
    fun setEnvironment(environment: String) {
        if (environment.isEmpty()) {
            return
        }
        val environments = config?.endpoints?.environments
        if (environments != null && !environments.contains(environment)) {
            return
        }
        this.environment = environment
    }

    /**
     * These flags are read at each intercepted navigation, so a change applies from the next URL
     * onward.
     */
    var consentCategoriesGiven = false
    var consentVendorsGiven = false

    /**
     * Supplies the region and opens rewritten URLs. When it is null, neither step happens.
     */
    private var discovery: ICCPDiscovery? = null

    fun setDiscovery(discovery: ICCPDiscovery) {
        this.discovery = discovery
    }

    /**
     * Empty URLs and about:blank load normally, with no categorisation and no proxy call.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        if (url.isEmpty()) {
            return false
        }
        if (url == "about:blank") {
            return false
        }
        val original = Uri.parse(url)
        return shouldOverrideUrlLoading(original)
    }

    /**
     * The deprecated string overload is still invoked on older platform versions. It applies the
     * same filtering as the request-based overload.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url ?: return false
        if (url.isEmpty()) {
            return false
        }
        if (url == "about:blank") {
            return false
        }
        val original = Uri.parse(url)
        return shouldOverrideUrlLoading(original)
    }

    /**
     * Returning true cancels the WebView's own load of the URL. All three decision paths end in
     * the return at the bottom, except unsupported URLs, which return early.
     */
    private fun shouldOverrideUrlLoading(original: Uri): Boolean {
        // URL_NOT_SUPPORTED marks a URL without a known category
        val category = config?.categoriser?.getCategory(original) ?: ICCPConstants.URL_NOT_SUPPORTED

        // A null config or categoriser also yields URL_NOT_SUPPORTED, so without a config every URL takes this
        // path.
        if (category == ICCPConstants.URL_NOT_SUPPORTED) {
            // A proxy answer of true lets the WebView load the URL (false is returned); an answer
            // of false blocks it.
            return !proxy.shouldLoadNotSupported(original, category)
        }

        // uri is reassigned by each step below, while original is kept for the final comparison.
        var uri = original

        // -- ICCP
        uri = uri.asICCP()

        // -- region
        val discovery = discovery
        if (discovery != null) {
            uri = uri.withRegion(discovery.regionId)
        }

        // -- consent vendors given
        if (consentVendorsGiven) {
            uri = uri.withConsentVendors()
        }

        // -- consent categories given
        if (consentCategoriesGiven) {
            uri = uri.withConsentCategories()
        }

        // -- environment
        val e = config?.endpoints
        // Only when shouldOverride agrees are the scheme and authority replaced with those of the
        // endpoint URI for the current environment.
        if (e != null && e.shouldOverride(environment, uri)) {
            val scheme = config?.endpoints?.getEndpoint(environment)?.uri?.scheme
            uri = uri.setScheme(scheme)
            val authority = config?.endpoints?.getEndpoint(environment)?.uri?.authority
            uri = uri.setAuthority(authority)
            Log.d(TAG, "Overriding URL $original to $uri")
        }

        // -- language
        val language = Locale.getDefault().language
        // String?.equals is null-safe, so a missing config or market compares as false and the
        // language step is skipped.
        if (config?.market?.buildSuffix.equals("MX")) {
            uri = uri.withLanguage(language)
        }

        // -- listeners
        val additional = when {
            uri.isArtist -> {
                proxy.shouldLoadArtist(uri.artist, uri, category)
            }
            uri.isCategory -> {
                proxy.shouldLoadCategory(uri.category, uri, category)
            }
            uri.isEvent -> {
                proxy.shouldLoadEvent(uri.event, uri, category)
            }
            uri.isHome -> {
                proxy.shouldLoadHome(uri, category)
            }
            uri.isSearch -> {
                proxy.shouldLoadSearch(uri.search, uri, category)
            }
            uri.isVenue -> {
                proxy.shouldLoadVenue(uri.venue, uri, category)
            }
            uri.isVenueArtist -> {
                proxy.shouldLoadVenueArtist(uri.venue, uri.artist, uri, category)
            }
            else -> {
                proxy.shouldLoadSupported(uri, category)
            }
        }

        // Any rewrite step that altered the URI makes the two compare unequal, so discovery loads
        // the new address. If discovery is null, nothing is opened but the original load is still
        // cancelled below.
        if (additional && uri != original) {
            discovery?.openUrl(uri.toString())
        }

        // Worked cases: proxy true and URI unchanged gives !(true) = false, so the WebView loads
        // it. Proxy true and URI changed gives !(false) = true, cancelling the original after
        // openUrl. Proxy false gives true, blocking the load.
        return !(additional && uri == original)
    }

    /**
     * The proxy is told about the URL as actually loaded, not a rewritten one. Empty and
     * about:blank URLs skip both the proxy and the registered clients, although super still runs.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        url ?: return
        if (url.isEmpty()) {
            return
        }
        if (url == "about:blank") {
            return
        }
        val uri = Uri.parse(url)
        onPageFinished(uri)
        // Registered clients are notified only after the proxy's loaded callback has returned.
        clients.keys.forEach { client ->
            client?.onPageFinished(view, url)
        }
    }

    /**
     * Unlike navigation, a page matching no type still gets a callback. A known category goes to
     * onSupportedLoaded, and anything else goes to onNotSupportedLoaded. In this dispatch isHome
     * is tested before isEvent.
     */
    private fun onPageFinished(uri: Uri) {
        val category = config?.categoriser?.getCategory(uri) ?: ICCPConstants.URL_NOT_SUPPORTED

        when {
            uri.isArtist -> {
                proxy.onArtistLoaded(uri.artist, uri, category)
            }
            uri.isCategory -> {
                proxy.onCategoryLoaded(uri.category, uri, category)
            }
            uri.isHome -> {
                proxy.onHomeLoaded(uri, category)
            }
            uri.isEvent -> {
                proxy.onEventLoaded(uri.event, uri, category)
            }
            uri.isSearch -> {
                proxy.onSearchLoaded(uri.search, uri, category)
            }
            uri.isVenue -> {
                proxy.onVenueLoaded(uri.venue, uri, category)
            }
            uri.isVenueArtist -> {
                proxy.onVenueArtistLoaded(uri.venue, uri.artist, uri, category)
            }
            category != ICCPConstants.URL_NOT_SUPPORTED -> {
                proxy.onSupportedLoaded(uri, category)
            }
            else -> {
                proxy.onNotSupportedLoaded(uri, category)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Page starts are only forwarded; the proxy is not involved.
        clients.keys.forEach { client ->
            client?.onPageStarted(view, url, favicon)
        }
    }

    /**
     * super is not consulted. Each client is asked, and the last non-null response in key
     * iteration order is returned, or null if none answers.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        var response: WebResourceResponse? = null
        clients.keys.forEach { client ->
            client?.shouldInterceptRequest(view, request)?.also {
                response = it
            }
        }
        return response
    }

    @Suppress("DEPRECATION")
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // Starts from the base result, so any non-null client response replaces it.
        var response = super.shouldInterceptRequest(view, url)
        clients.keys.forEach { client ->
            client?.shouldInterceptRequest(view, url)?.also {
                response = it
            }
        }
        return response
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // Every client is called even after the response is already true, because the client call
        // runs before the OR. The result is true if the base or any client says true.
        var response = super.shouldOverrideKeyEvent(view, event)
        clients.keys.forEach { client ->
            client?.shouldOverrideKeyEvent(view, event)?.run {
                response = response || this
            }
        }
        return response
    }

    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        super.onSafeBrowsingHit(view, request, threatType, callback)
        clients.keys.forEach { client ->
            client?.onSafeBrowsingHit(view, request, threatType, callback)
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        clients.keys.forEach { client ->
            client?.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        clients.keys.forEach { client ->
            client?.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        clients.keys.forEach { client ->
            client?.onReceivedError(view, request, error)
        }
    }

    /**
     * Not forwarded to registered clients; the base result is returned as is.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return super.onRenderProcessGone(view, detail)
    }

    @Suppress("DEPRECATION")
    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        super.onReceivedLoginRequest(view, realm, account, args)
        clients.keys.forEach { client ->
            client?.onReceivedLoginRequest(view, realm, account, args)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        clients.keys.forEach { client ->
            client?.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        super.onScaleChanged(view, oldScale, newScale)
        clients.keys.forEach { client ->
            client?.onScaleChanged(view, oldScale, newScale)
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        clients.keys.forEach { client ->
            client.onPageCommitVisible(view, url)
        }
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        super.onUnhandledKeyEvent(view, event)
        clients.keys.forEach { client ->
            client.onUnhandledKeyEvent(view, event)
        }
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        // The base implementation answers the request itself by cancelling it, so it runs only
        // when no client is registered to answer.
        if (clients.isEmpty()) {
            super.onReceivedClientCertRequest(view, request)
        }
        clients.keys.forEach { client ->
            client.onReceivedClientCertRequest(view, request)
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        // As with certificate requests, the base handling runs only when no registered client can
        // respond to the handler.
        if (clients.isEmpty()) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
        clients.keys.forEach { client ->
            client.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        clients.keys.forEach { client ->
            client.onReceivedSslError(view, handler, error)
        }
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg)
        clients.keys.forEach { client ->
            client.onTooManyRedirects(view, cancelMsg, continueMsg)
        }
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        // The base handling settles the resubmission itself, so it is left to the registered
        // clients whenever any exist.
        if (clients.isEmpty()) {
            super.onFormResubmission(view, dontResend, resend)
        }
        clients.keys.forEach { client ->
            client.onFormResubmission(view, dontResend, resend)
        }
    }

    /**
     * Called for every resource the page fetches, so registered clients also see sub-resource
     * loads.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        clients.keys.forEach { client ->
            client.onLoadResource(view, url)
        }
    }

}
