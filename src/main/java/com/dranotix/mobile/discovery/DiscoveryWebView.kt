package com.dranotix.mobile.discovery

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.mobile.discovery.unified.UnifiedWebView
import com.dranotix.mobile.discovery.util.DiscoveryUserDefaults
import com.dranotix.mobile.discovery.util.DiscoveryUtils
import java.util.Locale

/**
 * Custom [WebView] used to show discovery page
 */
class DiscoveryWebView : WebView, UnifiedWebView {

    private var discoveryUrl: String? = null
    private var discoveryHomeUrl: String? = null
    private var discoveryBaseUrl: String? = null
    private var discoveryWebViewClient: DiscoveryWebViewClient? = null
    private var hasUser = false
    /**
     * Read only when hasUser is true, so headers are never built from an unset member.
     */
    private lateinit var memberInfo: MemberInfo
    private var hasLocation = false
    /**
     * Read only when hasLocation is true; until one of the location setters runs it is unset.
     */
    private lateinit var userLocation: Coordinates
    /**
     * The lang parameter is appended to this field once, on the first call to attachUrlParams, and
     * it is never reset after that.
     */
    private var urlParams = "?f_appview=true&f_appview_version=1"
    private var debugUrlParams = ""
    private var deepLinkParams = ""

    /**
     * Constructor
     *
     * @param context        [Context]
     */
    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Constructor
     *
     * @param context        [Context]
     * @param attrs          [AttributeSet]
     */
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        init()
    }

    /**
     * Constructor
     *
     * @param context      [Context]
     * @param attrs        [AttributeSet]
     * @param defStyleAttr default style attribute
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Called by client application, whenever there is no user logged in.
     */
    fun clearUser() {
        hasUser = false
        // Only the page is told here; memberInfo keeps the old values, but hasUser=false keeps
        // them out of later headers.
        callJsMethod("appviewDidSignOut()")
    }

    /**
     * Called by client application to set the logged in user before the page is loaded.
     *
     * @param email
     * [String] email
     * @param firstName
     * [String] firstName
     * @param lastName
     * [String] lastName
     * @param memberId
     * [String] memberId
     * @param hmacId
     * [String] hmacId
     * @param accessToken
     * [String] accessToken
     * @param deviceId
     * [String] deviceId
     * @param countryCode
     * [String] countryCode
     */
    fun setInitialMember(
        email: String, firstName: String, lastName: String,
        memberId: String, hmacId: String, accessToken: String, deviceId: String, countryCode: String) {
        hasUser = true
        // Stored for the X-Appview-Data header of the next load; nothing is sent to an already
        // loaded page.
        memberInfo = MemberInfo(email, firstName, lastName,
            memberId, hmacId, accessToken, deviceId, countryCode)
    }

    /**
     * Called by client application to provide the user location before the page is loaded.
     *
     * @param latitude
     * [Double] latitude
     * @param longitude
     * [Double] longitude
     */
    fun setInitialLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
    }

    /**
     * Use this optionally, when debug or special parameters are required
     *
     * @param params [String] debug url params
     */
    fun setDebugUrlParams(params: String) {
        this.debugUrlParams = params
    }

    /**
     * Loads the Home page.
     */
    fun loadHomePage() {
        // The home URL is recorded before loading so the client can compare later visited URLs
        // against it.
        discoveryUrl = discoveryHomeUrl
        DiscoveryUtils.homeUrl = attachUrlParams()
        // With no base URL set, the code falls back to an empty domain.
        DiscoveryUtils.domain = discoveryBaseUrl?.let { Uri.parse(it).host } ?: ""
        loadDiscoveryUrl()

        // The first-launch flag is cleared only after the first home load has been started.
        if (isDiscoverySDKFirstLaunch()) {
            setDiscoverySdkFirstLaunch(false)
        }
    }

    /**
     * Switches to the Canada domain.
     */
    fun setCanadaDomain() {
        val newDiscoveryUrl = context.getString(R.string.discovery_homepage_canada)

        // Only reset the UriMatcher of DiscoveryUtils when Canada URL is not the existing URL.
        if (discoveryHomeUrl != newDiscoveryUrl ) {
            // A fresh empty matcher is installed, so any URI patterns registered for the old
            // domain stop matching.
            DiscoveryUtils.supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            discoveryUrl = newDiscoveryUrl
            discoveryHomeUrl = newDiscoveryUrl
            discoveryBaseUrl = context.getString(R.string.tm_base_url_canada)
        }
    }

    /**
     * Switches to the United States domain.
     */
    fun setUnitedStatesDomain() {
        val newDiscoveryUrl = context.getString(R.string.discovery_homepage)

        // Only reset the UriMatcher of DiscoveryUtils when US URL is not the existing URL.
        if (discoveryHomeUrl != newDiscoveryUrl) {
            DiscoveryUtils.supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            discoveryUrl = newDiscoveryUrl
            discoveryHomeUrl = newDiscoveryUrl
            discoveryBaseUrl = context.getString(R.string.tm_homepage)
        }
    }

    /**
     * App calls this function to set a custom domain used as base of all loaded pages.
     *
     * @param domain `String` domain
     */
    fun setCustomDomain(domain: String) {
        // The trailing slash matches the page paths appended later, such as "artist/" + id.
        discoveryUrl = "$domain/"
        discoveryHomeUrl = "$domain/"
        discoveryBaseUrl = domain
    }

    /**
     * Loads a page that does not exist.
     */
    fun load404Page() {
        loadUrl("https://www.events.example/new/ghgh/ghj" + urlParams)
    }

    /**
     * Loads an artist page that does not exist.
     */
    fun load404ArtistPage() {
        loadUrl("https://www.events.example/new/artist/gasdasd13213hj" + urlParams)
    }

    /**
     * Loads a venue page that does not exist.
     */
    fun load404VenuePage() {
        loadUrl("https://www.events.example/new/venue/gasdasd13213hj" + urlParams)
    }

    private fun loadDiscoveryUrl() {
        // The user and location data travel as a request header only on this initial load; later
        // changes reach the page through JavaScript calls.
        loadUrl(attachUrlParams(), getUserAndLocationHeaders())
        Log.d("DiscoveryWebView", "Loading url: " + discoveryUrl)
    }

    private fun getUserAndLocationHeaders(): Map<String, String> {
        val headersList = StringBuilder()
        if (hasUser)
            // Member and location strings are concatenated without a separator, and with neither
            // set the header is empty.
            headersList.append(DiscoveryUtils.getMemberValuesString(memberInfo))
        if (hasLocation)
            headersList.append(DiscoveryUtils.getLocationValuesString(userLocation))
        return mapOf("X-Appview-Data" to headersList.toString())
    }

    /**
     * Sets optional query parameters appended to the loaded URL, e.g. from deep links.
     *
     * @param params optional
     */
    fun setDeepLinkParams(params: String) {
        this.deepLinkParams = params
    }

    /**
     * Loads a specific attraction page.
     *
     * @param attractionId required
     */
    fun loadAttractionPage(attractionId: String) {
        // The id is appended to the home URL, so a second call replaces the previous page path.
        discoveryUrl = discoveryHomeUrl + "artist/" + attractionId
        loadDiscoveryUrl()
    }

    /**
     * Loads a specific venue page.
     *
     * @param venueId required
     */
    fun loadVenuePage(venueId: String) {
        discoveryUrl = discoveryHomeUrl + "venue/" + venueId
        loadDiscoveryUrl()
    }

    /**
     * Opens the search bar of the page
     */
    fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    /**
     * Closes the search bar opened using [DiscoveryWebView.showSearch]
     */
    fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    /**
     * Passes the favorite state of an entity to the page.
     *
     * @param favoriteState required [FavoriteState]
     */
    fun clickFavorite(favoriteState: FavoriteState) {
        callJsMethod(DiscoveryUtils.getFavoriteJsString(favoriteState))
    }

    fun loadCategoryPage(categoryName: String) {
        // This path is built from the base URL instead of discoveryUrl, so earlier artist or venue
        // suffixes are dropped.
        discoveryUrl = discoveryBaseUrl + "/" + categoryName
        loadDiscoveryUrl()
    }

    /**
     * Called by client application when the signed in user changes.
     *
     * @param email
     * @param firstName
     * @param lastName
     * @param memberId
     * @param hmacId
     * @param accessToken
     * @param deviceId
     * @param countryCode
     */
    fun updateSignedInMember(
        email: String, firstName: String, lastName: String,
        memberId: String, hmacId: String, accessToken: String, deviceId: String, countryCode: String
    ) {
        hasUser = true
        // Both the stored member and the live page are updated, so later page loads and the
        // current page agree.
        memberInfo = MemberInfo(email, firstName, lastName, memberId, hmacId, accessToken, deviceId, countryCode)
        callJsMethod(
            DiscoveryUtils.getMemberJsFunctionString(
                email, firstName, lastName,
                memberId, hmacId, accessToken, deviceId, countryCode
            )
        )
    }

    /**
     * Called by client application to pass in location.
     *
     * @param latitude
     * [Double] latitude
     * @param longitude
     * [Double] longitude
     */
    fun updateLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
        callJsMethod(DiscoveryUtils.getLocationJsString(latitude, longitude))
    }

    /**
     * Called by client application to pass in location.
     *
     * @param jsonString
     */
    fun updateLocation(jsonString: String) {
        // Escaped so the text stays inside the single-quoted JS string literal
        val escaped = jsonString.replace("\\", "\\\\").replace("'", "\\'")
        callJsMethod("appviewLocationDidChange('$escaped')")

    }

    /**
     * Called by client application to pass in location.
     *
     * @param errorString
     */
    fun updateLocationOnDenial(errorString: String) {
        callJsMethod(DiscoveryUtils.getLocationDeniedJsString(errorString))
    }

    /**
     * Calls different js functions depending on Android api level

     * @param jsString
     */
    private fun callJsMethod(jsString: String) {
        // evaluateJavascript exists from KitKat onward; on older versions a javascript: URL runs
        // the same code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(jsString, null)
        } else {
            loadUrl("javascript:" + jsString)
        }
    }

    private fun init() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        // setAppCacheEnabled has been removed from newer SDKs, so this call ties the code to older
        // compile targets.
        settings.setAppCacheEnabled(true)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // The app marker is put in front of the platform user agent, and the rest of that string
        // stays as it was.
        settings.userAgentString = "Android-TM-Mobile-App/0.0.2.42/" + settings.userAgentString
        settings.setSupportZoom(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on HTTPS pages; this setting
            // exists only from Lollipop onward.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // The client is kept in a field so setListener can forward the listener to it later.
        discoveryWebViewClient = DiscoveryWebViewClient()
        webViewClient = discoveryWebViewClient!!
    }

    private fun attachUrlParams(): String {
        // The check stops the lang parameter from being added again on repeat loads.
        if (!urlParams.contains("&lang=")) {
            addLangParam()
        }
        // The order is base, fixed params, deep link, then debug params. With the US home URL and
        // an en_US locale this gives the home URL followed by
        // "?f_appview=true&f_appview_version=1&lang=en-us".
        return discoveryUrl + urlParams + deepLinkParams + debugUrlParams
    }

    private fun addLangParam() {
        val defaultLocale = Locale.getDefault()
        val lang = getFilteredLang(defaultLocale.language)
        // A French locale always maps to "ca", so fr_FR becomes "fr-ca". Any language other than
        // French becomes "en-", e.g. de_CA becomes "en-ca".
        val country = getFilteredCountry(lang, defaultLocale.country)
        urlParams += "&lang=" + lang + country
    }

    fun hasCanadaLocale() : Boolean {
        val locale = Locale.getDefault()
        // The country code is lowercased locale-independently, and so is the matching in the
        // filters below.
        return locale.country.lowercase() == "ca"
    }

    fun isDiscoverySDKFirstLaunch(): Boolean {
        return DiscoveryUserDefaults.getIsFirstDiscoveryLaunch(context)
    }

    fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) {
        DiscoveryUserDefaults.setIsFirstDiscoveryLaunch(context, isFirstLaunch)
    }

    private fun getFilteredLang(lang: String): String {
        return if (lang.lowercase() == "fr") {
            "fr-"
        } else {
            "en-"
        }
    }

    private fun getFilteredCountry(lang: String,country: String): String {
        return if (country.lowercase() == "ca" || lang == "fr-") {
            "ca"
        } else {
            "us"
        }
    }

    /**
     * Set Listener
     */
    fun setListener(listener: DiscoveryListener) {
        discoveryWebViewClient?.setListener(listener)
    }

}
