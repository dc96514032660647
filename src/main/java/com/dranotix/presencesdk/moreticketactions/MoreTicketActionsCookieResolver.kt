/*
 * Prepares an intent for the more-ticket-actions web view, first setting an access token as a
 * cookie for the given host when one exists. The token comes from the ARCHTICS backend and falls
 * back to HOST when that one is null or blank.
 */
package com.dranotix.presencesdk.moreticketactions

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager

import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager

internal class MoreTicketActionsCookieResolver {
    fun openWebWithCookie(context: Context, host: String, url: String, cookieName: String): Intent {
        val archticsToken = TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val accessToken = if (archticsToken != null && !archticsToken.isBlank()) {
            archticsToken
        } else {
            TokenManager.getInstance(context).getAccessToken(TMLoginApi.BackendName.HOST)
        }
        val cookieString = if (accessToken != null && !accessToken.isBlank()) {
            getCookieString(cookieName, accessToken)
        } else {
            ""
        }
        val cookieManager = CookieManager.getInstance()
        // The cookie is set only when a token was found, and flush writes it to persistent
        // storage. The intent returned below is built separately, whichever branch runs here.
        cookieManager.takeIf { cookieString.isNotBlank() }
            ?.also {
                it.setCookie(host, cookieString) {
                    buildWebViewIntent(url, context)
                }
                it.flush()
            }
            ?: buildWebViewIntent(url, context)

        return buildWebViewIntent(url, context)

    }

    private fun getCookieString(cookieName: String, value: String) = "$cookieName=$value;"

    private fun buildWebViewIntent(url: String, context: Context): Intent {
        val intent = Intent(context, MoreTicketActionsWebView::class.java)
        intent.putExtra("more_ticket_actions_webView_URL", url)
        return intent
    }
}
