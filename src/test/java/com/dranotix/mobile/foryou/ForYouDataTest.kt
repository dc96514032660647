/*
 * Tests the For You attraction fetch and the Room storage against an in-memory database and a
 * MockWebServer that plays the Discovery API. setUp starts the server before any Retrofit client
 * reads its URL and builds a new database for each test; tearDown closes both. The first test
 * sends a canned attractions response through the remote source, the mapper with its image filter
 * and the favorite-attractions use case into the database. The other two call the attraction and
 * favorite DAOs directly to fix which rows each query and replace call touches.
 */
package com.dranotix.mobile.foryou

import androidx.room.Room
import com.dranotix.mobile.foryou.data.ForYouDatabase
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSourceImpl
import com.dranotix.mobile.foryou.data.discovery.di.DiscoveryModule
import com.dranotix.mobile.foryou.data.discovery.remote.DiscoveryAPI
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions
import kotlinx.coroutines.runBlocking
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
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class ForYouDataTest {

    private val server = MockWebServer()
    private lateinit var db: ForYouDatabase

    @Before
    fun setUp() {
        server.start()
        // allowMainThreadQueries lets the DAO calls inside runBlocking run on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ForYouDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /**
     * Only the id and the favorite and similar flags vary between the rows built here.
     */
    private fun attraction(id: String, favorite: Boolean, similar: Boolean) =
        ForYouAttraction(id, "Name $id", "img", "header", "icon", "KZ1", "Rock", "KZ2", favorite, similar, 5L)

    @Test
    fun favoriteAttractionsFromDiscoveryAreMappedAndStored() = runBlocking {
        // K1 has four images: the 640x360 16_9 one must become the image and the header, and the
        // 205x115 16_9 one the icon. K2 is inactive and has no classifications or images.
        server.enqueue(MockResponse().setBody("""{"_embedded":{"attractions":[
            {"id":"K1","name":"Band One","active":true,
             "classifications":[{"genre":{"id":"G1","name":"Rock"},"subGenre":{"id":"S1","name":"Alt"}}],
             "images":[{"ratio":"16_9","url":"big","width":2048,"height":1152},
                       {"ratio":"16_9","url":"content","width":640,"height":360},
                       {"ratio":"4_3","url":"other","width":305,"height":225},
                       {"ratio":"16_9","url":"icon","width":205,"height":115}]},
            {"id":"K2","name":"Gone","active":false}]}}"""))
        // The Gson converter comes from DiscoveryModule, so the JSON is parsed with the app's own
        // converter.
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(DiscoveryModule().providesGsonConverter()).build()
            .create(DiscoveryAPI::class.java)
        val local = AttractionLocalDataSourceImpl(db.getForYouAttractionsDao())
        val favorites = FavoriteAttractions(AttractionRemoteDataSourceImpl(api), local, ForYouAttractionMapper(ForYouImageFilter()))

        // Both ids are requested, but only K1 comes out of mapping.
        val items = favorites.getData(listOf("K1", "K2"), "en-us")
        val request = server.takeRequest()
        assertTrue(request.path!!, request.path!!.startsWith("/discovery/v2/attractions.json?"))
        assertTrue(request.path!!, request.path!!.contains("K1"))

        assertEquals(1, items.size)
        val item = items[0]
        assertEquals(listOf("K1", "Band One", "content", "content", "icon", "G1", "Rock", "S1"),
            listOf(item.id, item.name, item.imageUrl, item.attractionImageHeaderUrl, item.attractionImageIconUrl,
                item.genre, item.genreName, item.subGenre))
        // The favorite use case marks what it returns as favorite and not similar.
        assertTrue(item.isFavoriteAttraction)
        assertFalse(item.isSimilarAttraction)

        favorites.saveData(items)
        // Reading back an equal list shows that every mapped field survives the database round
        // trip.
        assertEquals(items, local.getFavoriteAttractions())
    }

    @Test
    fun attractionDaoKeepsFavoriteAndSimilarRowsApart() = runBlocking {
        val dao = db.getForYouAttractionsDao()
        // A is a favorite and B a similar row; each query returns only its own kind.
        dao.insertAttractions(listOf(attraction("A", true, false), attraction("B", false, true)))
        assertEquals(listOf("A"), dao.getFavoriteAttractions().map { it.id })
        assertEquals(listOf("B"), dao.getSimilarAttractions().map { it.id })

        // Replacing favorites removes A and adds C but leaves the similar row B.
        dao.clearAndInsertFavoriteAttractions(listOf(attraction("C", true, false)))
        assertEquals(listOf("B", "C"), dao.getAttractions().map { it.id }.sorted())

        // The update turns B into a favorite, so the favorite query now returns B and C;
        // deleteAttraction reports one removed row.
        dao.updateAttraction(attraction("B", true, false))
        assertEquals(listOf("B", "C"), dao.getFavoriteAttractions().map { it.id }.sorted())
        assertEquals(1, dao.deleteAttraction(attraction("C", true, false)))
        // B is a favorite by now, so deleting favorites empties the table.
        dao.deleteFavoriteAttractions()
        assertTrue(dao.getAttractions().isEmpty())
    }

    @Test
    fun favoritesDaoGeneratesKeysAndLooksUpByEntity() = runBlocking {
        val dao = db.getForYouFavoritesDao()
        // Both rows pass 0 as the id and come back with distinct positive keys; the second row has
        // a null favorite id.
        dao.insertFavorites(listOf(ForYouFavorite(0, "f1", "E1", false, true), ForYouFavorite(0, null, "A1", true, false)))
        val stored = dao.getFavorites()
        assertEquals(2, stored.map { it.id }.distinct().filter { it > 0 }.size)
        // The first stored row is the E1 one, equal to the input apart from the generated key.
        assertEquals(ForYouFavorite(stored[0].id, "f1", "E1", false, true), stored[0])
        // isFavorite and deleteFavorite find rows by entity id, not by favorite id.
        assertTrue(dao.isFavorite("A1"))
        assertFalse(dao.isFavorite("zzz"))

        dao.deleteFavorite("E1")
        assertEquals(listOf("A1"), dao.getFavorites().map { it.entityId })
        // clearAndInsertFavorites drops the remaining A1 row before inserting E3.
        dao.clearAndInsertFavorites(listOf(ForYouFavorite(0, "f3", "E3", false, true)))
        assertEquals(listOf("E3"), dao.getFavorites().map { it.entityId })
    }
}
