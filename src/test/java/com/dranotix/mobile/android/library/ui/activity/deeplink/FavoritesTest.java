/*
 * Robolectric checks of the favorites deep link, the favourites tab holder fragment and one date
 * formatter. Each test gets a MockWebServer that answers POST requests whose path contains
 * /graphql with a two-item favorites list and answers everything else with 404. The deep-link test
 * drives a launch until MainActivity shows FavoritesWebViewFragment, checks its web view and
 * toolbar, then fires an add action and waits for the GraphQL request and the stored count. The
 * fragment tests host the holder in the bare TabHost activity and check it after a detach/attach
 * cycle and after recreation.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.ui.fragment.FavoritesWebViewFragment;
import com.dranotix.mobile.android.library.ui.fragment.FavouriteListViewPagerFragment;
import com.dranotix.mobile.android.library.ui.fragment.FavouritesTabsHolderFragment;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The favorites deep link opens the favorites page in MainActivity; a favorite added there refreshes the count by GraphQL. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Robolectric's application, used both for preference writes and for resolving the expected
     * strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
     * server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Only the GraphQL branch returns data; its items array holds exactly two favorites, which
        // is where the expected count of 2 in the deep-link test comes from.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("POST".equals(request.getMethod()) && request.getPath().contains("/graphql")) {
                    return new MockResponse().setBody("{\"data\":{\"trackingFavoritesV2\":{\"items\":["
                            + "{\"Entity_Id\":\"K1\",\"Entity_Id_Type\":\"attraction\",\"Date\":1,\"Favorite_Id\":\"F1\"},"
                            + "{\"Entity_Id\":\"K2\",\"Entity_Id_Type\":\"venue\",\"Date\":2,\"Favorite_Id\":\"F2\"}]}}}");
                }
                // Anything else, including a GET to /graphql, is refused so that no other call can
                // feed the page data.
                return new MockResponse().setResponseCode(404);
            }
        });
        // The server is started before its URL is taken, so the URL handed to LocalRouting carries
        // the bound port.
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down after each test frees the port and drops any requests still queued.
        server.shutdown();
    }

    /**
     * Depth-first walk that returns the text of each visible TextView in child-index order;
     * buttons count too, since they extend TextView. A group that is not VISIBLE is skipped with
     * its whole subtree, so the toolbar yields its title and then its search button.
     */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void favoritesDeepLinkShowsThePageAndAddingAFavoriteQueriesGraphQL() throws Exception {
        // A do-not-sell fan: the page sends no marketing-SDK event, which keeps the test off the network.
        AppPreference.setDoNotSell(app, true);
        // a returning fan: onboarding done
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        // VIEW plus BROWSABLE, as a link followed from a browser would arrive.
        HostRun run = HostRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("eventapp:///favorites"))
                .addCategory(Intent.CATEGORY_BROWSABLE));
        // Both conditions are needed so the wait ends only once the favorites fragment is current,
        // not merely once MainActivity appears.
        Activity shown = run.runUntil(activity -> activity instanceof MainActivity
                && ((MainActivity) activity).getCurrentFragment() instanceof FavoritesWebViewFragment, 30);
        // The link must have passed through FavoritesDeeplinkActivity on the way to MainActivity.
        assertTrue(run.opened(FavoritesDeeplinkActivity.class));
        FavoritesWebViewFragment page = (FavoritesWebViewFragment) ((MainActivity) shown).getCurrentFragment();
        WebView web = page.getView().findViewById(R.id.favorites_webview);
        // The URL itself is the failure message, so a wrong scheme shows what was loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // the toolbar reads the page's name (not the app's label) and its search button
        assertEquals("[" + app.getString(R.string.tm_menu_label_favorite) + ", " + app.getString(R.string.tm_menu_label_search) + "]",
                shownTexts(page.getView().findViewById(R.id.favorites_tool_bar)).toString());

        // The member id is stored before the action that should lead to the GraphQL request.
        MemberPreference.setTmMemberHmacid(app, "hmac-1");
        // The same shape of map the web page reports for a tapped action.
        page.didPerformActionWith(Collections.singletonMap("data-event-action", "Add to Favorites - Performer"));
        // takeRequest returns null after five seconds with nothing queued; the loop then ends, and
        // the next line fails the test with a NullPointerException.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Other calls the page makes are skipped until the first /graphql request.
        while (request != null && !request.getPath().contains("/graphql")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("POST", request.getMethod());
        // readUtf8 drains the recorded body buffer, so the body can be read only once here.
        assertTrue(request.getBody().readUtf8().contains("trackingFavoritesV2"));
        // The stored count changes only after the response is handled, so the test keeps running
        // the app until it reaches the two items served.
        run.runUntil(activity -> UserPreference.getUserFavoritesCount(app) == 2, 5);
        assertEquals(2, UserPreference.getUserFavoritesCount(app));
    }

    /** A screen holding one favourites tab, as a page of the favourites pager does. */
    public static class TabHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate because AppCompatActivity needs an
            // AppCompat-derived theme when its decor is set up, and MaterialComponents themes are
            // one.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void favouritesTabHolderKeepsOneTabFragmentWhenItsViewIsMadeAgain() {
        // setup() drives the activity through create, start and resume, so the fragment manager
        // can commit into a live content view.
        FragmentManager manager = Robolectric.buildActivity(TabHost.class).setup().get().getSupportFragmentManager();
        FavouritesTabsHolderFragment holder = new FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab.VENUES);
        // commitNow runs the transaction synchronously instead of posting it.
        manager.beginTransaction().add(android.R.id.content, holder).commitNow();
        // Runs work the holder posted while creating its view, so the tab fragment is in place
        // before the cycle.
        shadowOf(Looper.getMainLooper()).idle();
        // the pager takes the holder's view down and makes it again
        manager.beginTransaction().detach(holder).commitNow();
        manager.beginTransaction().attach(holder).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // A count of two would mean the tab fragment was added again when the view was remade.
        assertEquals(1, manager.getFragments().stream().filter(f -> "VENUES".equals(f.getTag())).count());
        // The tab's view must hang directly in the holder's new view, not in the one that was
        // destroyed.
        assertEquals(holder.getView(), holder.getFragmentByType("VENUES").getView().getParent());
    }

    @Test
    public void favouritesTabHolderShowsItsTabAgainWhenTheScreenIsRecreated() {
        ActivityController<TabHost> controller = Robolectric.buildActivity(TabHost.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab.VENUES), "holder").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() tears the activity down and builds a new one from saved state, so
        // controller.get() afterwards is a different instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is a restored instance, found by the tag given when it was added.
        FavouritesTabsHolderFragment holder = (FavouritesTabsHolderFragment) controller.get().getSupportFragmentManager().findFragmentByTag("holder");
        assertEquals(holder.requireView(), holder.getFragmentByType("VENUES").getView().getParent());
    }

    @Test
    public void aFavouriteEventsUtcStartReadsInTheDevicesTimeZone() {
        // The JVM-wide default zone is saved so that the finally block can put it back for later
        // tests.
        TimeZone zone = TimeZone.getDefault();
        // A fixed zone keeps the expected text independent of the machine running the test; in
        // January New York is five hours behind UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // 20:00 UTC is 3 PM in New York
            assertEquals("Sat Jan 05 03:00 PM", DateFormatter.getDateTimeForEventFavoritesWithTime("2030-01-05T20:00:00Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
