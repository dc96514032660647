/*
 * Robolectric tests drive Help's existing-orders flow against one shared MockWebServer that plays
 * the ticket SDK's hosts and the chat's sign service. Each case's setUp installs a fresh
 * dispatcher and routes the ticket SDK to that server, keeping the previous base URL for tearDown
 * to restore; the server itself is shut down once, after every case. signInForOrders walks Help
 * through PresenceLoginActivity and ModernAccountsLoginActivity, hands the login's result back to
 * Help and waits for the orders list. The cases then pick an order, recreate the screen, or ask
 * the chat service for its token directly. await pumps the main looper while background threads
 * answer.
 */
package com.dranotix.mobile.android.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.network.Resource;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.views.PresenceLoginActivity;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.livechat.network.SmoochAPIService;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.ModernAccountsLoginActivity;
import com.dranotix.voltron.LocalRouting;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import java.util.function.BooleanSupplier;

/** Help: existing orders ask for sign-in; after it the member's orders show, and picking one opens the live chat. */
@RunWith(RobolectricTestRunner.class)
public class HelpLiveChatTest {

    private final Application app = RuntimeEnvironment.getApplication();
    // the chat client keeps the TMX host it first met, so every case serves from one server, started
    // by its first url()
    private static final MockWebServer server = new MockWebServer();
    /**
     * Holds the base URL that routeTicketSdkTo replaced, so tearDown can put the static
     * TMX_BASE_URL back after each case.
     */
    private String savedBaseUrl;
    /**
     * Read by the dispatcher on every tickets request, so a case sets it before signing in. JUnit
     * builds a new instance per test, so each case starts again from "12".
     */
    private String seatLabel = "12";

