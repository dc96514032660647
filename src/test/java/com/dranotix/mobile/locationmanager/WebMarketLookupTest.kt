/*
 * A Robolectric test of WebMarketLookup against a MockWebServer reached through Voltron's
 * LocalRouting. fetchMarketData sends the country and coordinates as a query and hands the parsed
 * MarketData to its callback.
 */
package com.dranotix.mobile.locationmanager

import android.os.Looper
import com.dranotix.mobile.locationmanager.marketlookupprovider.WebMarketLookup
import com.dranotix.voltron.LocalRouting
import com.dranotix.voltron.Market
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig
import com.dranotix.voltron.datamodel.MarketData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebMarketLookupTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        Voltron.releaseAllUnits()
        Voltron.with(RuntimeEnvironment.getApplication(),
            VoltronConfig.Builder().setStrictModeEnabled(false).build(), Market(0))
        LocalRouting.routeAllRequestsTo(server.url("/"))
    }

    @After
    fun tearDown() {
        Voltron.releaseAllUnits()
        server.shutdown()
    }

    @Test
    fun marketIsLookedUpByRoundedScaledCoordinates() {
        server.enqueue(MockResponse().setBody("""{"locations":[{"marketId":"27","marketName":"New York",
            "dmaId":"345","name":"New York","description":"New York Tri-State","latitude":"40.71","longitude":"-74.00"}]}"""))
        var found: MarketData? = null
        // onFail throws, so any network failure fails the test instead of leaving found null.
        WebMarketLookup().fetchMarketData("US", 40.7168, -73.9851, object : NetworkCallback<MarketData> {
            override fun onSuccess(result: MarketData?) { found = result }
            override fun onFail(error: NetworkFailure?) { throw AssertionError("fail " + error) }
        })
        // Polls up to 100 times, idling the main looper so the callback posted there runs.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (found != null) break
            Thread.sleep(20)
        }
        val request = server.takeRequest()
        // Coordinates are rounded to two places and then scaled by 10000: 40.7168 gives 40.72 and
        // 407200, and -73.9851 gives -73.99 and -739900.
        assertEquals("/markets/lookup?country=US&lat=407200&long=-739900", request.path)
        assertEquals("27", found!!.locations()!![0].marketId())
        // The expected result shows that rounding 40.725 to two places gives 40.72.
        assertEquals(40.72, WebMarketLookup().round(40.725, 2), 0.0)
    }
}
