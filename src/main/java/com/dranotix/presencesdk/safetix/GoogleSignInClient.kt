/*
 * Opens the Google binding web page in a Chrome Custom Tab and keeps a warmed-up connection to
 * Chrome's Custom Tabs service between bind and unbind. bind starts the connection through
 * CustomTabsService, which calls onConnect with a client. openTab builds the URL from
 * ConfigManager settings and launches it with the session from getSession. The client, session and
 * service fields are shared state: onDisconnect and unbind clear them, so a later openTab runs
 * without a session.
 */
package com.dranotix.presencesdk.safetix

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession

import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.LocaleHelper

class GoogleSignInClient : CustomTabsConnectionCallback {
    private companion object {
        private const val LOG_TAG = "GoogleSignInClient"

        /**
         * Used both for the service binding and for the launched intent.
         */
        private const val PACKAGE_NAME = "com.android.chrome"
    }

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null
    private var customTabsService: CustomTabsService? = null


    fun bind(activity: Activity) {
        Log.i(LOG_TAG, "Binding to activity: ${activity.componentName}")
        // A stored client means a connection already exists, so a second bind is skipped.
        if (customTabsClient != null) return
        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(activity, PACKAGE_NAME, customTabsService!!)
    }

    fun unbind(activity: Activity) {
        Log.i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")
        // Unbinding without a prior bind does nothing; afterwards all three fields are null, so
        // bind can start again.
        if (customTabsService == null) return
        activity.unbindService(customTabsService!!)
        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }

    override fun onConnect(client: CustomTabsClient) {
        Log.i(LOG_TAG, "Connecting to customTabsClient")
        customTabsClient = client
        // Warm-up with flags 0 lets the browser get ready before the first tab opens.
        customTabsClient!!.warmup(0)
    }

    override fun onDisconnect() {
        Log.i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun openTab(activity: Activity) {
        var bindingURL: String
        val market: String
        // Defaults come from the config; the branch below may replace the URL but never the
        // market.
        val configManager = ConfigManager.getInstance(activity.applicationContext)
        configManager.run {
            bindingURL = googleStartBindingURL
            market = googleStartBindingMarket
        }
        val locale = LocaleHelper.getLocaleForWeb(activity.applicationContext)
        // Preprod builds hosted in the US pick the binding page by market
        if (configManager.hostEnvironment == PresenceSDK.HostEnvironment.US
            && TmxGlobalConstants.getEnvironment() == PresenceSDK.SDKEnvironment.Preprod) {
            // Checks run in order, so a config that is both Canada and US gets the Canada page; if
            // none match, the configured URL stays.
            if (configManager.isCanada()) {
                bindingURL = "https://ca.binding.example/start-google-binding"
            } else if (configManager.isUS()) {
                bindingURL = "https://us.binding.example/start-google-binding"
            } else if (CommonUtils.checkIfLnApp(activity.applicationContext)) {
                bindingURL = "https://alt.binding.example/start-google-binding"
            }
        }
        val url = "${bindingURL}?locale=${locale}&market=${market}&client_platform=android"
            .run {
                // Example: locale fr-ca gives ...&market=M&client_platform=android&lang=fr-ca,
                // while en-us adds nothing.
                if (locale.equals("fr-ca", true) || locale.equals("fr-us", true)) {
                    this + "&lang=fr-ca"
                } else this
            }

        // The session is null when no client is connected; the tab still opens, but without the
        // event monitor.
        val customTabsIntent = CustomTabsIntent.Builder(getSession()).build()

        try {
            val uri = Uri.parse(url)
            customTabsIntent.intent.setPackage(PACKAGE_NAME)
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: Exception) {
            Log.e(LOG_TAG, e.toString())
            Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reuses the existing session while a client exists; with no client it drops the session and
     * returns null.
     */
    private fun getSession(): CustomTabsSession? {
        if (customTabsClient == null) customTabsSession = null
        else if (customTabsSession == null) customTabsSession = customTabsClient!!
            .newSession(CustomTabsEventMonitor())
        return customTabsSession
    }

}