    @Before
    public void setUp() throws Exception {
        // the ticket SDK's keys, sign-in, events and tickets, and the chat's sign service, all on the TMX host
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Requests are matched by path prefix or exact path; anything unmatched gets a
                // 404.
                if (path.startsWith("/presence-sdk/keys")) {
                    return new MockResponse().setBody(LocalRouting.TICKET_SDK_KEYS);
                } else if (path.equals("/api/v1/accounts/exchange")) {
                    // Any code is accepted; the access token returned here is what the chat sign
                    // request must later carry in its Auth header.
                    return new MockResponse().setBody("{\"accessToken\":\"host-access\",\"refreshToken\":\"host-refresh\",\"expiresAt\":3600}");
                } else if (path.equals("/api/v1/member/info")) {
                    return new MockResponse().setBody("{\"hostMemberInfo\":{\"firstName\":\"Ada\",\"lastName\":\"Lovelace\","
                            + "\"email\":\"fan@example.com\",\"localId\":\"M1\",\"hmacId\":\"h1\"}}");
                } else if (path.startsWith("/api/v1/events.json")) {
                    return new MockResponse().setBody("{\"events\":[{\"name\":\"Rock Night\",\"host_event\":true,"
                            + "\"host_event_id\":\"H1\",\"event_id\":\"H1\",\"unique_id\":\"tap1\","
                            + "\"host_orders\":[{\"order_id\":\"O-1\",\"legacy_order_id\":\"L-77\"}]}]}");
                } else if (path.startsWith("/api/v1/events/securetickets/")) {
                    // The ticket's order_id matches the event's legacy_order_id, which ties the
                    // ticket to the listed order.
                    return new MockResponse().setBody("{\"tickets\":[{\"event_id\":\"H1\",\"event_name\":\"Rock Night\","
                            + "\"ticket_id\":\"T1\",\"section_label\":\"A\",\"row_label\":\"3\",\"seat_label\":\"" + seatLabel + "\",\"order_id\":\"L-77\",\"purchase_date\":\"2030-01-02\"}]}");
                } else if (path.startsWith("/sunco-prod/v1/sign")) {
                    // The production and pre-production signers return different tokens, so a case
                    // can tell which one the chat client called.
                    return new MockResponse().setBody("{\"token\":\"chat-jwt\"}");
                } else if (path.startsWith("/sunco-preprod/v1/sign")) {
                    return new MockResponse().setBody("{\"token\":\"preprod-jwt\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // The first url() call also starts the static server.
        savedBaseUrl = LocalRouting.routeTicketSdkTo(server.url("/"));
        AppPreference.setSunshineIntegrationId(app, "chat-integration");
    }

    @After
    public void tearDown() throws Exception {
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl;
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The server is shut down only after all cases, because the chat client keeps using the
        // host it first met.
        server.shutdown();
    }

    /** Help opened as the orders screen opens it. */
    private static ActivityController<HelpActivity> openHelp() {
        return Robolectric.buildActivity(HelpActivity.class,
                new Intent(SharedToolkit.getApplicationContext(), HelpActivity.class).putExtra("eventId", "")).setup();
    }

    /** Help's existing-orders row tapped, the sign-in it opens answered with a code: the member's orders. */
    private RecyclerView signInForOrders(HelpActivity help) throws Exception {
        help.findViewById(R.id.v_help_existing_orders).performClick();
        // Tapping existing orders starts the sign-in for a result.
        ShadowActivity.IntentForResult signIn = shadowOf(help).getNextStartedActivityForResult();
        // Clearing the application's started list means the wait below sees only what the login
        // screen starts.
        shadowOf(app).clearNextStartedActivities();
        assertEquals(PresenceLoginActivity.class.getName(), signIn.intent.getComponent().getClassName());

        // the sign-in configures the SDK from its keys and opens the SDK's sign-in page, which returns with a code
        PresenceLoginActivity login = Robolectric.buildActivity(PresenceLoginActivity.class, signIn.intent).setup().get();
        // The login screen first fetches the SDK keys from the server on another thread, so the
        // accounts page starts only later.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ModernAccountsLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The accounts page is built as the browser would return to it: the psdkscheme login
        // redirect carrying code-1, which the exchange endpoint answers.
        Robolectric.buildActivity(ModernAccountsLoginActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("psdkscheme://login?code=code-1")).setClass(app, ModernAccountsLoginActivity.class)).setup();
        await(login::isFinishing);
        // Help gets the login's result code as it would when the login screen finishes.
        shadowOf(help).receiveResult(signIn.intent, shadowOf(login).getResultCode(), null);

        // The orders arrive over the network after sign-in, so the list has to exist and hold a
        // row.
        await(() -> help.findViewById(R.id.rv_help_existing_orders) != null
                && ((RecyclerView) help.findViewById(R.id.rv_help_existing_orders)).getChildCount() > 0);
        return help.findViewById(R.id.rv_help_existing_orders);
    }

    @Test
    public void afterSignInThePickedOrderOpensTheLiveChat() throws Exception {
        View row = signInForOrders(openHelp().get()).getChildAt(0);
        assertEquals("Rock Night", ((TextView) row.findViewById(R.id.tv_help_order_selection_artist_venue)).getText().toString());

        // Picking the order's layout starts the chat screen.
        row.findViewById(R.id.tm_order_layout).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(TMConversationActivity.class.getName(), chat.getComponent().getClassName());

        RecordedRequest sign = null;
        // The shared server's queue also holds the keys, exchange, events and tickets requests.
        // The loop drains it until a one-second wait yields null, keeping the last sign call it
        // saw.
        for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/sunco-prod/v1/sign")) {
                sign = r;
            }
        }
        assertNotNull(sign);
        // The userId is the member's email with '@' URL-encoded as %40.
        assertEquals("/sunco-prod/v1/sign?userId=fan%40example.com", sign.getPath());
        assertEquals("Bearer host-access", sign.getHeader("Auth"));
    }

    @Test
    public void anOrderWhoseSeatLabelHasALetterIsListed() throws Exception {
        // This is set before Help opens, so the tickets response carries "12A".
        seatLabel = "12A";
        ActivityController<HelpActivity> screen = openHelp();
        signInForOrders(screen.get()).getChildAt(0).findViewById(R.id.tm_order_layout).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        // turned, the list is rebuilt with the picked order's tickets; the seat range needs numeric
        // seats, the section and row still show
        screen.recreate();
        // After recreation the list is rebuilt asynchronously, so the wait again needs a row.
        await(() -> screen.get().findViewById(R.id.rv_help_existing_orders) != null
                && ((RecyclerView) screen.get().findViewById(R.id.rv_help_existing_orders)).getChildCount() > 0);
        View row = ((RecyclerView) screen.get().findViewById(R.id.rv_help_existing_orders)).getChildAt(0);
        // The section and row labels are run together, "Sec A" then "Row 3", with no seat part
        // after them.
        assertEquals("Sec ARow 3", ((TextView) row.findViewById(R.id.tv_help_order_selection_seats_section)).getText().toString());
    }

    @Test
    public void aPreProductionSdkGetsItsChatTokenFromThePreProductionSigner() throws Exception {
        TmxGlobalConstants.setEnvironment(PresenceSDK.SDKEnvironment.Preprod, SharedToolkit.getHostEnvironment(), app);
        TmxGlobalConstants.TMX_BASE_URL = server.url("/").toString().replaceAll("/$", "");
        try {
            // runBlocking lets Java call the suspend function by passing its continuation, and
            // blocks until the token resource comes back.
            Resource<String> token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> SmoochAPIService.INSTANCE.getJWTToken(continuation));
            assertEquals("preprod-jwt", token.getData());
        } finally {
            // Production is restored even on failure, so other cases keep reaching the production
            // signer.
            TmxGlobalConstants.setEnvironment(PresenceSDK.SDKEnvironment.Production, SharedToolkit.getHostEnvironment(), app);
        }
    }

    /** The SDK answers on Volley's threads, the chat client on OkHttp's: both hand back to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop makes up to 250 rounds of 20 ms, about five seconds. The looper is idled before
        // each check so callbacks posted from background threads run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs whatever was posted after the final check, even when the condition
        // already held on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
