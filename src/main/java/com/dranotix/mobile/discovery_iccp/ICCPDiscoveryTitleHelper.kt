/*
 * Derives a page title for discovery pages and forwards it to the proxy, combining two event
 * streams: page-load callbacks, which supply a uri, and page-view tracking data, which supplies
 * key/value params and may name a destination uri. Both paths store their data in the shared uri
 * and params fields and then call displayTitle, which picks a title by the kind of the current
 * uri. When tracking data names a destination, the very next page load is ignored so it cannot
 * overwrite that title. A title update arriving through onPageTitleUpdated clears uri and params,
 * so the next title is built from fresh data. Every shouldLoad check allows loading, and the cart,
 * transaction, action, location and market callbacks do nothing.
 */
package com.dranotix.mobile.discovery_iccp

import android.content.Context
import android.net.Uri
import android.util.Log

import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery
import com.dranotix.mobile.discovery_iccp.data.cart.Cart
import com.dranotix.mobile.discovery_iccp.data.transaction.Product
import com.dranotix.mobile.discovery_iccp.data.transaction.Transaction

class ICCPDiscoveryTitleHelper(private val context: Context, private val proxy: ICCPDiscoveryListenerProxy): ICCPDiscoveryListener {
    companion object {
        private val TAG = "ICCP-Title"
    }
    private var config: ICCPConfigDiscovery? = null
    private var environment: String? = null
    private var uri: Uri? = null
    private var params: Map<String, String>? = null
    /**
     * Set only by countTracking when the tracking data holds a destination URL, and cleared by the
     * first countPageLoad after it, so at most one page load is skipped per such tracking event.
     */
    private var skipNextPageLoad: Boolean = false

    /**
     * Keeps the previous config and environment unless environment is non-empty and appears in the
     * config's environment list; when accepted, both are replaced together.
     */
    fun setConfig(config: ICCPConfigDiscovery, environment:String) {
        if (!environment.isEmpty() && config.endpoints!!.environments?.contains(environment)!!) {
            this.config = config
            this. environment = environment
        }
    }

    /**
     * Unlike setConfig, this accepts any non-empty name when no config or no environment list is
     * stored, and otherwise only a listed name.
     */
    fun setEnvironment(newEnvironment: String) {
        if (!newEnvironment.isEmpty() && (config?.endpoints?.environments == null || config?.endpoints?.environments?.contains(newEnvironment)!!)) {
            environment = newEnvironment
        }
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
    }

