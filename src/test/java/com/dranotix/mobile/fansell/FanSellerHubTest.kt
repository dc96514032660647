package com.dranotix.mobile.fansell

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.network.Status
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.fansell.data.database.FanSellerDatabase
import com.dranotix.mobile.fansell.data.datamodel.Address
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxAllEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxError
import com.dranotix.mobile.fansell.data.datamodel.TmxEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxLinks
import com.dranotix.mobile.fansell.data.datamodel.TmxTicket
import com.dranotix.mobile.fansell.data.datamodel.TmxTickets
import com.dranotix.mobile.fansell.data.datamodel.TmxVenue
import com.dranotix.mobile.fansell.data.repository.FanSellerRepositoryImpl
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel
import com.dranotix.presencesdk.TmxGlobalConstants
import com.obrenor.app.Utils
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Sell hub's loading, landing and listing view models over the real repository, Room cache and
 * TMX client, with a MockWebServer as the TMX host.
 */
@RunWith(RobolectricTestRunner::class)
class FanSellerHubTest {

    companion object {
        // ApiFactory builds its TMX client once per class loader, so one server serves every test
        val server: MockWebServer by lazy { MockWebServer().apply { start() } }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: FanSellerDatabase
    private lateinit var repository: FanSellerRepositoryImpl

    @Before
    fun setUp() {
        TmxGlobalConstants.TMX_BASE_URL = server.url("/").toString()
        SharedToolkit::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, app)
        MemberPreference.setEncryptedMemberEmail(app, Utils.encrypt("me@host"))
        MemberPreference.setOAuthToken(app, "token")
        AppPreference.setMaxFanSellerOrders(app, 10)
        FanSellerLoadingViewModel.hasPostedTickets = false
        FanSellerLoadingViewModel.hasNonPostedTickets = false
        db = Room.inMemoryDatabaseBuilder(app, FanSellerDatabase::class.java).allowMainThreadQueries().build()
        repository = FanSellerRepositoryImpl(db.fanSellerEventDao())
    }

    // the SDK's base address as the app's set-up left it, given back after each test
    private val savedBaseUrl = TmxGlobalConstants.TMX_BASE_URL

    @After
    fun tearDown() {
        db.close()
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl
    }

    /** A payload object with every field the model declares, blank unless given. */
    private fun obj(cls: KClass<*>, vararg given: Pair<String, Any?>): Map<String, Any?> {
        val values = given.toMap()
        return cls.primaryConstructor!!.parameters.associate { p ->
            val type = p.type.classifier as KClass<*>
            p.name!! to if (p.name in values) values[p.name] else when {
                type == String::class -> ""
                type == Boolean::class -> false
                type == Int::class -> 0
                type.java.isArray -> emptyList<Any>()
                else -> obj(type)
            }
        }
    }

    private fun json(body: Any) = MockResponse().setBody(Moshi.Builder().build().adapter(Any::class.java).toJson(body))

    private fun page(event: String, order: String, self: String, next: String) = obj(TmxAllEvents::class,
        "_links" to obj(TmxLinks::class, "self" to mapOf("href" to self), "next" to mapOf("href" to next)),
        "events" to listOf(obj(TmxEvent::class, "event_id" to event, "unique_id" to "U$event", "name" to "Show $event",
            "event_status" to "Active", "host_order_ids" to listOf(order),
            "venue" to obj(TmxVenue::class, "name" to "Hall", "address" to obj(Address::class, "city" to "Austin", "region" to "TX")))))

    private fun ticket(event: String, order: String, status: String, posting: String, seat: String) = obj(TmxTicket::class,
        "event_id" to event, "order_id" to order, "ticket_id" to "T$seat", "posting_status" to status,
        "posting_id" to posting, "section_label" to "101", "row_label" to "A", "seat_label" to seat, "seat_index" to seat)

    private fun tickets(vararg tickets: Map<String, Any?>) = obj(TmxTickets::class, "tickets" to tickets.toList())

