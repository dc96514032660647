/*
 * Robolectric tests for the discovery web pages. Each test sends all traffic to a local
 * MockWebServer. It then checks the URL that the page's web view last loaded against the site
 * root, a path, and the app-marker and region query prefix. The home test launches the app through
 * HostRun and follows the search menu and links inside the page. The artist and venue tests open
 * pages by id, through the detail screens, and from browsable links. Taps are simulated through
 * the web view client, and toolbarsShown counts visible toolbars so that a doubled bar fails the
 * test.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.ArtistUpcomingEventsActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The discovery home, its search, artist and venue pages load
 * the UK market's discovery site (this build's market) with the app marker and the region.
 */
@RunWith(RobolectricTestRunner.class)
public class ICCPDiscoveryPagesTest {

    /**
     * The site root that every expected page URL begins with. assertPage appends the path and the
     * query prefix to it.
     */
    private static final String SITE = "https://www.shop-uk.example";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // a local server plays the settings host (no settings: 404) and every other service
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Idles the main looper first so that any load posted to it has run, then returns the last URL
     * the shadow web view recorded. Null means nothing was loaded.
     */
    private static String loadedUrl(Activity activity) {
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.web_view);
        assertNotNull(webView);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static void assertPage(String path, String url) {
        // This is a prefix match, so the region value and anything after it are left open. For the
        // path /search, the URL must start with the site root, then /search, then
        // ?f_app=true&region=.
        assertTrue(url, url != null && url.startsWith(SITE + path + "?f_app=true&region="));
    }

    @Test
    public void homeOpensInMainActivityOnceTheAppIsInitialized() throws Exception {
        // a returning fan opens the app from the launcher
        Application app = RuntimeEnvironment.getApplication();
        // Onboarding is marked done so the launch follows the returning fan's path described
        // above.
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        HostRun run = HostRun.launch(HostRun.launcherIntent());
        Activity home = run.runUntilHome(30);
        assertPage("/", loadedUrl(home));

        // the home's search icon opens the site's search page
        shadowOf(home).clickMenuItem(R.id.menu_action_search);
        // One step of the run lets the menu action take effect before the URL is read.
        run.step();
        assertPage("/search", loadedUrl(home));

        // links tapped in the page: artist and venue pages load in place, an event opens its screen
        tap(home, SITE + "/artist/K8vZ917Gku7");
        assertPage("/artist/K8vZ917Gku7", loadedUrl(home));
        tap(home, SITE + "/venue/KovZ9177Arf");
        assertPage("/venue/KovZ9177Arf", loadedUrl(home));
        tap(home, SITE + "/adele-tickets/event/G5vYZ9yKu1");
        // The result is checked again with its value in the message, so a wrong activity is named
        // when the test fails.
        Activity event = run.runUntil(a -> a instanceof EventDetailsPageRoutingActivity, 5);
        assertTrue(String.valueOf(event), event instanceof EventDetailsPageRoutingActivity);
        // The event screen must show exactly one visible toolbar.
        assertEquals(1, toolbarsShown(event.getWindow().getDecorView()));
    }

    /** A link tapped in the page: the web view asks its client whether to load it. */
    private static void tap(Activity activity, String url) {
        WebView webView = activity.findViewById(R.id.web_view);
        // The return value is ignored. The test checks the effect instead: either a new load in
        // the web view or a newly started screen.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Counts Toolbar views in the visible tree. A view that is not visible adds 0 for its whole
     * subtree. A visible Toolbar adds 1 without looking inside it. Other groups add up their
     * children, so a decor view holding one shown toolbar and one gone toolbar gives 1.
     */
    private static int toolbarsShown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        } else if (view instanceof Toolbar) {
            return 1;
        }
        int toolbars = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                toolbars += toolbarsShown(((ViewGroup) view).getChildAt(i));
            }
        }
        return toolbars;
    }

    @Test
    public void artistPages() {
        // Opening by id must put that id into the artist path.
        Intent byId = ICCPDiscoveryWebViewArtistActivity.createLaunchIntent(
                RuntimeEnvironment.getApplication(), "K8vZ917Gku7");
        assertPage("/artist/K8vZ917Gku7",
                loadedUrl(Robolectric.buildActivity(ICCPDiscoveryWebViewArtistActivity.class, byId).setup().get()));

        // The artist detail screen, given an ARTIST_ID extra, must also load the discovery artist
        // page for that id.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity.class)
                .putExtra("ARTIST_ID", "735647");
        assertPage("/artist/735647",
                loadedUrl(Robolectric.buildActivity(ArtistDetailActivity.class, detail).setup().get()));

        // from a link: one toolbar; a venue link in the page loads in place, an event link opens its screen
        linkedPageKeepsItsLinksInTheApp("https://site-main.example/adele-tickets/artist/K8vZ917Gku7", ArtistUpcomingEventsActivity.class,
                "/artist/K8vZ917Gku7", "/venue/KovZ9177Arf", "/adele-tickets/event/G5vYZ9yKu1");
    }

    /**
     * A browsable view intent, like the one the system sends for a tapped web link.
     */
    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void venuePages() {
        Intent byId = ICCPDiscoveryWebViewVenueActivity.createLaunchIntent(
                RuntimeEnvironment.getApplication(), "KovZ9177Arf");
        assertPage("/venue/KovZ9177Arf",
                loadedUrl(Robolectric.buildActivity(ICCPDiscoveryWebViewVenueActivity.class, byId).setup().get()));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), VenueDetailActivity.class)
                .putExtra("VENUE_ID", "411");
        assertPage("/venue/411",
                loadedUrl(Robolectric.buildActivity(VenueDetailActivity.class, detail).setup().get()));

        // from a link: one toolbar; an artist link in the page loads in place, an event link opens its screen
        linkedPageKeepsItsLinksInTheApp("https://site-main.example/wembley-tickets/venue/KovZ9177Arf", VenueDetailActivity.class,
                "/venue/KovZ9177Arf", "/adele-tickets/artist/K8vZ917Gku7", "/event/G5vYZ9yKu1");
    }

    /** Opens the site link, checks its page and single toolbar, taps a link that loads in place, then an event link that opens the event screen. */
    private void linkedPageKeepsItsLinksInTheApp(String url, Class<? extends Activity> screen, String own, String inPlace, String event) {
        // The link is launched through HostRun so it goes through the app's own routing. The test
        // then waits for the expected screen class.
        HostRun run = HostRun.launch(link(url));
        Activity page = run.runUntil(screen::isInstance, 5);
        assertPage(own, loadedUrl(page));
        assertEquals(1, toolbarsShown(page.getWindow().getDecorView()));
        // In-place links reuse the same activity's web view, so the same page object is read again
        // after the tap.
        tap(page, SITE + inPlace);
        assertPage(inPlace, loadedUrl(page));
        tap(page, SITE + event);
        assertTrue(run.runUntil(a -> a instanceof EventDetailsPageRoutingActivity, 5) instanceof EventDetailsPageRoutingActivity);
    }
}
