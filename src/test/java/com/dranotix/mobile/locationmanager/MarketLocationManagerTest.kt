/*
 * Robolectric tests of MarketLocationManager's market lookup and stored market state. Voltron and
 * LocalRouting send network calls to a MockWebServer, and DBHelper is reopened on a fresh instance
 * for each test. lookUp hands an Address to processAddressMarket and spins the main looper until
 * the Outcome callback fires. A US address goes out as a city query to the server, while a GB
 * address is matched against bounding boxes loaded from the bundled raw file without any request.
 * The last test checks the change-location prompt against the current, launch and declined
 * markets.
 */
package com.dranotix.mobile.locationmanager

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.mobile.android.library.R
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder
import com.dranotix.mobile.locationmanager.marketlookupprovider.LocalMarketLookup
import com.dranotix.mobile.locationmanager.marketlookupprovider.MarketLookupProvider
import com.dranotix.mobile.locationmanager.marketlookupprovider.WebMarketLookup
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.voltron.LocalRouting
import com.dranotix.voltron.Market
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig
import com.obrenor.app.model.LatLon
import com.obrenor.mobile.database.BoundingBoxSQLHelper
import com.obrenor.mobile.database.android.DBHelper
import com.obrenor.services.parsers.BoundingBoxesParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * The market of a place is looked up (by city and state through the market service in the US and
 * Canada, by the local bounding boxes elsewhere) and kept as the current market in the shared
 * preferences, as the location screen does.
 */
