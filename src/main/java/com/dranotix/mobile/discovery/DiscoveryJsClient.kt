package com.dranotix.mobile.discovery

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.util.DiscoveryUtils

/**
 * Has no fields, so instances are interchangeable, and calling any of the empty callbacks on one
 * has no effect.
 */
class DiscoveryJsClient : DiscoveryListener {
  override fun didSignOut() {
  }

  override fun didRequestSignIn() {
  }

  override fun onPageStarted(url: String) {
  }

  override fun onPageCommitVisible(view: WebView?, url: String?) {
  }

  override fun didViewPage(pageView: Map<String, String>) {
  }

  override fun didTransaction(
    transaction: Transaction,
    products: List<Product>,
    customAttributes: Map<String, String>,
  ) {
  }

  override fun didPerformActionWith(action: Map<String, String>) {
  }

  override fun didAddToCart(
    cart: Cart,
    products: List<Product>,
    customAttributes: Map<String, String>,
  ) {
  }

  override fun onPageFinished(url: String) {
  }

  override fun onLoginStatusRequested() {
  }

  override fun onUpdateLogin() {
  }

  override fun onShowSignIn() {
    TODO("not implemented")
  }

  override fun onShowSignIn(json: String) {
    TODO("not implemented")
  }

  override fun onInitMFA(json: String) {
  }

  override fun didLoadHome(url: String) {
  }

  override fun didLoadNonHome(url: String) {
  }

  override fun didLoadEvent(eventId: String) {
  }

  override fun didLaunchExternalUrl(url: String) {
  }

  override fun didSearchWith(query: Search) {
  }

  override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
  }

  override fun didDismissSearch() {
  }

  override fun didShowSearch() {
  }

  override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
    // Only the supportedUrl field of the decoded payload is passed on, and nothing from the call
    // is stored on this object.
    DiscoveryUtils.createSupportedUrlMatcher(urls.supportedUrl)
  }

  override fun didPresentError(error: Error) {
  }

  override fun didSetTitle(title: String) {
  }

  override fun didUpdateCurrentLocation(location: Location) {
  }

  override fun didRequestCurrentLocation() {
  }

  override fun showShareButton() {
  }

  override fun hideShareButton() {
  }

  override fun showFavState(favoriteState: FavoriteState) {
  }

  override fun onWebViewError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?,
  ) {
    TODO("Not yet implemented")
  }
}
