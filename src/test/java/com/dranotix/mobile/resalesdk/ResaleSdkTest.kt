package com.dranotix.mobile.resalesdk

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.mobile.resalesdk.ui.SellWebViewActivity
import com.dranotix.mobile.resalesdk.ui.WebViewSellViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResaleSdkTest {

    private val calls = mutableListOf<String>()
    private val listener = object : ResaleSdkNavigationListener {
        override fun openInChromeCustomTab(context: Activity, url: String) { calls += "tab $url" }
        override fun jumpToEvent(context: Activity, eventId: String) { calls += "event $eventId" }
        override fun jumpToActiveListingPage(context: Activity) { calls += "listings" }
        override fun done(context: Activity) { calls += "done" }
        override fun onPageViewed(): Void? = null
        override fun onPageAction(): Void? = null
    }

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        return controller.setup().get()
    }

    /** Starts the flow the way a caller does and returns the sell screen once it has loaded its page. */
    private fun startAndLoad(start: (AppCompatActivity) -> Unit): Pair<SellWebViewActivity, String?> {
        val host = host()
        start(host)
        val sell = Robolectric.buildActivity(SellWebViewActivity::class.java,
            shadowOf(host).nextStartedActivity).setup().get()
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

        assertFalse(viewModel.handleOverrideUrl(sell, "https://my.dranotix.com/login?redirect=/sell"))
        assertTrue(calls.isEmpty())
        assertTrue(viewModel.handleOverrideUrl(sell, "https://my.dranotix.com/sell/listings"))
        assertTrue(viewModel.handleOverrideUrl(sell, "https://my.dranotix.com/page/E1"))
        assertTrue(viewModel.handleOverrideUrl(sell, "https://www.dranotix.com/show/event/X42?src=1"))
        assertTrue(viewModel.handleOverrideUrl(sell, "https://www.dranotix.com/show/event/X43"))
        assertTrue(viewModel.handleOverrideUrl(sell, "https://help.example/faq"))
        assertEquals(listOf("listings", "event E1", "event X42", "event X43", "tab https://help.example/faq"), calls)

        assertFalse(viewModel.handleInterceptRequest(sell, null))
    }
}
