package com.dranotix.mobile.fansell

import androidx.room.Room
import com.dranotix.mobile.fansell.data.database.FanSellerDatabase
import com.dranotix.mobile.fansell.data.datamodel.TmxEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxTickets
import com.dranotix.mobile.fansell.di.DatabaseModule
import com.dranotix.mobile.fansell.util.FanSellerEventHelper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FanSellerListingsTest {

    private val gson = Gson()

    private val events = gson.fromJson("""{"events":[
        {"event_id":"E1","unique_id":"U1","name":"Show One","past_event":false,
         "event_date":{"datetime":"2026-05-01T20:00"},"event_image":{"url":"img1"},
         "venue":{"name":"Hall","address":{"city":"Austin","region":"TX"}}},
        {"event_id":"E2","unique_id":"U2","name":"Old Show","past_event":true,"event_status":"Past"}]}""",
        TmxEvents::class.java)

    private fun ticket(event: String, order: String, status: String, posting: String?, index: String) =
        """{"event_id":"$event","order_id":"$order","ticket_id":"T$index","posting_status":"$status",
           "posting_id":${posting?.let { "\"$it\"" }},"section_label":"101","row_label":"A",
           "seat_label":"S$index","seat_from":"","seat_thru":"","seat_index":"$index","ticket_price":"50.00",
           "posting":${posting?.let { """{"add_datetime":"2026-04-01","ticket_price":{"amount":"80.00"},
              "fee_price":{"amount":"8.00"},"payout_price":{"amount":"72.00"}}""" }}}"""

    private val tickets = gson.fromJson("""{"tickets":[
        ${ticket("E1", "O1", "POSTED", "P1", "3")}, ${ticket("E1", "O1", "POSTED", "P1", "1")},
        ${ticket("E1", "O1", "AVAILABLE", null, "7")}, ${ticket("E1", "O2", "AVAILABLE", null, "8")},
        ${ticket("U2", "O3", "PENDING POSTED", "P2", "4")}, ${ticket("U2", "O3", "NOT AVAILABLE", null, "5")}]}""",
        TmxTickets::class.java)

    @Test
    fun ticketsBecomeListingsByPostingAndAvailability() {
        val listings = FanSellerEventHelper.createFanSellerEvents("me@host", events, tickets)
        assertEquals(3, listings.size)

        val posted = listings[0]
        assertEquals(listOf("me@host", "E1", "img1", "O1", "P1", "Show One", "2026-05-01T20:00", "Hall \u00B7 Austin, TX",
            "Sec 101, Row A, Seats S1-S3", "POSTED", "50.00", "2026-04-01", "80.00", "8.00", "72.00"),
            listOf(posted.username, posted.eventId, posted.imageUrl, posted.orderId, posted.postingId, posted.eventName,
                posted.eventTime, posted.venueName, posted.seat, posted.postingStatus, posted.ticketPrice,
                posted.postingDate, posted.listingPrice, posted.feePrice, posted.payoutPrice))
        assertEquals(2, posted.ticketCount)

        // a past event (found by its unique id) shows its pending posting as expired and leaves out
        // its unavailable tickets
        assertEquals(listOf("EXPIRED", "E2"), listOf(listings[1].postingStatus, listings[1].eventId))
        assertEquals("Past", listings[1].eventTime)
        // available tickets of one event make one listing across orders
        assertEquals(listOf("AVAILABLE", "E1", "Sec 101, Row A, Seats S7-S8"),
            listOf(listings[2].postingStatus, listings[2].eventId, listings[2].seat))
        assertEquals(2, listings[2].ticketCount)
    }

    @Test
    fun listingsAreStoredPerAccountAndReadByStatus() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FanSellerDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = DatabaseModule().provideFanSellerEventDao(db)
        dao.bulkInsert(FanSellerEventHelper.createFanSellerEvents("me@host", events, tickets))
        dao.bulkInsert(FanSellerEventHelper.createFanSellerEvents("other@host", events, tickets).take(1))

        assertEquals(3, dao.getAllEvents("me@host").size)
        assertEquals(listOf("POSTED", "EXPIRED"),
            dao.getEvents("me@host", listOf("POSTED", "EXPIRED", "SOLD")).map { it.postingStatus })
        assertEquals(1, dao.getEvents("other@host", listOf("POSTED")).size)

        val stored = dao.getAllEvents("me@host")
        dao.bulkInsert(stored)
        assertEquals(stored, dao.getAllEvents("me@host"))
        dao.deleteAll()
        assertEquals(0, dao.getAllEvents("other@host").size)
        db.close()
    }
}
