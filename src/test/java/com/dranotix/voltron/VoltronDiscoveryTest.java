/*
 * Starts a fresh MockWebServer for each test, points every SDK request at it through LocalRouting,
 * and registers a new Discovery unit with the key "key", so request URLs and canned JSON meet on
 * one local port. Each test queues its responses before making calls, because the server answers
 * in arrival order, and then reads the recorded requests back with takeRequest in that same order.
 * Most calls go through the registered singletons. The failure test also builds NetworkCall and
 * executor chains by hand, using the Retrofit and MapperProvider fields. tearDown releases the
 * units and stops the server, so no routing, unit or queued response carries over between tests.
 */
package com.dranotix.voltron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData;
import com.dranotix.voltron.datamodel.DiscoveryVenuesContainerData;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.UserAccountData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData;
import com.dranotix.voltron.datamodel.event.PriceRangeData;
import com.dranotix.voltron.datamodel.query.GoogleAnalyticsQuery;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.IdentityUserResponseMapper;
import com.dranotix.voltron.internal.datamapper.event.DiscoveryEventContainerMapper;
import com.dranotix.voltron.query.EventSearchQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Discovery, light search and account calls against a local server: the request the query
 * builders make, the data models the mappers make, and how failures reach the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class VoltronDiscoveryTest {

    /**
     * One event in the Discovery JSON shape, shared by both event tests. Its source id equals its
     * reference value, so the second test can strip the references block and still expect the same
     * legacyId. The status code "cancelled" is what drives isCancelled. localTime is one hour
     * ahead of the UTC dateTime, which matches the Europe/London timezone in summer.
     */
    private static final String EVENT = "{\"id\":\"Z1\",\"name\":\"Rock Night\",\"type\":\"event\",\"locale\":\"en-gb\",\"active\":true,\"discoverable\":true,\"isPubliclyVisible\":true,"
            + "\"references\":{\"ticketmaster-us\":\"0A00\"},\"source\":{\"id\":\"0A00\",\"name\":\"tmr\"},"
            + "\"dates\":{\"timezone\":\"Europe/London\",\"spanMultipleDays\":false,"
            + "\"start\":{\"localDate\":\"2027-05-01\",\"localTime\":\"19:30:00\",\"dateTime\":\"2027-05-01T18:30:00Z\"},"
            + "\"status\":{\"code\":\"cancelled\"}},"
            + "\"priceRanges\":[{\"type\":\"standard\",\"currency\":\"GBP\",\"min\":25.0,\"max\":75.5}],"
            + "\"_embedded\":{\"venues\":[{\"id\":\"KV1\",\"name\":\"Arena\",\"country\":{\"countryCode\":\"GB\"}}],"
            + "\"attractions\":[{\"id\":\"K8\",\"name\":\"The Band\"}]}}";

    /**
     * A minimal venue that the light-search response nests under both events; the test only
     * asserts its name.
     */
    private static final String VENUE = "{\"id\":\"v\",\"name\":\"Park\",\"location\":{\"address\":{\"city\":\"Leeds\"}}}";

    /**
     * Replaced in every setUp; tests queue responses on it and read back the requests the SDK
     * sent.
     */
    private MockWebServer server;
    /**
     * Points at the local server and is used for calls built by hand without the Voltron
     * singletons, here the identity sign-in.
     */
    private Retrofit retrofit;
    /**
     * Supplies the mappers that the hand-built executors in the failure test need.
     */
    private final MapperProvider mappers = new MapperProvider();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        // Clears any units still registered before Discovery is registered again, so
        // Discovery.getInstance() returns the unit built with this test's key.
        Voltron.releaseAllUnits();
        // Strict mode is turned off for the test app. The Discovery key "key" is what later shows
        // up as the apikey query parameter.
        Voltron.with(RuntimeEnvironment.getApplication(),
                new VoltronConfig.Builder().setStrictModeEnabled(false).build(),
                new Discovery("key"));
        // Uses the SDK's own Gson, so responses parsed by hand-built calls map the same way as
        // responses parsed inside the SDK.
        retrofit = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .build();
    }

    @After
    public void tearDown() throws Exception {
        // Unregisters the units, including a LightEventSearch added by one test, before the server
        // goes away.
        Voltron.releaseAllUnits();
        server.shutdown();
    }

    @Test
    public void eventSearchSendsItsParametersAndMapsDatesPricesAndStatus() throws Exception {
        // The page block asks for size 5 to match the query below; the mapping assertions only
        // read the single embedded event.
        server.enqueue(new MockResponse().setBody("{\"_embedded\":{\"events\":[" + EVENT + "]},"
                + "\"page\":{\"size\":5,\"totalElements\":1,\"totalPages\":1,\"number\":0}}"));
        // The builder turns its setters into the wire names: page size becomes "size", sort
        // becomes "sort", and the attraction list is joined with commas, so K8 and K9 become
        // "K8,K9".
        Map<String, String> query = EventSearchQuery.builder().setKeyword("rock").setPageSize(5)
                .setCountryCode("GB").setSortBy("date,asc")
                .setAttractionIds(Arrays.asList("K8", "K9")).build().queryMap();

        // execute() with no callback runs the call on this thread and returns the mapped result or
        // the failure in a ResponseHolder.
        ResponseHolder<DiscoveryEventsContainerData> result = Discovery.getInstance().getEventsList(query).execute();

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/discovery/v2/events", url.encodedPath());
        // apikey is not in the query map; it comes from the key the Discovery unit was registered
        // with in setUp.
        assertEquals("key", url.queryParameter("apikey"));
        assertEquals("rock", url.queryParameter("keyword"));
        assertEquals("5", url.queryParameter("size"));
        // Page and includeTBA were never set on the builder, so "0" and "yes" arrive as defaults,
        // while includeTest is left out of the request entirely.
        assertEquals("0", url.queryParameter("page"));
        assertEquals("GB", url.queryParameter("countryCode"));
        assertEquals("date,asc", url.queryParameter("sort"));
        assertEquals("K8,K9", url.queryParameter("attractionId"));
        assertEquals("yes", url.queryParameter("includeTBA"));
        assertNull(url.queryParameter("includeTest"));

        assertTrue(result.hasSucceeded());
        DiscoveryEventDetailsData event = result.getSuccessResponse().events().get(0);
        assertEquals("Rock Night", event.name());
        // legacyId comes from the reference value "0A00", not from the event id "Z1".
        assertEquals("0A00", event.legacyId());
        assertEquals("2027-05-01T18:30:00Z", event.dates().eventStartData().dateTime());
        assertEquals("2027-05-01", event.dates().eventStartData().localDate());
        assertEquals("Europe/London", event.dates().timezone());
        // onSaleStatusCode reads dates.status.code, and isCancelled is true for the code
        // "cancelled".
        assertEquals("cancelled", event.onSaleStatusCode());
        assertTrue(event.isCancelled());
        PriceRangeData price = event.priceRanges().get(0);
        assertEquals("GBP", price.currency());
        // A delta of 0 requires the prices to map exactly, with no rounding.
        assertEquals(25.0, price.min(), 0);
        assertEquals(75.5, price.max(), 0);
        assertEquals("Arena", event.venueDataList().get(0).name());
        assertEquals("GB", event.venueDataList().get(0).countryCode());
        assertEquals("The Band", event.attractionDataList().get(0).name());
    }

    @Test
    public void eventSearchOnANonUtcDeviceSendsUtcDatesAndMapsAnEventWithoutReferences() throws Exception {
        // Strips the references block by exact text match, so this string must stay identical to
        // the one in EVENT or nothing is removed.
        server.enqueue(new MockResponse().setBody("{\"_embedded\":{\"events\":["
                + EVENT.replace("\"references\":{\"ticketmaster-us\":\"0A00\"},", "") + "]}}"));
        // The default zone is changed only while the query is built, and the finally block
        // restores it even if the builder throws, so later tests see the original zone.
        TimeZone deviceZone = TimeZone.getDefault();
        Map<String, String> query;
        try {
            // New York runs four hours behind UTC in summer, so a formatter using the device zone
            // would write 14:30 instead of the expected 18:30Z.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            query = EventSearchQuery.builder().setKeyword("rock")
                    .setStartDate(Date.from(Instant.parse("2027-05-01T18:30:00Z"))).build().queryMap();
        } finally {
            TimeZone.setDefault(deviceZone);
        }

        ResponseHolder<DiscoveryEventsContainerData> result = Discovery.getInstance().getEventsList(query).execute();

        // startDateTime must be rendered in UTC with a Z suffix, whatever the device zone is.
        assertEquals("2027-05-01T18:30:00Z", server.takeRequest().getRequestUrl().queryParameter("startDateTime"));
        assertTrue(result.hasSucceeded());
        DiscoveryEventDetailsData event = result.getSuccessResponse().events().get(0);
        assertEquals("Rock Night", event.name());
        // Without a references block, legacyId still resolves to "0A00", the value that the source
        // id also carries.
        assertEquals("0A00", event.legacyId());
    }

    @Test
    public void suggestMapsAttractionsAndVenues() throws Exception {
        // Two responses are queued in the same order as the two suggest calls below: attractions
        // first, then venues.
        server.enqueue(new MockResponse().setBody("{\"_embedded\":{\"attractions\":["
                + "{\"id\":\"K8\",\"name\":\"The Band\",\"type\":\"attraction\",\"url\":\"https://x.example/k8\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"_embedded\":{\"venues\":["
                + "{\"id\":\"KV1\",\"name\":\"Arena\",\"postalCode\":\"N1 1AA\",\"city\":{\"name\":\"London\"},"
                + "\"location\":{\"latitude\":\"51.5\",\"longitude\":\"-0.1\"}}]}}"));
        DiscoveryAttractionsContainerData attractions =
                Discovery.getInstance().getSearchSuggestForArtists("band").execute().getSuccessResponse();
        DiscoveryVenuesContainerData venues =
                Discovery.getInstance().getSearchSuggestForVenues("band").execute().getSuccessResponse();

        HttpUrl artists = server.takeRequest().getRequestUrl();
        assertEquals("/discovery/v2/suggest", artists.encodedPath());
        assertEquals("attractions", artists.queryParameter("resource"));
        assertEquals("band", artists.queryParameter("keyword"));
        // Only the keyword was passed to the suggest calls, so size 5, countryCode GB and locale
        // en-gb are filled in by the calls themselves.
        assertEquals("5", artists.queryParameter("size"));
        assertEquals("GB", artists.queryParameter("countryCode"));
        assertEquals("en-gb", artists.queryParameter("locale"));
        // The second recorded request is the venue suggest call, and it differs from the first
        // only in its resource value.
        assertEquals("venues", server.takeRequest().getRequestUrl().queryParameter("resource"));
        assertEquals("K8", attractions.attractions().get(0).id());
        assertEquals("The Band", attractions.attractions().get(0).name());
        assertEquals("https://x.example/k8", attractions.attractions().get(0).url());
        assertEquals("Arena", venues.venues().get(0).name());
        // cityName is flattened out of the nested city.name, and latitude stays the string the
        // server sent.
        assertEquals("London", venues.venues().get(0).cityName());
        assertEquals("51.5", venues.venues().get(0).latitude());
        assertEquals("N1 1AA", venues.venues().get(0).postalCode());
    }

    @Test
    public void lightSearchAroundAPointSplitsDateRanges() throws Exception {
        // The first event's date uses format "date" with a start and end joined by a slash. The
        // second uses format "text", which also contains a slash.
        server.enqueue(new MockResponse().setBody("{\"matchCount\":2,\"events\":["
                + "{\"id\":\"1\",\"name\":\"Festival\",\"eventDate\":{\"format\":\"date\",\"value\":\"2027-06-01/2027-06-03\"},"
                + "\"venue\":" + VENUE + "},"
                + "{\"id\":\"2\",\"name\":\"Tour\",\"eventDate\":{\"format\":\"text\",\"value\":\"Dates/TBA\"},\"venue\":" + VENUE + "}]}"));
        // Routing is set again just before LightEventSearch is registered, the same order setUp
        // uses for Discovery, and the unit is added beside Discovery.
        LocalRouting.routeAllRequestsTo(server.url("/"));
        Voltron.with(RuntimeEnvironment.getApplication(), new LightEventSearch(0));
        // The caller's map holds only the keyword; the coordinates are passed as separate
        // arguments.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "fest");

        SearchResultsData data = LightEventSearch.getInstance().getSearchResults(params, 51.5, -0.12)
                .execute().getSuccessResponse();

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("fest", url.queryParameter("keyword"));
        // The coordinates go out as their decimal text under "lat" and "long".
        assertEquals("51.5", url.queryParameter("lat"));
        assertEquals("-0.12", url.queryParameter("long"));
        // The coordinates are added to the request without being written into the caller's map.
        assertFalse(params.containsKey("lat"));
        assertEquals(2, data.matchCount());
        SearchResultsEventData festival = data.events().get(0);
        // The "date" format is split at the slash into a start date and an end date.
        assertEquals("2027-06-01", festival.startDate());
        assertEquals("2027-06-03", festival.endDate());
        assertEquals("Park", festival.venue().name());
        // The "text" format keeps the whole value as both start and end, even though it contains a
        // slash.
        assertEquals("Dates/TBA", data.events().get(1).startDate());
        assertEquals("Dates/TBA", data.events().get(1).endDate());
    }

    @Test
    public void failuresReachTheCallerAsNetworkFailure() throws Exception {
        // The reason phrase set on the status line is what getServerMessage reports later.
        server.enqueue(new MockResponse().setResponseCode(404).setStatus("HTTP/1.1 404 Not Found"));
        NetworkCall<DiscoveryEventsContainerData> call =
                Discovery.getInstance().getEventDetails(Collections.singletonList("Z1"));
        AtomicReference<NetworkFailure> failure = new AtomicReference<>();
        // Unlike the synchronous execute(), execute with a callback delivers its result later
        // through the main looper.
        call.execute(new NetworkCallback<DiscoveryEventsContainerData>() {
            @Override
            public void onSuccess(DiscoveryEventsContainerData data) {
            }

            @Override
            public void onFail(NetworkFailure f) {
                failure.set(f);
            }
        });
        // Waits at most 500 × 10 ms = 5 s and idles the main looper on each pass, so a callback
        // posted there can run; the loop stops as soon as the failure arrives.
        for (int i = 0; i < 500 && failure.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(failure.get());
        assertEquals(404, failure.get().getHttpCode());
        assertEquals("Not Found", failure.get().getServerMessage());
        // The failure records the full request URL, including the id list and the extensions
        // parameter that getEventDetails adds.
        assertTrue(failure.get().getUrl().contains("/discovery/v2/events/legacy?id=Z1&extensions=ticketmaster"));

        // no server at all: the IO error is the failure, with no HTTP code
        Retrofit closed = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        // This is the same executor-and-mapper chain the singletons use, here built by hand so it
        // can target a base URL with no server behind it.
        ResponseHolder<DiscoveryEventsContainerData> offline = new NetworkCall<>(new RetrofitExecutor<>(
                mappers.getDataMapper(DiscoveryEventContainerMapper.class),
                closed.create(DiscoveryApi.class).getEventDetails(false, "Z1", "ticketmaster"))).execute();
        assertTrue(offline.hasFailed());
        // When no HTTP response comes back, the failure's HTTP code is 0.
        assertEquals(0, offline.getFailure().getHttpCode());

        // account API errors carry the error body
        server.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"errorId\":\"userNameNotFound\",\"message\":\"No such user\"}"));
        // Goes through the setUp Retrofit, so the request reaches the local server. The identity
        // executor turns a 400 into a failure that carries the parsed error body.
        ResponseHolder<UserAccountData> signIn = new NetworkCall<>(new IdentityRetrofitExecutor<>(
                mappers.getDataMapper(IdentityUserResponseMapper.class),
                retrofit.create(IdentityApi.class).signIn("uk", Collections.singletonMap("username", "a@b.example"))))
                .execute();
        server.takeRequest(); // the event request answered 404
        // This second recorded request is the sign-in, which sends the realm "uk" as a query
        // parameter.
        RecordedRequest request = server.takeRequest();
        assertEquals("uk", request.getRequestUrl().queryParameter("realm"));
        assertEquals(400, signIn.getFailure().getHttpCode());
        // Failures from the identity executor are IdentityNetworkFailure, and errorId is read from
        // the 400 response body.
        assertEquals("userNameNotFound", ((IdentityNetworkFailure) signIn.getFailure()).getErrorBody().errorId());
    }

    @Test
    public void analyticsQueryNumbersProducts() {
        // One product with a unit price of 20.0 and a quantity of 2.
        GoogleAnalyticsQuery.Product product = GoogleAnalyticsQuery.Product.builder()
                .setProductName("Standard").setProductID("E1").setUnitPrice(20.0).setQuantity(2).build();
        Map<String, String> query = GoogleAnalyticsQuery.builder()
                .setScreenName("Purchase").setProductAction("purchase").setTransactionID("T1")
                .setProducts(Collections.singletonList(product)).build().queryMap();

        assertEquals("Purchase", query.get("cd"));
        assertEquals("purchase", query.get("pa"));
        // Product fields are numbered from 1 with the prefix "pr1" plus a field code: nm for name,
        // id for the id, qt for quantity.
        assertEquals("Standard", query.get("pr1nm"));
        assertEquals("E1", query.get("pr1id"));
        assertEquals("2", query.get("pr1qt"));
        // cid was never set, yet the built query still holds a non-empty value for it.
        assertFalse(query.get("cid").isEmpty());
    }
}
