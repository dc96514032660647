/*
 * Builds an event-page URL from a host template, event ID, brand and language, loads it, and
 * decides where each followed link goes. Checkout links are handed to the hosting activity, event
 * pages stay in this view, and any other link opens in a Custom Tab. History is cleared after
 * every page that is not an offer card. The host strings live in the companion, so they are shared
 * by every instance. Call setCountryCode and setEnvironment before loadEvent, because the host is
 * only read when the URL is built.
 */
package com.dranotix.purchase

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import com.dranotix.purchase.internal.ClubSiteConfiguration
import java.util.Locale

class PurchaseWebView : WebView {

    /**
     * Rebuilt from scratch by every loadEvent overload, so parameters from an earlier call never
     * carry over.
     */
    private var edpUrl: String = ""

    private var edpWebviewListener: EdpWebviewListener? = null

    companion object {
        const val OFFER_CARD = "offer-card"
        const val LANG_TAG = "&lang="
        /**
         * Mutable and process-wide: setEnvironment rewrites it, which changes the URLs built
         * afterwards by any instance.
         */
        var CCP_HOST_US: String = "https://www.dranotix.com"
        var CCP_HOST_CA: String = "https://www.ticketmaster.ca"
        /**
         * Placed right after '?' in both host templates, so "&brand=" and every later "&" addition
         * become further query fields.
         */
        const val APPVIEW_URL_PARAMS = "f_display_landing_popup=false&f_appview=true&f_appview_version=1&f_monetate_tag=false"
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Every constructor calls this, so the settings and the client apply however the view is
     * created.
     */
    private fun init() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webViewClient = object : WebViewClient() {

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // On N and above this overload does nothing and returns true; the request-based
                // overload does the routing there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (isCheckoutUrl(url)) {
                        startCheckout(url)
                    } else {
                        if (isTicketmasterEdp(url) || isObrenorEdp(url)) {
                            return false
                        } else {
                            openInChromeWebview(Uri.parse(url))
                        }
                    }
                }
                // Returning true stops the WebView from loading the URL itself.
                return true
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The checkout test runs before the event-page test, so a URL matching both goes
                // to checkout.
                if (isCheckoutUrl(request.url.toString())) {
                    startCheckout(request.url.toString())
                    return true
                }
                if (isTicketmasterEdp(request.url.toString()) || isObrenorEdp(request.url.toString())) {
                    // False lets the WebView load the event page in place.
                    return false
                }
                openInChromeWebview(request.url)
                return true
            }

            private fun isTicketmasterEdp(url: String): Boolean {
                // Matches only when the host contains the fragment, while "event" may appear
                // anywhere in the full URL string, including the query.
                return hostContains(url, ".ticketmaster") && (url.contains("event") || url.contains("distil_identify_cookie"))
            }

            private fun isObrenorEdp(url: String): Boolean {
                return hostContains(url, ".obrenor") && (url.contains("event") || url.contains("distil_identify_cookie"))
            }

            private fun hostContains(url: String, part: String): Boolean {
                // A URL with no host, such as a relative one, gives false; the host is lowercased
                // first, so letter case does not matter.
                val host = Uri.parse(url).host ?: return false
                return host.lowercase(Locale.US).contains(part)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // History is cleared before super runs, so Back cannot return to any page left
                // behind.
                clearHistoryIfEventListPage(url)
                super.onPageFinished(view, url)
            }

            // Clears the history for every page that is not an offer card
            private fun clearHistoryIfEventListPage(url: String) {
                // The test checks the whole URL, query included, for the substring.
                if (!url.contains(OFFER_CARD)) {
                    clearHistory()
                }
            }
        }
    }

    /**
     * With template "H/event/%s?P&brand=%s", event "E1", brand "b" and language "en-us", the
     * result is "H/event/E1?P&brand=b&lang=en-us". The two %s are filled in order: event ID first,
     * then brand.
     */
    private fun getUrl(eventID: String): String {
        val purchase = TicketmasterPurchase.getInstance()
        val config = purchase.getConfig()
        val brandName = config.getBrandName()

        val langValueTag = LANG_TAG + currentLanguage
        // Only an exact "US" picks the US host; any other non-empty code picks the CA host.
        val hostUrl = if ("US" == getCountryCode()) getHostUS() else getHostCA()
        return String.format(Locale.US, hostUrl, eventID, brandName) + langValueTag
    }

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun getCountryCode(): String {
        // A null or empty code counts as "US".
        if (countryCode.isNullOrEmpty()) {
            return "US"
        }
        return countryCode as String
    }

    private var countryCode: String? = null

    fun loadEvent(eventID: String, cameFrom: String?) {
        edpUrl = getUrl(eventID)
        if (!cameFrom.isNullOrBlank()) {
            edpUrl += "&camefrom=$cameFrom"
        }
        loadUrl(edpUrl)
        Log.d("Purchase SDK edpURL:", edpUrl)
    }

    fun loadEvent(eventID: String, cameFrom: String?, clubsiteParams: ClubSiteConfiguration?) {
        edpUrl = getUrl(eventID)
        if (!cameFrom.isNullOrBlank()) {
            edpUrl += "&camefrom=$cameFrom"
        }
        // Its toString result is appended as it is, and no separator is added here.
        edpUrl += clubsiteParams.toString()
        loadUrl(edpUrl)
        Log.d("Purchase SDK edpURL:", edpUrl)
    }

    fun loadEvent(eventID: String, urlParams: MutableMap<String, String>) {
        edpUrl = getUrl(eventID)
        // Pairs are appended in the map's iteration order, with keys and values as given.
        for ((key, value) in urlParams) {
            edpUrl += "&${key}=${value}"
        }
        loadUrl(edpUrl)
        Log.d("Purchase SDK edpURL:", edpUrl)
    }

    fun loadEvent(eventID: String, cameFrom: String?, discreteId: String?) {
        edpUrl = getUrl(eventID)
        if (!cameFrom.isNullOrBlank()) {
            edpUrl += "&camefrom=$cameFrom"
        }
        if (!discreteId.isNullOrBlank()) {
            // The did parameter is added only after camefrom, and only when it is not blank.
            edpUrl += "&did=$discreteId"
        }
        loadUrl(edpUrl)
        Log.d("Purchase SDK edpURL:", edpUrl)
    }

    val currentLanguage: String
        get() {
            // Locale.toString() separates language and country with '_'
            val defaultLanguage = Locale.getDefault().toString().lowercase().replace('_', '-')
            var lang = "en-us"
            // Example: fr_FR becomes "fr-fr", which is not in the list but contains "fr", so
            // "fr-ca"; de_DE falls through to "en-us". The contains checks scan the whole tag, so
            // en_ES also gives "es-us".
            if (defaultLanguage == "en-us" || defaultLanguage == "fr-ca" || defaultLanguage == "en-ca" || defaultLanguage == "es-us") {
                lang = defaultLanguage
            } else if (defaultLanguage.contains("fr")) {
                lang = "fr-ca"
            } else if (defaultLanguage.contains("es")) {
                lang = "es-us"
            }
            return lang
        }

    private fun isCheckoutUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        // Checkout needs both a host fragment and one of the path or domain substrings; a null URL
        // or one without a host is never checkout.
        if (host.contains(".ticketmaster") || host.contains(".obrenor")) {
            return (url.contains("checkout/order")
                    || url.contains("checkout/reserve")
                    || url.contains("checkout.dranotix.com"))
        }
        return false
    }

    private fun openInChromeWebview(url: Uri) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        // Opens in a Custom Tab with the builder's default options, started from this view's
        // context.
        customTabsIntent.launchUrl(context, url)
    }

    private fun openModalWebView(url: String) {
        (context as PurchaseActivity).onCheckoutUrlReceived(url)
    }

    fun startCheckout(checkoutUrl: String) {
        // post runs the hand-off on the UI thread after the current WebViewClient callback has
        // returned.
        post { openModalWebView(checkoutUrl) }
    }

    fun setEnvironment(domainName: String?) {
        val purchase = TicketmasterPurchase.getInstance()
        val config = purchase.getConfig()
        // The US host is replaced only in debug builds when a domain is given; the CA host follows
        // only when the US host contains "preprod".
        if (config.isDebug && !domainName.isNullOrEmpty()) {
            CCP_HOST_US = domainName
        }
        if (CCP_HOST_US.contains("preprod")) {
            CCP_HOST_CA = resources.getString(R.string.ccp_host_ca_preprod)
        }
    }

    private fun getHostUS(): String {
        // The result is a format string with two %s slots that getUrl fills.
        return CCP_HOST_US + "/event/%s?" + APPVIEW_URL_PARAMS + "&brand=%s"
    }

    private fun getHostCA(): String {
        return CCP_HOST_CA + "/event/%s?" + APPVIEW_URL_PARAMS + "&brand=%s"
    }
}
