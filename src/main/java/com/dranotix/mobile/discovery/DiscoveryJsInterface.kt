/*
 * Bridges calls from web-page JavaScript to a DiscoveryListener: each @JavascriptInterface method
 * takes a JSON string, decodes it with a new Gson instance into a data class when the message
 * carries data, and calls the matching listener method. Supported-URL messages go to both the
 * listener and an internal DiscoveryJsClient, which builds the URL matcher. The listener passed to
 * the constructor can be replaced later through setListener. WebView runs these bridge methods on
 * a background thread rather than the UI thread, so listener work happens there too.
 */
package com.dranotix.mobile.discovery

import android.util.Log
import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.EventID
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.PageTitle
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface

class DiscoveryJsInterface(listener: DiscoveryListener) : UnifiedJsInterface(listener) {
  /**
   * Nullable so that every bridge call can use a safe call; when it is null, decoded messages are
   * dropped, except that supported URLs still reach discoverJsClient.
   */
  private var listener: DiscoveryListener?
  private var discoverJsClient: DiscoveryJsClient

  init {
    this.listener = listener
    discoverJsClient = DiscoveryJsClient()
  }

  @JavascriptInterface
  fun appviewPresentError(json: String) {
    // Gson returns null for an empty string or the literal null, and the !! then throws
    // NullPointerException inside the bridge call.
    val error = Gson().fromJson(json, Error::class.java)
    listener?.didPresentError(error!!)
  }

  @JavascriptInterface
  fun appviewSetSupportedURLs(json: String) {
    Log.i("DiscoveryJsInterface", "disco sdk: appviewSetSupportedURLs:" + json)
    // The same decoded object goes first to the host listener and then to the internal client.
    val supported = Gson().fromJson(json, ArraySupportedUrl::class.java)
    listener?.didSetSupportedUrls(supported!!)
    // The internal client builds the supported-URL matcher
    discoverJsClient.didSetSupportedUrls(supported!!)
  }

  @JavascriptInterface
  fun appviewSignIn(json: String) {
    // The json argument is not read; the call itself is the whole signal, as in the other
    // payload-ignoring methods below.
    listener?.didRequestSignIn()
  }

  @JavascriptInterface
  fun appviewGoToEventDetailsPage(json: String) {
    val eventID = Gson().fromJson(json, EventID::class.java)
    // This line has no !!, but a null decode still throws here when the eventID property is read.
    listener?.didLoadEvent(eventID.eventID)
  }

  @JavascriptInterface
  fun appviewGetCurrentLocation(json: String) {
    listener?.didRequestCurrentLocation()
  }

  @JavascriptInterface
  fun appviewLocationDidChange(json: String) {
    val location = Gson().fromJson(json, Location::class.java)
    listener?.didUpdateCurrentLocation(location!!)
  }

  @JavascriptInterface
  fun appviewSetTitle(json: String) {
    val pageTitle = Gson().fromJson(json, PageTitle::class.java)
    listener?.didSetTitle(pageTitle.title)
  }

  @JavascriptInterface
  fun appviewDidSearch(json: String) {
    val search = Gson().fromJson(json, Search::class.java)
    listener?.didSearchWith(search!!)
  }

  @JavascriptInterface
  fun appviewDidSelectSearchSuggest(json: String) {
    val suggest = Gson().fromJson(json, SearchSuggestion::class.java)
    listener?.didSelectSearchSuggestion(suggest!!)
  }

  @JavascriptInterface
  fun appviewSearchDidAppear(json: String) {
    listener?.didShowSearch()
  }

  @JavascriptInterface
  fun appviewSearchDidDisappear(json: String) {
    listener?.didDismissSearch()
  }

  @JavascriptInterface
  fun appviewShowShareButton(json: String) {
    listener?.showShareButton()
  }

  @JavascriptInterface
  fun appviewHideShareButton(json: String) {
    listener?.hideShareButton()
  }

  fun setListener(listener: DiscoveryListener) {
    // The base class is updated first through super.setListener, and then this class's own field,
    // which every appview method here reads; updating only one would leave the two classes calling
    // different listeners.
    super.setListener(listener)
    this.listener = listener
  }

  @JavascriptInterface
  fun appviewShowFavState(json: String) {
    val favoriteState = Gson().fromJson(json, FavoriteState::class.java)
    listener?.showFavState(favoriteState)
  }

}
