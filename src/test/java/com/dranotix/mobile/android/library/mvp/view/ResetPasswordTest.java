/*
 * Tests the password reset deep link from start to finish in Robolectric, with one MockWebServer
 * standing in for every service and for the ticket SDK. answerReset installs a path-based
 * dispatcher, and open sends a link through DeepLinkActivity and builds the ResetPasswordActivity
 * it starts. The main test submits a password and checks the PUT request. It waits for
 * MainActivity, checks the stored member data, then checks the signed-in home and My Events. The
 * other tests check the rule texts on two screen sizes and the dialog shown for a link without a
 * token.
 */
package com.dranotix.mobile.android.library.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DeepLinkActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.presence.time.SyncedClock;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The mailed reset link sets the new password at the accounts service and signs the member in, the ticket SDK too (My Events lists their events). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the ticket SDK's base URL from before the rerouting, so tearDown can put it back.
     */
    private String savedBaseUrl;

    @Before
    public void setUp() throws Exception {
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        // routeTicketSdkTo returns the URL it replaced, which is saved here for tearDown.
        savedBaseUrl = LocalRouting.routeTicketSdkTo(server.url("/"));
        // the ticket screens' entry clock holds a sync with this machine
        SyncedClock.markSynced(app);
    }

    @After
    public void tearDown() throws Exception {
        // The saved base URL is restored before the routing is reset and the server stops, so
        // later tests see the earlier value.
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl;
        LocalRouting.resetTicketSdk();
        server.shutdown();
    }

    private void answerReset(MockResponse answer) {
        // A path-based dispatcher replaces the queue because the app sends its own requests in no
        // fixed order. It serves fixed ticket SDK keys, member info, one event and an SDK login.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/presence-sdk/keys")) {
                    // the ticket SDK's configuration, then the member and the events its login brings
                    return new MockResponse().setBody(LocalRouting.TICKET_SDK_KEYS);
                } else if (request.getPath().equals("/api/v1/member/info")) {
                    return new MockResponse().setBody("{\"hostMemberInfo\":{\"firstName\":\"Ada\",\"lastName\":\"Lovelace\","
                            + "\"email\":\"ada@mail.example\",\"localId\":\"M1\",\"hmacId\":\"h\"}}");
                } else if (request.getPath().startsWith("/api/v1/events.json")) {
                    return new MockResponse().setBody("{\"events\":[{\"name\":\"Stadium Rock Night\",\"host_event\":true,"
                            + "\"host_event_id\":\"H1\",\"event_id\":\"H1\",\"host_order_ids\":[\"1234567\"],\"count_ticket\":1,"
                            + "\"past_event\":false,\"venue\":{\"name\":\"Arena One\"},\"event_date\":{\"datetime\":\"2030-06-01T19:30:00Z\"}}]}");
                } else if (request.getPath().equals("/api/v1/member/login")) {
                    // the ticket SDK's login, handed the new Identity token after the reset
                    return new MockResponse().setBody("[{\"service\":\"HOST\",\"username\":\"T1\",\"access_token\":\"access-1\","
                            + "\"refresh_token\":\"refresh-1\",\"expires_in\":3600}]");
                }
                // Any path that starts with the reset path gets the test's answer. Every other
                // unmatched request gets 404.
                return request.getPath().startsWith(RESET_PATH) ? answer : new MockResponse().setResponseCode(404);
            }
        });
    }

    /** The first request to the reset path within the seconds given, or null. */
    private RecordedRequest resetRequest(int seconds) throws InterruptedException {
        // Takes requests in arrival order and skips those off the reset path. It stops when one
        // matches or when a wait of the given seconds brings nothing. With 0 seconds it only reads
        // requests that have already arrived.
        for (RecordedRequest request; (request = server.takeRequest(seconds, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(RESET_PATH)) {
                return request;
            }
        }
        return null;
    }

    /**
     * The path prefix shared by the dispatcher and resetRequest.
     */
    private static final String RESET_PATH = "/v1/me/resetpassword";

    private ResetPasswordActivity open(String link) {
        // The link is sent to DeepLinkActivity by class name. The intent it starts must name
        // ResetPasswordActivity, which is then built from that intent.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, DeepLinkActivity.class.getName());
        Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        return Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
    }

    @Test
    public void resetLinkSetsThePasswordAndSignsTheMemberIn() throws Exception {
        // the app's start sends requests of its own to the same server: only the reset is answered
        answerReset(new MockResponse().setBody("{\"id\":\"M1\",\"email\":\"ada@mail.example\",\"firstName\":\"Ada\","
                + "\"lastName\":\"Lovelace\",\"displayName\":\"Ada\",\"pictureUrl\":\"\",\"postalCode\":\"N1\",\"marketId\":\"7\","
                + "\"hmacId\":\"h\",\"fbUserId\":\"\",\"tokens\":{\"tm\":\"T1\",\"tmr\":\"R1\",\"fbToken\":\"\",\"expires\":3600}}"));
        // The token in the link's query must reach the body of the reset request.
        ResetPasswordActivity activity = open("https://auth-main.example/passwordreset?token=T0K3N");

        ((EditText) activity.findViewById(R.id.new_password)).setText("secret123");
        activity.findViewById(R.id.reset_password_button).performClick();
        RecordedRequest request = resetRequest(5);
        // The new password is sent with PUT, and the body holds both the link's token and the
        // typed password.
        assertEquals("PUT", request.getMethod());
        assertTrue(request.getPath(), request.getPath().startsWith("/v1/me/resetpassword"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("T0K3N") && body.contains("secret123"));

        Intent home = null;
        // the answer comes back on the main looper
        for (int i = 0; i < 500 && home == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // These values come from the reset answer: tm becomes the OAuth token, and firstName plus
        // lastName become the full name.
        assertTrue(MemberPreference.isSignedIn(app));
        assertEquals("T1", MemberPreference.getOAuthToken(app));
        assertEquals("Ada Lovelace", MemberPreference.getMemberFullName(app));
        // a returning fan (onboarding done): the home it opens, and the app opened later, show the member signed in
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        // Cleared so the launch below starts with an empty record of started activities.
        shadowOf(app).clearNextStartedActivities();
        Activity top = HostRun.launch(home).runUntilHome(30);
        assertSignedInHome(top);
        // My Events from the drawer lists the member's event (the SDK's login after the reset holds)
        ((NavigationView) top.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_drawer_orders, 0);
        // Eight rounds, each a 150 ms sleep and a 500 ms looper advance, give the SDK's requests
        // time to finish.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(150);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        // The event title view comes from the ticket SDK's own resources.
        TextView event = top.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title);
        assertTrue(event != null && event.isShown());
        assertEquals("Stadium Rock Night", event.getText().toString());
        // A fresh start from the launcher must also show the member signed in, so the sign-in
        // outlasts the reset flow.
        assertSignedInHome(HostRun.launch(HostRun.launcherIntent()).runUntilHome(30));
    }

    private void assertSignedInHome(Activity top) {
        assertTrue(HostRun.home(top));
        // The drawer header's sign_in view must read the my-account label.
        NavigationView drawer = top.findViewById(R.id.navigation_view);
        assertEquals(app.getString(R.string.tm_menu_label_my_account),
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.sign_in)).getText().toString());
    }

    @Test
    public void resetScreenShowsThePasswordRulesItChecks() {
        // rules and ids are parallel arrays: each text is checked against the view at the same
        // index.
        String[] rules = {"Your password needs:", "at least 8 characters", "at least one letter and one number"};
        int[] ids = {R.id.password_inclusion_text, R.id.no_of_chars_text, R.id.one_letter_one_no_text};
        for (String screen : new String[] {"w320dp-h470dp", "w360dp-h640dp"}) {
            RuntimeEnvironment.setQualifiers(screen);
            ResetPasswordActivity activity = open("https://auth-main.example/passwordreset?token=T0K3N");
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < ids.length; i++) {
                // The text must match exactly. The view's height must be at least its text
                // layout's height, and its bottom must fit inside its parent, so no line is
                // clipped.
                TextView rule = activity.findViewById(ids[i]);
                assertEquals(screen, rules[i], rule.getText().toString());
                // whole, on the screen
                assertTrue(screen + " " + rules[i], rule.isShown() && rule.getWidth() > 0 && rule.getHeight() >= rule.getLayout().getHeight()
                        && rule.getBottom() <= ((View) rule.getParent()).getHeight());
            }
        }
    }

    @Test
    public void resetLinkWithoutTokenSaysSoAndSendsNothing() throws Exception {
        // This link has no token query.
        ResetPasswordActivity activity = open("https://auth-main.example/passwordreset");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.tm_password_reset_link_incomplete),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.findViewById(R.id.reset_password_button).isEnabled());
        // resetRequest(0) only reads requests that have already arrived, so null shows that
        // nothing reached the reset path.
        assertEquals(null, resetRequest(0));
        // Confirming the dialog must finish the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
