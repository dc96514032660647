package com.dranotix.mobile.android.library.iccp.discovery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ArtistDetailActivity;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.activity.VenueDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
    public void homeOpensInMainActivityOnceTheAppIsInitialized() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.prepareIntent(DrawerActivity.DRAWER_MAIN_EVENTLIST)).setup();
        // what SplashScreenFragment calls when the initializer is done
        controller.get().onAppInitializerComplete();
        ShadowLooper.idleMainLooper();
        assertPage("/", loadedUrl(controller.get()));

        // job 11 on this build: the home's search icon opens the site's search page
        shadowOf(controller.get()).clickMenuItem(R.id.menu_action_search);
        assertPage("/search", loadedUrl(controller.get()));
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
