package com.dranotix.mobile.discovery_iccp

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery
import com.dranotix.mobile.discovery_iccp.data.ICCPConstants
import com.dranotix.mobile.discovery_iccp.data.ICCPDiscoveryUser
import java.net.URLEncoder
import java.util.Locale

class ICCPDiscoveryWebView : WebView, ICCPDiscovery
{
	private val tag = "ICCP-DiscoWebView"
	private val discoveryProxy = ICCPDiscoveryListenerProxyImpl()
	private val webClient = ICCPDiscoveryWebViewClient(discoveryProxy)
	private val jsClient = ICCPDiscoveryJSClient("android", discoveryProxy)
	private val chromeClient = WebChromeClient()

	private lateinit var titleHelper: ICCPDiscoveryTitleHelper

	private var config: ICCPConfigDiscovery? = null
	private var environment: String? = null
	private var currentMarketId: Int? = null
	private var user: ICCPDiscoveryUser? = null

	constructor(context: Context) : super(context)
	{
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	{
		init(context)
	}

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
	{
		init(context)
	}

	/**
	 * Private init method.  Handles the initialization of impl and call from all 3 constructors.
	 * @param context
	 */
	private fun init(context: Context)
	{
		this.settings.domStorageEnabled = true
        this.settings.javaScriptEnabled = true
        this.settings.setAppCacheEnabled(true)
		// File URLs are denied access to other file or universal origins even though JavaScript is
		// enabled.
		this.settings.allowFileAccessFromFileURLs = false
		this.settings.allowUniversalAccessFromFileURLs = false
		this.settings.cacheMode = WebSettings.LOAD_DEFAULT
		this.settings.setSupportZoom(false)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// On API 21 and above, compatibility mode lets some mixed HTTP content load on HTTPS
			// pages.
			this.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		}

		this.webChromeClient = chromeClient

		// webclient properties
		webClient.setDiscovery(this)
		this.webViewClient = webClient

		// javascript client
		this.addJavascriptInterface(jsClient, jsClient.name)

		// title helper
		titleHelper = ICCPDiscoveryTitleHelper(context, discoveryProxy)

		// discovery listener proxy impl
		discoveryProxy.addListener(titleHelper)
	}

	/**
	 * @return The web view client used to load the webpages.
	 */
	val iCCPDiscoveryWebViewClient: ICCPDiscoveryWebViewClient
		get() = webClient

	/**
	 * Allows consuming clients to hook into overridden web view client methods.
	 * @param client
	 */
	fun addWebViewClient(client: WebViewClient?)
	{
		// A null client is ignored instead of being forwarded.
		if (client == null) return

		webClient.addWebViewClient(client)
	}

    /**
     * Sets the config for this class.
     * @param config The config to use.
     * @param environment The environment from which to source information.
     */
	override fun setConfig(config: ICCPConfigDiscovery, environment: String)
	{
		if (environment.isEmpty())
		{
			return
		}

		// verify that the config contains the stated environment
		if (!config.endpoints.environments.contains(environment))
		{
			return
		}

		// if not changed then leave early
		if (config == this.config && environment == this.environment)
		{
			return
		}

		this.config = config
		this.environment = environment
		webClient.setConfig(config, environment)
		titleHelper.setConfig(config, environment)
		// Each accepted change reloads the home page so the shown content matches the new
		// endpoint.
		openHome()
	}

	/**
	 * Sets the environment for this class.
	 * @param environemnt The environment for which to libe at.
	 */
	override fun setEnvironment(environemnt: String)
	{
		if (environemnt.isEmpty())
		{
			return
		}

		// verify that the config contains the stated environment
		if (config != null && config!!.endpoints != null && config!!.endpoints.environments != null && !config!!.endpoints.environments.contains(environemnt))
		{
			return
		}

		// if not changed then leave early
		if (environemnt == this.environment)
		{
			return
		}

		this.environment = environemnt
		webClient.setEnvironment(environemnt)
		titleHelper.setEnvironment(environemnt)
		// Like setConfig, an accepted environment change reloads the home page.
		openHome()
	}

