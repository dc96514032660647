/*
 * Drives the app's My Events screens under Robolectric, entered from the navigation drawer or from
 * the /orders and /order/{id} deep links, while a MockWebServer dispatcher answers every settings,
 * ticket, transfer, resale and payment request from JSON held in mutable fields. Each test first
 * reshapes those fields (events, tickets, policy, status codes), then opens a screen through home,
 * drawerMyEvents, openLink and openEvent, taps through it, and checks both the recorded requests
 * and what the views show afterwards. Robolectric does not run started activities by itself, so
 * every helper pops the next started intent and builds that activity by hand, which makes the
 * order of those calls matter. setUp points the app and the ticket SDK at the local server and
 * signs in; tearDown restores the SDK's static addresses, which outlive a single test.
 */
package com.dranotix.mobile.android.library.myevents;

import static com.dranotix.start.Screens.below;
import static com.dranotix.start.Screens.beside;
import static com.dranotix.start.Screens.click;
import static com.dranotix.start.Screens.idle;
import static com.dranotix.start.Screens.topWindow;
import static com.dranotix.start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DeepLinkActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.presence.SecureEntryView;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsWebView;
import com.google.android.material.navigation.NavigationView;
import com.obrenor.app.model.Member;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * My Events entered as a signed-in member does (the drawer item, the /orders and /order/{id}
 * links) while a local server plays the ticket APIs: the server's events are listed, a ticket
 * opens with its rotating barcode, a transfer and a resale send their requests and the ticket
 * shows the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest {

    /**
     * A single upcoming host event with one order and one ticket, all on one line; tests build
     * variants with String.replace and substring, so the exact spellings they search for, such as
     * "host_event":true, "event_id":"H1" and the leading {"events":[ of 11 characters, must stay
     * unchanged, or those variants silently stop differing from the base.
     */
    private static final String EVENTS = "{\"events\":[{\"name\":\"Stadium Rock Night\",\"host_event\":true,"
            + "\"host_event_id\":\"H1\",\"event_id\":\"H1\",\"host_order_ids\":[\"1234567\"],\"host_orders\":[{\"order_id\":\"1234567\"}],\"count_ticket\":1,"
            + "\"past_event\":false,\"venue\":{\"name\":\"Arena One\"},\"event_date\":{\"datetime\":\"2030-06-01T19:30:00Z\",\"datetime_utc\":\"2030-06-01T19:30:00\"}}]}";
    /** a rotating secure token: Base64 of the ticket's barcode and its shared key */
    private static final String TOKEN = Base64.encodeToString(
            "{\"barcode\":\"111222333\",\"key\":\"3132333435363738393031323334353637383930\"}".getBytes(StandardCharsets.UTF_8),
            Base64.NO_WRAP);
    /**
     * One available host ticket in section 101, row A, seat 7, with a face value of 30.00 GBP that
     * the details page shows as £30.00. The dispatcher and the tests rewrite its
     * "transfer_status":"AVAILABLE" and "posting_status":"AVAILABLE" pieces to fake sent and
     * listed tickets, and its delivery carries TOKEN as the rotating barcode's secure token.
     */
    private static final String TICKETS = "{\"tickets\":[{\"ticket_id\":\"t1\",\"event_id\":\"H1\",\"order_id\":\"1234567\","
            + "\"is_host_ticket\":true,\"ticket_price_breakdown\":[{\"type\":\"FACE_VALUE\",\"currency\":\"GBP\",\"amount\":\"30.00\"}],\"section_label\":\"101\",\"row_label\":\"A\",\"seat_label\":\"7\","
            + "\"transfer_status\":\"AVAILABLE\",\"posting_status\":\"AVAILABLE\",\"render_status\":\"AVAILABLE\","
            + "\"delivery\":{\"segment_type\":\"ROTATING_SYMBOLOGY\",\"barcode\":\"111222333\",\"secure_token\":\"" + TOKEN + "\"}}]}";

    /** the order with a second seat, 8 */
    private static final String TWO_SEATS = TICKETS.replace("}}]}", "}}," + TICKETS.substring(TICKETS.indexOf("{\"ticket_id"), TICKETS.length() - 2)
            .replace("\"t1\"", "\"t2\"").replace("\"seat_label\":\"7\"", "\"seat_label\":\"8\"") + "]}");

    /** what the seller may ask, and the payout account on file */
    private static final String POLICY = "[{\"is_host\":true,\"event_id\":\"H1\",\"posting_policy\":{"
            + "\"minimum_price\":{\"amount\":10.0,\"currency\":\"GBP\"},\"maximum_price\":{\"amount\":200.0,\"currency\":\"GBP\"}},"
            + "\"deposit_account\":{\"id\":\"D1\",\"last_digits\":\"6789\",\"first_name\":\"Ada\",\"last_name\":\"Lovelace\",\"routing_number\":\"400000\"},"
            + "\"refund_account\":{\"type\":\"VISA\",\"last_digits\":\"4242\"}}]";

    /** the payment service's encryption certificate (a self-signed RSA key) */
    private static final String PAYMENT_CERT = "MIIBdTCCAR+gAwIBAgIULSr+KBJF/uEFJSg7Yysri1VA6iswDQYJKoZIhvcNAQELBQAwDjEMMAoGA1UEAwwDcGF5MCAXDTI2MTIx"
            + "NDIwMzYxNVoYDzIxMjYxMTIwMjAzNjE1WjAOMQwwCgYDVQQDDANwYXkwXDANBgkqhkiG9w0BAQEFAANLADBIAkEA3jNW1VxGLeGb"
            + "+hfRFlZQ84kOl5lSuzeLFZND8z9FrNZQ3dcZQEH19OHMwnvqggSZ+41tRFPglNwlI0bLCwHwOwIDAQABo1MwUTAdBgNVHQ4EFgQU"
            + "XgeB+RJsTEBD6y8b/LLyHZ/gmtUwHwYDVR0jBBgwFoAUXgeB+RJsTEBD6y8b/LLyHZ/gmtUwDwYDVR0TAQH/BAUwAwEB/zANBgkq"
            + "hkiG9w0BAQsFAANBADC4oacoZ/a/+3B/pV1dkvmKkuV9Vb8Lc+lNiJ0Idt01AjJXYtFYy75wtFQ00wfsKMy4FZdKLh0oJtqARPdM8fk=";

    /** the settings' My Events popover, as the first field of the settings */
    private static final String POPOVER = "\"myOrdersPopover\":{\"version\":\"1\",\"headerText\":\"Refunds for cancelled events\","
            + "\"bodyText\":\"If your event is cancelled, your refund is sent to your card within 30 days.\",\"buttonText\":\"Find out more\","
            + "\"url\":\"https://help.example/refunds\"},";

    /**
     * Its dispatcher is set and the server started in setUp, and it is shut down in tearDown;
     * JUnit builds a new test instance per test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The fields the dispatcher reads are volatile because MockWebServer answers on its own
     * threads while the test thread changes them between steps; a test edits them before the
     * request that should see the new answer.
     */
    private volatile String policy = POLICY;
    private volatile String tickets = TICKETS;
    private volatile String events = EVENTS;
    /**
     * Loaded from the app's bundled settings in setUp and served for the settings file; tests edit
     * it before home() starts the app, so the edited copy is what the app receives.
     */
    private String appSettings;
    /**
     * Set by the POST to /api/v1/postings and read when tickets are fetched, so a ticket reloaded
     * after an accepted listing comes back as posted.
     */
    private volatile boolean listed;
    /**
     * A value of 200 serves the events, 0 drops the connection after the request is read, and any
     * other code answers with that status and an empty object.
     */
    private volatile int eventsCode = 200;
    /**
     * Status for the listing POST; anything but 200 leaves listed false, so the reloaded ticket
     * stays unlisted.
     */
    private volatile int postingCode = 200;
    /**
     * Every request the dispatcher saw, in arrival order; copy-on-write because the server's
     * threads append while the test thread streams over it.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private Application app;
    /**
     * Holds what routeTicketSdkTo returned in setUp, which tearDown writes back into
     * TmxGlobalConstants.TMX_BASE_URL.
     */
    private String savedBaseUrl;
    /**
     * Read when the test instance is built, before any test reassigns the static, so tearDown can
     * restore it after the 403 test points it at this server.
     */
    private final String savedIdentityUrl = TmxGlobalConstants.IDENTITY_LOGIN_URL;

    /**
     * The order of steps matters: the dispatcher and appSettings must be in place before start so
     * the first requests are answered, routing needs server.url, which only works once the server
     * has started, and signing in comes last so any calls it makes also reach this server.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID (the feedback SDK reads it) and Picasso's provider runs first
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Puts Picasso's content provider in place before the first screen asks Picasso for an
        // image, such as the drawer header's profile picture.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Routes by path and method, and the branch order is part of the behaviour: the
        // dropped-connection events branch must come before the general events branch, and the
        // sending path /api/v1/transfers? must come before the listing path /api/v1/transfers/.
        // Anything unmatched gets a 404 with an empty object.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before routing, so even requests that end in a 404 show up in requests.
                requests.add(request);
                // MockWebServer's path includes the query string, which is why the price check
                // compares against ?listingPrice=25&currency=GBP and the sending branch matches on
                // the question mark.
                String path = request.getPath();
                // The settings file name comes from the app's string resources, so any directory
                // before it is accepted.
                if (path.endsWith("/" + app.getString(R.string.tm_appsettings_file))) {
                    // appSettings is read at request time, so the edits a test makes before
                    // starting the app are what gets served.
                    return new MockResponse().setBody(appSettings);
                } else if (path.startsWith("/presence-sdk/keys")) {
                    // the SDK's keys, as a phone gets them: the tickets screen is the one they choose
                    return new MockResponse().setBody(LocalRouting.TICKET_SDK_KEYS);
                } else if (path.startsWith("/api/v1/postings/policy")) {
                    // Read per request, so a test that swaps policy in the middle of a flow, as
                    // the card test does, changes what the next reload returns.
                    return new MockResponse().setBody(policy);
                } else if (path.equals("/api/v1/payments/certificate")) {
                    // Always certificate id C1; the bank and card tests expect that id echoed back
                    // as encryption_certificate_id in what the app posts.
                    return new MockResponse().setBody("{\"id\":\"C1\",\"value\":\"" + PAYMENT_CERT + "\"}");
                } else if (path.equals("/api/v1/payments/card")) {
                    return new MockResponse().setBody("{\"id\":\"CC1\"}");
                } else if (path.startsWith("/api/v1/payments/bank")) {
                    // The prefix match covers both adding an account (POST /bank) and editing one
                    // (PUT /bank/D1).
                    return new MockResponse().setBody("{\"id\":\"W1\"}");
                } else if (path.startsWith("/api/v1/postings/price")) {
                    // The quote ignores the asked price: a listing price of 25 or of 30 both come
                    // back as a 22.50 payout, which the confirmation and the posting body then
                    // carry.
                    return new MockResponse().setBody("{\"amount\":\"22.50\",\"currency\":\"GBP\"}");
                } else if (path.equals("/api/v1/postings") && request.getMethod().equals("POST")) {
                    // Only a 200 marks the ticket listed; with postingCode 400 the answer is a 400
                    // with an empty object and listed stays false.
                    listed = postingCode == 200;
                    return new MockResponse().setResponseCode(postingCode).setBody(listed ? "{\"posting_id\":\"P1\"}" : "{}");
                } else if (path.equals("/api/v1/member/login")) {
                    // the ticket host's federated login, answering for the host account
                    return new MockResponse().setBody("[{\"service\":\"HOST\",\"username\":\"\",\"access_token\":\"access-1\","
                            + "\"refresh_token\":\"refresh-1\",\"expires_in\":3600}]");
                } else if (path.startsWith("/api/v1/events.json") && eventsCode == 0) {
                    // An eventsCode of 0 stands for a network failure: the request is read, then
                    // the socket closes without any response.
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                } else if (path.startsWith("/api/v1/events.json")) {
                    // Any code other than 200, such as 500, 502 or 403 in the failure tests, comes
                    // with an empty object instead of the events.
                    return new MockResponse().setResponseCode(eventsCode).setBody(eventsCode == 200 ? events : "{}");
                } else if (path.startsWith("/api/v1/events/securetickets/")) {
                    // After an accepted listing every ticket's AVAILABLE posting status becomes
                    // POSTED with posting_id P1; otherwise the current tickets field is served as
                    // it stands, including any transfer rewrites made earlier.
                    return new MockResponse().setBody(listed ? tickets.replace("\"posting_status\":\"AVAILABLE\"",
                            "\"posting_status\":\"POSTED\",\"posting_id\":\"P1\"") : tickets);
                } else if (path.startsWith("/api/v1/transfers?")) {
                    // the tickets sent wait for their recipient from now on
                    for (String id : request.getBody().clone().readUtf8().replaceAll("(?s).*\"ticket_ids\":\\[([^]]*)].*", "$1").split(",")) {
                        // The loop pulls the ticket_ids array out of a clone of the body, so the
                        // recorded body can still be read later, and splits it on commas with each
                        // id's quotes kept, e.g. "t1","t2" gives "t1" and "t2". The lazy .*? then
                        // stops at the first transfer_status after that id, so only that ticket
                        // turns TRANSFER PENDING, and the change stays in tickets for every later
                        // reload.
                        tickets = tickets.replaceAll("(\"ticket_id\":" + id + ".*?\"transfer_status\":\")AVAILABLE", "$1TRANSFER PENDING");
                    }
                    // A fixed claim address; the tests check the ticket screen's reload rather
                    // than this value.
                    return new MockResponse().setBody("{\"transfer_url\":\"https://tickets.example/claim/TR1\"}");
                } else if (path.startsWith("/api/v1/transfers/")) {
                    // A fixed list holding one pending transfer of seat 7 (t1), whatever was
                    // actually sent.
                    return new MockResponse().setBody("[{\"transfer_id\":\"TR1\",\"status\":\"PENDING\",\"ticket_count\":1,"
                            + "\"recipient\":{\"first_name\":\"Ada\",\"last_name\":\"Lovelace\",\"email\":\"ada@example.com\"},"
                            + "\"tickets\":[{\"seat_id\":\"t1\",\"event_id\":\"H1\",\"section_label\":\"101\",\"row_label\":\"A\",\"seat_label\":\"7\"}]}]");
                }
                // Everything else, including the identity address the 403 test sets, gets a 404
                // with an empty object.
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        // Read from the app before the server starts, so the settings file is never served with a
        // null body.
        appSettings = LocalRouting.bundledAppSettings(app);
        server.start();
        // the app's own services (settings, discovery) answered by the same local server
        LocalRouting.routeAllRequestsTo(server.url("/"));
        // the SDK's hosts: the app's environment, its base address pointed at the local server
        savedBaseUrl = LocalRouting.routeTicketSdkTo(server.url("/"));
        // Runs after routing, so any requests the sign-in makes land on this server.
        LocalRouting.signInToTickets(app);
    }

    /**
     * Undoes static state that survives between tests in one process: the SDK's two addresses, the
     * SDK itself, and the chat's unread count.
     */
    @After
    public void tearDown() throws Exception {
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl;
        TmxGlobalConstants.IDENTITY_LOGIN_URL = savedIdentityUrl;
        LocalRouting.resetTicketSdk();
        // the chat's unread count (held across tests) back to none
        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().setUnreadMessagesCount(0);
        // Runs the tasks still queued on the main looper while the server can still answer them,
        // and only then stops the server.
        ShadowLooper.idleMainLooper();
        server.shutdown();
    }

    /**
     * Splices POPOVER in as the first field of the settings object (it ends in a comma, so the
     * JSON stays valid) and raises the chat rollout to 100 by replacing the exact text
     * "liveChatRolloutPercentage": 0, which depends on the bundled file's spacing; with 3 unread
     * messages the toolbar's Help item must read Help 3.
     */
    @Test
    public void drawerItemListsTheServersEventsAndOpensATicketWithItsBarcode() throws Exception {
        // the settings host sends the popover and offers chat help; the chat holds 3 unread messages
        appSettings = appSettings.replace("\"liveChatRolloutPercentage\": 0", "\"liveChatRolloutPercentage\": 100").replaceFirst("\\{", "{" + POPOVER);
        LiveChatFactory.Companion.getLiveChatUnreadCountHolder().setUnreadMessagesCount(3);
        // the server lists last year's event too, after the coming one
        events = EVENTS.replace("}]}", "}," + EVENTS.substring(11, EVENTS.length() - 2).replace("\"past_event\":false", "\"past_event\":true")
                .replace("Stadium Rock Night", "Last Year's Show") + "]}");
        // events now holds two objects: substring(11, length - 2) cuts {"events":[ and the closing
        // ]} off EVENTS, leaving the single event object, which is copied as a past event named
        // Last Year's Show and placed after the upcoming one.
        MainActivity main = home();
        // the drawer opened on the home: its header's image, then its text, padded off the screen's edges
        ((DrawerLayout) main.findViewById(R.id.tm_drawer_layout)).openDrawer(GravityCompat.START, false);
        idle(1);
        // The drawer's first header view; its sign_in row and profile image are checked together.
        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
        View account = header.findViewById(R.id.sign_in);
        int[] at = new int[2];
        account.getLocationOnScreen(at);
        ImageView image = header.findViewById(R.id.profile_image);
        // The image sits above the account text, has a drawable and a height, and the account
        // row's screen position is off the left and top edges, with both coordinates above 0.
        assertTrue(below(account, image) && image.getDrawable() != null && image.getHeight() > 0 && at[0] > 0 && at[1] > 0);
        // the whole header, not just its text, opens the account page
        header.performClick();
        idle(1);
        // The header's own click, and not only its text's, has moved to the account page, which
        // the action bar title shows.
        assertEquals(main.getString(R.string.account), main.getSupportActionBar().getTitle());
        // From the account page, the drawer's My Events replaces it.
        drawerMyEvents(main);
        // the toolbar shown: My Events' own (the activity's is hidden, 0x0)
        View toolbar = main.findViewById(R.id.root_frame_layout).findViewById(R.id.toolbar);
        // Only the toolbar inside root_frame_layout is checked, since the activity's own toolbar
        // is hidden with no size.
        assertTrue(toolbar.isShown() && toolbar.getHeight() > 0);
        // on this small phone (320x470 dp) the list starts below the toolbar
        assertTrue(below(main.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title), toolbar));
        // the toolbar's Help item reads Help, its badge beside it
        TextView help = main.findViewById(R.id.item_text);
        TextView badge = main.findViewById(R.id.item_badge);
        // Both labels are read together, so a badge of 3 must give Help 3.
        assertEquals("Help 3", help.getText() + " " + badge.getText());
        assertTrue(badge.isShown() && beside(help, badge));
        // both read on what is behind them, and the word takes taps over the item's 48 dp
        assertTrue(ColorUtils.calculateContrast(help.getCurrentTextColor(), colourBehind(help)) >= 4.5
                && ColorUtils.calculateContrast(badge.getCurrentTextColor(), colourBehind(badge)) >= 4.5);
        // 48 dp in pixels is 48 times the display density, e.g. 96 px at density 2; the Help word
        // itself must be at least that tall and take taps.
        assertTrue(help.hasOnClickListeners() && help.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
        // The popover from the settings shows in My Events below this toolbar and closes on its
        // button.
        popoverReadsBelowTheToolbarAndCloses(main, toolbar);
        // the past event's label reads on its background
        TextView past = withText(main.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_past_event));
        // The same 4.5 contrast ratio as the toolbar labels, measured against the nearest solid
        // background that colourBehind finds.
        assertTrue(ColorUtils.calculateContrast(past.getCurrentTextColor(), colourBehind(past)) >= 4.5);

        // openEvent taps the first event title it finds and asserts it reads Stadium Rock Night,
        // so the upcoming event must still be listed before the past one.
        Activity tickets = openEvent(main);
        // the card's buttons show whole (the card scrolls to them) instead of squeezed into the page
        for (int id : new int[]{com.dranotix.presencesdk.R.id.presence_sdk_view_barcode_btn_borderless, com.dranotix.presencesdk.R.id.presence_sdk_view_caption_bar}) {
            View button = tickets.findViewById(id);
            // Each button reaches at least its minimum height, so the card did not squeeze it to
            // fit the page.
            assertTrue(button.getMinimumHeight() > 0 && button.getHeight() >= button.getMinimumHeight());
        }
        // Section 101 from the served ticket.
        assertEquals("101", text(tickets, com.dranotix.presencesdk.R.id.presence_sdk_desc_right_bar_section));
        // the seat titles are readable on the ticket colour of the seat area behind them
        TextView sectionTitle = tickets.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_title_left_bar);
        // A looser threshold of 3 than the 4.5 used for the toolbar's labels.
        assertTrue(ColorUtils.calculateContrast(sectionTitle.getCurrentTextColor(), colourBehind(sectionTitle)) > 3);
        // the ticket's details, a page of its own, show its price in the ticket's currency
        assertTrue(click(tickets.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_ticket_details)));
        idle(2);
        View details = topWindow();
        // The details root must be exactly as wide as the ticket screen's decor view, so it reads
        // as a full-width page and not a narrower dialog.
        assertEquals("the details read as a full-width page", tickets.getWindow().getDecorView().getWidth(), details.getWidth());
        RecyclerView rows = details.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_ticket_details_list);
        // A RecyclerView binds only the rows it lays out, so the last row is brought into view
        // before the price field is looked up.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle(1);
        // The 30.00 GBP face value from the ticket's price breakdown, formatted with the pound
        // sign.
        assertEquals("\u00a330.00", text(details, com.dranotix.presencesdk.R.id.presence_sdk_tv_price_value));
        tickets.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_view_barcode_btn_borderless).performClick();
        idle(2);
        // getNextStartedActivity removes the intent it returns, so the next call sees the start
        // after it; the barcode page is then built from this intent by hand.
        Intent barcodeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TmxTicketAccessPagerView.class.getName(), barcodeIntent.getComponent().getClassName());
        Activity barcode = Robolectric.buildActivity(TmxTicketAccessPagerView.class, barcodeIntent).setup().get();
        // The idling lets the barcode page finish loading before its secure entry view is read.
        idle(4);
        SecureEntryView entry = barcode.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_secure_entry_view);
        assertNotNull(entry);
        assertTrue(entry.isShown());
        // The secure entry view is shown and its first child visible, so the rotating code built
        // from the ticket's secure token is on screen.
        assertEquals(View.VISIBLE, entry.getChildAt(0).getVisibility());
        // Seat 7 shows on the barcode page too.
        assertEquals("7", text(barcode, com.dranotix.presencesdk.R.id.presence_sdk_tv_value_seat_barcode));
    }

    /**
     * Both deep links go through DeepLinkActivity with no drawer involved: /orders lists the
     * server's single event, and /order/1234567 starts the tickets screen with that order id as
     * its search string.
     */
    @Test
    public void ordersLinksListTheEventsAndOpenTheLinkedOrder() throws Exception {
        Activity orders = openLink("https://site-main.example/orders");
        assertEquals("Stadium Rock Night", text(orders, com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title));
        // One ticket, from count_ticket 1 in EVENTS.
        assertEquals("1 ticket", text(orders, com.dranotix.presencesdk.R.id.presence_sdk_tv_ticket_count));
        // The events request carried the host token that the member/login branch handed out,
        // access-1, as a bearer header.
        assertTrue(requests.stream().anyMatch(r -> r.getPath().startsWith("/api/v1/events.json")
                && "Bearer access-1".equals(r.getHeader("Authorization"))));

        // The list screen this link starts is built inside openLink; the intent read next is the
        // one that screen starts for the order.
        openLink("https://site-main.example/order/1234567");
        idle(2);
        Intent order = shadowOf(app).getNextStartedActivity();
        assertNotNull("the order link opens the order", order);
        // The order id and the view action travel as extras named JUMPTOEVENT_search_string and
        // JUMPTOEVENT_action_type.
        assertEquals("1234567", order.getStringExtra("JUMPTOEVENT_search_string"));
        assertEquals(PresenceSDK.ActionType.view.name(), order.getStringExtra("JUMPTOEVENT_action_type"));
        // the tickets screen opens on the order's event and shows its ticket
        Activity screen = Robolectric.buildActivity(Class.forName(order.getComponent().getClassName()).asSubclass(Activity.class), order).setup().get();
        // After loading, the tickets screen shows section 101 of the linked order's ticket.
        idle(8);
        assertEquals("101", text(screen, com.dranotix.presencesdk.R.id.presence_sdk_desc_right_bar_section));
    }

    /**
     * Leaves My Events for Discover before following the link, so the link's own list screen must
     * still load the event.
     */
    @Test
    public void theOrdersLinkListsTheEventsAfterMyEventsWasShownAndLeftForDiscover() throws Exception {
        // My Events from the drawer, then Discover; the link's screen has its own event list
        MainActivity main = drawerMyEvents(home());
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // performIdentifierAction with flag 0 runs the menu item's action the way a tap on
        // Discover would.
        drawer.getMenu().performIdentifierAction(R.id.nav_drawer_events, 0);
        idle(2);
        Activity orders = openLink("https://site-main.example/orders");
        assertEquals("Stadium Rock Night", text(orders, com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title));
    }

    /**
     * third_party_resale is added beside host_event, and the order entries still carry only
     * order_id with no status; the event must still be listed.
     */
    @Test
    public void aResaleEventWhoseOrderHasNoStatusIsListed() throws Exception {
        // a resale event; its order comes without a status
        events = EVENTS.replace("\"host_event\":true", "\"host_event\":true,\"third_party_resale\":true");
        Activity orders = openLink("https://site-main.example/orders");
        assertEquals("Stadium Rock Night", text(orders, com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title));
    }

    /**
     * The loop runs twice with nothing stored: a 500 and a dropped connection (code 0) each give
     * the generic error message, the failure banner and a retry.
     */
    @Test
    public void aFailedEventListReadsAsAFailureWithARetry() throws Exception {
        // a server error, then a dropped connection (0), with nothing stored: the failure's state and the banner's retry
        for (int code : new int[]{500, 0}) {
            // Set before each openLink, so the dispatcher answers this pass's events request with
            // it.
            eventsCode = code;
            Activity orders = openLink("https://site-main.example/orders");
            View decor = orders.getWindow().getDecorView();
            assertEquals(app.getString(com.dranotix.presencesdk.R.string.presence_sdk_tmx_error_view_generic_error),
                    text(decor, com.dranotix.presencesdk.R.id.presence_sdk_tv_error_message));
            failureBannerOverTheTop(orders);
            assertNotNull(withText(decor, app.getString(com.dranotix.presencesdk.R.string.presence_sdk_operation_retry)));
        }
        // a stored list whose reload fails: the list shows, the banner over its top
        eventsCode = 200;
        // A successful load first, so the events are stored before the failing reload.
        openLink("https://site-main.example/orders");
        eventsCode = 500;
        Activity orders = openLink("https://site-main.example/orders");
        // The 500 reload still shows the stored event title, with the failure banner over it.
        assertTrue(orders.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title).isShown());
        failureBannerOverTheTop(orders);
    }

    /** the failure banner shows on its own background at the top of the room below the toolbar, over what the screen shows there */
    private void failureBannerOverTheTop(Activity screen) {
        // The banner is the failure text's grandparent view.
        View banner = (View) withText(screen.getWindow().getDecorView(),
                app.getString(com.dranotix.presencesdk.R.string.presence_sdk_banner_get_events_failed)).getParent().getParent();
        View toolbar = screen.findViewById(R.id.toolbar);
        int[] at = new int[2];
        int[] bar = new int[2];
        banner.getLocationOnScreen(at);
        toolbar.getLocationOnScreen(bar);
        ViewGroup parent = (ViewGroup) banner.getParent();
        // Its top must sit exactly at the toolbar's bottom (the toolbar's screen y plus its
        // height), it must paint a solid ColorDrawable, and it must be its parent's last child;
        // children draw in order, so the last one is drawn over the siblings beneath it.
        assertTrue(banner.getHeight() > 0 && at[1] == bar[1] + toolbar.getHeight() && banner.getBackground() instanceof ColorDrawable
                && parent.getChildAt(parent.getChildCount() - 1) == banner);
    }

    /**
     * The ticket is sent to one recipient; the request's path and body are checked, then the
     * reloaded ticket screen.
     */
    @Test
    public void transferSendsTheTicketToTheRecipientAndShowsTheAnswer() throws Exception {
        Activity tickets = openEvent(openLink("https://site-main.example/orders"));
        // The button is found by its English label.
        click(tickets.getWindow().getDecorView(), "Send tickets");
        idle(2);
        View sheet = topWindow();
        // Forward, recipient, send; the dispatcher turns t1 to TRANSFER PENDING when the request
        // arrives.
        sendToRecipient(sheet);

        // The first request on the sending path, told apart from the listing path by the question
        // mark before its query.
        RecordedRequest transfer = requests.stream().filter(r -> r.getPath().startsWith("/api/v1/transfers?"))
                .findFirst().orElseThrow(AssertionError::new);
        assertEquals("POST", transfer.getMethod());
        // The host ticket's transfer goes to the path with host=true.
        assertEquals("/api/v1/transfers?host=true", transfer.getPath());
        // readUtf8 drains the recorded body; the dispatcher read only a clone, so the body is
        // still whole here.
        String body = transfer.getBody().readUtf8();
        assertTrue(body, body.contains("\"ticket_ids\":[\"t1\"]") && body.contains("\"email\":\"ada@example.com\""));
        // the answer: the ticket now shows as sent, waiting for the recipient
        TextView sent = tickets.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_transferred_ticket_title);
        assertTrue(sent.isShown());
        // The reload after sending shows the rewritten status as 1 ticket sent.
        assertEquals("1 ticket sent", sent.getText().toString());
    }

    /**
     * TRANSFER PENDING with transfer_id TR1 is served from the start, so the sent ticket shows at
     * once, and under the en-rGB qualifier click finds nothing labelled with the cancel-transfer
     * text.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aSentTransferShowsAsSentAndOffersNoCancelInThisRegion() throws Exception {
        // the presenter and the ticket view offer cancelling a transfer in the US and Canada only
        tickets = TICKETS.replace("\"transfer_status\":\"AVAILABLE\"", "\"transfer_status\":\"TRANSFER PENDING\",\"transfer_id\":\"TR1\"");
        Activity screen = openEvent(openLink("https://site-main.example/orders"));
        assertTrue(screen.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_transferred_ticket_title).isShown());
        assertFalse(click(screen.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_cancel_transfer)));
    }

    /**
     * use_tmtt is added to the event and the two seats are sent in two separate passes.
     */
    @Test
    public void seatsOfAnEventWithTmttSentOneAfterTheOtherShowAsSentAndNoErrorPage() throws Exception {
        events = EVENTS.replace("\"host_event\":true", "\"host_event\":true,\"use_tmtt\":true");
        // TWO_SEATS cuts the ticket object out of TICKETS (from {"ticket_id up to the closing ]}),
        // renames it t2 with seat 8, and appends it, so the order holds seats 7 and 8.
        tickets = TWO_SEATS;
        Activity screen = openEvent(openLink("https://site-main.example/orders"));
        // The barcode page's arrows are checked first on the two tickets; that page is an activity
        // of its own, and the tickets screen stays usable afterwards.
        pageArrowsSideBySide(screen);
        View decor = screen.getWindow().getDecorView();
        // Pass 1 taps Seat 7 to choose it before sending; pass 2 taps no seat and sends straight
        // away.
        for (int sent = 1; sent <= 2; sent++) {
            click(decor, "Send tickets");
            idle(2);
            View sheet = topWindow();
            if (sent == 1) {
                ((View) withText(sheet, "Seat 7").getParent()).performClick();
                idle(1);
            }
            sendToRecipient(sheet);
            // the reloaded screen shows each ticket sent so far as sent
            assertEquals(sent, countShown(decor, "1 ticket sent"));
        }
        // With both seats sent, the Send tickets label is disabled.
        assertFalse(withText(decor, "Send tickets").isEnabled());
        // The generic error text is nowhere in the hierarchy, so the reload did not land on the
        // error page.
        assertNull(withText(decor, app.getString(com.dranotix.presencesdk.R.string.presence_sdk_tmx_error_view_generic_error)));
    }

    /**
     * opens the barcode page of the screen's tickets: its previous and next arrows stand side by side, whole, each with its image
     * and label; on the first ticket the previous arrow is disabled and drawn in another colour than the next
     */
    private void pageArrowsSideBySide(Activity tickets) throws Exception {
        tickets.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_view_barcode_btn_borderless).performClick();
        idle(2);
        // Builds the barcode page from the intent the tap started.
        Activity barcode = Robolectric.buildActivity(TmxTicketAccessPagerView.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(4);
        ImageButton left = barcode.findViewById(com.dranotix.presencesdk.R.id.left_chevron_btn);
        ImageButton right = barcode.findViewById(com.dranotix.presencesdk.R.id.right_chevron_btn);
        int[] l = new int[2];
        int[] r = new int[2];
        left.getLocationOnScreen(l);
        right.getLocationOnScreen(r);
        View decor = barcode.getWindow().getDecorView();
        // Same top, the left arrow ending at or before the right one starts, and the right arrow's
        // right and bottom edges inside the decor view, e.g. a left arrow at x 0 and 48 px wide
        // needs the right arrow at x 48 or more.
        assertTrue(l[1] == r[1] && l[0] + left.getWidth() <= r[0] && r[0] + right.getWidth() <= decor.getWidth() && r[1] + right.getHeight() <= decor.getHeight());
        for (ImageButton arrow : new ImageButton[]{left, right}) {
            // Each arrow is shown, at least its minimum height, has a drawable and a non-empty
            // content description.
            assertTrue(arrow.isShown() && arrow.getHeight() >= arrow.getMinimumHeight() && arrow.getDrawable() != null && arrow.getContentDescription().length() > 0);
        }
        // On the first ticket there is no earlier one to page back to.
        assertFalse(left.isEnabled());
        // The disabled arrow must draw in a different colour, read by colour() from each
        // drawable's state list.
        assertNotEquals(colour(left), colour(right));
    }

    /** the colour an arrow's placeholder art is drawn in, in the arrow's state */
    private static int colour(ImageButton arrow) {
        // Expects the arrow's drawable to be a GradientDrawable; getColor gives its
        // ColorStateList, resolved for the drawable's current state with 0 as the fallback.
        GradientDrawable art = (GradientDrawable) arrow.getDrawable();
        return art.getColor().getColorForState(art.getState(), 0);
    }

    /**
     * Under en-rGB at 360x640 dp: the first forward accepts the only seat, digits 2 and 5 make
     * £25, the next forward asks /api/v1/postings/price for a quote, and the last forward posts
     * the listing.
     */
    @Test
    @Config(qualifiers = "en-rGB-w360dp-h640dp")
    public void resaleChecksThePriceListsTheTicketAndShowsItListed() throws Exception {
        Activity tickets = openEvent(openLink("https://site-main.example/orders"));
        click(tickets.getWindow().getDecorView(), "Sell tickets");
        idle(2);
        View sheet = topWindow();
        View forward = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_forward);
        // the seat is chosen: the price page, with the limits of the server's posting policy
        forward.performClick();
        idle(2);
        int[] at = new int[2];
        forward.getLocationOnScreen(at);
        // The forward button's bottom, its screen y plus its height, must lie within the sheet's
        // height, so it is not pushed off below the keypad.
        assertTrue("the forward button shows whole below the keypad", forward.getHeight() > 0 && at[1] + forward.getHeight() <= sheet.getHeight());
        click(sheet, "2");
        click(sheet, "5");
        // Tapped digits make the price £25, shown without decimals.
        assertEquals("\u00a325", text(sheet, com.dranotix.presencesdk.R.id.presence_sdk_tv_price_value));
        // the price is checked; the confirmation shows the payout and the payout account on file
        forward.performClick();
        idle(2);
        // Earnings per ticket carry the server's 22.50 quote, not the asked 25.
        assertTrue(text(sheet, com.dranotix.presencesdk.R.id.presence_sdk_tv_resale_confirmation_earnings_per_ticket).contains("22.50"));
        // The deposit info ends with 6789, the last digits of POLICY's deposit account.
        assertTrue(text(sheet, com.dranotix.presencesdk.R.id.presence_sdk_tv_resale_confirmation_deposit_account_info).endsWith("6789"));
        // Both a deposit and a refund account are on file, so the final forward is enabled.
        assertTrue("both accounts on file: the listing can be sent", forward.isEnabled());
        forward.performClick();
        idle(4);

        // The quote request's query carries the typed price and the ticket's currency.
        assertTrue(requests.stream().anyMatch(r -> r.getPath().equals("/api/v1/postings/price?listingPrice=25&currency=GBP")));
        RecordedRequest posting = requests.stream().filter(r -> r.getPath().equals("/api/v1/postings"))
                .findFirst().orElseThrow(AssertionError::new);
        String body = posting.getBody().readUtf8();
        // The listing carries the quoted payout as a string amount in GBP.
        assertTrue(body, body.contains("\"payout_price\":{\"amount\":\"22.50\",\"currency\":\"GBP\"}"));
        // the answer: the reloaded ticket shows as listed
        TextView state = tickets.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_posted_ticket_date);
        // The 200 posting made the server serve the ticket as POSTED, so the reloaded screen shows
        // the posted state.
        assertTrue(state.isShown());
        // this build's (UK) host environment offers no cancel or edit of a listing: no button shows for them
        assertFalse(click(tickets.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_cancel_listing)));
        assertFalse(click(tickets.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_edit_listing)));
    }

    /**
     * The policy gains minimum_listing_price 30 and maximum_listing_price 200 in front of the
     * existing limits, and the listing POST answers 400.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void aPriceOutOfRangeShowsItsLimitsInPoundsAndARefusedListingSaysItFailed() throws Exception {
        policy = POLICY.replace("\"posting_policy\":{", "\"posting_policy\":{\"minimum_listing_price\":{\"amount\":30.0},\"maximum_listing_price\":{\"amount\":200.0},");
        postingCode = 400;
        Activity tickets = openEvent(openLink("https://site-main.example/orders"));
        // 25 is under the policy's minimum: the price page says the limits in the ticket's currency
        View sheet = openResaleConfirmation(tickets);
        // Both limits from the listing-price fields are formatted in pounds with two decimals.
        assertEquals("Enter a price between \u00a330.00 and \u00a3200.00", text(sheet, com.dranotix.presencesdk.R.id.presence_sdk_tv_price_description));
        // The confirmation below shows these taps read as a £30 price.
        click(sheet, "3");
        click(sheet, "0");
        View forward = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_forward);
        forward.performClick();
        idle(2);
        // the confirmation tells what is to be listed, not yet listed
        assertEquals("1 ticket at \u00a330", text(sheet, com.dranotix.presencesdk.R.id.presence_sdk_tv_resale_confirmation_listing_details));
        forward.performClick();
        idle(4);
        // listed stays false after the 400, and the refusal appears as the latest toast.
        assertEquals("Your request could not be completed. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The regex cuts from ,"deposit_account" to the end and closes the entry with }]; the greedy
     * .* also takes the refund account, so the entry is left with neither.
     */
    @Test
    public void aSellerWithoutAPayoutAccountAddsABankAccountAndTheConfirmationShowsIt() throws Exception {
        policy = POLICY.replaceAll(",\"deposit_account\".*}]$", "}]");
        Activity tickets = openEvent(openLink("https://site-main.example/orders"));
        View sheet = openResaleConfirmation(tickets);
        TextView account = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_resale_confirmation_deposit_account_action);
        // With no deposit account on file the row offers to add one.
        assertEquals("Add a deposit account", account.getText().toString());
        // the account row opens the payout account set-up, which offers a bank account
        Activity payout = openPayoutAccount(tickets, sheet, com.dranotix.presencesdk.R.id.presence_sdk_fl_resale_confirmation_deposit_account);
        // The first tap on this button opens the bank form; the second, after the fields are
        // filled, submits it.
        payout.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_btn_add_bank_account).performClick();
        idle(1);
        ((TextView) payout.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tiet_account_holder_name)).setText("Ada Lovelace");
        ((TextView) payout.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tiet_bank_account_number)).setText("12345678");
        ((TextView) payout.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tiet_routing_number)).setText("400000");
        payout.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_btn_add_bank_account).performClick();
        idle(4);

        RecordedRequest add = requests.stream().filter(r -> r.getPath().equals("/api/v1/payments/bank"))
                .findFirst().orElseThrow(AssertionError::new);
        String body = add.getBody().readUtf8();
        // The number 12345678 goes out as last_digits 5678 with account_type checking, and the
        // full number only as an encrypted value under certificate C1.
        assertTrue(body, body.contains("\"last_digits\":\"5678\"") && body.contains("\"account_type\":\"checking\"")
                && body.contains("\"encrypted_account_number\":") && body.contains("\"encryption_certificate_id\":\"C1\""));
        // the answer: the set-up closes and the confirmation shows the new account
        returnResult(tickets, payout);
        // ACH****5678: a type prefix, masking and the last four digits of the new account.
        assertEquals("ACH****5678", text(sheet, com.dranotix.presencesdk.R.id.presence_sdk_tv_resale_confirmation_deposit_account_info));
    }

    /**
     * The deposit account on file is opened from the payout screen, its number replaced, and saved
     * with a PUT to that account's id.
     */
    @Test
    public void theBankAccountOnFileIsEditedFromTheConfirmation() throws Exception {
        Activity tickets = openEvent(openLink("https://site-main.example/orders"));
        View sheet = openResaleConfirmation(tickets);
        Activity payout = openPayoutAccount(tickets, sheet, com.dranotix.presencesdk.R.id.presence_sdk_fl_resale_confirmation_deposit_account);
        // the account on file, then its details, then edit: a new account number saved
        assertTrue(click(payout.getWindow().getDecorView(), "***6789"));
        // The account on file is listed by its masked last digits, 6789.
        idle(1);
        assertTrue(click(payout.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_edit_account)));
        ((TextView) payout.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tiet_bank_account_number)).setText("87654321");
        assertTrue(click(payout.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_resale_edit_save)));
        idle(4);

        // D1 is the deposit account's id from POLICY, appended to the bank path.
        RecordedRequest edit = requests.stream().filter(r -> r.getPath().equals("/api/v1/payments/bank/D1"))
                .findFirst().orElseThrow(AssertionError::new);
        assertEquals("PUT", edit.getMethod());
        // The new number 87654321 goes out as last_digits 4321.
        assertTrue(edit.getBody().readUtf8().contains("\"last_digits\":\"4321\""));
        returnResult(tickets, payout);
        // After the result comes back, the confirmation shows the edited account's last four
        // digits.
        assertEquals("ACH****4321", text(sheet, com.dranotix.presencesdk.R.id.presence_sdk_tv_resale_confirmation_deposit_account_info));
    }

    @Test
    public void aRefundCardIsAddedAndTheListingCanThenBeSent() throws Exception {
        // Cutting from ,"refund_account" to the end and closing with }] leaves the deposit account
        // in place, so only the refund card is missing.
        policy = POLICY.replaceAll(",\"refund_account\".*}]$", "}]");
        Activity tickets = openEvent(openLink("https://site-main.example/orders"));
        View sheet = openResaleConfirmation(tickets);
        // Without a refund account the confirmation keeps its forward button disabled.
        assertFalse(sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_forward).isEnabled());
        Activity payout = openPayoutAccount(tickets, sheet, com.dranotix.presencesdk.R.id.presence_sdk_fl_resale_confirmation_refund_account);
        payout.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_btn_refund_add_credit_card).performClick();
        idle(1);
        int[] fields = {com.dranotix.presencesdk.R.id.presence_sdk_tiet_card_number, com.dranotix.presencesdk.R.id.presence_sdk_tiet_month_year,
                com.dranotix.presencesdk.R.id.presence_sdk_tiet_cardholder_name, com.dranotix.presencesdk.R.id.presence_sdk_tiet_street_address,
                com.dranotix.presencesdk.R.id.presence_sdk_tiet_city, com.dranotix.presencesdk.R.id.presence_sdk_tiet_postcode,
                com.dranotix.presencesdk.R.id.presence_sdk_tiet_phone};
        // fields and values pair up by index, so both arrays must keep the same length and order.
        String[] values = {"4111111111111111", "12/30", "Ada Lovelace", "1 Main Street", "London", "N1 9GU", "02070000000"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) payout.findViewById(fields[i])).setText(values[i]);
        }
        // the server holds the new card once it is added
        policy = POLICY.replaceAll(",\"refund_account\".*}]$", ",\"credit_cards\":[{\"id\":\"CC1\",\"type\":\"VISA\",\"last_digits\":\"1111\",\"is_clawback\":true}]}]");
        // policy was switched just before to list card CC1 ending 1111, so the reload after adding
        // sees the new card.
        payout.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_btn_add_account).performClick();
        idle(4);

        RecordedRequest add = requests.stream().filter(r -> r.getPath().equals("/api/v1/payments/card"))
                .findFirst().orElseThrow(AssertionError::new);
        String body = add.getBody().readUtf8();
        // The card goes out encrypted under certificate C1 with GB as the address's country
        // abbreviation.
        assertTrue(body, body.contains("\"encryption_certificate_id\":\"C1\"") && body.contains("\"abbrev\":\"GB\""));
        // back from the cards list: the new card is the refund account and the listing can be sent
        payout.onBackPressed();
        // Back from the cards list finishes the payout screen, which returnResult asserts before
        // handing its result to the tickets screen.
        returnResult(tickets, payout);
        // The new card is now the refund account: VISA****1111.
        assertEquals("VISA****1111", text(sheet, com.dranotix.presencesdk.R.id.presence_sdk_tv_resale_confirmation_refund_account_info));
        assertTrue(sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_forward).isEnabled());
    }

    /** Sell tickets from the ticket, the seat, a price of 25: the confirmation page */
    private View openResaleConfirmation(Activity tickets) throws Exception {
        // Same steps as the resale test: forward past the seat choice, digits 2 and 5, forward to
        // the confirmation; the sheet's root view is returned so tests can read and tap inside it.
        click(tickets.getWindow().getDecorView(), "Sell tickets");
        idle(2);
        View sheet = topWindow();
        View forward = sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_forward);
        forward.performClick();
        idle(2);
        click(sheet, "2");
        click(sheet, "5");
        forward.performClick();
        idle(2);
        return sheet;
    }

    /**
     * Set by openPayoutAccount and read by returnResult, so the two must run in that order within
     * the same test.
     */
    private Intent payoutRequest;

    /** taps the confirmation's deposit or refund account row and runs the payout account screen it starts */
    private Activity openPayoutAccount(Activity tickets, View sheet, int rowId) throws Exception {
        View row = sheet.findViewById(rowId);
        assertTrue("the row is there to tap", row.isShown() && row.getHeight() > 0);
        row.performClick();
        idle(1);
        // The row starts the payout screen for a result from the tickets activity; the intent is
        // kept so its result can be handed back later.
        payoutRequest = shadowOf(tickets).getNextStartedActivityForResult().intent;
        // The class comes from the intent, so whichever payout screen the SDK starts is the one
        // built.
        Activity payout = Robolectric.buildActivity(Class.forName(payoutRequest.getComponent().getClassName())
                .asSubclass(Activity.class), payoutRequest).setup().get();
        idle(2);
        return payout;
    }

    /** the payout screen has finished: its result goes back to the confirmation page */
    private void returnResult(Activity tickets, Activity payout) throws Exception {
        // The payout screen must have called finish, which sets the result code and data read
        // next.
        assertTrue(payout.isFinishing());
        // receiveResult delivers that code and data to the tickets activity as if the payout
        // screen had returned.
        shadowOf(tickets).receiveResult(payoutRequest, shadowOf(payout).getResultCode(), shadowOf(payout).getResultIntent());
        idle(1);
    }

    /**
     * more_actions_status AVAILABLE on a team ticket brings up the more-ticket-actions label; its
     * page opens on an encoded deep link into my-events for event A1.
     */
    @Test
    public void theMoreActionsModuleOpensItsPageForTheEvent() throws Exception {
        String link = openTeamEventModule("more_actions_status", com.dranotix.presencesdk.R.string.presence_sdk_more_tickets_actions);
        assertTrue(link, link.startsWith("my-events/A1?flow=more-links&f_appview=true"));
    }

    /**
     * exchange_status AVAILABLE brings up the seat-upgrades label, whose page's deep link uses the
     * seatupgrade flow.
     */
    @Test
    public void theSeatUpgradesModuleOpensTheUpgradePage() throws Exception {
        String link = openTeamEventModule("exchange_status", com.dranotix.presencesdk.R.string.presence_sdk_seat_upgrades_button);
        assertTrue(link, link.startsWith("my-events/A1?flow=seatupgrade&f_appview=true"));
    }

    /** a team (not host) event whose ticket offers the module: taps it, runs its page, gives the page's deep link */
    private String openTeamEventModule(String status, int label) throws Exception {
        // Turns the event into a team event with id A1; "event_id":"H1" with its leading quote
        // does not match inside host_event_id, so only event_id changes.
        events = EVENTS.replace("\"host_event\":true", "\"host_event\":false").replace("\"event_id\":\"H1\"", "\"event_id\":\"A1\"");
        // The ticket stops being a host ticket and gains the module's status field set to
        // AVAILABLE.
        tickets = TICKETS.replace("\"is_host_ticket\":true", "\"is_host_ticket\":false,\"" + status + "\":\"AVAILABLE\"");
        Activity screen = openEvent(openLink("https://site-main.example/orders"));
        // The module's button is found by its label string; click must find it.
        assertTrue(click(screen.getWindow().getDecorView(), app.getString(label)));
        idle(2);

        // The tap starts MoreTicketActionsWebView with the address in the
        // more_ticket_actions_webView_URL extra.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreTicketActionsWebView.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("more_ticket_actions_webView_URL");
        // The address starts with the SDK's account host constant and carries /sso?deeplink=.
        assertTrue(url, url.startsWith(TmxGlobalConstants.HOST_AM_TICKETMASTER) && url.contains("/sso?deeplink="));
        MoreTicketActionsWebView web = Robolectric.buildActivity(MoreTicketActionsWebView.class, page).setup().get();
        // Building the web activity loads exactly that address into its WebView.
        assertEquals(url, shadowOf(web.getWebView()).getLastLoadedUrl());
        // The deep link is the Base64 text after deeplink= (9 characters, hence the + 9), decoded
        // as UTF-8 so callers can check its path and flow.
        return new String(Base64.decode(url.substring(url.indexOf("deeplink=") + 9), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * The ticket's segment type becomes BARCODE and it carries an Android pass jwt, wallet-pass;
     * the save banner shows, and its button starts a VIEW intent to the wallet's save address
     * ending in that jwt.
     */
    @Test
    public void aTicketThatCanBeSavedToTheWalletShowsTheBannerAndItsButtonOpensTheWallet() throws Exception {
        tickets = TICKETS.replace("\"segment_type\":\"ROTATING_SYMBOLOGY\"",
                "\"segment_type\":\"BARCODE\",\"pass_data\":{\"android\":{\"jwt\":\"wallet-pass\"}}");
        Activity screen = openEvent(openLink("https://site-main.example/orders"));
        assertTrue(screen.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_fan_banner_text).isShown());
        assertEquals(app.getString(com.dranotix.presencesdk.R.string.presence_sdk_save_to_phone_banner_message),
                text(screen, com.dranotix.presencesdk.R.id.presence_sdk_fan_banner_text));
        // The banner's close control is laid out with a height.
        assertTrue(screen.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_fan_banner_close).getHeight() > 0);
        assertTrue(click(screen.getWindow().getDecorView(), app.getString(com.dranotix.presencesdk.R.string.presence_sdk_save_to_phone)));
        idle(1);
        Intent wallet = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wallet.getAction());
        assertEquals("https://pay.google.com/gp/v/save/wallet-pass", wallet.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRefusedEventListShowsItsErrorOnceAndTheBannersRetryListsTheEvents() throws Exception {
        // Every events request is refused with a 403 from now until the retry below.
        eventsCode = 403;
        // the token refresh that the refusal starts is answered here too (it fails); no sign-in is
        // under way, as in a new process (an earlier test's sign-in leaves the SDK's static flag set)
        TmxGlobalConstants.IDENTITY_LOGIN_URL = server.url("/?client=presence").toString();
        // Reflection reaches the SDK's TmxLoginCounter singleton and clears its login-pending
        // flag, as a fresh process would have it.
        Class<?> counter = Class.forName("com.dranotix.presencesdk.login.TmxLoginCounter");
        java.lang.reflect.Method pending = counter.getDeclaredMethod("setLoginIsPending", boolean.class);
        pending.setAccessible(true);
        java.lang.reflect.Method instance = counter.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        // getInstance is static, so it is invoked with null, and its result receives
        // setLoginIsPending(false).
        pending.invoke(instance.invoke(null), false);
        Activity orders = openLink("https://site-main.example/orders");
        idle(6);
        // At most 2 events requests, so the refusal and the failed token refresh did not keep
        // re-requesting the list.
        assertTrue("no request loop", requests.stream().filter(r -> r.getPath().startsWith("/api/v1/events.json")).count() <= 2);
        View decor = orders.getWindow().getDecorView();
        assertTrue(withText(decor, app.getString(com.dranotix.presencesdk.R.string.presence_sdk_banner_get_events_failed)).isShown());
        // the failure's state shows below the toolbar, the banner over its top
        View message = orders.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_error_message);
        // The error message shows below the toolbar, and the banner then sits over its top.
        assertTrue(message.isShown() && below(message, orders.findViewById(R.id.toolbar)));
        failureBannerOverTheTop(orders);
        // the banner's retry: the server now answers, and its events are listed
        eventsCode = 200;
        // The banner's retry is tapped after eventsCode is back to 200.
        assertTrue(click(decor, app.getString(com.dranotix.presencesdk.R.string.presence_sdk_operation_retry)));
        idle(4);
        // More than 2 events requests now, so the retry reached the server.
        assertTrue("retried", requests.stream().filter(r -> r.getPath().startsWith("/api/v1/events.json")).count() > 2);
        // The retried list shows the served event.
        assertEquals("Stadium Rock Night", text(orders, com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title));
    }

    /**
     * A 502 with nothing stored: My Events from the drawer shows the error screen with the failure
     * banner over it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void afterTheErrorScreensTryAgainTheLoadedListShowsNoFailureBanner() throws Exception {
        // nothing stored and the server failing: the error screen, the failure banner over it
        eventsCode = 502;
        MainActivity main = drawerMyEvents(home());
        View decor = main.getWindow().getDecorView();
        String failed = app.getString(com.dranotix.presencesdk.R.string.presence_sdk_banner_get_events_failed);
        assertNotNull(withText(decor, failed));
        // the error screen's own Try again while the server answers: the events, no banner
        eventsCode = 200;
        // The error screen's own Try again, not the banner's retry, while the server now answers
        // 200.
        assertTrue(click(decor, app.getString(com.dranotix.presencesdk.R.string.presence_sdk_tmx_error_view_button_try_again)));
        idle(4);
        assertEquals("Stadium Rock Night", text(main, com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title));
        // A successful load leaves no failure banner behind.
        assertNull(withText(decor, failed));
    }

    /**
     * Without use_tmtt both seats are chosen in one sheet and go out in a single request with both
     * ids.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bothSeatsOfAnOrderAreChosenAndSentAndThenShowAsSentOnAnEventWithoutTmtt() throws Exception {
        // The same two-seat order as the tmtt test, seats 7 and 8.
        tickets = TWO_SEATS;
        Activity screen = openEvent(openLink("https://site-main.example/orders"));
        pageArrowsSideBySide(screen);
        click(screen.getWindow().getDecorView(), "Send tickets");
        idle(2);
        View sheet = topWindow();
        // both seats stand side by side in the seat choice, each tapped
        for (String seat : new String[]{"Seat 7", "Seat 8"}) {
            View row = (View) withText(sheet, seat).getParent();
            int[] at = new int[2];
            row.getLocationOnScreen(at);
            // Each seat row's right edge, its screen x plus its width, stays within the sheet, so
            // neither seat is pushed off it.
            assertTrue(seat, at[0] + row.getWidth() <= sheet.getWidth());
            row.performClick();
            idle(1);
        }
        sendToRecipient(sheet);

        RecordedRequest transfer = requests.stream().filter(r -> r.getPath().startsWith("/api/v1/transfers?"))
                .findFirst().orElseThrow(AssertionError::new);
        // Both ids in tap order; the dispatcher splits them and turns both tickets TRANSFER
        // PENDING.
        assertTrue(transfer.getBody().readUtf8().contains("\"ticket_ids\":[\"t1\",\"t2\"]"));
        // the reloaded screen shows both tickets as sent and offers no more sending
        View decor = screen.getWindow().getDecorView();
        // Both reloaded tickets show 1 ticket sent, counted by countShown.
        assertEquals(2, countShown(decor, "1 ticket sent"));
        // With nothing left to send, the Send tickets label is disabled.
        assertFalse(withText(decor, "Send tickets").isEnabled());
    }

    /**
     * Turns enableICCPMyEventsfromv240 off by exact text replacement, spacing included, so My
     * Events uses the web page, and splices POPOVER in as in the drawer test.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theWebMyEventsAsksASignedOutFanToSignInAndShowsASignedInFanThePageBelowTheToolbar() throws Exception {
        // the settings host turns the ticket SDK's My Events off, for the web My Events, and sends the popover
        appSettings = appSettings.replace("\"enableICCPMyEventsfromv240\": true", "\"enableICCPMyEventsfromv240\": false").replaceFirst("\\{", "{" + POPOVER);
        // Signed out before the app starts, so My Events first shows the sign-in prompt.
        MemberPreference.signOut(app);
        MainActivity main = drawerMyEvents(home());
        // signed out: the sign-in text, then its button, below the toolbar; no page
        TextView text = main.findViewById(R.id.not_signed_in_text);
        View button = main.findViewById(R.id.not_signed_in_button);
        assertEquals(app.getString(R.string.tm_signin_to_view_order), text.getText().toString());
        // The prompt text sits below the web My Events toolbar, with its button below the text and
        // shown.
        assertTrue(below(text, main.findViewById(R.id.toolbar_iccp_my_events)) && below(button, text) && button.isShown());
        // The web view exists but is not shown while signed out.
        assertFalse(main.findViewById(R.id.web_view).isShown());

        // signed in, with the member's email on file, My Events again: the page (in its pull-to-refresh) fills the room below the toolbar
        MemberPreference.setOAuthToken(app, "access-1");
        // Together with the token and the encrypted email, an empty Member is stored, making the
        // member count as signed in with an email on file.
        MemberPreference.setMember(app, new Member());
        MemberPreference.setEncryptedMemberEmail(app, "ZW5jcnlwdGVk");
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_drawer_orders, 0);
        // The idling lets My Events rebuild for the signed-in member.
        idle(4);
        View toolbar = main.findViewById(R.id.toolbar_iccp_my_events);
        View page = main.findViewById(R.id.web_view_container);
        // The web view is a direct child of the container, which sits below the toolbar.
        assertTrue(page.isShown() && below(page, toolbar) && main.findViewById(R.id.web_view).getParent() == page);
        // Toolbar plus page fill their parent's height exactly, e.g. a 56 px toolbar in a 1000 px
        // parent leaves 944 px for the page.
        assertEquals(((View) page.getParent()).getHeight(), toolbar.getHeight() + page.getHeight());
        assertFalse(main.findViewById(R.id.not_signed_in_text).isShown());
        // The popover shows on the web My Events too, below its toolbar.
        popoverReadsBelowTheToolbarAndCloses(main, toolbar);
    }

    /** the launcher runs the start to the home screen (onboarding done before) */
    private MainActivity home() {
        // Marks onboarding as done so the launch runs straight through to the home screen.
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        // The cast assumes the home activity is MainActivity.
        return (MainActivity) HostRun.launch(HostRun.launcherIntent()).runUntilHome(30);
    }

    /** the drawer's My Events */
    private static MainActivity drawerMyEvents(MainActivity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_drawer_orders, 0);
        // Static and returning its argument, so calls chain as drawerMyEvents(home()).
        idle(8);
        return main;
    }

    /** the settings' popover reads below the toolbar: its title beside its close button, then its body and link; the close button closes it */
    private static void popoverReadsBelowTheToolbarAndCloses(Activity screen, View toolbar) {
        View title = screen.findViewById(R.id.refund_help_title);
        View body = screen.findViewById(R.id.refund_help_body);
        TextView more = screen.findViewById(R.id.pop_up_go_button);
        ImageView close = screen.findViewById(R.id.pop_up_close_button);
        assertEquals("Find out more", more.getText().toString());
        // Title, body and link stack downward under the toolbar; the close button is also under
        // the toolbar and beside the title.
        assertTrue(below(title, toolbar) && below(body, title) && below(more, body) && below(close, toolbar) && beside(title, close));
        // The close button is laid out, has an image and a content description.
        assertTrue(close.getHeight() > 0 && close.getDrawable() != null && close.getContentDescription().length() > 0);
        close.performClick();
        // No looper idling happens between the tap and this check, so the close must take effect
        // within the click itself.
        assertFalse(title.isShown());
    }

    /** DeepLinkActivity dispatches the link; the screen it starts is run and its list loaded */
    private Activity openLink(String link) throws Exception {
        // An explicit, browsable VIEW intent for the link, pointed at DeepLinkActivity by class
        // name.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // setup runs the activity through create, start and resume, during which it starts the
        // target screen; only that started intent is used afterwards.
        Robolectric.buildActivity(DeepLinkActivity.class, view.setClassName(app, DeepLinkActivity.class.getName())).setup();
        // The screen the link was dispatched to, popped from the started-activities queue.
        Intent target = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(target.getComponent().getClassName());
        // Built and idled so its event list has loaded before it is returned.
        Activity activity = Robolectric.buildActivity(type, target).setup().get();
        idle(8);
        return activity;
    }

    /** taps the listed event and runs the tickets screen it starts */
    private Activity openEvent(Activity list) throws Exception {
        // findViewById returns the first matching title in the hierarchy, which must read Stadium
        // Rock Night; the tap then goes to its parent, the list row.
        View title = list.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title);
        assertEquals("Stadium Rock Night", ((TextView) title).getText().toString());
        ((View) title.getParent()).performClick();
        idle(1);
        // the tickets screen that EventTicketsActivityChooser picks for the SDK's configuration
        Intent intent = shadowOf(app).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Any tickets screen class whose name contains EventTicketsView is accepted.
        assertTrue(type.getName(), type.getName().contains("EventTicketsView"));
        Activity tickets = Robolectric.buildActivity(type, intent).setup().get();
        idle(8);
        return tickets;
    }

    private static String text(Activity activity, int id) {
        // Both text helpers cast the found view to TextView and return its text as a String.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** how many shown text views read label */
    private static int countShown(View view, String label) {
        // Counts this view when it is a shown TextView whose text equals label exactly, then adds
        // the counts of all its descendants; a view that is not a ViewGroup ends the recursion.
        int count = view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += countShown(((ViewGroup) view).getChildAt(i), label);
        }
        return count;
    }

    /** the colour drawn behind a view: the nearest solid background of it or its parents */
    private static int colourBehind(View view) {
        // Walks up the parents until a view's background is a ColorDrawable; callers rely on some
        // ancestor within the window having a solid colour.
        while (!(view.getBackground() instanceof ColorDrawable)) {
            view = (View) view.getParent();
        }
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The transfer sheet's steps after the seat choice: forward, add a recipient, type Ada Lovelace's name and email, send. */
    private void sendToRecipient(View sheet) throws Exception {
        // Forward leaves the seat choice, then the recipient form is opened, filled with a first
        // name, last name and email, and sent; the dispatcher rewrites the sent tickets' status
        // when the POST arrives, so the reload afterwards shows them as sent.
        sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_forward).performClick();
        idle(1);
        sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_transfer_add_recipient).performClick();
        idle(1);
        ((TextView) sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_send_first_name)).setText("Ada");
        ((TextView) sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_send_last_name)).setText("Lovelace");
        ((TextView) sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_send_mail_or_mobile)).setText("ada@example.com");
        sheet.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_btn_initiate_transfer).performClick();
        idle(4);
    }
}
