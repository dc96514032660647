/*
 * Shows a web page in an activity with a toolbar, started by an Intent that carries the page URL
 * and an event id. openWebWithCookie first copies a session cookie from TokenManager into the
 * shared WebView CookieManager, then returns the Intent built by newInstance. On creation the
 * activity reads the URL, sets up history navigation and the toolbar, loads the page and keeps the
 * SDK's context-menu listener. The help menu item later calls that listener.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics
import com.dranotix.presencesdk.eventlist.ContextMenuListener
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.DeviceIdUtils
import com.dranotix.presencesdk.util.getCookieByToken
import com.dranotix.presencesdk.util.getUIComponents
import com.dranotix.presencesdk.util.loadPage
import com.dranotix.presencesdk.util.onCreateSimpleWebView
import com.dranotix.presencesdk.util.optionsItemSelected
import com.dranotix.presencesdk.util.setupHistoryNavigation
import com.dranotix.presencesdk.util.setupToolbar
import java.lang.ref.WeakReference

class TransferSellOrdersWebView : AppCompatActivity() {

    /**
     * Assigned each time the options menu is created; as a lateinit, reading it before that
     * throws.
     */
    lateinit var mHelpButton: MenuItem
    /**
     * Weak reference taken from the SDK in onCreate, so the listener may already be gone by the
     * time help is tapped.
     */
    private var contextMenuListener: WeakReference<ContextMenuListener?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        val webView = getUIComponents().webView
        webView.setupHistoryNavigation(TAG)
        // The URL extra is required: an Intent without it makes onCreate throw.
        val url = intent.getStringExtra(PARAM_URL)!!
        // Optional; newInstance never sets it, so the toolbar gets a null title unless a caller
        // adds this extra itself.
        val title = intent.getStringExtra(PARAM_TITLE)
        setupToolbar(
            getUIComponents().toolbar,
            webView,
            getUIComponents().backIcon,
            getUIComponents().textButtonColor,
            title,
            url
        )
        webView.loadPage(url)
        contextMenuListener = PresenceSDK.getPresenceSDK(this).contextMenuListener
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.presence_sdk_menu_experience, menu)
        setHelpVisibility(menu)
        return true
    }

    private fun setHelpVisibility(menu: Menu) {
        mHelpButton = menu.findItem(R.id.action_help)
        // Help shows only when checkIfTmApp is true, isFrench is false and canShowHelp is set; a
        // French device, for example, hides it even with canShowHelp true.
        mHelpButton?.isVisible =
        (!(!CommonUtils.checkIfTmApp(this) || DeviceIdUtils.isFrench()) && PresenceSDK.getPresenceSDK(this).canShowHelp)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                if (contextMenuListener != null) {
                    val eventId = intent.getStringExtra(EVENT_ID)
                    // The event id extra is asserted non-null, so an Intent built without an
                    // event id throws; a cleared listener leaves the tap ignored.
                    contextMenuListener!!.get()?.apply {
                        this.openHelp(this@TransferSellOrdersWebView, eventId!!)
                        // The help tap is reported twice, once through PresenceEventAnalytics and
                        // once through the LiveData-backed PresenceAnalytics handler.
                        PresenceEventAnalytics(this@TransferSellOrdersWebView)
                            .sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP")
                        PresenceAnalytics.handler.sendAnalyticsEvent(PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP"))
                    }
                }
                // The help item counts as handled even when no listener is present.
                return true
            }
            else -> return optionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Passed to setupHistoryNavigation; the other three constants are the extra keys this
         * activity reads.
         */
        const val TAG = "TransferSellOrdersWebViewTag"
        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"

        /**
         * Builds an explicit Intent that carries only the URL and event id, never a title.
         */
        fun newInstance(context: Context, url: String, eventId: String): Intent =
            Intent(context, TransferSellOrdersWebView::class.java).also {
                it.putExtra(PARAM_URL, url)
                it.putExtra(EVENT_ID, eventId)
            }

        fun openWebWithCookie(
            context: Context,
            host: String,
            url: String,
            cookieName: String,
            eventId: String
        ): Intent {
            val tokenManager = TokenManager.getInstance(context)
            // cookieName selects which token-based cookie string TokenManager produces; host is
            // the URL the cookie is set for.
            val cookie = tokenManager.getCookieByToken(cookieName)
            val cookieManager = CookieManager.getInstance()
            // A blank or missing cookie skips the CookieManager step and the page opens without
            // it; either way the same kind of Intent is returned.
            return if (!cookie.isNullOrBlank()) {
                cookieManager.setCookie(host, cookie) {
                    buildWebViewIntent(eventId, url, context)
                }
                // flush asks CookieManager to write its cookies to persistent storage before the
                // caller starts the returned Intent.
                cookieManager.flush()
                buildWebViewIntent(eventId, url, context)
            } else {
                buildWebViewIntent(eventId, url, context)
            }
        }

        private fun buildWebViewIntent(eventId: String, url: String, context: Context) =
            newInstance(context, url, eventId)
    }
}
