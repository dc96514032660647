package com.dranotix.mobile.android.library.intlonboarding

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.WebView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.locationmanager.MarketLocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** First-run onboarding walks its web pages welcome -> push -> location as the page's script calls the app. */
@RunWith(RobolectricTestRunner::class)
class IntlOnboardingTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun onboardingStepsThroughWelcomePushAndLocationThenCloses() {
        // no developer API key ships with the build (strings_shared.xml) and the presence SDK
        // refuses to start without one: the toolkit's context lends the test one
        val keyed = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int) = if (id == R.string.tm_developer_client_id) "test-client" else super.getString(id)
        }
        SharedToolkit::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null,
            object : ContextWrapper(app) {
                override fun getResources() = keyed
                override fun getApplicationContext() = this
            })
        // the app's start registers its network monitor; Robolectric announces no network to it and
        // gives networks no bandwidth, so the test announces one with 1 Mbps
        val monitor = TMNetworkMonitoringUtil.instance
        val manager = TMNetworkMonitoringUtil::class.java.getDeclaredField("mConnectivityManager")
            .apply { isAccessible = true }.get(monitor) as ConnectivityManager
        assertTrue(shadowOf(manager).networkCallbacks.contains(monitor))
        val network = manager.activeNetwork!!
        shadowOf(manager).setNetworkCapabilities(network, NetworkCapabilities.Builder().setLinkDownstreamBandwidthKbps(1000).build())
        monitor.onAvailable(network)

        val controller = Robolectric.buildActivity(IntlOnboardingActivity::class.java,
            IntlOnboardingActivity.createLaunchIntent(app)).setup()
        idle()
        val activity = controller.get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.web_view))
        val welcome = web.lastLoadedUrl
        assertTrue(welcome, welcome.contains("/app/onboarding/welcome"))
        val page = web.getJavascriptInterface("android") as IntlOnboardingJavaScriptInterface

        page.skipSignIn()
        idle()
        val push = web.lastLoadedUrl
        assertTrue(push, push.contains("/app/onboarding/push"))

        page.skipPushNotification()
        idle()
        val location = web.lastLoadedUrl
        assertTrue(location, location.contains("/app/onboarding/location"))

        page.skipLocation()
        idle()
        assertEquals(MarketLocationManager.getDefaultMarketId(app), MarketLocationManager.getCurrentMarketId(app))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
