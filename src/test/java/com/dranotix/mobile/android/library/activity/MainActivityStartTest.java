/*
 * End-to-end Robolectric tests of the app's start. Each test launches through HostRun, drives it
 * with runUntil predicates and step, and checks the screens, dialogs and layout geometry at the
 * configured screen qualifiers. LocalRouting sends requests to a MockWebServer, whose dispatcher
 * answers the settings file from mutable fields: the settings JSON, the status code and a header
 * delay. A test therefore changes those fields before it launches. Layout helpers compare view
 * bounds with their containers, allowing one pixel when checking centring. The button check
 * renders the dialog to a bitmap, which is why native graphics mode is set.
 */
package com.dranotix.mobile.android.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewFragment;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingActivity;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingJavaScriptInterface;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingPermissionHandlerImpl;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start from the launcher, the splash left to run, with a local server playing the
 * settings host: consent and onboarding on a first launch, home after; update prompts; errors. Each
 * screen is checked as laid out at a phone's size: pages below the toolbar filling the rest,
 * spinners in the middle, dialog buttons readable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /** What the settings host answers: the build's own settings unless a test changes them. */
    private JSONObject settings;
    /**
     * Any value other than 200 is answered as a bare response with that status and no settings
     * body.
     */
    private int settingsCode = 200;
    /** How long the settings host takes to answer (real milliseconds). */
    private long settingsDelay;
    /**
     * The installed build's version code; tests set version thresholds one above it to trigger
     * update handling.
     */
    private int versionCode;

    @Before
    public void setUp() throws Exception {
        // JUnit creates a new test instance for each test method, so every test starts from a
        // fresh copy of the bundled settings and its changes do not leak into other tests.
        settings = new JSONObject(LocalRouting.bundledAppSettings(app));
        versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only paths that end with "/" plus the settings file name get settings; every
                // other request gets 404. The delay holds back the response headers and therefore
                // the whole answer.
                if (request.getPath().endsWith("/" + app.getString(R.string.tm_appsettings_file))) {
                    return settingsCode == 200 ? new MockResponse().setBody(settings.toString())
                            .setHeadersDelay(settingsDelay, TimeUnit.MILLISECONDS)
                            .setHeader("Last-Modified", "Mon, 14 Dec 2026 10:00:00 GMT")
                            : new MockResponse().setResponseCode(settingsCode);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // All requests are routed to the server's base URL, which is read after start so that it
        // carries the bound port.
        LocalRouting.routeAllRequestsTo(server.url("/"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private HostRun launch() {
        // The launcher intent is limited to this package, so it resolves to the app's own launcher
        // activity.
        return HostRun.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()));
    }

    private static boolean home(Activity activity) {
        // Only MainActivity showing the discovery web fragment counts as home. Any other fragment,
        // or any other activity, is not home.
        return activity instanceof MainActivity
                && ((MainActivity) activity).getCurrentFragment() instanceof ICCPDiscoveryWebViewFragment;
    }

    /**
     * Onboarding's page fills the screen; while it loads (the host never finishes a page), its
     * spinner shows in the middle.
     */
    private static void assertOnboardingLaidOut(Activity onboarding) {
        View screen = onboarding.findViewById(android.R.id.content);
        View page = onboarding.findViewById(R.id.web_view);
        View loading = onboarding.findViewById(R.id.loading_indicator);
        // the host's web view takes no frame: the size its layout gives it
        assertEquals(screen.getWidth(), page.getMeasuredWidth());
        assertEquals(screen.getHeight(), page.getMeasuredHeight());
        assertTrue(loading.isShown() && loading.getWidth() > 0 && loading.getHeight() > 0);
        // Centring is checked by comparing sums. With equal margins, left plus right equals the
        // screen width: a 48-px spinner at left 156 on a 360-px screen gives 156 + 204 = 360. The
        // tolerance of 1 allows an odd leftover pixel.
        assertEquals(screen.getWidth(), loading.getLeft() + loading.getRight(), 1);
        assertEquals(screen.getHeight(), loading.getTop() + loading.getBottom(), 1);
    }

    /**
     * The home's page fills the screen below its toolbar, in the pull-to-refresh; its spinner shows
     * in the middle of the page.
     */
    private static View assertHomeLaidOut(Activity home) {
        View screen = ((MainActivity) home).getCurrentFragment().requireView();
        View toolbar = screen.findViewById(R.id.toolbar);
        View refresh = screen.findViewById(R.id.swipe_refresh);
        View spinner = screen.findViewById(R.id.pb_iccp_disco_fragment);
        assertTrue(toolbar.isShown() && toolbar.getHeight() > 0);
        // The web view must be the direct child of the pull-to-refresh layout.
        assertEquals(refresh, screen.findViewById(R.id.web_view).getParent());
        // The refresh area must start exactly at the toolbar's bottom, with no gap or overlap.
        assertEquals(toolbar.getBottom(), refresh.getTop());
        assertEquals(screen.getWidth(), refresh.getWidth());
        assertEquals(screen.getHeight(), refresh.getBottom());
        assertEquals(refresh.getHeight(), screen.findViewById(R.id.web_view).getMeasuredHeight());
        assertTrue(spinner.isShown() && spinner.getWidth() > 0);
        // Each sum is twice a centre, so the spinner's centre must match the refresh area's centre
        // within a pixel on both axes.
        assertEquals(refresh.getLeft() + refresh.getRight(), spinner.getLeft() + spinner.getRight(), 1);
        assertEquals(refresh.getTop() + refresh.getBottom(), spinner.getTop() + spinner.getBottom(), 1);
        return screen;
    }

    /** The error fills the page area, opaque, readable on its own colour, with nothing shown drawn over it. */
    private static void assertReadsAlone(TextView error, View refresh) {
        assertTrue(error.isShown());
        // The bounds are compared as lists so that a failure shows all four edges at once.
        assertEquals(Arrays.asList(refresh.getLeft(), refresh.getTop(), refresh.getRight(), refresh.getBottom()),
                Arrays.asList(error.getLeft(), error.getTop(), error.getRight(), error.getBottom()));
        // The cast requires a plain colour background; any other drawable throws
        // ClassCastException.
        int behind = ((ColorDrawable) error.getBackground()).getColor();
        assertEquals(255, Color.alpha(behind));
        // 4.5:1 is WCAG's minimum contrast for normal-size text.
        assertTrue(ColorUtils.calculateContrast(error.getCurrentTextColor(), behind) >= 4.5);
        ViewGroup parent = (ViewGroup) error.getParent();
        // Only siblings after the error are drawn above it, so only those must be hidden. Earlier
        // siblings are not checked.
        for (int i = parent.indexOfChild(error) + 1; i < parent.getChildCount(); i++) {
            assertFalse(parent.getChildAt(i).isShown());
        }
    }

    /** Each shown button's text stands out from the dialog drawn behind it (WCAG's 4.5:1 or more). */
    private static void assertButtonsReadable(AlertDialog dialog) {
        View window = dialog.getWindow().getDecorView();
        // The decor view is drawn into a bitmap at its laid-out size. A window that has not been
        // laid out has zero size, and createBitmap throws.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int shown = 0;
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            // A button that is not shown, such as an absent neutral button, is skipped and not
            // counted.
            if (!button.isShown()) continue;
            shown++;
            // what is behind the text: the colour most of the button's pixels have
            int[] at = new int[2];
            button.getLocationInWindow(at);
            Map<Integer, Integer> counts = new HashMap<>();
            for (int x = at[0]; x < at[0] + button.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + button.getHeight(); y++) {
                    counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
                }
            }
            // The colour of most pixels is taken as the background. Text covers fewer pixels, so a
            // button whose pixels are 80% one colour and 20% text resolves to that first colour.
            int behind = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
            double contrast = ColorUtils.calculateContrast(button.getCurrentTextColor(), behind);
            assertTrue(button.getText() + ": " + contrast, contrast >= 4.5);
        }
        // At least one button must have been checked, so a dialog with every button hidden cannot
        // pass.
        assertTrue(shown > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void firstLaunchAsksConsentOnceOnboardsThenOpensHome() throws Exception {
        settings.put("enableOneTrust", true);
        // a slow settings host: the splash animation ends before the start asks for onboarding
        settingsDelay = 1500;
        HostRun run = launch();
        assertOnboardingLaidOut(run.runUntil(activity -> activity instanceof IntlOnboardingActivity, 30));
        // the onboarding pages' script: welcome -> push -> location, each skipped
        run.skipToLocationPage().skipLocation();
        // The consent screen must have opened at some point during this run.
        assertTrue(run.opened(CheckOneTrustActivity.class));

        Activity shown = run.runUntil(MainActivityStartTest::home, 30);
        assertTrue("home after onboarding, shown: " + shown, home(shown));
        assertHomeLaidOut(shown);
        DrawerLayout drawer = ((MainActivity) shown).getDrawerLayout();
        // Once home is reached after onboarding, the start drawer must be unlocked.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        // a later launch goes straight home: consent and onboarding are done
        HostRun later = launch();
        assertTrue(home(later.runUntil(MainActivityStartTest::home, 30)));
        assertFalse(later.opened(CheckOneTrustActivity.class));
        assertFalse(later.opened(IntlOnboardingActivity.class));
    }

    /** The phone turned on onboarding's location page: the fan's skip there still closes onboarding onto home. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onboardingTurnedMidwayStillClosesOntoHome() {
        HostRun run = launch();
        IntlOnboardingJavaScriptInterface page = run.skipToLocationPage();
        // The top activity is recreated mid-onboarding, and the page interface obtained before
        // recreation is still used to send the skip.
        run.topController().recreate();
        page.skipLocation();
        Activity shown = run.runUntil(MainActivityStartTest::home, 30);
        assertTrue("home after onboarding, shown: " + shown, home(shown));
    }

    /** Onboarding asks for fine location apart from background location: from Android 11 a request for both is ignored. */
    @Test
    public void onboardingAsksForFineLocationApartFromBackgroundLocation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new IntlOnboardingPermissionHandlerImpl(activity).requestFineAndBackgroundLocationPermissions();
        // The last permission request must hold fine location alone.
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void drawerLinkOpensItsScreenAfterTheSplash() {
        // A browsable drawer link is launched instead of the launcher intent; the runUntil below
        // waits for the account fragment.
        HostRun run = HostRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("eventapp://app/drawer/DRAWER_MAIN_ACCOUNTLIST")).addCategory(Intent.CATEGORY_BROWSABLE));
        Activity shown = run.runUntil(activity -> activity instanceof MainActivity
                && ((MainActivity) activity).getCurrentFragment() instanceof AccountFragment, 30);
        assertTrue("shown: " + shown, ((MainActivity) shown).getCurrentFragment() instanceof AccountFragment);
    }

    /** The phone's fused location (the host has no Play services location service): the fan is in New York. */
    @Implements(FusedLocationProviderClient.class)
    public static class DeviceLocation {
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            Location here = new Location("fused");
            here.setLatitude(40.7128);
            here.setLongitude(-74.006);
            new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(here))));
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            return Tasks.forResult(null);
        }
    }

    /** The phone's geocoder: the spot's address. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setLocality("New York");
            address.setCountryName("United States");
            address.setCountryCode("US");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = {DeviceLocation.class, DeviceGeocoder.class}, qualifiers = "w320dp-h470dp")
    public void aFanUsingTheirLocationOutsideTheBuildsMarketsOnboardsOntoTheDefaultMarket() {
        HostRun run = launch();
        assertOnboardingLaidOut(run.runUntil(activity -> activity instanceof IntlOnboardingActivity, 30));
        run.skipToLocationPage().enableLocation();
        // step runs pending work so the permission request is made before it is answered.
        run.step();
        run.allowRequestedPermissions();
        // background location: "Maybe later"
        run.runUntil(activity -> ShadowDialog.getLatestDialog() != null, 10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        Activity shown = run.runUntil(MainActivityStartTest::home, 30);
        assertTrue("home after onboarding, shown: " + shown, home(shown));
        // the default market, London (201): the home asks the site for its region
        String url = shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The check is only a substring match on the last URL loaded into the home web view.
        assertTrue(url, url.contains("region=601"));
        assertHomeLaidOut(shown);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aHigherMinimumVersionAsksForTheUpdateOnALaterLaunch() throws Exception {
        // a returning fan opens the app and backs out of it; the process keeps running
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        HostRun first = launch();
        first.runUntil(MainActivityStartTest::home, 30).onBackPressed();
        first.step();
        // The minimum is raised only after the first launch, so only the second launch's settings
        // fetch sees a build below it.
        settings.put("minimumVersionCode", versionCode + 1);
        launch().runUntil(activity -> ShadowDialog.getLatestDialog() != null, 30);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.tm_dialog_app_update_required_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertButtonsReadable(dialog);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOptionalUpdateDeclinedGoesHome() throws Exception {
        settings.put("latestVersionCode", versionCode + 1).put("optionalUpgradeViews", 3);
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        // on a launch and on a later one in the same process
        for (int launch = 0; launch < 2; launch++) {
            HostRun run = launch();
            run.runUntil(activity -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertButtonsReadable(dialog);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertTrue(home(run.runUntil(MainActivityStartTest::home, 30)));
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aSettingsErrorStillGoesHome() {
        // The settings host answers 500; home must still be reached.
        settingsCode = 500;
        // a returning fan: onboarding done
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        HostRun run = launch();
        Activity shown = run.runUntil(MainActivityStartTest::home, 30);
        assertTrue(home(shown));
        // the home page refused for its certificate: its error shows in the page's place
        View screen = assertHomeLaidOut(shown);
        WebView page = screen.findViewById(R.id.web_view);
        // A proxy stands in for the request. getUrl gives the page's current URL and
        // isForMainFrame gives true; every other method returns null, and a method with a
        // primitive return type would throw NullPointerException on that null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl")
                        ? Uri.parse(page.getUrl()) : method.getName().equals("isForMainFrame") ? true : null);
        // The page's own WebViewClient is handed an SSL handshake failure directly, as if the load
        // had failed.
        shadowOf(page).getWebViewClient().onReceivedError(page, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_FAILED_SSL_HANDSHAKE;
            }

            @Override
            public CharSequence getDescription() {
                return "certificate refused";
            }
        });
        // step lets the UI work posted by the error handling run before the error view is checked.
        run.step();
        TextView error = screen.findViewById(R.id.tv_error);
        View refresh = screen.findViewById(R.id.swipe_refresh);
        assertEquals(app.getString(R.string.iccp_disco_page_insecure_error), error.getText().toString());
        assertReadsAlone(error, refresh);
        // the failed load finishes: still alone there, and a pull down on it refreshes the page
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        run.step();
        assertReadsAlone(error, refresh);
        int[] at = new int[2];
        error.getLocationInWindow(at);
        float x = at[0] + error.getWidth() / 2f;
        // The touch starts at mid-width, a quarter of the way down the error.
        float y = at[1] + error.getHeight() / 4f;
        View window = shown.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of one twentieth of the height each add up to half the height. With a
            // 400-px error, the finger moves 20 px per step and ends 200 px below where it
            // started, 10 ms apart.
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y + step * error.getHeight() / 20f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y + error.getHeight() / 2f, 0));
        // The drag starts on the error, yet the pull-to-refresh must still see it and start
        // refreshing.
        assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
        // and on a later launch in the same process
        assertTrue(home(launch().runUntil(MainActivityStartTest::home, 30)));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void offlineOnAFirstLaunchOffersRetry() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch().runUntil(activity -> ShadowDialog.getLatestDialog() != null, 30);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must offer the retry text, and all shown buttons must be readable.
        assertEquals(app.getString(R.string.tm_dialog_box_download_market_retry_try_again),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertButtonsReadable(dialog);
    }
}
