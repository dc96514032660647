/*
 * Fans every listener callback out to a weakly held set of registered listeners, so callers deal
 * with a single ICCPDiscoveryListener. addListener and removeListener edit a WeakHashMap used as a
 * set. Each on* and did* method copies the current keys and calls the same method on each
 * listener, while each shouldLoad* method asks the listeners in turn and ANDs their answers.
 * Registration order is not kept, and a listener stays registered only while something else holds
 * a strong reference to it.
 */
package com.dranotix.mobile.discovery_iccp

import android.net.Uri

import com.dranotix.mobile.discovery_iccp.data.cart.Cart
import com.dranotix.mobile.discovery_iccp.data.transaction.Product
import com.dranotix.mobile.discovery_iccp.data.transaction.Transaction

import java.util.WeakHashMap

/**
 * an ICCPDiscoveryListener implementation that dispatches all events to added listeners
 */
class ICCPDiscoveryListenerProxyImpl : ICCPDiscoveryListenerProxy {

    /**
     * Keys are held weakly. Once nothing else strongly references a listener, the garbage
     * collector may drop its entry without any removeListener call, so callers must keep their own
     * reference for as long as they want events. Only the keys matter; the values are ignored.
     */
    private val listeners: WeakHashMap<ICCPDiscoveryListener, Any> = WeakHashMap()
    /**
     * One shared placeholder value for every entry, which turns the map into a set of listeners.
     */
    private val fakeValue = Object()

    /**
     * Adding a listener that is already present by equals and hashCode only replaces its value, so
     * each listener is called at most once per dispatch.
     */
    override fun addListener(listener: ICCPDiscoveryListener) {
        listeners.put(listener, fakeValue)
    }

    /**
     * Removing a listener that was never added, or was already collected, leaves the map
     * unchanged.
     */
    override fun removeListener(listener: ICCPDiscoveryListener) {
        listeners.remove(listener)
    }

    override fun onArtistLoaded(artistID: String?, uri: Uri, category: Int) {
        // Iteration runs over a snapshot of the WeakHashMap key set, so the order follows hashing, not
        // registration. A listener that adds or removes listeners from inside this callback
        // changes the map only for later dispatches.
        listeners.keys.toList().forEach { listener ->
            listener?.onArtistLoaded(artistID, uri, category)
        }
    }

    /**
     * The same categories array, possibly null, is handed to every listener, so its contents are
     * shared between them.
     */
    override fun onCategoryLoaded(categories: Array<String>?, uri: Uri, category: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onCategoryLoaded(categories, uri, category)
        }
    }

    override fun onEventLoaded(eventID: String?, uri: Uri, category: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onEventLoaded(eventID, uri, category)
        }
    }

    override fun onHomeLoaded(uri: Uri, category: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onHomeLoaded(uri, category)
        }
    }

    override fun onNotSupportedLoaded(uri: Uri, category: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onNotSupportedLoaded(uri, category)
        }
    }

    override fun onSearchLoaded(searchText: String?, uri: Uri, category: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onSearchLoaded(searchText, uri, category)
        }
    }

    override fun onSupportedLoaded(uri: Uri, category: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onSupportedLoaded(uri, category)
        }
    }

    override fun onVenueLoaded(venueID: String?, uri: Uri, category: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onVenueLoaded(venueID, uri, category)
        }
    }

    override fun onVenueArtistLoaded(venueID: String?, artistID: String?, uri: Uri, category: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onVenueArtistLoaded(venueID, artistID, uri, category)
        }
    }

    /**
     * Starts from true and ANDs in each listener's answer, so with no listeners the load is
     * allowed and any single false vetoes it. Because && short-circuits, the remaining listeners
     * are not asked once permission is false. With answers true, false, true in iteration order,
     * the third listener is never called and the result is false. The other shouldLoad methods
     * below follow the same rule.
     */
    override fun shouldLoadArtist(artistID: String?, uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadArtist(artistID, uri, category) ?: true
        }

        return permission
    }

    override fun shouldLoadCategory(categories: Array<String>?, uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadCategory(categories, uri, category) ?: true
        }

        return permission
    }

    override fun shouldLoadEvent(eventID: String?, uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadEvent(eventID, uri, category) ?: true
        }

        return permission
    }

    override fun shouldLoadHome(uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadHome(uri, category) ?: true
        }

        return permission
    }

    override fun shouldLoadNotSupported(uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadNotSupported(uri, category) ?: true
        }

        return permission
    }

    override fun shouldLoadSearch(searchText: String?, uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadSearch(searchText, uri, category) ?: true
        }

        return permission
    }

    override fun shouldLoadSupported(uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadSupported(uri, category) ?: true
        }

        return permission
    }

    override fun shouldLoadVenue(venueID: String?, uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadVenue(venueID, uri, category) ?: true
        }

        return permission
    }

    override fun shouldLoadVenueArtist(venueID: String?, artistID: String?, uri: Uri, category: Int): Boolean {
        var permission = true;

        listeners.keys.toList().forEach { listener ->
            permission = permission && listener?.shouldLoadVenueArtist(venueID, artistID, uri, category) ?: true
        }

        return permission
    }

    /**
     * Reached when the page calls displayNativeLocationSelector through ICCPDiscoveryJSClient, on
     * the thread that made that bridge call.
     */
    override fun onLocationChangeRequested() {
        listeners.keys.toList().forEach { listener ->
            listener?.onLocationChangeRequested()
        }
    }

    override fun onMarketChanged(marketId: Int, regionId: Int) {
        listeners.keys.toList().forEach { listener ->
            listener?.onMarketChanged(marketId, regionId)
        }
    }

    override fun onPageTitleUpdated(pageTitle: CharSequence) {
        listeners.keys.toList().forEach { listener ->
            listener?.onPageTitleUpdated(pageTitle)
        }
    }

    /**
     * Receives the map that ICCPDiscoveryJSClient parsed from the page's JSON, and every listener
     * gets the same Map instance.
     */
    override fun didViewPage(pageView: Map<String, String>) {
        listeners.keys.toList().forEach { listener ->
            listener?.didViewPage(pageView)
        }
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        listeners.keys.toList().forEach { listener ->
            listener?.didPerformActionWith(action)
        }
    }

    /**
     * The transaction, product list and attributes are passed on as the same objects to every
     * listener; nothing here builds or checks them.
     */
    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
        listeners.keys.toList().forEach { listener ->
            listener?.didTransaction(transaction, products, customAttributes)
        }
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
        listeners.keys.toList().forEach { listener ->
            listener?.didAddToCart(cart, products, customAttributes)
        }
    }
}