    /**
     * Sets the user for this class.
     * @param email
     * @param firstName
     * @param lastName
     * @param memberId
     * @param hmacId
     * @param countryCode
     */
    override fun setUser(
            email: String,
            firstName: String,
            lastName: String,
            memberId: String,
            hmacId: String,
            countryCode: String)
    {
	    // The user is only stored; setting it does not reload the page.
	    user = ICCPDiscoveryUser(email, firstName, lastName, memberId, hmacId, countryCode)
	}

	/**
	 * Adds an ICCP Discovery listener.
	 * @param listener The listener to add.
	 */
	override fun addListener(listener: ICCPDiscoveryListener)
	{
		discoveryProxy.addListener(listener)
	}

	/**
	 * Removes an ICCP Discovery listener if already specified.
	 * @param listener The listener to remove.
	 */
	override fun removeListener(listener: ICCPDiscoveryListener)
	{
		discoveryProxy.removeListener(listener)
	}

	/**
	 * @return The current marketId value.  Will return -1 if there was an error.
	 */
	override val marketId: Int
		get()
		{
			// Falls back from the explicitly set market to the config's market; returns -1 only
			// when neither is available, e.g. before any config has been set.
			val marketId = currentMarketId ?: (config?.market?.marketId ?: null) ?: return ICCPConstants.INVALID_MARKET_ID

			return marketId
		}

	/**
	 * Sets the marketId to use on the discovery page.
	 *
	 * @param marketId The market id to set.
	 */
	override fun setMarketId(marketId: Int?)
	{
		if (marketId == null)
		{
			return
		}

		// An unchanged market does not notify listeners again.
		if (marketId == currentMarketId)
		{
			return
		}

		currentMarketId = marketId

		// Reads the marketId and regionId getters after currentMarketId is updated, so listeners
		// receive the new market and the region derived from it.
		discoveryProxy.onMarketChanged(this.marketId, regionId)
	}

	/**
	 * @return The current regionId value.  Will return -1 if no config has been set.
	 */
	override val regionId: Int
		get()
		{
			if (config != null)
			{
				// The region follows the current market, so a setMarketId call changes the region
				// sent in later page URLs without reloading the current page.
				return config!!.regions.getRegionId(currentMarketId ?: config!!.market.marketId)
			}
			else
			{
				return ICCPConstants.INVALID_REGION_ID
			}
		}

	/**
	 * @return  Returns all the current environment set.  Empty set if nothing has been set.
	 */
	override fun getEnvironments(): Set<String>
	{
		return if (config != null && config!!.endpoints != null && config!!.endpoints.environments != null)
		{
			config!!.endpoints.environments
		}
		else
		{
			setOf()
		}
	}

	override fun openArtist(artistID: String)
	{
		if (artistID.isEmpty())
		{
			return
		}
		Log.d(tag, "Opening artist: $artistID")
		if (config != null)
		{
			// Nothing is loaded when no endpoint exists for the current environment, so the call
			// has no effect until a matching config and environment are set.
			config!!.endpoints?.getEndpoint(environment)?.let {
                // Both consent flags must be set before consent_categories=all and
                // consent_vendors=all are appended; otherwise only f_app and region are sent.
                if (webClient.consentCategoriesGiven && webClient.consentVendorsGiven) {
                    openUrl(it.uri.toString() + "/artist/" + artistID + "?f_app=true&region=" + regionId + "&consent_categories=all&consent_vendors=all")
                } else openUrl(it.uri.toString() + "/artist/" + artistID + "?f_app=true&region=" + regionId)
            }
		}
	}

	override fun openEvent(eventID: String)
	{
		if (eventID.isEmpty())
		{
			return
		}
		Log.d(tag, "Opening event: $eventID")
		if (config != null)
		{
            config!!.endpoints?.getEndpoint(environment)?.let {
                if (webClient.consentCategoriesGiven && webClient.consentVendorsGiven) {
                    openUrl(it.uri.toString() + "/event/" + eventID + "?f_app=true&region=" + regionId + "&consent_categories=all&consent_vendors=all")
                } else openUrl(it.uri.toString() + "/event/" + eventID + "?f_app=true&region=" + regionId)
            }
		}
	}

