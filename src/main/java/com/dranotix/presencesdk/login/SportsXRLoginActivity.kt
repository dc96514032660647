/*
 * Signs the user in to the team's identity service through an authorization-code login page and
 * turns the result into HOST tokens. onCreate reads the service settings, builds the login URL
 * with its state and code verifier, and loads it in a WebView whose client passes every navigation
 * to handleRedirect. When the redirect arrives, its code is posted to the token endpoint once. On
 * success, the member info is requested before the screen closes. exchangeStarted and
 * resultNotified let finish tell a cancelled login from one already reported or under way.
 */
package com.dranotix.presencesdk.login

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.dranotix.presencesdk.login.TMLoginApi.BackendName.HOST
import com.dranotix.presencesdk.util.Log
import com.dranotix.presencesdk.util.getProgressWebViewClient
import com.dranotix.presencesdk.util.getUIComponents
import com.dranotix.presencesdk.util.loadPage
import com.dranotix.presencesdk.util.onCreateSimpleWebView
import com.dranotix.presencesdk.util.setupToolbar
import java.net.URLEncoder

/**
 * Team identity (SportXR) login: shows the PKCE login page of the team's identity service in a
 * WebView, catches the redirect to the configured scheme, and exchanges the code for HOST tokens.
 */
class SportsXRLoginActivity : AppCompatActivity() {

    private lateinit var settings: SportsXRServiceSettings
    private lateinit var urlData: SportsXRUrlCreator.Data
    private var exchangeStarted = false
    private var resultNotified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        val serviceSettings = ConfigManager.getInstance(applicationContext).sportsXRServiceSettings
        if (serviceSettings == null) {
            // Without settings the page never loads; finish then reports a cancelled login because
            // neither flag is set.
            finish()
            return
        }
        settings = serviceSettings
        // Built once per screen, so the state and verifier checked and sent later belong to the
        // page that was loaded.
        urlData = SportsXRUrlCreator().buildUrl(settings)

        val components = getUIComponents()
        setupToolbar(components.toolbar, components.webView, components.backIcon,
            components.textButtonColor, null, urlData.url)
        val progressClient = components.progressBar.getProgressWebViewClient()
        // Page start and finish are forwarded to the progress client so the progress bar keeps
        // working while this client intercepts navigation.
        components.webView.loadPage(urlData.url, object : android.webkit.WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
                progressClient.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressClient.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleRedirect(request.url)

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                handleRedirect(Uri.parse(url))
        })
    }

    /**
     * True when the url is the login redirect: its code is exchanged once, when the state matches
     * the one sent.
     */
    private fun handleRedirect(uri: Uri): Boolean {
        val redirect = settings.redirectScheme ?: return false
        if (!uri.toString().startsWith(redirect)) return false
        val code = uri.getQueryParameter("code")
        // A missing state also fails the match; returning true keeps the WebView from loading the
        // redirect.
        if (code.isNullOrEmpty() || uri.getQueryParameter("state") != urlData.state) {
            Log.e(TAG, "SportsXR login redirect without a valid code or state")
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_FAILED, HOST,
                "SportsXR login failed")
            resultNotified = true
            finish()
            return true
        }
        // Redirects that arrive after the exchange started are swallowed without a second token
        // request.
        if (!exchangeStarted) {
            exchangeStarted = true
            findViewById<View>(com.dranotix.presencesdk.R.id.presence_sdk_duallogin_progress).visibility = View.VISIBLE
            SportsXRRepository(applicationContext).exchangeToken(tokenUrl(), tokenRequestBody(code, redirect),
                Consumer { success -> onExchanged(success) })
        }
        return true
    }

    private fun onExchanged(success: Boolean) {
        if (success) {
            // The screen closes only after the member info request answers; on failure it closes
            // at once, and finish sends no cancellation because exchangeStarted is set.
            UserInfoManager.getInstance(applicationContext).requestUserInfo(HOST, Consumer { finish() })
        } else {
            finish()
        }
    }

    private fun tokenUrl() = "${settings.host}/connect/token"

    private fun tokenRequestBody(code: String, redirect: String): String = mapOf(
        "grant_type" to "authorization_code",
        "code" to code,
        "redirect_uri" to redirect,
        "code_verifier" to urlData.codeVerifier,
        "client_id" to (settings.consumerKey ?: "")
    ).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "utf-8")}" }

    override fun finish() {
        // Leaving before any code was exchanged is a cancelled login.
        if (!exchangeStarted && !resultNotified) {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_CANCELLED, HOST)
        }
        super.finish()
    }

    companion object {
        private const val TAG = "SportsXRLoginActivity"
    }
}
