package com.dranotix.mobile.android.library.iccp.discovery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs 5-7 (and 11's search icon): the discovery home, its search, artist and venue pages load
 * the UK market's discovery site (this build's market) with the app marker and the region.
 */
@RunWith(RobolectricTestRunner.class)
public class ICCPDiscoveryPagesTest {

    private static final String SITE = "https://www.shop-uk.example";

    private static String loadedUrl(Activity activity) {
        ShadowLooper.idleMainLooper();
        WebView webView = activity.findViewById(R.id.web_view);
        assertNotNull(webView);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static void assertPage(String path, String url) {
        assertTrue(url, url != null && url.startsWith(SITE + path + "?f_app=true&region="));
    }

    @Test
    public void homeOpensInMainActivityOnceTheAppIsInitialized() throws Exception {
        // a returning fan opens the app from the launcher; a local server plays the settings host (no settings: 404)
        Application app = RuntimeEnvironment.getApplication();
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        MockWebServer server = new MockWebServer();
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        try {
            HostRun run = HostRun.launch(HostRun.launcherIntent());
            Activity home = run.runUntilHome(30);
            assertPage("/", loadedUrl(home));

            // job 11 on this build: the home's search icon opens the site's search page
            shadowOf(home).clickMenuItem(R.id.menu_action_search);
            run.step();
            assertPage("/search", loadedUrl(home));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void artistPages() {
        Intent byId = ICCPDiscoveryWebViewArtistActivity.createLaunchIntent(
                RuntimeEnvironment.getApplication(), "K8vZ917Gku7");
        assertPage("/artist/K8vZ917Gku7",
                loadedUrl(Robolectric.buildActivity(ICCPDiscoveryWebViewArtistActivity.class, byId).setup().get()));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity.class)
                .putExtra("ARTIST_ID", "735647");
        assertPage("/artist/735647",
                loadedUrl(Robolectric.buildActivity(ArtistDetailActivity.class, detail).setup().get()));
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
    }
}
