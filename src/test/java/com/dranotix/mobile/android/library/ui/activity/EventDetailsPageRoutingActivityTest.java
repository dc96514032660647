package com.dranotix.mobile.android.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.checkout.ICCPCheckoutActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewArtistActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewVenueActivity;
import com.dranotix.purchase.PurchaseActivity;
import com.dranotix.voltron.LocalRouting;
import com.obrenor.app.model.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Jobs 8-10 from an event link: the event page opens on this build's site; the page's artist,
 * venue and checkout links open their screens (sign-in first when signed out); the checkout page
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

    /** A tap on a link in the page: the web view asks its client, which opens the app's screen. */
    private static Intent tap(Activity page, String url) {
        WebView webView = page.findViewById(R.id.jmg_webview);
        assertTrue(url, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void pageLinksOpenArtistVenueSignInAndCheckoutWithVenmoReturn() {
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
        assertEquals("signed out: sign-in first", "com.dranotix.android.shared.views.PresenceLoginActivity",
                tap(page, cart).getComponent().getClassName());
        MemberPreference.setMember(page, new Member());
        MemberPreference.setOAuthToken(page, "oauth-1");
        Intent checkout = tap(page, cart);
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
}
