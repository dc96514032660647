/*
 * Robolectric tests of ResaleSdk's sell flow. Each start call is made from a plain
 * AppCompatActivity host; the intent it fires is used to build SellWebViewActivity, whose WebView
 * is polled until it loads a URL. The first test checks each flow's page and the token cookie, and
 * the second feeds URLs to WebViewSellViewModel.handleOverrideUrl and inspects the activity it
 * starts, if any.
 */
package com.dranotix.mobile.resalesdk

import android.os.Looper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.resalesdk.ui.SellWebViewActivity
import com.dranotix.mobile.resalesdk.ui.WebViewSellViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResaleSdkTest {

    // the app's own listener, as the Sell hub hands it on
    private val listener = FanSellerNavigationUtil

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup, since AppCompatActivity needs an AppCompat theme to
        // create its views.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        return controller.setup().get()
    }

    /** Starts the flow the way a caller does and returns the sell screen once it has loaded its page. */
    private fun startAndLoad(start: (AppCompatActivity) -> Unit): Pair<SellWebViewActivity, String?> {
        val host = host()
        start(host)
        // The sell screen is built from the intent the start call fired, so it gets the same
        // extras a real launch would.
        val sell = Robolectric.buildActivity(SellWebViewActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
        // The WebView is taken as the first child of the content view.
        val webView = sell.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        var url: String? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            url = shadowOf(webView).lastLoadedUrl
            if (url != null) break
            Thread.sleep(20)
        }
        return sell to url
    }

    @Test
    fun eachFlowSetsTheTokenCookieAndLoadsItsPage() {
        ResaleSdk.setAccessToken("tok-1")
        val (_, eventUrl) = startAndLoad { ResaleSdk.startResaleWebviewWithEvent(it, "E1", listener) }
        assertEquals("https://my.dranotix.com/sell/event/E1", eventUrl)
        // The access token is sent as the SOTC cookie on the site's domain.
        assertTrue(CookieManager.getInstance().getCookie("https://my.dranotix.com").contains("SOTC=tok-1"))

        val (_, orderUrl) = startAndLoad { ResaleSdk.startResaleWebviewWithOrder(it, "O1", listener) }
        assertEquals("https://my.dranotix.com/sell/order/O1", orderUrl)

        val (_, editUrl) = startAndLoad { ResaleSdk.editPostingWithResaleWebView(it, "O1", "P9", listener) }
        assertEquals("https://my.dranotix.com/sell/order/O1/posting/P9", editUrl)
    }

    @Test
    fun linksLeavingTheWebViewGoToTheNavigationListener() {
        ResaleSdk.setAccessToken("tok-2")
        val (sell, _) = startAndLoad { ResaleSdk.startResaleWebviewWithEvent(it, "E1", listener) }
        val viewModel = ViewModelProvider(sell)[WebViewSellViewModel::class.java]

        // Reports the started activity's class, or the URL for a view intent with no component, or
        // null if nothing started.
        val started = { shadowOf(sell).nextStartedActivity?.let { it.component?.className ?: it.dataString } }
        // False means the WebView loads the login URL itself, and no activity starts.
        assertFalse(viewModel.handleOverrideUrl(sell, "https://my.dranotix.com/login?redirect=/sell"))
        assertNull(started())
        // The listings path opens the app's ActiveListingActivity instead of a web page.
        assertTrue(viewModel.handleOverrideUrl(sell, "https://my.dranotix.com/sell/listings"))
        assertEquals(ActiveListingActivity::class.java.name, started())
        // Event links, with or without a query string, open the app's event page with the id taken
        // from the path, e.g. X42 from show/event/X42?src=1.
        for ((url, event) in listOf("https://my.dranotix.com/page/E1" to "E1",
                "https://www.dranotix.com/show/event/X42?src=1" to "X42", "https://www.dranotix.com/show/event/X43" to "X43")) {
            assertTrue(viewModel.handleOverrideUrl(sell, url))
            val intent = shadowOf(sell).nextStartedActivity
            assertEquals(event, intent.getStringExtra("EVENT_TAP_ID"))
            // the app's own event page
            assertEquals(EventDetailsPageRoutingActivity::class.java.name,
                sell.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        }
        // A link to another site is handled by starting a view intent for that URL.
        assertTrue(viewModel.handleOverrideUrl(sell, "https://help.example/faq"))
        assertEquals("https://help.example/faq", started())

        // With no request, handleInterceptRequest returns false.
        assertFalse(viewModel.handleInterceptRequest(sell, null))
    }
}
