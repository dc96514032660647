/*
 * Runs the For You use cases against an in-memory Room ForYouDatabase and a MockWebServer that
 * serves Discovery JSON built by the event and events helpers. setUp wires the pieces in order:
 * toolkit context, server, database, Retrofit DiscoveryAPI, then the event data sources shared by
 * every test. Each test enqueues responses in the order its use case will request them, then reads
 * the requests back with takeRequest to check query parameters. It then reads the database slots
 * to check which rows each use case stored or replaced.
 */
package com.dranotix.mobile.foryou

import androidx.room.Room
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.foryou.data.ForYouDatabase
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSourceImpl
import com.dranotix.mobile.foryou.data.discovery.di.DiscoveryModule
import com.dranotix.mobile.foryou.data.discovery.remote.DiscoveryAPI
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSourceImpl
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSourceImpl
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSource
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase
import com.dranotix.mobile.foryou.usecase.DownloadForYouUseCase
import com.dranotix.mobile.foryou.usecase.attraction.AttractionIdMapper
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales
import com.dranotix.mobile.foryou.usecase.event.EventIdMapper
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.mobile.foryou.util.Resource
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.voltron.Market
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig
import com.dranotix.voltron.datamodel.UserItem
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * The For You lists: events of favorite and similar attractions, upcoming sales and popular
 * sub-genres, fetched from Discovery (MockWebServer), mapped with their reason text and stored
 * each in its own slot of ForYouDatabase.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouListsTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh server with an empty
     * queue and a request count of zero.
     */
    private val server = MockWebServer()
    private lateinit var db: ForYouDatabase
    private lateinit var api: DiscoveryAPI
    private lateinit var remote: EventRemoteDataSourceImpl
    private lateinit var local: EventLocalDataSourceImpl
    /**
     * One mapper serves every test; the mapped attractionImageUrl comes from the event's images
     * ("content-E1"), while each artist entry keeps the attraction's own image.
     */
    private val mapper = ForYouEventMapper(ForYouImageFilter())

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        SharedToolkit.init(app, AndroidResources(), null)
        // The static context field is also written through reflection, so code that reads it
        // directly sees the Robolectric application.
        SharedToolkit::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, app)
        // The server must be started before server.url is called for the Retrofit base URL below.
        server.start()
        // Main-thread queries are allowed because runBlocking runs the DAO calls on the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(app, ForYouDatabase::class.java).allowMainThreadQueries().build()
        // With the server root as base URL, request paths such as /discovery/v2/events.json appear
        // in full. The Gson converter from DiscoveryModule parses responses the same way the app
        // does.
        api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(DiscoveryModule().providesGsonConverter()).build()
            .create(DiscoveryAPI::class.java)
        remote = EventRemoteDataSourceImpl(api)
        local = EventLocalDataSourceImpl(db.getForYouEventsDao())
    }

    @After
    fun tearDown() {
        // Releases the Voltron units created by the download test, so the next test starts without
        // them.
        Voltron.releaseAllUnits()
        db.close()
        server.shutdown()
    }

    /**
     * The favorite flag and its negation fill two neighbouring fields, so every attraction is
     * marked either favorite or similar, never both.
     */
    private fun attraction(id: String, subGenre: String, favorite: Boolean = true) =
        ForYouAttraction(id, "Name $id", "img", "header", "icon", "G1", "Rock", subGenre, favorite, !favorite, null)

    /**
     * Builds one Discovery event with a date of 2030-01-DD (for example day 3 gives 2030-01-03)
     * and a status code. Every event has venue V1 and two images; a null attractionId leaves the
     * "attractions" key out entirely.
     */
    private fun event(id: String, attractionId: String?, subGenre: String, day: Int, status: String = "onsale") = """
        {"id":"$id","dates":{"start":{"localDate":"2030-01-${"%02d".format(day)}","localTime":"20:00:00",
            "dateTime":"2030-01-${"%02d".format(day)}T20:00:00Z"},"timezone":"America/Chicago","status":{"code":"$status"}},
         "sales":{"public":{"startDateTime":"2029-06-01T15:00:00Z"}},
         "classifications":[{"segment":{"id":"SEG","name":"Music"},"genre":{"id":"G1","name":"Rock"},"subGenre":{"id":"$subGenre"}}],
         "images":[{"ratio":"16_9","url":"content-$id","width":640,"height":360},{"ratio":"4_3","url":"x","width":640,"height":480}],
         "_embedded":{"venues":[{"id":"V1","name":"Hall","url":"venue-url","city":{"name":"Chicago"},"state":{"name":"Illinois"},"markets":[{"id":"3"}]}]
         ${if (attractionId == null) "" else ""","attractions":[{"id":"$attractionId","name":"Artist $attractionId","url":"a-url",
            "classifications":[{"genre":{"id":"G1","name":"Rock"},"subGenre":{"id":"$subGenre"}}],
            "images":[{"ratio":"16_9","url":"art-$attractionId","width":640,"height":360}]}]"""}}}"""

    /**
     * Wraps the given event JSON strings under _embedded.events, the shape
     * DiscoveryEventsContainerResponse reads.
     */
    private fun events(vararg e: String) = """{"_embedded":{"events":[${e.joinToString(",")}]}}"""

    @Test
    fun favoriteAndSimilarEventsAreMappedWithTheirReasonAndReplaceOnlyTheirSlot() = runBlocking {
        // E4 is cancelled, and EFAV shares K1 and S1 with E1, so only the favorite-id list can set
        // it apart.
        server.enqueue(MockResponse().setBody(events(
            event("E1", "K1", "S1", 1), event("E2", "K9", "S1", 2), event("E3", "K8", "S7", 3),
            event("E4", "K1", "S1", 4, status = "cancelled"), event("EFAV", "K1", "S1", 5))))
        val favorites = listOf(attraction("K1", "S1"))
        val useCase = EventsFromFavoriteAndSimilarAttractions(remote, local, mapper)

        // The first list is the attraction ids to query, the second holds favorite ids (including
        // the event id EFAV), then come the favorite attractions, the locale and market 27.
        val list = useCase.getData(listOf("K1", "K9"), listOf("K1", "EFAV"), favorites, "en-us", 27)

        val url = server.takeRequest().requestUrl!!
        assertEquals("/discovery/v2/events.json", url.encodedPath)
        // The ids are joined with a comma, the market is sent as marketId, 15 results are
        // requested sorted by date ascending, and no countryCode is sent.
        assertEquals(listOf("K1,K9", "27", "15", "date,asc", null),
            listOf("attractionId", "marketId", "size", "sort", "countryCode").map { url.queryParameter(it) })
        // cancelled events and events the user already favorites are left out
        assertEquals(listOf("E1", "E2", "E3"), list.map { it.id })
        // E1's attraction K1 is a favorite, giving "You like this artist". E2's attraction K9 is
        // not, but its sub-genre S1 matches favorite K1, giving "Based on Name K1". E3's S7
        // matches no favorite, so it gets the general reason.
        assertEquals(listOf("You like this artist", "Based on Name K1", "Because of your favorites"), list.map { it.reason })
        // Only E1, whose attraction is a favorite, is flagged as a favorite event.
        assertEquals(listOf(true, false, false), list.map { it.isFavoriteEvent })
        assertTrue(list.all { it.isUpcomingFavoriteSimilarAttractionEvent && !it.isUpcomingOnSaleEvent })

        val first = list[0]
        assertEquals(listOf("Artist K1", "content-E1", "V1", "Hall", "Chicago", "Illinois", "3", "venue-url",
            "2030-01-01", "20:00:00", "2029-06-01T15:00:00Z", "SEG", "a-url"),
            listOf(first.attractionName, first.attractionImageUrl, first.venueId, first.venueName, first.venueCity,
                first.venueState, first.venueMarketId, first.venueUrl, first.eventDate, first.eventTime,
                first.onSaleDate, first.classificationID, first.attractionUrl))
        assertEquals(listOf("K1" to true), first.artistList.map { it.id to it.isFavoriteAttraction })
        assertEquals("art-K1", first.artistList[0].imageUrl)

        // saving replaces this slot only; a stored sale event stays
        EventUpcomingSales(remote, local, mapper).saveData(listOf(list[2].copy(id = "SALE",
            isUpcomingFavoriteSimilarAttractionEvent = false, isUpcomingOnSaleEvent = true)))
        useCase.saveData(list)
        assertEquals(list, local.getUpcomingEventsFromFavoritesAndSimilarAttractions())
        // Saving a one-item list replaces the whole slot rather than merging, so only E2 remains.
        useCase.saveData(list.subList(1, 2))
        assertEquals(listOf("E2"), local.getUpcomingEventsFromFavoritesAndSimilarAttractions().map { it.id })
        assertEquals(listOf("SALE"), local.getUpcomingEventsWithOnSales().map { it.id })
    }

    @Test
    fun upcomingSalesAskByCountryFromNowAndFillTheSalesSlot() = runBlocking {
        server.enqueue(MockResponse().setBody(events(event("E1", "K5", "S2", 2), event("E2", "K1", "S9", 1))))
        val useCase = EventUpcomingSales(remote, local, mapper)

        // This use case takes a country code ("US") where the previous one took a market id.
        val list = useCase.getData(listOf("K1", "K5"), listOf("K1"), listOf(attraction("K1", "S2")), "en-us", "US")

        val url = server.takeRequest().requestUrl!!
        // The country code replaces marketId, and the page size here is 40 rather than 15.
        assertEquals(listOf("K1,K5", "US", null, "40"),
            listOf("attractionId", "countryCode", "marketId", "size").map { url.queryParameter(it) })
        // Both date parameters are sent; only their presence is checked because their values
        // depend on the current time.
        assertTrue(url.queryParameter("onsaleStartDateTime") != null && url.queryParameter("startDateTime") != null)
        // E1's attraction K5 is not a favorite, but its sub-genre S2 matches K1, giving "Based on
        // Name K1"; E2's attraction K1 is itself a favorite.
        assertEquals(listOf("Based on Name K1", "You like this artist"), list.map { it.reason })
        assertTrue(list.all { it.isUpcomingOnSaleEvent && !it.isMostPopularSubgenreUpcomingEvent })

        useCase.saveData(list)
        // stored rows come back by event date
        assertEquals(listOf("E2", "E1"), local.getUpcomingEventsWithOnSales().map { it.id })
        // The other event slot stays empty after saving sales.
        assertTrue(local.getUpcomingEventsFromFavoritesAndSimilarAttractions().isEmpty())
    }

    @Test
    fun popularSubGenreAsksTheMostCommonSubGenreFirstAndStopsAtFifteen() = runBlocking {
        // S1 occurs twice (B and C) and S2 once (A), so S1 is the most common sub-genre and is
        // requested first.
        val favorites = listOf(attraction("A", "S2"), attraction("B", "S1"), attraction("C", "S1"))
        // The first response answers the S1 request and includes a cancelled event; the second
        // answers S2.
        server.enqueue(MockResponse().setBody(events(event("E1", "K7", "S1", 1), event("EX", "K7", "S1", 2, "cancelled"))))
        server.enqueue(MockResponse().setBody(events(event("E2", "K8", "S2", 3))))
        val useCase = UpcomingEventsByPopularSubGenre(local, remote, mapper)

        val list = useCase.getData(favorites, listOf("A", "B", "C"), "en-us", 27)

        assertEquals(listOf("S1", "S2"), List(2) { server.takeRequest().requestUrl!!.queryParameter("classificationId") })
        assertEquals(listOf("E1", "E2"), list.map { it.id })
        // The reason names the first favorite with the event's sub-genre: B for S1 (ahead of C)
        // and A for S2.
        assertEquals(listOf("Based on Name B", "Based on Name A"), list.map { it.reason })
        assertTrue(list.all { it.isMostPopularSubgenreUpcomingEvent && !it.isFavoriteEvent })
        useCase.saveData(list)
        assertEquals(listOf("E1", "E2"), local.getUpcomingEventsInPopularSubGeneres().map { it.id })

        // a full first page ends the search after one request
        server.enqueue(MockResponse().setBody(events(*Array(16) { event("F$it", "K7", "S1", it + 1) })))
        assertEquals(15, useCase.getData(favorites, emptyList(), "en-us", 27).size)
        assertEquals(3, server.requestCount)
    }

    @Test
    fun mapperFallsBackToTheSegmentReasonAndHandlesEventsWithoutAttractions() {
        // An event built without an attraction checks the mapper's handling of a missing
        // attractions block.
        val response = Gson().fromJson(events(event("E1", null, "S3", 1)), DiscoveryEventsContainerResponse::class.java)
        val detail = response.eventsEmbedded.events[0]

        // With no favorite attraction and sub-genre S3, the reason falls back to the segment name
        // "Music"; the attraction name becomes "" while the venue is still mapped.
        val mapped = mapper.fromDiscoveryEventDetailsResponse(detail, true, false, false, false, "S3", emptyList(), listOf("K1"))
        assertEquals("Because you like Music", mapped.reason)
        assertEquals(listOf("", "Hall", false), listOf(mapped.attractionName, mapped.venueName, mapped.artistList.isNotEmpty()))
        // With these flags and sub-genre S9, the general reason is used instead of the segment
        // one.
        assertEquals(listOf("Because of your favorites"),
            mapper.fromDiscoveryEventsContainerResponse(response, false, false, false, true, "S9", null, emptyList())!!.map { it.reason })
        // with no favorite id list the event passes as with an empty one; with no events block the result is null
        assertEquals(listOf("E1"), mapper.fromDiscoveryEventsContainerResponse(response, false, true, false, false, null, null, null)!!.map { it.id })
        assertNull(mapper.fromDiscoveryEventsContainerResponse(DiscoveryEventsContainerResponse(), false, false, false, false, null, null, null))
    }

    @Test
    fun deleteForYouClearsEveryStoredList() = runBlocking {
        val attractionLocal = AttractionLocalDataSourceImpl(db.getForYouAttractionsDao())
        val attractionRemote = AttractionRemoteDataSourceImpl(api)
        val attractionMapper = ForYouAttractionMapper(ForYouImageFilter())
        val userFavorites = UserFavorites(UserFavoriteRemoteDataSourceImpl(),
            UserFavoriteLocalDataSourceImpl(db.getForYouFavoritesDao()), ForYouFavoriteMapper())
        // One favorite, two attractions (one favorite, one similar) and one event flagged for all
        // four slots are seeded so that every table has rows to clear.
        userFavorites.saveData(listOf(ForYouFavorite(0, "f1", "K1", true, false)))
        db.getForYouAttractionsDao().insertAttractions(listOf(attraction("K1", "S1"), attraction("K2", "S1", favorite = false)))
        val stored = Gson().fromJson(events(event("E1", "K1", "S1", 1)), DiscoveryEventsContainerResponse::class.java)
        local.insertEvents(mapper.fromDiscoveryEventsContainerResponse(stored, true, true, true, true, null, null, emptyList())!!)

        // The use case is built from the same set of use cases as the download, so clearing covers
        // every slot that download fills.
        val result = DeleteForYouUseCase(userFavorites, FavoriteAttractions(attractionRemote, attractionLocal, attractionMapper),
            SimilarAttractions(attractionLocal, attractionRemote, attractionMapper),
            UpcomingEventsByPopularSubGenre(local, remote, mapper), EventsFromFavoriteAndSimilarAttractions(remote, local, mapper),
            UserFavoriteEvents(remote, local, mapper), EventUpcomingSales(remote, local, mapper)).invoke(Unit)

        assertEquals(Resource.Success(Unit), result)
        assertTrue(db.getForYouFavoritesDao().getFavorites().isEmpty())
        assertTrue(db.getForYouAttractionsDao().getAttractions().isEmpty())
        assertTrue(local.getEvents().isEmpty())
        // Clearing is local only; no request reaches the server.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun downloadForYouFetchesEverySectionInTurnAndStoresThem() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Voltron is released and set up again with strict mode off, and market 27 becomes the
        // current market that the event requests send.
        Voltron.releaseAllUnits()
        Voltron.with(app, VoltronConfig.Builder().setStrictModeEnabled(false).build(), Market(0))
        MarketLocationManager.setCurrentMarketId(app, 27)
        // items is a var captured by the fake remote, so reassigning it later changes what
        // getUserFavorites returns to the second download.
        var items = listOf(UserItem.builder().entityId("K1").entityType("ATTRACTION").favoriteId("f1").date(1).build(),
            UserItem.builder().entityId("EV1").entityType("EVENT").favoriteId("f2").date(2).build())
        val favoritesRemote = object : UserFavoriteRemoteDataSource {
            override suspend fun getUserFavorites(): List<UserItem> = items
            // Download is not expected to add favorites; a call would throw and fail the test.
            override suspend fun addUserFavorite(favoriteAttraction: ForYouAttraction,
                didAddToPreferenceAPI: (Boolean, List<TrackingFavoritePushBatch>) -> Unit) = throw UnsupportedOperationException()
        }
        val attractionLocal = AttractionLocalDataSourceImpl(db.getForYouAttractionsDao())
        val attractionRemote = AttractionRemoteDataSourceImpl(api)
        val attractionMapper = ForYouAttractionMapper(ForYouImageFilter())
        val download = DownloadForYouUseCase(
            UserFavorites(favoritesRemote, UserFavoriteLocalDataSourceImpl(db.getForYouFavoritesDao()), ForYouFavoriteMapper()),
            FavoriteAttractions(attractionRemote, attractionLocal, attractionMapper),
            SimilarAttractions(attractionLocal, attractionRemote, attractionMapper),
            UpcomingEventsByPopularSubGenre(local, remote, mapper), EventsFromFavoriteAndSimilarAttractions(remote, local, mapper),
            UserFavoriteEvents(remote, local, mapper), EventUpcomingSales(remote, local, mapper), AttractionIdMapper(), EventIdMapper())
        fun artist(id: String) = """{"id":"$id","name":"Band $id","active":true,
            "classifications":[{"genre":{"id":"G1","name":"Rock"},"subGenre":{"id":"S1","name":"Alt"}}]}"""
        // The six responses are queued in request order: the favorite attraction K1, the similar
        // attraction K2, the popular sub-genre events, the favorite and similar events, the
        // favorite event EV1 and the on-sale events.
        listOf("""{"_embedded":{"attractions":[${artist("K1")}]}}""", """{"_embedded":{"attractions":[${artist("K2")}]}}""",
            events(event("E1", "K5", "S1", 1)), events(event("E2", "K2", "S1", 2)), events(event("EV1", "K9", "S1", 4)), events(event("E3", "K1", "S1", 3)))
            .forEach { server.enqueue(MockResponse().setBody(it)) }

        assertEquals(Resource.Success(Unit), download(Unit))

        val urls = List(6) { server.takeRequest().requestUrl!! }
        assertEquals(listOf("attractions.json", "attractions.json", "events.json", "events.json", "events.json", "events.json"),
            urls.map { it.pathSegments.last() })
        // The sub-genre request uses S1 from K1's classification and market 27.
        assertEquals(listOf("S1", "27"), listOf(urls[2].queryParameter("classificationId"), urls[2].queryParameter("marketId")))
        // The favorite attraction K1 and the similar attraction K2 are queried together.
        assertEquals(listOf("K1,K2", "27"), listOf(urls[3].queryParameter("attractionId"), urls[3].queryParameter("marketId")))
        // The favorite event is fetched by its entity id from the user items.
        assertEquals("EV1", urls[4].queryParameter("id"))
        // The on-sale request sends the countries "US,CA" instead of a market id.
        assertEquals(listOf("K1,K2", "US,CA"), listOf(urls[5].queryParameter("attractionId"), urls[5].queryParameter("countryCode")))
        assertEquals(listOf("K1", "EV1"), db.getForYouFavoritesDao().getFavorites().map { it.entityId })
        assertEquals(listOf("K1"), attractionLocal.getFavoriteAttractions().map { it.id })
        assertEquals(listOf("K2"), attractionLocal.getSimilarAttractions().map { it.id })
        assertEquals(listOf("E1"), local.getUpcomingEventsInPopularSubGeneres().map { it.id })
        // E2's attraction K2 is only similar, but its sub-genre S1 matches favorite "Band K1",
        // which gives the reason shown.
        assertEquals(listOf("E2" to "Based on Band K1"),
            local.getUpcomingEventsFromFavoritesAndSimilarAttractions().map { it.id to it.reason })
        assertEquals(listOf("E3" to "You like this artist"), local.getUpcomingEventsWithOnSales().map { it.id to it.reason })
        // EV1 is checked with any rather than an exact list because other rows may also carry the
        // favorite-event flag.
        assertTrue(local.getFavoriteEvents().any { it.id == "EV1" })

        // no favorites: nothing is fetched and what is stored stays
        items = emptyList()
        // With no favorites the download does not succeed: the request count stays at 6 and the
        // four stored events remain.
        assertFalse(download(Unit) is Resource.Success)
        assertEquals(6, server.requestCount)
        assertEquals(4, local.getEvents().size)
    }
}
