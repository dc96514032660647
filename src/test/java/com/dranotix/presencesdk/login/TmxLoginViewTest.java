/*
 * Tests the team (ARCHTICS) login screen and the verification dialog under Robolectric.
 * configureTeamLogin stores a team login configuration and clears the static instances of
 * ConfigManager, TMLoginApi and TokenManager, so the login tests start from that configuration.
 * host builds a themed FragmentActivity that holds the entrance fragment and the verification
 * dialog. The two verification tests turn on ConfigManager's mMfaHostEnabled before creating the
 * dialog.
 */
package com.dranotix.presencesdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.entrance.FederatedEntranceView;
import com.dranotix.presencesdk.login.config.TMLoginConfiguration;
import com.dranotix.presencesdk.login.config.TmxLoginConfigManager;
import com.dranotix.presencesdk.mfa.MultiFactorAuthentication;
import com.dranotix.presencesdk.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The team login screen, started the way the SDK starts it, opens with its layout: the toolbar
 * shows the flow's title at the top and the web view, filling the rest below it, loads the team's
 * OAuth page for the configured client.
 */
@RunWith(RobolectricTestRunner.class)
public class TmxLoginViewTest {

    @Test
    public void opensTheTeamLoginPageWithTheFlowTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        configureTeamLogin(app);

        // Flow 10 is the value that the team choice for a new account is also expected to send, as
        // the next test checks. The launch is read back as the next started intent and built into
        // TmxLoginView.
        CommonUtils.launchWebView(app, TMLoginApi.BackendName.ARCHTICS, 10);
        Intent started = shadowOf(app).getNextStartedActivity();
        TmxLoginView view = Robolectric.buildActivity(TmxLoginView.class, started).setup().get();

        assertFalse(view.isFinishing());
        Toolbar toolbar = view.findViewById(R.id.presence_sdk_login_toolbar);
        assertEquals(app.getString(R.string.presence_sdk_login_opening_create_account), toolbar.getTitle().toString());
        WebView webView = view.findViewById(R.id.presence_sdk_login_webview);
        View content = view.findViewById(android.R.id.content);
        // The toolbar must start at the content's top. The web view's parent must begin exactly at
        // the toolbar's bottom, and the web view must be as tall as the content minus the toolbar.
        assertEquals(0, toolbar.getTop());
        assertEquals(toolbar.getBottom(), ((View) webView.getParent()).getTop());
        assertEquals(content.getHeight() - toolbar.getHeight(), webView.getMeasuredHeight());
        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL begins with the client id and redirect URI stored by configureTeamLogin. The URL
        // is passed as the assertion message so a failure shows it.
        assertTrue(url, url.startsWith("https://" + TmxGlobalConstants.ARCHTICS_OAUTH_URL + "/accmgr/oauth/authorize?client_id=team.sdk&redirect_uri=psdk://login"));
    }

    @Test
    public void theTeamChoiceForANewAccountOpensTheTeamLoginInItsCreateAccountFlow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        configureTeamLogin(app);
        FederatedEntranceView entrance = FederatedEntranceView.getInstance(null);
        // commitNow attaches the fragment at once, so requireView works on the very next line.
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, entrance).commitNow();

        // Create account is clicked first and then the team button, the two steps of the
        // entrance's new-account path.
        entrance.requireView().findViewById(R.id.presence_sdk_fed_login_create_account).performClick();
        entrance.requireView().findViewById(R.id.presence_sdk_fed_login_sliding_team_button).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Both extras must match the direct launch in the first test, which is flow 10 with the
        // create-account title.
        assertEquals(10, started.getIntExtra("goto_flow_param", 0));
        assertEquals(app.getString(R.string.presence_sdk_login_opening_create_account), started.getStringExtra("simple_webView_TITLE"));
    }

    @Test
    public void theVerificationWidgetReportingLoadedFromItsBridgeThreadHidesTheProgress() throws Exception {
        // Enabled on the shared ConfigManager before newInstance, so the dialog is built in its
        // host mode.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).mMfaHostEnabled = true;
        MultiFactorAuthentication mfa = MultiFactorAuthentication.newInstance(null, false);
        mfa.show(host().getSupportFragmentManager(), "MfaDialog");
        // Idling after show lets the dialog create its view. Idling after showProgress makes the
        // progress visible before the widget reports.
        ShadowLooper.idleMainLooper();
        mfa.showProgress(true);
        ShadowLooper.idleMainLooper();

        AtomicReference<Throwable> failure = new AtomicReference<>();
        // onWidgetLoaded runs on a plain thread, as a JavaScript bridge call would. Any throwable
        // is caught into failure, because an exception on another thread would not fail the test
        // by itself.
        Thread bridge = new Thread(() -> {
            try {
                mfa.onWidgetLoaded();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        bridge.start();
        // join waits for the call to finish. The main looper is then idled so anything the call
        // posted to the UI thread runs before visibility is checked.
        bridge.join();
        ShadowLooper.idleMainLooper();
        assertNull(failure.get());
        assertEquals(View.GONE, mfa.requireView().findViewById(R.id.presence_sdk_mfa_progress).getVisibility());
    }

    @Test
    public void theVerificationPageLoadsWithItsBridgeAlreadyInPlace() {
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).mMfaHostEnabled = true;
        MultiFactorAuthentication mfa = MultiFactorAuthentication.newInstance(null, false);
        mfa.show(host().getSupportFragmentManager(), "MfaDialog");
        ShadowLooper.idleMainLooper();

        WebView webView = mfa.requireView().findViewById(R.id.presence_sdk_mfa_webview);
        // The page is loaded with loadDataWithBaseURL and contains the widget. The object
        // registered under "PresenceSDK" is the dialog itself, already in place when its view is
        // up.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("mfaWidget"));
        assertEquals(mfa, shadowOf(webView).getJavascriptInterface("PresenceSDK"));
    }

    /** The team's login configuration as the SDK stores it after its config call, with the SDK's singletons reset. */
    private static void configureTeamLogin(Application app) throws Exception {
        // The first and third arguments are the client id and the redirect URI that the login URL
        // assertion expects.
        new TmxLoginConfigManager(app).setArchticsLoginConfiguration(new TMLoginConfiguration(
                "team.sdk", "secret", "psdk://login", "uwd", "team-api", "Team", "1", "2"));
        // ConfigManager keeps its instance in mInstance and the other two in sInstance. Setting
        // the static fields to null drops instances left from earlier tests.
        for (Class<?> c : new Class<?>[]{ConfigManager.class, TMLoginApi.class, TokenManager.class}) {
            Field f = c.getDeclaredField(c == ConfigManager.class ? "mInstance" : "sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * The theme is set on the activity before setup, because setup runs onCreate and the fragments
     * inflate with the theme already in force.
     */
    private static FragmentActivity host() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.PresenceSdkAppTheme);
        return controller.setup().get();
    }
}
