/*
 * Checks the search results screen against a local server that plays the web-service host, named
 * to the app through its saved settings under /tap/. Each test builds the search activity with a
 * search intent, reads the requests the server records, and polls the visible texts until the
 * expected ones appear. When no response is queued, the server holds a request, which keeps the
 * screen loading long enough for its paging spinner to be measured against the results list. A
 * later query is sent to the open screen with newIntent, so the same views show the replaced
 * results.
 */
package com.dranotix.mobile.android.library.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.AppSettingsPersistence;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;
import com.dranotix.voltron.datamodel.AppSettingsResponse;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.obrenor.app.model.LatLon;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Search: a search intent opens the results of the web-service host's
 * event search, a full page scrolled to its end asks for the next with its spinner below the
 * results, a second query sent to the open screen replaces them, and an error answer shows
 * the screen's no-results text; a fan who skipped location in onboarding gets them listed too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverSearchTest {

    /**
     * Format arguments are the event id and the name; %2$s reuses the name as the artist. The date
     * 19:00Z falls in the venue's Europe/London zone, giving 8:00 PM local in June.
     */
    private static final String EVENT = "{\"id\":\"%s\",\"name\":\"%s\",\"format\":\"datetime\","
            + "\"eventdate\":\"2027-06-01T19:00:00Z\",\"imageUrl\":\"https://img.example/e.jpg\","
            + "\"venue\":{\"id\":\"V1\",\"name\":\"Wembley Stadium\",\"city\":\"London\",\"time_zone\":\"Europe/London\","
            + "\"country\":{\"id\":826,\"abbrev\":\"GB\"},\"latitude\":51.556,\"longitude\":-0.279},"
            + "\"artists\":[{\"id\":\"A1\",\"name\":\"%2$s\"}],\"categories\":[{\"id\":10001,\"name\":\"Rock\"}]}";

    private MockWebServer server;
    private Application app;

    /**
     * Saves settings whose appServerUrl points at this server's /tap/ path, so search requests
     * arrive as /tap/search/events. The image loader's provider is set up before any screen loads
     * images.
     */
    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        // the image loader's start-up provider, which the host runs before the app
        Robolectric.setupContentProvider(PicassoProvider.class);
        // the settings as they arrive from the settings server name the web-service host
        AppSettingsPersistence.INSTANCE.saveAppSettingsToAppPreference(app, new Gson().fromJson(
                "{\"appServerUrl\":\"" + server.url("/tap/") + "\"}", AppSettingsResponse.class));
    }

    /**
     * Sets a market location and its name; the tests that open search directly call this first,
     * while the third test gets its location state from the app's own start.
     */
    private void inLondon() {
        MarketLocationManager.INSTANCE.setMarketLocation(app, new LatLon(51.507, -0.128));
        MarketLocationManager.INSTANCE.setCurrentLocationName(app, "London");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchIntentShowsServerEventsAndSecondQueryReplacesThem() throws Exception {
        inLondon();
        // Builds 50 events, E1 to E50, which matches rows=50 in the request, so the first answer
        // is a full page.
        StringBuilder fullPage = new StringBuilder(String.format(EVENT, "E1", "Coldplay"));
        for (int i = 2; i <= 50; i++) {
            fullPage.append(',').append(String.format(EVENT, "E" + i, "Coldplay"));
        }
        server.enqueue(json(200, "{\"events\":[" + fullPage + "]}"));

        ActivityController<DiscoverSearchActivity> controller = Robolectric.buildActivity(
                DiscoverSearchActivity.class, search("coldplay")).setup();
        RecordedRequest first = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(first.getPath(), first.getPath().startsWith("/tap/search/events?q=coldplay&"));
        assertTrue(first.getPath(), first.getPath().contains("&rows=50&sort=eventdate"));
        View decor = controller.get().getWindow().getDecorView();
        assertTrue(waitForText(decor, "Coldplay"));
        // the row's date and time in the venue's zone, read with its separators
        assertTrue(text(decor), text(decor).matches("(?s).*Tue Jun 1(, 2027)? 8:00 PM.*"));
        // a full page scrolled to its end asks for the next, its spinner below the results (320x470 dp)
        RecyclerView rows = decor.findViewById(R.id.recyclerView);
        // Scrolling to the last of the 50 rows is what makes the screen ask for the page after it.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        // The next page is asked for from start=50. No response is queued yet, so the server holds
        // that request and the spinner stays up while it is measured.
        String next = server.takeRequest(10, TimeUnit.SECONDS).getPath();
        assertTrue(next, next.startsWith("/tap/search/events?q=coldplay&") && next.contains("start=50"));
        assertSpinnerBelowResults(decor);
        // The empty page answers the held request; the loop then gives the footer up to 100 rounds
        // of 50 ms to hide.
        server.enqueue(json(200, "{\"events\":[]}"));
        View footer = decor.findViewById(R.id.footerView);
        for (int i = 0; i < 100 && footer.isShown(); i++) { // the spinner goes once that page is in
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(footer.isShown());
        // Queued before newIntent so that the adele search is answered with this page.
        server.enqueue(json(200, "{\"events\":[" + String.format(EVENT, "E2", "Adele") + "]}"));

        // a new search typed on the results screen comes back to it as a search intent
        controller.newIntent(search("adele"));
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/tap/search/events?q=adele&"));
        assertTrue(waitForText(decor, "Adele"));
        assertFalse(text(decor).contains("Coldplay"));
        // Saved last, because save lays the screen out again at 1080 by 1920 pixels.
        save(decor, "target/search.png");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anErrorAfterAGoodAnswerShowsNoResults() throws Exception {
        inLondon();
        ActivityController<DiscoverSearchActivity> controller = Robolectric.buildActivity(
                DiscoverSearchActivity.class, search("coldplay")).setup();
        View decor = controller.get().getWindow().getDecorView();
        // while the first page loads, its spinner shows below the (still empty) results
        server.takeRequest(10, TimeUnit.SECONDS);
        assertSpinnerBelowResults(decor);
        server.enqueue(json(200, "{\"events\":[" + String.format(EVENT, "E1", "Coldplay") + "]}"));
        // Responses go out in queue order: the 200 answers the coldplay request already waiting,
        // and the 500 answers the next request, the adele search.
        server.enqueue(json(500, "{\"error\":{\"code\":\"50001\",\"message\":\"Search is down\"}}"));
        assertTrue(waitForText(decor, "Coldplay"));

        controller.newIntent(search("adele"));
        assertTrue(waitForText(decor, app.getString(R.string.tm_no_search_results)));
        assertFalse(text(decor).contains("Coldplay"));
    }

    @Test
    public void aFanWhoSkippedLocationGetsEventsListedAndNoResultsForNone() throws Exception {
        // the settings host answers the build's settings, naming this server as the web-service host
        JSONObject settings = new JSONObject(LocalRouting.bundledAppSettings(app));
        // The build's bundled settings with only appServerUrl replaced, so the app's own start,
        // not the test, names this server as the web-service host.
        String answer = settings.put("appServerUrl", server.url("/tap/").toString()).toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The settings request is recognised by its file name from resources, whatever its
                // path prefix.
                if (path.endsWith("/" + app.getString(R.string.tm_appsettings_file))) {
                    return new MockResponse().setBody(answer);
                }
                // Searches get one Coldplay event only when the query is coldplay and an empty
                // list otherwise; any other path gets 404.
                return !path.startsWith("/tap/search/events?") ? new MockResponse().setResponseCode(404)
                        : json(200, "{\"events\":[" + (path.contains("q=coldplay&") ? String.format(EVENT, "E1", "Coldplay") : "") + "]}");
            }
        });
        LocalRouting.routeAllRequestsTo(server.url("/"));
        // Runs the real start from the launcher through onboarding, skipping location, until the
        // home screen is shown.
        HostRun run = HostRun.launch(HostRun.launcherIntent());
        run.skipToLocationPage().skipLocation();
        assertTrue(HostRun.home(run.runUntilHome(30)));

        ActivityController<DiscoverSearchActivity> controller = Robolectric.buildActivity(
                DiscoverSearchActivity.class, search("coldplay")).setup();
        View decor = controller.get().getWindow().getDecorView();
        assertTrue(waitForText(decor, "Coldplay"));
        // An empty list for this query must show the no-results text.
        controller.newIntent(search("nobody"));
        assertTrue(waitForText(decor, app.getString(R.string.tm_no_search_results)));
    }

    private Intent search(String query) {
        return new Intent(Intent.ACTION_SEARCH).setClass(app, DiscoverSearchActivity.class)
                .putExtra(SearchManager.QUERY, query);
    }

    /**
     * Builds a response with the given status, a JSON content type and the body as given.
     */
    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The paging spinner shows, on the screen, below the results. */
    private static void assertSpinnerBelowResults(View decor) {
        // Runs pending layout and posted work before any positions are read.
        ShadowLooper.idleMainLooper();
        View rows = decor.findViewById(R.id.recyclerView);
        View footer = decor.findViewById(R.id.footerView);
        int[] list = new int[2];
        int[] at = new int[2];
        rows.getLocationInWindow(list);
        footer.getLocationInWindow(at);
        assertTrue(footer.findViewById(R.id.progressbar).isShown() && footer.getHeight() > 0);
        // The footer's top must be at or below the list's bottom edge; the message gives both
        // values when it is not.
        assertTrue(at[1] + " above " + (list[1] + rows.getHeight()), at[1] >= list[1] + rows.getHeight());
        // The footer must also end within the window, so it is on screen and not laid out past it.
        assertTrue(at[1] + footer.getHeight() <= decor.getHeight());
    }

    /**
     * Polls up to 100 times with 50 ms between tries, about five seconds. On a miss it prints what
     * is shown and returns false, leaving the assertion to the caller.
     */
    private static boolean waitForText(View root, String wanted) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (text(root).contains(wanted)) {
                return true;
            }
            Thread.sleep(50);
        }
        System.out.println("shown: " + text(root));
        return false;
    }

    /** The texts of the shown text views. */
    private static String text(View view) {
        // Views that are not VISIBLE, whether INVISIBLE or GONE, contribute nothing, and neither
        // do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text ends with "|", so neighbouring texts stay apart in the joined string that
            // the date pattern is matched against.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    private static void save(View decor, String path) throws Exception {
        // Measures the decor at exactly 1080 by 1920 pixels and lays it out at that size, so the
        // drawn bitmap covers the whole screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; its directory must already exist, or
        // opening the stream throws.
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