    private fun <T> await(data: LiveData<T>): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        data.observeForever(observer)
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        data.removeObserver(observer)
        return value!!
    }

    private fun event(status: String, count: Int) = FanSellerEvent("me@host", "E$status", "", "O", "T", "P", "Show",
        "", "", "", count, status, "", "", "", "", "")

    @Test
    fun loadingFetchesPagesCachesThemForTheAccountAndFlagsPostedAndUnpostedTickets() {
        val url = server.url("/tmx-prod/v1/allEvents.json?pagingKey=").toString()
        server.enqueue(json(page("E1", "O1", url, url + "p2")))
        server.enqueue(json(tickets(ticket("E1", "O1", "POSTED", "P1", "1"), ticket("E1", "O1", "POSTED", "P1", "2"),
            ticket("E1", "O1", "AVAILABLE", "", "3"))))
        server.enqueue(json(page("E2", "O2", url + "p2", url + "p2")))
        server.enqueue(json(tickets(ticket("E2", "O2", "SOLD", "P2", "4"))))
        val before = server.requestCount

        val result = await(FanSellerLoadingViewModel(repository).events)

        assertEquals(Status.SUCCESS, result.status)
        assertEquals(listOf("POSTED" to 2, "SOLD" to 1, "AVAILABLE" to 1), result.data!!.map { it.postingStatus to it.ticketCount })
        assertTrue(FanSellerLoadingViewModel.hasPostedTickets)
        assertTrue(FanSellerLoadingViewModel.hasNonPostedTickets)
        val first = server.takeRequest()
        assertEquals("me@host", first.getHeader("x-tmx-email-host"))
        assertEquals("token", first.getHeader("Access-Token-Host"))
        assertEquals("O1", server.takeRequest().requestUrl!!.queryParameter("orderIds[]"))
        assertEquals("p2", server.takeRequest().requestUrl!!.queryParameter("pagingKey"))
        assertEquals("O2", server.takeRequest().requestUrl!!.queryParameter("orderIds[]"))
        // stored under the account the landing and listing screens read
        assertEquals(3, db.fanSellerEventDao().getAllEvents("me@host").size)

        // posted tickets in the cache: the next load answers from it without asking the host
        assertEquals(Status.SUCCESS, await(FanSellerLoadingViewModel(repository).events).status)
        assertEquals(before + 4, server.requestCount)

        val landing = FanSellerLandingViewModel(repository, app)
        assertEquals(listOf(2, 1, 0), await(landing.listings).map { it.ticketCount })
        assertFalse(landing.isSellYourTicketsPageEmpty())
    }

    @Test
    fun loadingReportsHostAndTicketFailuresAsErrors() {
        server.enqueue(MockResponse().setResponseCode(500))
        val failed = await(FanSellerLoadingViewModel(repository).events)
        assertEquals(Status.ERROR, failed.status)
        assertTrue(failed.message!!.contains("500"))
        assertFalse(FanSellerLoadingViewModel.hasPostedTickets || FanSellerLoadingViewModel.hasNonPostedTickets)
        server.takeRequest()

        // the order budget is used up and no ticket came back: the host's ticket error is shown
        AppPreference.setMaxFanSellerOrders(app, 1)
        val url = server.url("/tmx-prod/v1/allEvents.json").toString()
        server.enqueue(json(page("E1", "O1", url, url + "?pagingKey=p2")))
        server.enqueue(json(obj(TmxTickets::class, "failed" to listOf(obj(TmxError::class, "message" to "Orders unavailable")))))
        val ticketError = await(FanSellerLoadingViewModel(repository).events)
        assertEquals(Status.ERROR to "Orders unavailable", ticketError.status to ticketError.message)
        assertTrue(db.fanSellerEventDao().getAllEvents("me@host").isEmpty())
        server.takeRequest()
        server.takeRequest()
    }

    @Test
    fun landingAndListingsGroupTheCachedTicketsByPostingState() {
        db.fanSellerEventDao().bulkInsert(listOf(event("POSTED", 2), event("PENDING POSTED", 1), event("SOLD", 3),
            event("EXPIRED", 1), event("NOT AVAILABLE", 2)))
        db.fanSellerEventDao().bulkInsert(listOf(event("POSTED", 5).copy(username = "other@host")))

        val landing = FanSellerLandingViewModel(repository, app)
        assertEquals(listOf(app.getString(R.string.tickets_im_selling) to 3, app.getString(R.string.sold_tickets) to 3,
            app.getString(R.string.expired_tickets) to 1), await(landing.listings).map { it.rowName to it.ticketCount })
        assertFalse(landing.isSellYourTicketsPageEmpty())

        val listings = ListingViewModel(repository, app)
        assertEquals(listOf("NOT AVAILABLE"), await(listings.nonPostingEvents).map { it.postingStatus })
        assertEquals(listOf("POSTED", "PENDING POSTED"), await(listings.activePostingEvents).map { it.postingStatus })
        assertEquals(listOf("SOLD"), await(listings.soldEvents).map { it.postingStatus })
        assertEquals(listOf("EXPIRED"), await(listings.expiredEvents).map { it.postingStatus })

        // only sold and expired tickets: nothing left to sell
        db.fanSellerEventDao().deleteAll()
        db.fanSellerEventDao().bulkInsert(listOf(event("SOLD", 1)))
        val soldOnly = FanSellerLandingViewModel(repository, app)
        assertEquals(listOf(0, 1, 0), await(soldOnly.listings).map { it.ticketCount })
        assertTrue(soldOnly.isSellYourTicketsPageEmpty())
    }
}
