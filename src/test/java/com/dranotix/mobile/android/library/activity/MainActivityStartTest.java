package com.dranotix.mobile.android.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewFragment;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingActivity;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingJavaScriptInterface;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start from the launcher, the splash left to run, with a local server playing the
 * settings host: consent and onboarding on a first launch, home after; update prompts; errors.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /** What the settings host answers: the build's own settings unless a test changes them. */
    private JSONObject settings;
    private int settingsCode = 200;
    /** How long the settings host takes to answer (real milliseconds). */
    private long settingsDelay;
    private int versionCode;

    @Before
    public void setUp() throws Exception {
        try (InputStream in = app.getResources().openRawResource(R.raw.app_settings)) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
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
        LocalRouting.routeAllRequestsTo(server.url("/"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private HostRun launch() {
        return HostRun.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()));
    }

    private static boolean home(Activity activity) {
        return activity instanceof MainActivity
                && ((MainActivity) activity).getCurrentFragment() instanceof ICCPDiscoveryWebViewFragment;
    }

    @Test
    public void firstLaunchAsksConsentOnceOnboardsThenOpensHome() throws Exception {
        settings.put("enableOneTrust", true);
        // a slow settings host: the splash animation ends before the start asks for onboarding
        settingsDelay = 1500;
        HostRun run = launch();
        Activity onboarding = run.runUntil(activity -> activity instanceof IntlOnboardingActivity, 30);
        assertTrue(run.opened(CheckOneTrustActivity.class));
        assertTrue(onboarding instanceof IntlOnboardingActivity);

        // the onboarding pages' script: welcome -> push -> location, each skipped
        WebView web = onboarding.findViewById(R.id.web_view);
        IntlOnboardingJavaScriptInterface page = (IntlOnboardingJavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/welcome"));
        page.skipSignIn();
        run.runUntil(activity -> shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/push"), 10);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/push"));
        page.skipPushNotification();
        run.runUntil(activity -> shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/location"), 10);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/location"));
        page.skipLocation();

        Activity shown = run.runUntil(MainActivityStartTest::home, 30);
        assertTrue("home after onboarding, shown: " + shown, home(shown));
        DrawerLayout drawer = ((MainActivity) shown).getDrawerLayout();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        // a later launch goes straight home: consent and onboarding are done
        HostRun later = launch();
        assertTrue(home(later.runUntil(MainActivityStartTest::home, 30)));
        assertFalse(later.opened(CheckOneTrustActivity.class));
        assertFalse(later.opened(IntlOnboardingActivity.class));
    }

    @Test
    public void drawerLinkOpensItsScreenAfterTheSplash() {
        HostRun run = HostRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("eventapp://app/drawer/DRAWER_MAIN_ACCOUNTLIST")).addCategory(Intent.CATEGORY_BROWSABLE));
        Activity shown = run.runUntil(activity -> activity instanceof MainActivity
                && ((MainActivity) activity).getCurrentFragment() instanceof AccountFragment, 30);
        assertTrue("shown: " + shown, ((MainActivity) shown).getCurrentFragment() instanceof AccountFragment);
    }

    @Test
    public void aHigherMinimumVersionAsksForTheUpdate() throws Exception {
        settings.put("minimumVersionCode", versionCode + 1);
        launch().runUntil(activity -> ShadowDialog.getLatestDialog() != null, 30);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.tm_dialog_app_update_required_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anOptionalUpdateDeclinedGoesHome() throws Exception {
        settings.put("latestVersionCode", versionCode + 1).put("optionalUpgradeViews", 3);
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        HostRun run = launch();
        run.runUntil(activity -> ShadowDialog.getLatestDialog() != null, 30);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(home(run.runUntil(MainActivityStartTest::home, 30)));
    }

    @Test
    public void aSettingsErrorStillGoesHome() {
        settingsCode = 500;
        // a returning fan: onboarding done
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        HostRun run = launch();
        assertTrue(home(run.runUntil(MainActivityStartTest::home, 30)));
    }

    @Test
    public void offlineOnAFirstLaunchOffersRetry() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch().runUntil(activity -> ShadowDialog.getLatestDialog() != null, 30);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.tm_dialog_box_download_market_retry_try_again),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
