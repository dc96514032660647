/*
 * Runs the whole sign-in round trip against a MockWebServer that plays the keys, code-exchange,
 * member-info and events endpoints, and builds each Robolectric screen by hand from the intent the
 * previous one queued. The helpers follow the order the system would use: next pops the latest
 * start, openSignInPage builds the SDK's login screen and reads the browser intent it fires,
 * returnFromSignInPage sends the redirect back with a code, and waitFor polls while network
 * answers land on the main looper. Shared fields carry state between these steps: exchanges
 * records every code exchange, accountsScreen holds the last login screen so a test can resume it,
 * and hmac shapes the member-info answer.
 */
package com.dranotix.mobile.android.library.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.views.PresenceLoginActivity;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DeepLinkActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.SignInDeeplinkActivity;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.customui.dialog.AuroraDialog;
import com.dranotix.presencesdk.login.ModernAccountsLoginActivity;
import com.dranotix.presencesdk.login.TmxLoginNotifier;
import com.dranotix.start.HostRun;
import com.dranotix.start.Screens;
import com.dranotix.voltron.LocalRouting;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Sign-in through the ticket SDK's accounts login, as the Account page's button and the /login
 * link start it: the SDK is configured from its keys service, the sign-in page opens in the
 * browser with the configured client and return address, the code it returns is exchanged, and
 * the member is stored and shown. A local server plays the SDK's hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static final String KEYS = "{\"hostConsumerKey\":\"hk\",\"hostConsumerSecret\":\"hs\","
            + "\"hostRedirectURL\":\"psdkscheme://oauth\",\"uwdKey\":\"uwd\",\"hostLoginModernAccountsEnabled\":\"true\","
            + "\"modernAccountsClientId\":\"client-1\",\"modernAccountsScope\":\"openid profile\","
            + "\"modernAccountsRedirectScheme\":\"psdkscheme\",\"modernAccountsIntegratorId\":\"integrator-1\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Every exchange request, in arrival order; a copy-on-write list because the dispatcher adds
     * on the server's thread while the test reads on the main thread.
     */
    private final List<RecordedRequest> exchanges = new CopyOnWriteArrayList<>();
    /**
     * Whatever routeTicketSdkTo hands back; tearDown writes it into TMX_BASE_URL.
     */
    private String savedBaseUrl;
    /** The SDK's login screen that opened the sign-in page last. */
    private ActivityController<ModernAccountsLoginActivity> accountsScreen;
    /** The member's hmac id in their info (the SDK says it may be absent). */
    private String hmac = "\"hmacId\":\"hmac-1\",";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Dispatch is by path alone, except that member info and events also branch on the
                // token header the request carries.
                String path = request.getPath();
                if (path.startsWith("/presence-sdk/keys")) {
                    return new MockResponse().setBody(KEYS);
                } else if (path.equals("/api/v1/accounts/exchange")) {
                    exchanges.add(request);
                    // A clone of the body is read, so the recorded request's own buffer stays
                    // unread and the tests can still call getBody().readUtf8() on it later.
                    String code = request.getBody().clone().readUtf8();
                    // the good code signs Ada in, the second code Grace
                    String member = code.contains("\"good-code\"") ? "1" : code.contains("\"code-2\"") ? "2" : null;
                    return member != null
                            ? new MockResponse().setBody("{\"accessToken\":\"access-" + member + "\",\"refreshToken\":\"refresh-" + member + "\",\"expiresAt\":3600}")
                            : new MockResponse().setResponseCode(401).setBody("{\"error\":\"invalid_grant\"}");
                } else if (path.equals("/api/v1/member/info") && "access-2".equals(request.getHeader("Access-Token-Host"))) {
                    // Only the access-2 token gets the second member; any other or missing token
                    // falls through to the first member below, so the order of these two branches
                    // matters.
                    return new MockResponse().setBody("{\"hostMemberInfo\":{\"firstName\":\"Grace\",\"lastName\":\"Hopper\","
                            + "\"email\":\"grace@mail.example\",\"localId\":\"M2\"," + hmac + "\"doNotSell\":true}}");
                } else if (path.equals("/api/v1/member/info")) {
                    return new MockResponse().setBody("{\"hostMemberInfo\":{\"firstName\":\"Ada\",\"lastName\":\"Lovelace\","
                            + "\"email\":\"ada@mail.example\",\"localId\":\"M1\"," + hmac + "\"doNotSell\":true}}");
                } else if (path.startsWith("/api/v1/events.json")) {
                    // each member's own event
                    String show = "Bearer access-2".equals(request.getHeader("Authorization")) ? "Jazz Evening" : "Stadium Rock Night";
                    // The event id is the show's first letter followed by 1, so S1 for Stadium
                    // Rock Night and J1 for Jazz Evening; each event is marked as not past.
                    return new MockResponse().setBody("{\"events\":[{\"name\":\"" + show + "\",\"host_event\":true,\"host_event_id\":\"" + show.charAt(0)
                            + "1\",\"event_id\":\"" + show.charAt(0) + "1\",\"count_ticket\":1,\"past_event\":false,\"venue\":{\"name\":\"Arena One\"},"
                            + "\"event_date\":{\"datetime\":\"2030-06-01T19:30:00Z\",\"datetime_utc\":\"2030-06-01T19:30:00\"}}]}");
                }
                // Any other path gets a 404 with an empty JSON object.
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        server.start();
        // the app's own services and the SDK's hosts (keys, exchange, member) answered by the local server
        LocalRouting.routeAllRequestsTo(server.url("/"));
        savedBaseUrl = LocalRouting.routeTicketSdkTo(server.url("/"));
        // The notifier is a shared instance, so listeners left behind by earlier tests are removed
        // before each test.
        TmxLoginNotifier.getInstance().unregisterAllLoginListeners();
        // A do-not-sell fan (also in the member's details): the account page sends no marketing-SDK event.
        AppPreference.setDoNotSell(app, true);
        LocalRouting.installCustomTabsBrowser(app);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so the SDK's base URL is reset even when an assertion failed.
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl;
        server.shutdown();
    }

    /** Each screen stopped under the next, as the system stops them: a refused code, "Got it", then a good code in the same browser. */
    @Test
    public void accountSignInButtonSignsTheMemberInAndShowsThem() throws Exception {
        ActivityController<MyAccountDeeplinkActivity> accountScreen = Robolectric.buildActivity(MyAccountDeeplinkActivity.class).setup();
        Activity account = accountScreen.get();
        idle();
        account.findViewById(R.id.account_sign_in).performClick();
        // The sign-in button's start must be the shared PresenceLoginActivity.
        Intent login = next();
        assertEquals(PresenceLoginActivity.class.getName(), login.getComponent().getClassName());

        // The account screen is stopped before the sign-in screen is built, as the system stops an
        // activity that is covered.
        accountScreen.pause().stop();
        ActivityController<PresenceLoginActivity> signInScreen = Robolectric.buildActivity(PresenceLoginActivity.class, login).setup();
        PresenceLoginActivity signIn = signInScreen.get();
        // Passing the controller makes openSignInPage stop the sign-in and login screens under
        // what covers them.
        Uri page = openSignInPage(signInScreen);
        assertEquals("https", page.getScheme());
        assertEquals("/as/authorization.oauth2", page.getPath());
        assertEquals("client-1", page.getQueryParameter("client_id"));
        assertEquals("psdkscheme://login", page.getQueryParameter("redirect_uri"));
        assertEquals("openid profile", page.getQueryParameter("scope"));
        assertEquals("code", page.getQueryParameter("response_type"));

        // A refused code first, then the error's button, then a good code on the same page
        // address; the second return must still succeed.
        returnFromSignInPage(page, "bad-code");
        pressGotItOnTheError();
        returnFromSignInPage(page, "good-code");
        // The sign-in screen finishes only once the exchange and the member info have come back.
        waitFor(signIn::isFinishing);
        accountsScreen.restart().resume(); // the browser closed
        idle();
        // The last recorded exchange is the good-code one; its body can still be read because the
        // dispatcher read a clone.
        RecordedRequest exchange = exchanges.get(exchanges.size() - 1);
        assertTrue(exchange.getBody().readUtf8().contains("\"redirectUri\":\"psdkscheme://login\""));
        // The exchange carries the configured client id as a header.
        assertEquals("client-1", exchange.getHeader("x-tmx-client-id"));
        assertEquals("access-1", MemberPreference.getOAuthToken(app));
        assertTrue(MemberPreference.isSignedIn(app));

        // The account screen is restarted, handed the sign-in result, and only then resumed, which
        // is the order Android uses to deliver onActivityResult before onResume.
        accountScreen.restart();
        // Robolectric does not pass results between hand-built activities, so the sign-in screen's
        // result code is handed over directly, with no data.
        shadowOf(account).receiveResult(login, shadowOf(signIn).getResultCode(), null);
        accountScreen.resume();
        idle();
        assertEquals("Ada Lovelace", ((TextView) account.findViewById(R.id.account_username)).getText().toString());
        assertEquals("ada@mail.example", ((TextView) account.findViewById(R.id.account_user_email_address)).getText().toString());
        // A fresh launch from the launcher must also reach the home signed in.
        launchReachesHomeSignedIn(HostRun.launcherIntent());
    }

    @Test
    public void loginLinkShowsTheErrorForARefusedCodeThenSignsInAndEndsOnTheHome() throws Exception {
        // Clearing hmac drops the hmacId field and its trailing comma from the member info, so the
        // JSON stays valid without that field.
        hmac = "";
        // A /login view intent aimed at DeepLinkActivity must route on to SignInDeeplinkActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site-main.example/login"))
                .setClassName(app, DeepLinkActivity.class.getName());
        Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
        Intent link = next();
        assertEquals(SignInDeeplinkActivity.class.getName(), link.getComponent().getClassName());
        Robolectric.buildActivity(SignInDeeplinkActivity.class, link).setup();
        // The sign-in deep link queues the login first and the home second, so the two starts must
        // be read in that order.
        Intent login = next();
        // the home goes into the task under the sign-in
        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        PresenceLoginActivity signIn = Robolectric.buildActivity(PresenceLoginActivity.class, login).setup().get();

        // the code is refused: the SDK's error dialog; its button ends the attempt and the login opens again
        returnFromSignInPage(openSignInPage(null), "bad-code");
        pressGotItOnTheError();
        // The refused code leaves no token stored.
        assertNull(MemberPreference.getOAuthToken(app));

        returnFromSignInPage(openSignInPage(null), "good-code");
        waitFor(signIn::isFinishing);
        // The last exchange is the second attempt, carrying the good code.
        assertTrue(exchanges.get(exchanges.size() - 1).getBody().readUtf8().contains("\"good-code\""));
        assertTrue(MemberPreference.isSignedIn(app));
        Activity account = Robolectric.buildActivity(MyAccountDeeplinkActivity.class).setup().get();
        idle();
        assertEquals("Ada Lovelace", ((TextView) account.findViewById(R.id.account_username)).getText().toString());
        // Both the home intent queued by the link and a later launcher start must reach the
        // signed-in home.
        launchReachesHomeSignedIn(home);
        launchReachesHomeSignedIn(HostRun.launcherIntent());
    }

    /**
     * Signed in at My Events as Ada (her event listed), the account page's Sign Out, then For You's
     * Sign In: the accounts page opens again, and Grace's code shows her name and only her event.
     */
    @Test
    public void aFanSignedOutSignsInAsAnotherMemberAndSeesOnlyTheirAccountAndEvents() throws Exception {
        // As a returning fan with For You enabled, the launch goes to the home.
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        AppPreference.setForYouEnabled(app, true);
        HostRun run = HostRun.launch(HostRun.launcherIntent());
        MainActivity main = (MainActivity) run.runUntilHome(30);
        drawer(main, R.id.nav_drawer_orders);
        // signed out: the button and its text stand 16dp off the screen's edges
        int edge = Math.round(16 * app.getResources().getDisplayMetrics().density);
        int width = main.getWindow().getDecorView().getWidth();
        for (int id : new int[]{R.id.not_signin_btn, R.id.not_signin_text}) {
            View shown = main.findViewById(id);
            int[] at = new int[2];
            shown.getLocationOnScreen(at);
            // isShown requires the view and every ancestor to be visible.
            assertTrue(shown.isShown() && at[0] >= edge && at[0] + shown.getWidth() <= width - edge);
        }
        main.findViewById(R.id.not_signin_btn).performClick();
        // The orders page's sign-in button starts the login; the top controller is the home that
        // signInWith stops and resumes.
        signInWith(run.topController(), "good-code");
        drawer(main, R.id.nav_drawer_orders);
        // After member 1 signs in, the orders page lists that member's event.
        assertEquals("Stadium Rock Night", ((TextView) main.findViewById(com.dranotix.presencesdk.R.id.presence_sdk_tv_event_title)).getText().toString());

        drawer(main, R.id.nav_drawer_account);
        assertEquals("Ada Lovelace", ((TextView) main.findViewById(R.id.account_username)).getText().toString());
        // Sign-out runs through the click and the idle, after which no member is stored.
        main.findViewById(R.id.account_sign_out).performClick();
        idle();
        assertFalse(MemberPreference.isSignedIn(app));
        drawer(main, R.id.nav_drawer_favorites);
        // The For You sign-in button starts the same login flow as the orders page.
        main.findViewById(R.id.btn_for_you).performClick();
        signInWith(run.topController(), "code-2");
        drawer(main, R.id.nav_drawer_account);
        assertEquals("Grace Hopper", ((TextView) main.findViewById(R.id.account_username)).getText().toString());
        assertEquals("grace@mail.example", ((TextView) main.findViewById(R.id.account_user_email_address)).getText().toString());
        drawer(main, R.id.nav_drawer_orders);
        // only Grace's event: Ada's cached one is gone
        assertNotNull(Screens.withText(main.getWindow().getDecorView(), "Jazz Evening"));
        assertNull(Screens.withText(main.getWindow().getDecorView(), "Stadium Rock Night"));
    }

    /**
     * The sign-in screen the tap started, over the stopped home, opens the accounts page, whose
     * browser returns the code; the home shows again.
     */
    private void signInWith(ActivityController<? extends Activity> home, String code) throws Exception {
        // The tap must have queued the shared PresenceLoginActivity.
        Intent login = next();
        assertEquals(PresenceLoginActivity.class.getName(), login.getComponent().getClassName());
        // The home is stopped before the sign-in screen is built and restarted only after sign-in
        // finishes, the order the system uses for a covered activity.
        home.pause().stop();
        ActivityController<PresenceLoginActivity> signInScreen = Robolectric.buildActivity(PresenceLoginActivity.class, login).setup();
        returnFromSignInPage(openSignInPage(signInScreen), code);
        waitFor(signInScreen.get()::isFinishing);
        home.restart().resume();
    }

    /** The drawer's item, its page loaded. */
    private static void drawer(MainActivity main, int item) throws Exception {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // Runs the work the selection queued, so the page has loaded before callers read its
        // views.
        Screens.idle(8);
    }

    /** The home the sign-in ends on, or the app opened later: the discovery home shows and its drawer offers the member's account. */
    private void launchReachesHomeSignedIn(Intent launch) {
        // Set again before each launch, so the run starts as a returning fan.
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        // Drops any starts still queued, so the launch begins with an empty queue.
        shadowOf(app).clearNextStartedActivities();
        Activity top = HostRun.launch(launch).runUntilHome(30);
        assertTrue(HostRun.home(top));
        NavigationView drawer = top.findViewById(R.id.navigation_view);
        // When a member is stored, the header's sign_in text reads the my-account label.
        assertEquals(app.getString(R.string.tm_menu_label_my_account),
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.sign_in)).getText().toString());
    }

    /** The SDK's error for a refused code; its button ends the attempt. */
    private void pressGotItOnTheError() throws Exception {
        // The dialog appears only after the exchange's 401 comes back on another thread, so it is
        // polled for.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AuroraDialog);
        AuroraDialog error = (AuroraDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.presence_sdk_error_dialog_generic_title),
                ((TextView) error.findViewById(R.id.aurora_title_text)).getText().toString());
        assertEquals(app.getString(R.string.presence_sdk_error_dialog_generic_message),
                ((TextView) error.findViewById(R.id.aurora_text)).getText().toString());
        ViewGroup buttons = error.findViewById(R.id.aurora_bottom_wrap);
        assertEquals(app.getString(R.string.presence_sdk_got_it), ((TextView) buttons.getChildAt(0)).getText().toString());
        // The first child of the bottom row is the Got it button; clicking it ends the attempt.
        buttons.getChildAt(0).performClick();
    }

    /**
     * The SDK's login screen opens the sign-in page in the browser once the SDK is configured;
     * given the sign-in screen, it and the login screen are stopped under what covers them.
     */
    private Uri openSignInPage(ActivityController<PresenceLoginActivity> signInScreen) throws Exception {
        // A one-element array, so the lambda can keep the intent it popped.
        Intent[] start = new Intent[1];
        // Each poll pops one started intent and drops it unless it targets
        // ModernAccountsLoginActivity, so intents queued ahead of the login screen are discarded.
        waitFor(() -> (start[0] = next()) != null && start[0].getComponent() != null
                && ModernAccountsLoginActivity.class.getName().equals(start[0].getComponent().getClassName()));
        // The sign-in screen is stopped before the login screen is built, and the login screen
        // once it is set up, as each is covered in turn.
        if (signInScreen != null) {
            signInScreen.pause().stop();
        }
        accountsScreen = Robolectric.buildActivity(ModernAccountsLoginActivity.class, start[0]).setup();
        if (signInScreen != null) {
            accountsScreen.pause().stop();
        }
        // The next start after the login screen's setup must be a view intent, and its data is the
        // sign-in page's URI.
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData();
    }

    /** The page returns to the app at its redirect address with the code. */
    private void returnFromSignInPage(Uri page, String code) {
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getQueryParameter("redirect_uri") + "?code=" + code))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the intent checks that the manifest routes this browsable redirect to the
        // SDK's login screen.
        ResolveInfo handler = app.getPackageManager().resolveActivity(back, 0);
        assertEquals(ModernAccountsLoginActivity.class.getName(), handler.activityInfo.name);
        // Robolectric records starts without launching them, so a new login screen is built from
        // the intent made explicit; its setup handles the returned code.
        Robolectric.buildActivity(ModernAccountsLoginActivity.class,
                back.setClassName(app, ModernAccountsLoginActivity.class.getName())).setup();
    }

    private Intent next() {
        // Idles first so starts posted to the looper are recorded before the queue is read;
        // returns null when nothing was started.
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Volley answers on its own threads and hands the results to the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for at most 10 seconds of wall time, idling the looper and sleeping 20ms between
        // checks; a condition that already holds returns at once, without idling.
        long end = System.currentTimeMillis() + 10_000L;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // met holds the last check made, so if the deadline passes after a false check the test
        // fails with "timed out".
        assertTrue("timed out", met);
    }

}
