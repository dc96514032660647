/*
 * Drives the app under Robolectric from the /orders deep link to a ticket screen, then checks
 * where the ticket pages sit on a 360×640 dp screen. setUp answers every request from a local
 * MockWebServer, points the app and the ticket SDK at it and signs in; tearDown undoes the SDK
 * routing before stopping the server. Each test reaches the tickets screen through openTickets,
 * which hands each started intent to run. The assertions compare screen positions taken by top and
 * left.
 */
package com.dranotix.mobile.android.library.myevents;

import static com.dranotix.start.Screens.below;
import static com.dranotix.start.Screens.click;
import static com.dranotix.start.Screens.idle;
import static com.dranotix.start.Screens.topWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DeepLinkActivity;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsWebView;
import com.dranotix.voltron.LocalRouting;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Pages a ticket opens, entered as a signed-in member does (the /orders link, the event): a
 * module's page reads as a screen (the toolbar at the top, the page filling the rest, its spinner
 * centred over it) and the transfer's pages read in order, off the screen's edge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TicketPagesTest {

    /**
     * One upcoming event, A1, with one ticket; the single ticket in TICKETS carries the same
     * event_id.
     */
    private static final String EVENTS = "{\"events\":[{\"name\":\"Stadium Rock Night\",\"host_event\":false,\"event_id\":\"A1\","
            + "\"count_ticket\":1,\"past_event\":false,\"venue\":{\"name\":\"Arena One\"},"
            + "\"event_date\":{\"datetime\":\"2030-06-01T19:30:00Z\",\"datetime_utc\":\"2030-06-01T19:30:00\"}}]}";
    /**
     * Its more-actions and transfer statuses are AVAILABLE, and the two tests open exactly those
     * pages from this ticket.
     */
    private static final String TICKETS = "{\"tickets\":[{\"ticket_id\":\"t1\",\"event_id\":\"A1\",\"order_id\":\"1234567\","
            + "\"is_host_ticket\":false,\"more_actions_status\":\"AVAILABLE\",\"section_label\":\"101\",\"row_label\":\"A\",\"seat_label\":\"7\","
            + "\"transfer_status\":\"AVAILABLE\",\"posting_status\":\"AVAILABLE\",\"render_status\":\"AVAILABLE\","
            + "\"delivery\":{\"segment_type\":\"BARCODE\",\"barcode\":\"111222333\"}}]}";

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh server.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;
    /**
     * Read from the bundled settings before the dispatcher runs, and served back whenever the
     * settings file is asked for.
     */
    private String appSettings;
    /**
     * Holds whatever routeTicketSdkTo returns, so tearDown can write it back into
     * TmxGlobalConstants.TMX_BASE_URL.
     */
    private String savedBaseUrl;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fixed device id, so any code that reads ANDROID_ID sees the same value on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Picasso gets its context from this provider, so screens that load images need it
        // registered first.
        Robolectric.setupContentProvider(PicassoProvider.class);
        appSettings = LocalRouting.bundledAppSettings(app);
        // Routes by path: for example "/api/v1/events.json?…" gets EVENTS,
        // "/api/v1/events/securetickets/A1" gets TICKETS, and anything unmatched gets a 404 with
        // an empty JSON body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The settings file is matched by its name at the end of the path, so any
                // directory before it still matches.
                if (path.endsWith("/" + app.getString(R.string.tm_appsettings_file))) {
                    return new MockResponse().setBody(appSettings);
                } else if (path.startsWith("/presence-sdk/keys")) {
                    return new MockResponse().setBody(LocalRouting.TICKET_SDK_KEYS);
                } else if (path.startsWith("/api/v1/events.json")) {
                    return new MockResponse().setBody(EVENTS);
                } else if (path.startsWith("/api/v1/events/securetickets/")) {
                    return new MockResponse().setBody(TICKETS);
                }
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        // Started before the routing calls below, so server.url gives the port the server is bound
        // to.
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        savedBaseUrl = LocalRouting.routeTicketSdkTo(server.url("/"));
        // Signing in comes last, once every route points at the server.
        LocalRouting.signInToTickets(app);
    }

    @After
    public void tearDown() throws Exception {
        // The SDK's base URL is a static field and outlives the test, so it is put back before the
        // next test runs.
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl;
        LocalRouting.resetTicketSdk();
        // Drains work still queued on the main looper while the server can still answer it.
        ShadowLooper.idleMainLooper();
        server.shutdown();
    }

    @Test
    public void theMoreActionsPageFillsTheScreenBelowItsToolbar() throws Exception {
        Activity tickets = openTickets();
        // click searches the whole window for this text; it is false when nothing was found to
        // click.
        assertTrue(click(tickets.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_more_tickets_actions)));
        idle(2);
        // Robolectric only records started intents, so the page is built by hand through run.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreTicketActionsWebView.class.getName(), page.getComponent().getClassName());
        Activity web = run(page);

        View content = web.findViewById(android.R.id.content);
        View toolbar = web.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_login_toolbar);
        View webView = web.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_login_webview);
        View spinner = web.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_duallogin_progress);
        // The toolbar starts at the very top of the content area.
        assertEquals(top(content), top(toolbar));
        assertTrue(toolbar.getHeight() > 0 && toolbar.getWidth() == content.getWidth());
        // The web view begins exactly where the toolbar ends.
        assertEquals(top(toolbar) + toolbar.getHeight(), top(webView));
        // the page measures the screen less the toolbar (the test's web view is measured, not laid out)
        assertEquals(content.getWidth(), webView.getMeasuredWidth());
        assertEquals(content.getHeight() - toolbar.getHeight(), webView.getMeasuredHeight());
        // the spinner sits over the middle of the page, not in a band of its own
        assertTrue(spinner.getHeight() > 0);
        // The spinner's centre must match the page's centre within 1 pixel, which allows for
        // halving odd sizes: a page at 80 with height 560 centres at 360, as does a 48-high
        // spinner at 336.
        assertEquals(top(webView) + webView.getMeasuredHeight() / 2, top(spinner) + spinner.getHeight() / 2, 1);
    }

    @Test
    public void theTransferPagesReadInOrder() throws Exception {
        Activity tickets = openTickets();
        assertTrue(click(tickets.getWindow().getDecorView(), "Send tickets"));
        idle(2);
        // The transfer sheet is looked up in the topmost window rather than in the tickets
        // activity.
        View sheet = topWindow();
        // the seat choice: what to choose, then the seats
        View choose = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_seat_selection_title);
        View seats = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_group_title_tv);
        // A left edge above 0 means the content is inset from the screen's edge rather than flush
        // with it.
        assertTrue(below(seats, choose) && left(choose) > 0 && left(seats) > 0);
        // "send to": the heading, its explanation, then the choices it names
        sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_forward).performClick();
        idle(1);
        View heading = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_transfer_recipient_options_explanation_title);
        View body = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_transfer_recipient_options_explanation_body);
        View contacts = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_transfer_select_from_contacts);
        View enter = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_transfer_add_recipient);
        assertTrue(heading.isShown() && below(body, heading) && below(contacts, body) && below(enter, contacts) && left(heading) > 0);
        // A hidden progress indicator shows the recipient page has finished loading.
        assertFalse(sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_send_to_progress).isShown());
    }

    /** the /orders link, then the event: the tickets screen */
    private Activity openTickets() throws Exception {
        // A browsable VIEW intent aimed directly at DeepLinkActivity, which then starts the event
        // list.
        run(new Intent(Intent.ACTION_VIEW, Uri.parse("https://site-main.example/orders"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClassName(app, DeepLinkActivity.class.getName()));
        Activity list = run(shadowOf(app).getNextStartedActivity());
        ((View) list.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title).getParent()).performClick();
        idle(1);
        return run(shadowOf(app).getNextStartedActivity());
    }

    /** runs the activity the intent starts and lets its requests answer */
    private Activity run(Intent intent) throws Exception {
        // The activity class comes from the intent's component, and setup takes it through create,
        // start and resume with that intent.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Eight idle passes give the screen's requests time to reach the server and their answers
        // time to be drawn.
        idle(8);
        return activity;
    }

    /** where the view's content starts across the screen */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Padding is added, so a view at x 16 with left padding 8 gives 24.
        return at[0] + view.getPaddingLeft();
    }

    /**
     * The view's own top on screen, with no padding added.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

}
