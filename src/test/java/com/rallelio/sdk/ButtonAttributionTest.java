/*
 * Drives the SDK against a MockWebServer under Robolectric to check order attribution and the
 * application probe. Setup points a ButtonApi at the server root with application id app-1.
 * Storage instances made from the same context share what they save, and both tests rely on that.
 * The first test starts Button, opens an activity with a deep link, then reports an order and
 * picks its request out from the others. The second runs ProbeForApplicationsCommand directly
 * twice and inspects both the stored result and the requests sent.
 */
package com.rallelio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.commands.ProbeForApplicationsCommand;
import com.rallelio.sdk.internal.core.CommandExecutor;
import com.rallelio.sdk.internal.core.Storage;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonAttributionTest {

    /**
     * Started in setUp and shut down in tearDown, so each test gets its own running server.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;
    private ButtonApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        context = RuntimeEnvironment.getApplication();
        api = new ButtonApi(server.url("/").toString(), "app-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void orderIsAttributedToTheLinkTheAppWasOpenedWith() throws Exception {
        // A dispatcher answers by path, so replies do not depend on request order: /v1/session
        // gets session id s1, and every other path, the order post included, gets an empty probe
        // list.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/v1/session")) {
                    return new MockResponse().setBody("{\"object\":{\"session_id\":\"s1\"}}");
                }
                return new MockResponse().setBody("{\"object\":{\"probe\":[]}}");
            }
        });
        Button button = new Button(context, new Storage(context), api, new CommandExecutor());
        button.start();
        // Opening an activity whose intent carries btn_ref=srctok-1 is what saves the referrer;
        // the assertion reads it through a second Storage.
        Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("partnerapp://open?btn_ref=srctok-1"))).create();
        assertEquals("srctok-1", new Storage(context).getReferrer());

        // The total sent must be 4000 as given, not 4000 multiplied by the quantity 3.
        LineItem item = new LineItem("E1", 4000, 3, "Show");
        item.setAttribute("primary", "YES");
        button.reportOrder(Collections.singletonList(item), "GBP", "order-9");

        // Requests before the order, such as the session call, are skipped; each take waits up to
        // five seconds, so a missing order request fails instead of hanging.
        RecordedRequest order = take();
        while (!order.getPath().equals("/v1/activity/order")) {
            order = take();
        }
        // The session id comes from the /v1/session reply and the application id from setUp, both
        // sent as headers.
        assertEquals("s1", order.getHeader("X-Session-Id"));
        assertEquals("app-1", order.getHeader("X-Application-Id"));
        JSONObject body = new JSONObject(order.getBody().readUtf8());
        assertEquals("order-9", body.getString("order_id"));
        assertEquals("GBP", body.getString("currency"));
        // source_token carries the referrer saved from the deep link.
        assertEquals("srctok-1", body.getString("source_token"));
        JSONObject line = body.getJSONArray("line_items").getJSONObject(0);
        assertEquals(4000, line.getInt("total"));
        assertEquals(3, line.getInt("quantity"));
        assertEquals("YES", line.getJSONObject("attributes").getString("primary"));
    }

    @Test
    public void probeKeepsTheUpdatedAppSetAndRunsOncePerDay() throws Exception {
        Storage storage = new Storage(context);
        storage.setSessionId("s1");
        storage.setDetectableApplications(new HashSet<>(Collections.singletonList("com.a")));
        // Two replies are queued because one execute sends two requests, as the two takes below
        // show; the probe list in them adds com.b.
        server.enqueue(new MockResponse().setBody("{\"object\":{\"probe\":[\"com.a\",\"com.b\"]}}"));
        server.enqueue(new MockResponse().setBody("{\"object\":{\"probe\":[\"com.a\",\"com.b\"]}}"));

        new ProbeForApplicationsCommand(api, storage, context.getPackageManager(), false).execute();

        // The stored set is replaced by the server's list, so it grows from com.a alone to com.a
        // and com.b.
        assertEquals(new HashSet<>(java.util.Arrays.asList("com.a", "com.b")), storage.getDetectableApplications());
        take();
        // The second request reports both packages as not installed, since the test installs
        // neither.
        JSONObject second = new JSONObject(take().getBody().readUtf8());
        assertEquals(2, second.getJSONArray("not_installed").length());

        // within a day, an unforced probe sends nothing
        new ProbeForApplicationsCommand(api, storage, context.getPackageManager(), false).execute();
        // Waits 200 ms and expects no request at all.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    /**
     * Returns the next recorded request and turns a five-second timeout into an AssertionError,
     * instead of a null that would fail later with a less clear error.
     */
    private RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request");
        }
        return request;
    }
}
