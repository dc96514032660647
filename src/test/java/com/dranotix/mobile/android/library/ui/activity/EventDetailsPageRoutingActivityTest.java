package com.dranotix.mobile.android.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserSignInCancelledEvent;
import com.dranotix.android.shared.views.PresenceLoginActivity;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.checkout.ICCPCheckoutActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewArtistActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewVenueActivity;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.customui.dialog.AuroraDialog;
import com.dranotix.presencesdk.login.ModernAccountsLoginActivity;
import com.dranotix.presencesdk.login.TmxLoginNotifier;
import com.dranotix.purchase.PurchaseActivity;
import com.dranotix.voltron.LocalRouting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * From an event link: the event page opens on this build's site; the page's artist,
 * venue and checkout links open their screens (when signed out, after sign-in through the SDK's
 * accounts page); its identity link signs in and loads the page it keeps; the checkout page
 * learns the Venmo return link and gets the nonce back; with the purchase SDK's flag on, the link
 * opens the SDK's event page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsPageRoutingActivityTest {

    static final String LINK = "https://site-main.example/event/1F005A7A2B3C4D5E";
    private static final String SITE = "https://www.obrenor.eventsite-uk.example";

    /** A link as the system hands it on: the activity its intent filter names, then what that starts. */
    public static Intent follow(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        String target = app.getPackageManager().resolveActivity(view, 0).activityInfo.name;
        try {
            Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class),
                    view.setClassName(app, target)).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    public static EventDetailsPageRoutingActivity openEventPage() {
        EventDetailsPageRoutingActivity page = Robolectric.buildActivity(EventDetailsPageRoutingActivity.class,
                follow(LINK)).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static final String EVENT = "{\"id\":\"Z1\",\"name\":\"Big Band Live\",\"active\":true,\"discoverable\":true,"
            + "\"isPubliclyVisible\":true,\"references\":{},\"source\":{\"id\":\"1F005A7A2B3C4D5E\",\"name\":\"host\"},"
            + "\"dates\":{\"timezone\":\"Europe/London\",\"start\":{\"dateTime\":\"2030-03-17T17:46:40Z\"}},"
            + "\"_embedded\":{\"venues\":[{\"id\":\"KV1\",\"name\":\"Arena\",\"city\":{\"name\":\"London\"},"
            + "\"country\":{\"countryCode\":\"GB\"}}]}}";

    /** The event link, with the started server playing discovery; the page, once loaded, names its event, whose details discovery gives. */
    public static EventDetailsPageRoutingActivity openNamedEventPage(MockWebServer server) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("/1F005A7A2B3C4D5E.json")
                        ? new MockResponse().setBody(EVENT) : new MockResponse().setResponseCode(404);
            }
        });
        LocalRouting.routeAllRequestsTo(server.url("/"));
        EventDetailsPageRoutingActivity activity = openEventPage();
        Object page = shadowOf((WebView) activity.findViewById(R.id.jmg_webview)).getJavascriptInterface("android");
        page.getClass().getMethod("appviewSpaLoad", String.class).invoke(page, "{\"eventId\":\"1F005A7A2B3C4D5E\"}");
        TextView title = activity.findViewById(R.id.tool_bar).findViewById(R.id.title);
        for (int i = 0; i < 250 && title.length() == 0; i++) { // the answer reaches the page on the main thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** A tap on a link in the page: the web view asks its client, which opens the app's screen. */
    private static Intent tap(Activity page, String url) {
        WebView webView = page.findViewById(R.id.jmg_webview);
        assertTrue(url, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void pageLinksOpenArtistVenueSignInAndCheckoutWithVenmoReturn() throws Exception {
        EventDetailsPageRoutingActivity page = openEventPage();
        String loaded = shadowOf((WebView) page.findViewById(R.id.jmg_webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(SITE + "/event/1F005A7A2B3C4D5E?"));

        Intent artist = tap(page, SITE + "/artist/K8");
        assertEquals(ICCPDiscoveryWebViewArtistActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("K8", artist.getStringExtra("ARTIST_ID"));
        Intent venue = tap(page, SITE + "/venue/KV1");
        assertEquals(ICCPDiscoveryWebViewVenueActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("KV1", venue.getStringExtra("VENUE_ID"));

        String cart = SITE + "/checkout/order?cartId=C1";
        signInThroughAccountsPage(page, tap(page, cart), "refused-code", "code-1");
        Intent checkout = shadowOf(page).getNextStartedActivity();
        assertEquals(ICCPCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        String checkoutUrl = checkout.getStringExtra(ICCPCheckoutActivity.CHECKOUT_URL_EXTRA);
        assertTrue(checkoutUrl, checkoutUrl.startsWith(SITE + "/checkout/order?") && checkoutUrl.contains("cartId=C1"));

        ActivityController<ICCPCheckoutActivity> screen = Robolectric.buildActivity(ICCPCheckoutActivity.class, checkout).setup();
        WebView checkoutPage = screen.get().findViewById(R.id.checkout_webview);
        shadowOf(checkoutPage).getWebViewClient().onPageFinished(checkoutPage, cart);
        assertTrue(shadowOf(checkoutPage).getLastEvaluatedJavascript().contains("resume:\\/\\/checkout"));
        screen.pause().stop();
        follow("resume://checkout#paymentMethodNonce=nonce-42");
        screen.restart().resume();
        String sent = shadowOf(checkoutPage).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("dwUpdateNonce") && sent.contains("\"nonce-42\""));
        assertNull("handed on once", SharedToolkit.getVenmoPaymentNonce());
    }

    @Test
    public void anEncodedAmpersandInTheLinksQueryValueReachesTheEventPageWhole() {
        AppPreference.setShouldPassEDPQueryParametersThrough(RuntimeEnvironment.getApplication(), true); // as the app settings say
        EventDetailsPageRoutingActivity page = Robolectric.buildActivity(EventDetailsPageRoutingActivity.class,
                follow(LINK + "?promo=R%26B")).setup().get();
        ShadowLooper.idleMainLooper();
        String loaded = shadowOf((WebView) page.findViewById(R.id.jmg_webview)).getLastLoadedUrl();
        assertEquals(loaded, "R&B", Uri.parse(loaded).getQueryParameter("promo"));
    }

    /** With the bundled settings, after a checkout's sign-in that the fan closed, the page's identity link signs in and then loads the page it keeps. */
    @Test
    public void identityLinkSignsInThenLoadsTheKeptPage() throws Exception {
        EventDetailsPageRoutingActivity page = openEventPage();
        signInThroughAccountsPage(page, tap(page, SITE + "/checkout/order?cartId=C1"));
        String kept = SITE + "/event/1F005A7A2B3C4D5E?area=2";
        Intent signIn = tap(page, page.getString(R.string.identity_url) + "sign-in?redirectUri=" + Uri.encode(kept));
        assertFalse("the page stays open", page.isFinishing());
        signInThroughAccountsPage(page, signIn, "code-1");
        assertEquals(kept, shadowOf((WebView) page.findViewById(R.id.jmg_webview)).getLastLoadedUrl());
    }

    public static class CancelCounter {
        int count;

        @Subscribe
        public void onCancelled(UserSignInCancelledEvent event) {
            count++;
        }
    }

    /**
     * The sign-in as the fan goes through it, a local server playing the SDK's hosts, each screen
     * stopped under the next: the SDK's accounts page opens the sign-in page in a browser, which
     * returns each code in turn to psdkscheme://login (a refused one shows the SDK's error, whose
     * "Got it" leaves the fan in the browser); then the browser closes and the first accounts page
     * comes back to the front. A cancel is announced only when no code came back. The sign-in's
     * result goes back to the page.
     */
    private static void signInThroughAccountsPage(Activity page, Intent signIn, String... codes) throws Exception {
        assertEquals("signed out: sign-in first", PresenceLoginActivity.class.getName(), signIn.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/presence-sdk/keys")) {
                    return new MockResponse().setBody(LocalRouting.TICKET_SDK_KEYS);
                } else if (path.equals("/api/v1/accounts/exchange")) {
                    return request.getBody().clone().readUtf8().contains("\"refused-code\"")
                            ? new MockResponse().setResponseCode(401).setBody("{\"error\":\"invalid_grant\"}")
                            : new MockResponse().setBody("{\"accessToken\":\"access-1\",\"refreshToken\":\"refresh-1\",\"expiresAt\":3600}");
                } else if (path.equals("/api/v1/member/info")) {
                    return new MockResponse().setBody("{\"hostMemberInfo\":{\"firstName\":\"Ada\",\"email\":\"fan@example.com\",\"localId\":\"M1\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        String savedBaseUrl = LocalRouting.routeTicketSdkTo(server.url("/"));
        TmxLoginNotifier.getInstance().unregisterAllLoginListeners();
        LocalRouting.installCustomTabsBrowser(app);
        CancelCounter cancels = new CancelCounter();
        EventBus.getDefault().register(cancels);
        try {
            ActivityController<PresenceLoginActivity> login = Robolectric.buildActivity(PresenceLoginActivity.class, signIn).setup();
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent start = shadowOf(app).getNextStartedActivity();
            assertEquals(ModernAccountsLoginActivity.class.getName(), start.getComponent().getClassName());
            login.pause().stop(); // under the accounts page
            ActivityController<ModernAccountsLoginActivity> accounts = Robolectric.buildActivity(ModernAccountsLoginActivity.class, start).setup();
            Uri signInPage = shadowOf(app).getNextStartedActivity().getData();
            accounts.pause().stop(); // under the browser
            for (String code : codes) {
                follow(signInPage.getQueryParameter("redirect_uri") + "?code=" + code);
                if (code.equals("refused-code")) {
                    await(() -> ShadowDialog.getLatestDialog() instanceof AuroraDialog && ShadowDialog.getLatestDialog().isShowing());
                    ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.aurora_bottom_wrap);
                    assertEquals(app.getString(R.string.presence_sdk_got_it), ((TextView) buttons.getChildAt(0)).getText().toString());
                    buttons.getChildAt(0).performClick();
                }
            }
            if (codes.length > 0) {
                await(login.get()::isFinishing);
            }
            accounts.restart().resume(); // the browser closed
            await(login.get()::isFinishing);
            assertEquals("a cancel only when no code came back", codes.length == 0 ? 1 : 0, cancels.count);
            shadowOf(page).receiveResult(signIn, shadowOf(login.get()).getResultCode(), null);
        } finally {
            EventBus.getDefault().unregister(cancels);
            TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl;
            server.shutdown();
        }
    }

    /** The SDK answers on Volley's threads and hands back to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** On a small and a common phone: the linked event's page sits under its toolbar, which reads the event's name; the artist and venue screens it opens have a full-width blue toolbar, title and back arrow in white. */
    @Test
    public void linkedEventPageAndItsArtistAndVenueScreensShowTheirToolbars() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        for (String screen : new String[] {"w320dp-h470dp", "w360dp-h640dp"}) {
            RuntimeEnvironment.setQualifiers(screen);
            EventDetailsPageRoutingActivity page = openNamedEventPage(server);
            View bar = page.findViewById(R.id.tool_bar);
            TextView title = bar.findViewById(R.id.title);
            assertEquals(screen, "Big Band Live", title.getText().toString());
            assertEquals(screen, Color.WHITE, title.getCurrentTextColor());
            View content = page.findViewById(android.R.id.content);
            View webView = page.findViewById(R.id.jmg_webview);
            assertEquals(screen, content.getHeight() - bar.getHeight(), webView.getMeasuredHeight());
            View spinner = page.findViewById(R.id.progressbar);
            assertEquals(screen, content.getWidth() / 2, (spinner.getLeft() + spinner.getRight()) / 2);
            assertEquals(screen, content.getHeight() / 2, (spinner.getTop() + spinner.getBottom()) / 2);
            assertBlueToolbar(screen, Robolectric.buildActivity(ICCPDiscoveryWebViewArtistActivity.class, tap(page, SITE + "/artist/K8")).setup().get());
            assertBlueToolbar(screen, Robolectric.buildActivity(ICCPDiscoveryWebViewVenueActivity.class, tap(page, SITE + "/venue/KV1")).setup().get());
        }
        server.shutdown();
    }

    private static void assertBlueToolbar(String screen, Activity shown) {
        ShadowLooper.idleMainLooper();
        Toolbar bar = shown.findViewById(R.id.toolbar);
        assertEquals(screen, shown.findViewById(android.R.id.content).getWidth(), bar.getWidth());
        assertEquals(screen, shown.getColor(R.color.tm_rebrand_status_bar_color), ((ColorDrawable) bar.getBackground()).getColor());
        assertTrue(screen, bar.getNavigationIcon() != null && bar.getNavigationContentDescription().length() > 0);
        for (int i = 0; i < bar.getChildCount(); i++) { // the title in white, as the back arrow's drawable
            View part = bar.getChildAt(i);
            assertTrue(screen + ": " + part, !(part instanceof TextView) || ((TextView) part).getCurrentTextColor() == Color.WHITE);
        }
    }

    @Test
    public void purchaseSdkFlagOpensTheSdksEventPage() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        AppPreference.setPurchaseSDKEdpEnabled(RuntimeEnvironment.getApplication(), true); // the debug screen's switch
        EventDetailsPageRoutingActivity page = Robolectric.buildActivity(EventDetailsPageRoutingActivity.class,
                follow(LINK)).setup().get();
        assertTrue(page.isFinishing());
        Intent sdk = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), sdk.getComponent().getClassName());
        PurchaseActivity sdkPage = Robolectric.buildActivity(PurchaseActivity.class, sdk).setup().get();
        assertNotNull(sdkPage.findViewById(com.dranotix.purchase.R.id.webview_purchase));
        String asked = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getPath();
        while (!asked.startsWith("/discovery/")) { // analytics hits may come first
            asked = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getPath();
        }
        assertTrue(asked, asked.contains("/1F005A7A2B3C4D5E.json"));
        server.shutdown();
    }

    /** Checkout, back, checkout again from the linked event's page: the second checkout's toolbar reads the same date as the first. */
    @Test
    public void secondCheckoutShowsTheSameDateAsTheFirst() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        EventDetailsPageRoutingActivity page = openNamedEventPage(server);
        LocalRouting.signInToTickets(page);
        String[] subtitles = new String[2];
        for (int i = 0; i < 2; i++) {
            ActivityController<ICCPCheckoutActivity> checkout = Robolectric.buildActivity(ICCPCheckoutActivity.class,
                    tap(page, SITE + "/checkout/order?cartId=C1")).setup();
            subtitles[i] = ((TextView) checkout.get().findViewById(R.id.subtitle)).getText().toString();
            checkout.pause().stop().destroy(); // back to the event page
        }
        assertEquals("Sun Mar 17, 2030 5:46 PM - Arena", subtitles[0]);
        assertEquals("second checkout", subtitles[0], subtitles[1]);
        server.shutdown();
    }
}
