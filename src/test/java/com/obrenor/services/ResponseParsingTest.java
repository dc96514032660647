/*
 * Feeds canned web-service responses to the app's requests and parsers and checks the models and
 * errors that come out. Requests are anonymous subclasses that override scheme, host and port so
 * they call a MockWebServer on the loopback address, which is started before and shut down after
 * each test. Each response must be enqueued before the call that consumes it, and takeRequest then
 * shows what was sent. Parsers are called directly on strings or streams. The cases cover a token
 * exchange, S3 error XML with clock-skew times, bounding boxes, country lists, ISO 8601 dates in
 * several layouts and an event-tracking post.
 */
package com.obrenor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.S3ErrorException;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.exactTarget.ETAuthTokenResponse;
import com.obrenor.app.ws.ParameterKey;
import com.obrenor.services.exacttarget.ETAuthTokenRequest;
import com.obrenor.services.exacttarget.TrackETEventRequest;
import com.obrenor.services.parsers.BoundingBoxesParser;
import com.obrenor.services.parsers.CountryListParser;
import com.obrenor.services.parsers.DateParserHelper;
import com.obrenor.services.parsers.EventListParser;
import com.obrenor.services.parsers.ParseException;
import com.obrenor.services.parsers.Parsers;
import com.obrenor.services.parsers.S3ErrorParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web-service responses the data layer reads turn into the models the code expects. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    /**
     * A new server per test; its port is read by the overridden getURIPort, so requests built in a
     * test reach only this server.
     */
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The token request as the app builds it, sent to the local server instead. */
    private ETAuthTokenResponse requestToken() throws Exception {
        // An EnumMap keyed by ParameterKey, the form the request constructor takes; only the
        // client id and the secret are set.
        Map<ParameterKey, Object> params = new EnumMap<>(ParameterKey.class);
        params.put(ParameterKey.ET_CLIENT_ID, "client");
        params.put(ParameterKey.ET_CLIENT_SECRET_KEY, "secret");
        // Only the address parts are overridden; path, method and body stay as the request class
        // builds them, which is what the assertions on the recorded request check.
        ETAuthTokenRequest request = new ETAuthTokenRequest(params, null) {
            @Override
            protected String getURIScheme() {
                return "http";
            }

            @Override
            protected String getURIHost() {
                return "127.0.0.1";
            }

            @Override
            protected int getURIPort() {
                return server.getPort();
            }
        };
        // call runs the request synchronously and returns the parsed response, or null, as the
        // last case below shows.
        request.setHttpClient(WebServiceFactoryImpl.getThreadSafeClient());
        return request.call();
    }

    @Test
    public void tokenRequestParsesTokenReportsServiceErrorAndDropsMalformedBody() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"accessToken\":\"tok-1\",\"expiresIn\":3600}"));
        // Taken before the call so that the expiry check below has a lower bound.
        long before = System.currentTimeMillis();
        ETAuthTokenResponse token = requestToken();
        // Reads the request the server recorded; its body is the two params as JSON under the keys
        // clientId and clientSecret.
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("/requestToken", sent.getPath());
        assertEquals("{\"clientId\":\"client\",\"clientSecret\":\"secret\"}", sent.getBody().readUtf8());
        assertEquals("tok-1", token.getAccessToken());
        // The relative expiresIn of 3600 seconds comes back as an absolute time in epoch ms, so it
        // is at least before plus 3,600,000.
        assertTrue(token.getExpiresIn() >= before + 3_600_000L);

        // A 400 with message and errorcode becomes a DataOperationException; the numeric errorcode
        // 10001 is read back as the string "10001", and the message becomes the exception message.
        server.enqueue(new MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
                .setBody("{\"message\":\"Unauthorized\",\"errorcode\":10001}"));
        try {
            requestToken();
            fail("an error response is thrown");
        } catch (DataOperationException e) {
            assertEquals("10001", e.getErrorCode());
            assertEquals("Unauthorized", e.getMessage());
        }

        // A 200 whose body is not JSON makes call return null instead of throwing.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("not json"));
        assertNull(requestToken());
    }

    @Test
    public void s3ErrorKeepsClockTimesOnlyForSkewAndRejectsBrokenXml() throws Exception {
        S3ErrorParser parser = new S3ErrorParser();
        // RequestTime uses the HTTP date layout with GMT and ServerTime the ISO 8601 layout with
        // Z; both must become epoch milliseconds.
        String skew = "<Error><Code>RequestTimeTooSkewed</Code><Message>too far</Message>"
                + "<RequestTime>Wed, 08 Jan 2014 22:58:18 GMT</RequestTime>"
                + "<ServerTime>2014-01-08T23:14:54Z</ServerTime></Error>";
        // The stream overload also takes the content length, a service label, the status 403 and a
        // header string, given fixed values here.
        S3ErrorException error = parser.parse(new ByteArrayInputStream(skew.getBytes(StandardCharsets.UTF_8)),
                skew.length(), "S3", 403, "headers");
        assertEquals("RequestTimeTooSkewed", error.getErrorCode());
        // The two times differ by 996,000 ms, which is 16 min 36 s, the gap between the two clock
        // readings in the XML.
        assertEquals(1389221898000L, error.getRequestTime());
        assertEquals(1389222894000L, error.getServerTime());
        // Utils treats this error as a date-time discrepancy, the case the two times are kept for.
        assertTrue(com.obrenor.app.Utils.isDateTimeDiscrepancyError(error));

        // The same XML with another code: the times are present in the XML but stay at 0, so only
        // the skew code fills them in.
        S3ErrorException denied = parser.parse(skew.replace("RequestTimeTooSkewed", "AccessDenied"));
        assertEquals(0L, denied.getRequestTime());
        assertEquals(0L, denied.getServerTime());
        try {
            // The Code element is never closed, so the XML is not well formed and must raise
            // ParseException rather than yield a partial error.
            parser.parse("<Error><Code>x</Error>");
            fail("broken XML is a ParseException");
        } catch (ParseException expected) {
        }
    }

    @Test
    public void boundingBoxesAndCountriesParseAndMalformedOnesAreReported() throws Exception {
        // marketId is a JSON number and comes back as an int; the coordinates are kept as doubles
        // and compared exactly.
        String boxesJson = "[{\"city\":\"Chicago\",\"marketId\":3,\"southEastLatitude\":41.6445,"
                + "\"southEastLongitude\":-87.5240,\"northWestLatitude\":42.0230,\"northWestLongitude\":-87.9401}]";
        // The parser is looked up by its class, and the result is cast to DefaultJSONParser so
        // that parse can be called on a string.
        List<BoundingBox> boxes = ((com.obrenor.services.parsers.DefaultJSONParser<List<BoundingBox>>)
                Parsers.<List<BoundingBox>>getDataParser(BoundingBoxesParser.class)).parse(boxesJson);
        assertEquals(1, boxes.size());
        assertEquals("Chicago", boxes.get(0).getCity());
        assertEquals(3, boxes.get(0).getMarketId());
        assertEquals(-87.9401, boxes.get(0).getNorthWestLongitude(), 0.0);
        try {
            // A box with a city but no marketId or coordinates must fail rather than yield a box
            // with default values.
            new BoundingBoxesParser().parse("[{\"city\":\"Boston\"}]");
            fail("a box without its market is a ParseException");
        } catch (ParseException expected) {
        }

        // The top-level version field and the unknown x array on the first country are skipped
        // without error.
        String json = "{\"version\":2,\"countries\":[{\"id\":\"840\",\"abbrev\":\"US\",\"name\":\"United States\",\"x\":[1]},"
                + "{\"id\":\"124\",\"abbrev\":\"CA\",\"name\":\"Canada\"}]}";
        // This parser reads from a streaming JSON parser that Parsers.createJsonParser builds over
        // the bytes, not from a string.
        List<Country> countries = new CountryListParser().parse(
                Parsers.createJsonParser(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))));
        assertEquals(2, countries.size());
        assertEquals("840", countries.get(0).getId());
        assertEquals("CA", countries.get(1).getAbbrev());
        assertEquals("Canada", countries.get(1).getCountryName());
        try {
            // The input stops inside the first object, so the parser hits end of input and must
            // report ParseException.
            new CountryListParser().parse(Parsers.createJsonParser(
                    new ByteArrayInputStream("{\"countries\":[{\"id\":".getBytes(StandardCharsets.UTF_8))));
            fail("a cut-off list is a ParseException");
        } catch (ParseException expected) {
        }
    }

    @Test
    public void isoDatesInEveryFormTheServicesSend() throws Exception {
        // Z means UTC, so the text maps directly to 1389222894000.
        assertEquals(1389222894000L, DateParserHelper.parseGMTISO8601Date("2014-01-08T23:14:54Z").getTime());
        // 00:14:54 at +01:00 is 23:14:54 UTC on the previous day, the same instant as the line
        // above.
        assertEquals(1389222894000L, DateParserHelper.parseGMTISO8601Date("2014-01-09T00:14:54+01:00").getTime());
        // Fractional seconds are kept: .500 adds 500 ms.
        assertEquals(1389222894500L, DateParserHelper.parseGMTISO8601Date("2014-01-08T23:14:54.500Z").getTime());
        // A date with no time means midnight UTC, 83,694,000 ms (23 h 14 min 54 s) before the
        // instant above.
        assertEquals(1389139200000L, DateParserHelper.parseGMTISO8601Date("2014-01-08").getTime());
        // An empty string gives null, not an exception.
        assertNull(DateParserHelper.parseGMTISO8601Date(""));
        try {
            // A slash-separated layout is not ISO 8601 and is rejected.
            DateParserHelper.parseGMTISO8601Date("08/01/2014");
            fail("an unknown layout is a ParseException");
        } catch (ParseException expected) {
        }
    }

    @Test
    public void eventListWithOffsetWithoutColonKeepsItsDate() throws Exception {
        // The eventdate offset +0100 has no colon, yet it must give the same instant as +01:00 in
        // the date test.
        List<Event> events = new EventListParser().parse(
                "{\"events\":[{\"id\":\"E1\",\"eventdate\":\"2014-01-09T00:14:54+0100\"}]}");
        assertEquals(1389222894000L, events.get(0).getStartDate().getTime());
    }

    @Test
    public void eventTrackingSendsAQuotedTitleIntact() throws Exception {
        // Access token, database key, timestamp and event name are set, and the name contains
        // double quotes.
        Map<ParameterKey, Object> params = new EnumMap<>(ParameterKey.class);
        params.put(ParameterKey.ET_ACCESS_TOKEN, "tok-1");
        params.put(ParameterKey.ET_DATABASE_KEY, "events");
        params.put(ParameterKey.TIMESTAMP, "2014-01-08 23:14:54");
        params.put(ParameterKey.EVENT_NAME, "Hamilton \"Live\"");
        // Pointed at the local server the same way as the token request.
        TrackETEventRequest request = new TrackETEventRequest(params, null) {
            @Override
            protected String getURIScheme() {
                return "http";
            }

            @Override
            protected String getURIHost() {
                return "127.0.0.1";
            }

            @Override
            protected int getURIPort() {
                return server.getPort();
            }
        };
        request.setHttpClient(WebServiceFactoryImpl.getThreadSafeClient());
        // Enqueued before call, which waits for a response; the body {} only has to let the call
        // complete.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{}"));
        request.call();
        // The body is a JSON array whose first object holds a values object; parsing it back and
        // reading event_name shows the quotes were escaped, not cut or doubled.
        String body = server.takeRequest().getBody().readUtf8();
        assertEquals("Hamilton \"Live\"",
                new JSONArray(body).getJSONObject(0).getJSONObject("values").getString("event_name"));
    }
}
