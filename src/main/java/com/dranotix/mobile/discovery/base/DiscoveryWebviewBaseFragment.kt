/*
 * Declares a Fragment that also acts as a DiscoveryListener, so one object has both the androidx
 * fragment lifecycle and every callback in that listener contract. The callbacks take plain
 * strings, types from the discovery data packages, string maps and Android WebView objects. The
 * class holds no fields, so no state is shared between callbacks and none of them relies on
 * another being called first.
 */
package com.dranotix.mobile.discovery.base

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.dranotix.mobile.discovery.DiscoveryListener
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction

/**
 * Because this is a Fragment, the framework needs a public no-argument constructor to recreate it,
 * and the primary constructor here takes no arguments.
 */
class DiscoveryWebviewBaseFragment : Fragment(), DiscoveryListener {
    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        TODO("not implemented")
    }

    override fun didLoadEvent(eventId: String) {
        TODO("not implemented")
    }

    override fun didLoadHome(url: String) {
        TODO("not implemented")
    }

    override fun didLoadNonHome(url: String) {
        TODO("not implemented")
    }

    override fun didShowSearch() {
        TODO("not implemented")
    }

    override fun didLaunchExternalUrl(url: String) {
        TODO("not implemented")
    }

    override fun didRequestSignIn() {
        TODO("not implemented")
    }

    override fun didSignOut() {
        TODO("not implemented")
    }

    override fun didRequestCurrentLocation() {
        TODO("not implemented")
    }

    override fun didUpdateCurrentLocation(location: Location) {
        TODO("not implemented")
    }

    override fun didSetTitle(title: String) {
        TODO("not implemented")
    }

    override fun didPresentError(error: Error) {
        TODO("not implemented")
    }

    override fun didSearchWith(query: Search) {
        TODO("not implemented")
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
        TODO("not implemented")
    }

    override fun didDismissSearch() {
        TODO("not implemented")
    }

    override fun showShareButton() {
        TODO("not implemented")
    }

    override fun hideShareButton() {
        TODO("not implemented")
    }

    override fun showFavState(favoriteState: FavoriteState) {
        TODO("not implemented")
    }

    override fun onPageStarted(url: String) {
        TODO("not implemented")
    }

    override fun onPageFinished(url: String) {
        TODO("not implemented")
    }

    /**
     * Both parameters are nullable, unlike the non-null String url of onPageStarted and
     * onPageFinished, so a body must handle a missing view or url.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        TODO("not implemented")
    }

    /**
     * Page views and actions arrive as string-to-string maps rather than typed data classes, so
     * the compiler does not check key names or values.
     */
    override fun didViewPage(pageView: Map<String, String>) {
        TODO("not implemented")
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        TODO("not implemented")
    }

    /**
     * The transaction and cart callbacks have the same shape: the main object, a list of products
     * that may be empty, and extra attributes as string pairs.
     */
    override fun didTransaction(
        transaction: Transaction,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        TODO("not implemented")
    }

    override fun didAddToCart(
        cart: Cart,
        products: List<Product>,
        customAttributes: Map<String, String>
    ) {
        TODO("not implemented")
    }

    /**
     * This overloads the no-argument onShowSignIn below, and which one runs depends on whether the
     * caller passes a JSON string.
     */
    override fun onShowSignIn(json: String) {
        TODO("not implemented")
    }

    override fun onShowSignIn() {
        TODO("not implemented")
    }

    override fun onUpdateLogin() {
        TODO("not implemented")
    }

    override fun onLoginStatusRequested() {
        TODO("not implemented")
    }

    override fun onInitMFA(json: String) {
        TODO("not implemented")
    }

    /**
     * All three WebView parameters are nullable, so a body must null-check each one before use.
     */
    override fun onWebViewError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        TODO("Not yet implemented")
    }
}