    override fun didPerformActionWith(action: Map<String, String>) {
    }

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
    }

    override fun onArtistLoaded(artistID: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun onCategoryLoaded(categories: Array<String>?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun onEventLoaded(eventID: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun onHomeLoaded(uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun onLocationChangeRequested() {
    }

    override fun onMarketChanged(marketId: Int, regionId: Int) {
    }

    override fun onNotSupportedLoaded(uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun onSearchLoaded(searchText: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun onSupportedLoaded(uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun onVenueLoaded(venueID: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    override fun onVenueArtistLoaded(venueID: String?, artistID: String?, uri: Uri, category: Int) {
        countPageLoad(uri)
    }

    /**
     * Each shouldLoad callback returns true, so this helper never blocks a page from loading.
     */
    override fun shouldLoadArtist(artistID: String?, uri: Uri, category: Int): Boolean {
        return true
    }

    override fun shouldLoadCategory(categories: Array<String>?, uri: Uri, category: Int): Boolean {
        return true
    }

    override fun shouldLoadEvent(eventID: String?, uri: Uri, category: Int): Boolean {
        return true
    }

    override fun shouldLoadHome(uri: Uri, category: Int): Boolean {
        return true
    }

    override fun shouldLoadNotSupported(uri: Uri, category: Int): Boolean {
        return true
    }

    override fun shouldLoadSearch(searchText: String?, uri: Uri, category: Int): Boolean {
        return true
    }

    override fun shouldLoadSupported(uri: Uri, category: Int): Boolean {
        return true
    }

    override fun shouldLoadVenue(venueID: String?, uri: Uri, category: Int): Boolean {
        return true
    }

    override fun shouldLoadVenueArtist(venueID: String?, artistID: String?, uri: Uri, category: Int): Boolean {
        return true
    }

    override fun didViewPage(pageView: Map<String, String>) {
        countTracking(pageView)
    }

    /**
     * The uri is replaced but params are kept, so tracking data from an earlier page view still
     * feeds the title until reset clears it.
     */
    private fun countPageLoad(uri: Uri) {
        if (skipNextPageLoad) {
            skipNextPageLoad = false
            Log.d(ICCPDiscoveryTitleHelper.TAG, "Skipping page load title because of tracking title")
        } else {
            this.uri = uri
            Log.d(ICCPDiscoveryTitleHelper.TAG, "Setting page load title")
            displayTitle()
        }
    }

    /**
     * Params are stored even without a destination URL; in that case the title is rebuilt against
     * whatever uri the last page load set, and nothing is shown if uri is null.
     */
    private fun countTracking(params: Map<String, String>) {
        this.params = params
        var destinationUri = params.get("page.pageInfo.destinationURL")
        if (destinationUri != null) {
            // The tracking data already names the page, so the next page load must not replace its title
            this.uri = Uri.parse(destinationUri)
            skipNextPageLoad = true
        }
        Log.d(ICCPDiscoveryTitleHelper.TAG, "Setting tracking title")
        displayTitle()
    }

    /**
     * Receiving a title update clears the stored data, so a later page load or page view starts
     * with no params; skipNextPageLoad is left unchanged.
     */
    override fun onPageTitleUpdated(pageTitle: CharSequence) {
        reset()
    }

    private fun reset() {
        uri = null
        params = null
    }

    /**
     * Checks run in a fixed order and the first matching uri kind wins; within a kind, pageTitle
     * beats the kind-specific key, which beats a localized fallback string. With no uri stored, no
     * title is sent.
     */
    private fun displayTitle() {
        var curUri = uri
        if (curUri != null) {
            val titleFromParams = params?.get("pageTitle")
            if (curUri.isArtist) {
                var artistTitle = params?.get("artist.name")
                proxy.onPageTitleUpdated(titleFromParams ?: artistTitle ?: context.getString(R.string.title_artist))
            } else if (curUri.isCategory) {
                var categoryTitle = params?.get("category.major.title")
                proxy.onPageTitleUpdated(titleFromParams ?: categoryTitle ?: context.getString(R.string.title_category))
            } else if (curUri.isEvent) {
                var eventTitle = params?.get("page.attributes.eventName")
                proxy.onPageTitleUpdated(titleFromParams ?: eventTitle ?: context.getString(R.string.title_event))
            } else if (curUri.isHome) {
                proxy.onPageTitleUpdated(titleFromParams ?: context.getString(R.string.title_ticketmaster))
            } else if (curUri.isSearch) {
                proxy.onPageTitleUpdated(titleFromParams ?: context.getString(R.string.title_search))
            } else if (curUri.isVenue) {
                var venueTitle = params?.get("venue.name")
                proxy.onPageTitleUpdated(titleFromParams ?: venueTitle ?: context.getString(R.string.title_venue))
            } else if (curUri.isVenueArtist) {
                // Here each part falls back separately, so with pageTitle absent and only
                // venueartist.artist.name set to X, the title becomes X followed by " at " and the
                // venue fallback string.
                var artistTitle = params?.get("venueartist.artist.name") ?: context.getString(R.string.title_artist)
                var venueTitle = params?.get("venueartist.venue.name") ?: context.getString(R.string.title_venue)
                proxy.onPageTitleUpdated(titleFromParams ?: "$artistTitle at $venueTitle")
            } else {
                proxy.onPageTitleUpdated(titleFromParams ?: context.getString(R.string.title_ticketmaster))
            }
        }
    }
}
