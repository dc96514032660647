/*
 * Defines the callback contract through which events from the Discovery web page reach the host
 * app. DiscoveryJsInterface decodes bridge calls into these methods, and DiscoveryJsClient
 * implements them. The interface adds page-lifecycle, search, location, title, share, favorite,
 * sign-in and error callbacks to UnifiedWebListener.
 */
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
import com.dranotix.mobile.discovery.unified.UnifiedWebListener

interface DiscoveryListener : UnifiedWebListener {
  fun onPageStarted(url: String)

  fun onPageFinished(url: String)

  fun didLoadHome(url: String)

  fun didLoadNonHome(url: String)

  fun didLoadEvent(eventId: String)

  fun didLaunchExternalUrl(url: String)

  fun didSearchWith(query: Search)

  fun didSelectSearchSuggestion(suggestion: SearchSuggestion)

  fun didDismissSearch()

  fun didShowSearch()

  /**
   * DiscoveryJsInterface passes the whole decoded object here before it hands the same object to
   * its internal DiscoveryJsClient.
   */
  fun didSetSupportedUrls(urls: ArraySupportedUrl)

  fun didPresentError(error: Error)

  fun didSetTitle(title: String)

  /**
   * Called when the page reports a location through appviewLocationDidChange, not in reply to
   * didRequestCurrentLocation.
   */
  fun didUpdateCurrentLocation(location: Location)

  fun didRequestCurrentLocation()

  fun showShareButton()

  fun hideShareButton()

  fun showFavState(favoriteState: FavoriteState)

  fun didSignOut()

  fun didRequestSignIn()

  fun onPageCommitVisible(view: WebView?, url: String?)

  fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
}
