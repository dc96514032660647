/*
 * Starts PurchaseActivity for event Z1 with every host routed to a MockWebServer, and checks what
 * the activity does with the discovery reply. The first test checks the layout, the title and
 * subtitle taken from the event, the web page built from the event's legacy reference, and the API
 * key on the discovery request. The second sends the sign-in broadcast and expects the page to
 * stay open, and the third checks the subtitle's local time in a zone with a half-hour offset.
 * Each test installs its dispatcher, starts the server and then routes requests to it; tearDown
 * releases the Voltron units and stops the server.
 */
package com.dranotix.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.voltron.LocalRouting;
import com.dranotix.voltron.Voltron;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The event page: PurchaseActivity opens with its layout, reads the event from the discovery API
 * (a local server stands in for every host) and loads the event page of the event's legacy id.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * A discovery event whose references entry maps to the legacy id 0A00 and whose only venue is
     * Arena.
     */
    private static final String EVENT = "{\"id\":\"Z1\",\"name\":\"Rock Night\",\"active\":true,\"discoverable\":true,"
            + "\"isPubliclyVisible\":true,\"references\":{\"ticketmaster-us\":\"0A00\"},"
            + "\"source\":{\"id\":\"0A00\",\"name\":\"ticketmaster\"},"
            + "\"dates\":{\"timezone\":\"Europe/London\",\"start\":{\"localDate\":\"2027-05-01\",\"dateTime\":\"2027-05-01T18:30:00Z\"}},"
            + "\"_embedded\":{\"venues\":[{\"id\":\"KV1\",\"name\":\"Arena\",\"country\":{\"countryCode\":\"US\"}}]}}";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        Voltron.releaseAllUnits();
        server.shutdown();
    }

    @Test
    public void opensWithItsLayoutAndLoadsTheEventPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the discovery request for Z1 gets the event. Other requests, such as
                // analytics, get an empty 200.
                if (request.getPath().startsWith("/discovery/v2/events/ticketmaster-us/Z1.json")) {
                    return new MockResponse().setBody(EVENT);
                }
                return new MockResponse();
            }
        });
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));

        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PurchaseActivity> controller =
                Robolectric.buildActivity(PurchaseActivity.class, PurchaseActivity.createIntent(app, "Z1")).setup();
        PurchaseActivity activity = controller.get();

        PurchaseWebView webView = activity.findViewById(R.id.webview_purchase);
        assertNotNull(webView);
        assertNotNull(activity.findViewById(R.id.toolbar));
        TextView title = activity.findViewById(R.id.title);
        // The title fills in only after the discovery reply arrives, so the loop idles the main
        // looper for up to about five seconds: 500 rounds of 10 ms.
        for (int i = 0; i < 500 && title.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Rock Night", title.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.subtitle)).getText().toString().endsWith("Arena"));
        String page = shadowOf(webView).getLastLoadedUrl();
        // The page URL uses the legacy id from references, not the discovery id Z1.
        assertTrue(page, page.contains("/event/0A00?"));
        // takeRequest blocks until a request arrives. Requests are taken in arrival order until
        // the discovery one turns up.
        HttpUrl discovery = server.takeRequest().getRequestUrl();
        while (!discovery.encodedPath().startsWith("/discovery/")) { // the analytics hits come first
            discovery = server.takeRequest().getRequestUrl();
        }
        // the SDK as the app's start sets it up: the app's discovery key
        assertEquals(app.getString(com.dranotix.mobile.android.library.R.string.tm_disovery_api_key),
                discovery.queryParameter("apikey"));
    }

    @Test
    public void signingInFromTheEventPageKeepsThePageOpen() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets the event JSON, whatever the page asks for.
                return new MockResponse().setBody(EVENT);
            }
        });
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        Application app = RuntimeEnvironment.getApplication();
        PurchaseActivity activity =
                Robolectric.buildActivity(PurchaseActivity.class, PurchaseActivity.createIntent(app, "Z1")).setup().get();

        // the page asked for sign-in (no checkout yet) and the app answers with the new token
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("OAUTH_BROADCAST").putExtra("OAUTH_TOKEN", "token"));
        // Idling the main looper delivers the local broadcast before the checks run.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        // The broadcast must not have started any other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void subtitleShowsTheLocalTimeOfAnEventInAHalfHourZone() throws Exception {
        // 13:30 UTC is 19:00 in India: a whole local hour
        String event = EVENT.replace("Europe/London", "Asia/Kolkata").replace("18:30:00Z", "13:30:00Z");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/discovery/v2/events/") ? new MockResponse().setBody(event)
                        : new MockResponse();
            }
        });
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));

        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class,
                PurchaseActivity.createIntent(RuntimeEnvironment.getApplication(), "Z1")).setup().get();
        TextView subtitle = activity.findViewById(R.id.subtitle);
        // Waits until the subtitle ends with the venue name, which marks it as filled from the
        // reply.
        for (int i = 0; i < 500 && !subtitle.getText().toString().endsWith("Arena"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The zone's half-hour offset must be applied, so the local time lands on a whole hour and
        // shows as 7 PM with no minutes.
        assertEquals("Sat, May 1, 7 PM - Arena", subtitle.getText().toString());
    }
}
