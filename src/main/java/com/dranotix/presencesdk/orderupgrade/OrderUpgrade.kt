/*
 * Opens the order upgrade page through TmxWebUriHelper, first trying to store a session cookie
 * built from a saved access token. The HOST token is used when present and non-blank, otherwise
 * the ARCHTICS token. With no usable token the page opens at once; otherwise the cookie is set on
 * the host and the page opens from the cookie callback.
 */
package com.dranotix.presencesdk.orderupgrade

import android.content.Context
import android.webkit.CookieManager
import android.webkit.ValueCallback
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.util.TmxWebUriHelper

class OrderUpgrade {

    /**
     * Call this function to open the order upgrade web view.
     */
    fun openOrderUpgradeWebView(context: Context, forClientID: String?) {
        val hostToken: String? = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST)
            ?.takeIf { it.isNotBlank() }
            ?: TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        // Filters again because the ARCHTICS fallback may itself be blank, so token is either null
        // or non-blank.
        val token = hostToken?.takeIf { it.isNotBlank() }

        val cookie = if (token.isNullOrBlank()) ""
        else getCookieString(token)
        val cookieManager = CookieManager.getInstance()

        // Without a usable token there is no session cookie to set, so the page is opened directly
        val cookieToConfigureUrl = cookie.takeIf { token != null } ?: run {
            launchWebView(forClientID, context)
            return
        }

        // Opening the page inside the callback means the cookie write has finished first; the
        // Boolean result is ignored, so the page opens either way.
        val callback = ValueCallback<Boolean> {
            launchWebView(forClientID, context)
        }
        cookieManager.setCookie(
            TmxGlobalConstants.HOST_AM_TICKETMASTER,
            cookieToConfigureUrl,
            callback
        )
        // Writes pending cookies to persistent storage.
        cookieManager.flush()
    }

    private fun getCookieString(token: String): String {
        return "amsotc=$token;"
    }

    internal fun launchWebView(forVenue: String?, context: Context) {
        // A null or blank venue opens the bare host instead of a path.
        val valueForQuery = forVenue?.takeIf { it.isNotBlank() } ?: run {
            TmxWebUriHelper.openWebUriExternal(context, TmxGlobalConstants.HOST_AM_TICKETMASTER)
            return
        }
        // Plain concatenation with no separator added, so any slash must already be in the host or
        // the venue value.
        val uriPath = TmxGlobalConstants.HOST_AM_TICKETMASTER.plus(valueForQuery)
        TmxWebUriHelper.openWebUriExternal(context, uriPath)
    }
}