@RunWith(RobolectricTestRunner::class)
class MarketLocationManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /** The outcome of one lookup: the model, or null after onFail. */
    private class Outcome : CityMarketLookupCallback {
        // Needed apart from model, since both the failure and the not-yet-called states leave
        // model null.
        var done = false
        var model: LocationMarketModel? = null
        override fun onSuccess(locationMarketModel: LocationMarketModel) { model = locationMarketModel; done = true }
        override fun onFail() { done = true }
    }

    @Before
    fun setUp() {
        server.start()
        // Releases units left by an earlier test before building Voltron for this one.
        Voltron.releaseAllUnits()
        Voltron.with(app, VoltronConfig.Builder().setStrictModeEnabled(false).build(), Market(0))
        LocalRouting.routeAllRequestsTo(server.url("/"))
        SharedToolkit.init(app, AndroidResources(), null)
        // The context field is set directly as well, so SharedToolkit holds this test's
        // application.
        SharedToolkit::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, app)
        // Clearing the singleton makes DBHelper.init build a new instance instead of reusing the
        // last test's closed one.
        DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DBHelper.init(app, "ObreNor", null, 28, true)
        // Fresh lookups for this test's server and database.
        MarketLookupProvider.webMarketLookup = WebMarketLookup()
        MarketLookupProvider.localMarketLookup = LocalMarketLookup()
    }

    @After
    fun tearDown() {
        Voltron.releaseAllUnits()
        DBHelper.getInstance().close()
        server.shutdown()
    }

    private fun address(locale: Locale, city: String?, state: String?, country: String, lat: Double, lon: Double) =
        Address(locale).apply {
            locality = city; adminArea = state; countryCode = country; latitude = lat; longitude = lon
        }

    private fun lookUp(address: Address): Outcome {
        val outcome = Outcome()
        MarketLocationManager.processAddressMarket(address, outcome)
        // Polls at most 100 times, 20 ms apart, idling the main looper each time so callbacks
        // posted there run.
        for (i in 0 until 100) {
            if (outcome.done) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("callback called", outcome.done)
        return outcome
    }

    @Test
    fun cityMarketIsFoundStoredAndReadBackAsTheCurrentMarket() {
        MarketLocationManager.with(app, Locale.US)
        server.enqueue(MockResponse().setBody("""{"locations":[{"marketId":"35","marketName":"New York",
            "dmaId":"345","name":"New York","description":"New York, NY","latitude":"407128","longitude":"-740060"}]}"""))

        val model = lookUp(address(Locale.US, "New York", "New York", "US", 0.0, 0.0)).model!!
        // City and state abbreviation are joined with a comma, so New York, New York becomes New
        // York,NY.
        assertEquals("New York,NY", server.takeRequest().requestUrl!!.queryParameter("city"))
        // US markets use miles, while the GB case below gets km.
        assertEquals("35", model.marketId)
        assertEquals("miles", model.distanceUnit)

        // What the location screen keeps of the chosen market.
        MarketLocationManager.setCurrentMarketId(app, model.marketId.toInt())
        MarketLocationManager.setCurrentLocationName(app, model.marketName)
        // The service's coordinates are scaled integers, e.g. 407128 reads back as 40.7128 and
        // -740060 as -74.006.
        MarketLocationManager.setMarketLocation(app, LatLon(model.latitude.toDouble(), model.longitude.toDouble()))
        MarketLocationManager.setLocationMarketModel(model)
        MarketLocationManager.updateLocationHistory(model)

        assertEquals(35, MarketLocationManager.getCurrentMarketId(app))
        assertEquals("New York", MarketLocationManager.getCurrentLocationName(app))
        assertEquals(40.7128, MarketLocationManager.getMarketLocation(app)!!.lat, 1e-9)
        assertEquals(-74.006, MarketLocationManager.getMarketLocation(app)!!.lon, 1e-9)
        assertEquals(model, MarketLocationManager.getLocationMarketModel())
        assertEquals(listOf(model), MarketLocationManager.getLocationHistory())

        // No market for the city (and an unknown state goes as an empty abbreviation): onFail.
        server.enqueue(MockResponse().setBody("""{"locations":[]}"""))
        // Atlantis has no abbreviation, so the city query ends with a bare comma, and an empty
        // locations list ends in onFail.
        assertNull(lookUp(address(Locale.US, "Springfield", "Atlantis", "US", 0.0, 0.0)).model)
        assertEquals("Springfield,", server.takeRequest().requestUrl!!.queryParameter("city"))
        // A failed lookup leaves the stored current market unchanged.
        assertEquals(35, MarketLocationManager.getCurrentMarketId(app))
    }

    @Test
    fun internationalMarketComesFromTheLocalBoundingBoxes() {
        MarketLocationManager.with(app, Locale.UK)
        // the build's bundled boxes, as the start reads them
        val boxes = BoundingBoxesParser().parse(ToolkitHelper.readRawTextFile(app, R.raw.bounding_boxes))
        // The boxes are written into the database that LocalMarketLookup reads.
        BoundingBoxSQLHelper(DBHelper.getInstance()).replaceBoundingBoxes(boxes)

        // The device location is reverse geocoded (as at app start), then its market looked up.
        val geocoder = listOf("systemGeocoder", "geocoder").fold(MarketLocationManager.coreLocationManager as Any) { o, name ->
            o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
        }
        // The geocoder is reached through the private systemGeocoder and geocoder fields, and its
        // shadow is made to answer with a GB address.
        shadowOf(geocoder as Geocoder).setFromLocation(listOf(address(Locale.UK, null, null, "GB", 51.50, -0.12)))
        var found: List<Address>? = null
        MarketLocationManager.reverseGeocode(Location("fused").apply { latitude = 51.50; longitude = -0.12 },
            object : GeocoderCallback { override fun addressFound(addressList: List<Address>?) { found = addressList } })
        for (i in 0 until 100) {
            if (found != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The found addresses are reduced to one city-precision address before the market lookup.
        val model = lookUp(SystemGeocoder.getCityPrecisionFromAddressList(found!!)).model!!
        assertEquals("201", model.marketId)
        assertEquals("London, UK", model.name)
        assertEquals("GB", model.country)
        assertEquals("km", model.distanceUnit)

        assertNull(lookUp(address(Locale.UK, "Paris", null, "FR", 48.85, 2.35)).model)
        // International lookups never call the server, whether a box matches or not.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun changePromptFollowsTheLaunchMarketAndTheDeclinedOne() {
        MarketLocationManager.setAutoLocationEnabled(true)
        MarketLocationManager.setCurrentMarketId(app, 35)
        MarketLocationManager.setAppLaunchMarketId(app, 27)
        // A current market (35) that differs from the launch market (27) brings up the prompt.
        assertTrue(MarketLocationManager.shouldShowLocationChangePrompt(app))

        MarketLocationManager.declineLocationChange(app)
        assertFalse(MarketLocationManager.shouldShowLocationChangePrompt(app))

        MarketLocationManager.acceptLocationChange(app)
        // Accepting undoes the decline, so the same mismatch prompts again.
        assertTrue(MarketLocationManager.shouldShowLocationChangePrompt(app))
    }
}
