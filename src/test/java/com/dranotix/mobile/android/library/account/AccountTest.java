/*
 * Drives the account screen under Robolectric, either opened directly through its deep-link
 * activity or reached from the home's drawer through HostRun. It checks which sign-in rows show,
 * which screen each row starts and with what extras, and that every shown control has a label and
 * a size. openAccount and click idle the main looper after each action and then pop the next
 * started intent from the application shadow, so each action is paired with one queued start.
 * assertLabelledAndSized lays a window out at a fixed pixel size and walks its view tree through
 * checkShown and label.
 */
package com.dranotix.mobile.android.library.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.debug.DebugConfigurationActivity;
import com.dranotix.mobile.android.library.ui.activity.HelpActivity;
import com.dranotix.mobile.android.library.ui.activity.InformationActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.debuginfo.DebugInfoActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.InboxDeeplinkActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity;

import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;
import com.google.android.material.navigation.NavigationView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account page as its deep link opens it: sign-in state, its rows, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Robolectric's application for the current test; preferences written through it are read by
     * screens built afterwards, so every preference must be set before the screen is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the account screen through the full create, start and resume setup, then idles the
     * main looper so work posted during setup has run before callers read any views.
     */
    private Activity openAccount() {
        // A do-not-sell fan: the page sends no marketing-SDK event, which keeps the test off the network.
        AppPreference.setDoNotSell(app, true);
        Activity activity = Robolectric.buildActivity(MyAccountDeeplinkActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks a view, runs what the click posted, and returns the next intent queued on the
     * application shadow, or null when nothing was started; each call consumes one queued intent,
     * so clicks are asserted one at a time and in order.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lays the screen out on a phone-sized window and checks every control that shows. */
    private static void assertLabelledAndSized(Activity activity) {
        // Measures and lays out the whole decor view at exactly 480 by 2400 pixels, because a view
        // that was never laid out reports zero width and height and would fail the size check.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 2400);
        // Exactly one visible toolbar must be found in the tree: none, or a second shown toolbar,
        // both fail.
        assertEquals("toolbars showing", 1, checkShown(decor));
    }

    /** Each tappable view that shows has a size and a label, each text a size; returns the toolbars that show. */
    private static int checkShown(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so controls inside it are
        // never checked.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        } else if (view instanceof Toolbar) {
            // A toolbar is counted but not descended into, so its own buttons and title are exempt
            // from the label and size rules.
            return 1;
        }
        // Failure messages use the resource entry name when the view has an id, and its toString
        // otherwise.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        if (view.hasOnClickListeners()) {
            // label looks only at TextView text, so a clickable image with no text descendant
            // fails here whatever its content description says.
            assertFalse(name + " has no label", label(view).isEmpty());
        }
        if (view.hasOnClickListeners() || !label(view).isEmpty()) {
            // Any clickable or text-bearing view must have positive width and height; a ViewGroup
            // counts as text-bearing when any descendant TextView has text.
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        }
        int toolbars = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                toolbars += checkShown(((ViewGroup) view).getChildAt(i));
            }
        }
        return toolbars;
    }

    /**
     * A TextView gives its text; a ViewGroup gives its descendants' texts joined in child order,
     * so a row holding texts "A" and "B" gives "AB"; any other view gives an empty string.
     * Visibility is not consulted here, so hidden children's text still counts.
     */
    private static String label(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(label(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    @Test
    public void accountFromTheDrawerShowsLabelledRowsUnderOneToolbar() throws Exception {
        // Every request gets a 404 from this local server, and LocalRouting sends all of the app's
        // requests to it, so the launch never reaches an outside host.
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        // A fixed device id, so anything the app derives from it is the same on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppPreference.setDoNotSell(app, true);
        // the help row opens the help screen while live chat is rolled out to this member
        AppPreference.setFeatureRollOutPercentage(app, "FEATURE_CHAT_PERCENTAGE", 100);
        // a returning fan opens the app from the launcher and waits for the home
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
        // Launches from the launcher intent and steps the app until the home shows, with 30 as
        // HostRun's bound.
        HostRun run = HostRun.launch(HostRun.launcherIntent());
        MainActivity main = (MainActivity) run.runUntilHome(30);
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // Selecting the drawer's account item swaps the account page into MainActivity; step runs
        // that switch before the toolbar title is read.
        drawer.getMenu().performIdentifierAction(R.id.nav_drawer_account, 0);
        run.step();
        assertEquals(main.getString(R.string.account), main.getSupportActionBar().getTitle());
        assertLabelledAndSized(main);

        main.findViewById(R.id.account_help).performClick();
        // The help row's start is followed through HostRun until a HelpActivity is on top, with 5
        // as the bound.
        Activity helpScreen = run.runUntil(activity -> activity instanceof HelpActivity, 5);
        assertEquals(HelpActivity.class.getName(), helpScreen.getClass().getName());
        assertLabelledAndSized(helpScreen);
        helpScreen.finish();
        // Help is finished and the run waits until main is on top again, so the next click and
        // step act on the home.
        run.runUntil(activity -> activity == main, 5);

        // inside MainActivity the inbox row opens the inbox in place
        main.findViewById(R.id.account_notifications).performClick();
        run.step();
        assertEquals(main.getString(R.string.tm_navigation_drawer_inbox), main.getSupportActionBar().getTitle());
        assertLabelledAndSized(main);
        server.shutdown();
    }

    @Test
    public void debugMenuOpensBuildInfoInADebuggableBuild() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity activity = openAccount();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the item's handler directly, without opening the overflow
        // menu.
        toolbar.getMenu().performIdentifierAction(R.id.menu_action_debug_info, 0);
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugInfoActivity.class.getName(), info.getComponent().getClassName());
        // The captured intent is built into the debug screen by hand, because Robolectric records
        // starts without launching them.
        Activity screen = Robolectric.buildActivity(DebugInfoActivity.class, info).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertLabelledAndSized(screen);

        // The same toolbar is used again; each menu action queues one intent, and they are read
        // back in the order they were started.
        toolbar.getMenu().performIdentifierAction(R.id.menu_action_debug, 0);
        Intent config = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugConfigurationActivity.class.getName(), config.getComponent().getClassName());
        assertLabelledAndSized(Robolectric.buildActivity(DebugConfigurationActivity.class, config).setup().get());
    }

    @Test
    public void accountShowsSignInAndOpensItsPages() {
        // the bundled settings' Delete Account page
        Activity activity = openAccount();
        assertLabelledAndSized(activity);

        // A fresh run has no stored member, so the sign-in row shows and the sign-out row is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_sign_in).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.account_sign_out).getVisibility());

        assertEquals(InformationActivity.class.getName(), click(activity, R.id.account_about_textview).getComponent().getClassName());
        // Outside MainActivity the inbox row starts the inbox's own screen.
        assertEquals(InboxDeeplinkActivity.class.getName(), click(activity, R.id.account_notifications).getComponent().getClassName());
        // The deletion row opens the in-app web view and passes the page address in the URL extra.
        Intent delete = click(activity, R.id.account_deletion);
        assertEquals(WebViewActivity.class.getName(), delete.getComponent().getClassName());
        assertEquals("https://help.shop-uk.example/delete-account", delete.getStringExtra("URL"));
        // on a small and a common phone the page, inside its pull-to-refresh, fills the screen under the toolbar
        for (String screen : new String[] {"w320dp-h470dp", "w360dp-h640dp"}) {
            // The qualifiers set the screen size in dp before each WebViewActivity is built, so
            // each pass lays out at that size; the qualifier string is also the failure message.
            RuntimeEnvironment.setQualifiers(screen);
            Activity page = Robolectric.buildActivity(WebViewActivity.class, delete).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View content = page.findViewById(android.R.id.content);
            View bar = page.findViewById(R.id.tool_bar);
            View pull = page.findViewById(R.id.swipe_refresh_layout);
            View web = page.findViewById(R.id.webview);
            // With content H pixels tall and a toolbar b pixels tall, the pull layout must start
            // at the toolbar's bottom and be H − b tall, and the web view's measured size must
            // equal the pull layout's height and the content's width.
            assertSame(screen, pull, web.getParent());
            assertEquals(screen, bar.getBottom(), pull.getTop());
            assertEquals(screen, content.getHeight() - bar.getHeight(), pull.getHeight());
            assertEquals(screen, pull.getHeight(), web.getMeasuredHeight());
            assertEquals(screen, content.getWidth(), web.getMeasuredWidth());
        }
    }

    @Test
    public void giveUsFeedbackOpensTheConfiguredFeedbackPage() {
        // This build is international: a configured feedback address opens as a web page.
        AppPreference.setLorroviaFeedbackEnabled(app, true);
        // Feedback is enabled and its address set before the screen is built, so the row is shown.
        AppPreference.setCustomerFeedbackEmail(app, "https://127.0.0.1/feedback");
        Activity activity = openAccount();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_app_feedback).getVisibility());

        // The click opens the web view with the configured address as URL and the feedback label
        // as PAGE_TITLE.
        Intent page = click(activity, R.id.account_app_feedback);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://127.0.0.1/feedback", page.getStringExtra("URL"));
        assertEquals(activity.getString(R.string.tm_info_give_us_feedback_label), page.getStringExtra("PAGE_TITLE"));
    }
}