	override fun openHome()
	{
		Log.d(tag, "Opening home")
		if (config != null)
		{
            config!!.endpoints?.getEndpoint(environment)?.let {
                if (webClient.consentCategoriesGiven && webClient.consentVendorsGiven) {
                    openUrl(it.uri.toString() + "/?f_app=true&region=" + regionId + "&consent_categories=all&consent_vendors=all")
                } else openUrl(it.uri.toString() + "/?f_app=true&region=" + regionId)
            }
		}
	}

	override fun openSearch(searchText: String?)
	{
		// A null or empty query opens the search page without a q parameter instead of being
		// ignored.
		if (searchText == null || searchText.isEmpty())
		{
			Log.d(tag, "Searching for: null or empty")
			if (config != null)
			{
                config!!.endpoints?.getEndpoint(environment)?.let {
                    if (webClient.consentCategoriesGiven && webClient.consentVendorsGiven) {
                        openUrl(it.uri.toString() + "/search?f_app=true&region=" + regionId + "&consent_categories=all&consent_vendors=all")
                    } else openUrl(it.uri.toString() + "/search?f_app=true&region=" + regionId)
                }
			}
		}
		else
		{
			Log.d(tag, "Searching for: \"$searchText\"")
			if (config != null)
			{
                config!!.endpoints?.getEndpoint(environment)?.let {
                    if (webClient.consentCategoriesGiven && webClient.consentVendorsGiven) {
                        // The query is URL-encoded so spaces and reserved characters stay inside
                        // the q value, e.g. "a&b" becomes "a%26b".
                        openUrl(it.uri.toString() + "/search?q=" + URLEncoder.encode(searchText, "utf-8") + "&f_app=true&region=" + regionId + "&consent_categories=all&consent_vendors=all")
                    } else openUrl(it.uri.toString() + "/search?q=" + URLEncoder.encode(searchText, "utf-8") + "&f_app=true&region=" + regionId)
                }
			}
		}
	}

	override fun openUrl(url: String) {
		// getLoadingUrl is called for the log and again for the load; both calls produce the same
		// URL.
		Log.d(tag, "Opening url: ${getLoadingUrl(url)}")
		loadUrl(getLoadingUrl(url))
	}

	private fun getLoadingUrl(url: String): String {
		var uri = Uri.parse(url)
		// Uses the device's default locale language, e.g. "es" on a Spanish-language device.
		val language = Locale.getDefault().language
		val marketCode = config?.market?.buildSuffix
		// The language parameter is added only when the market's build suffix is "MX"; other
		// markets load the URL unchanged.
		if (marketCode == "MX"){
			uri = uri.withLanguage(language)
		}
		return uri.toString()
	}

	override fun openVenue(venueID: String)
	{
		if (venueID.isEmpty())
		{
			return
		}
		Log.d(tag, "Opening venue: $venueID")
		if (config != null)
		{
            config!!.endpoints?.getEndpoint(environment)?.let {
                if (webClient.consentCategoriesGiven && webClient.consentVendorsGiven) {
                    openUrl(it.uri.toString() + "/venue/" + venueID + "?f_app=true&region=" + regionId + "&consent_categories=all&consent_vendors=all")
                } else openUrl(it.uri.toString() + "/venue/" + venueID + "?f_app=true&region=" + regionId)
            }
		}
	}

	override fun openVenueArtist(venueID: String, artistID: String)
	{
		if (venueID.isEmpty() || artistID.isEmpty())
		{
			return
		}

		Log.d(tag, "Opening venue artist $venueID/$artistID")
		// Skips both the log-independent work and the URL build when no endpoint is known for the
		// current environment.
		if (config?.endpoints?.getEndpoint(environment) != null) // guard
		{
            config!!.endpoints?.getEndpoint(environment)?.let {
                if (webClient.consentCategoriesGiven && webClient.consentVendorsGiven) {
                    openUrl(it.uri.toString() + "/venueartist/" + venueID + "/" + artistID + "?f_app=true&region=" + regionId + "&consent_categories=all&consent_vendors=all")
                } else openUrl(it.uri.toString() + "/venueartist/" + venueID + "/" + artistID + "?f_app=true&region=" + regionId)
            }
		}
	}
}
