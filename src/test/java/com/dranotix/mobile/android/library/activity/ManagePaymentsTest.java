/*
 * Opens the payments screen as a fan reaches it: an account link started through HostRun, then a
 * tap on the Manage my payments row, with every request routed to a local MockWebServer.
 * openFromAccountRow starts the server and the run that each test keeps using; tearDown shuts the
 * server down. Member state is set through MemberPreference before opening, or changed between
 * lifecycle steps. The screen's visibility and geometry are then checked with belowToolbar. The
 * fan wallet test instead builds FanWalletActivity directly and reads the token from the URL it
 * loaded.
 */
package com.dranotix.mobile.android.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;

import okhttp3.mockwebserver.MockWebServer;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Manage payment methods. International, from the Account page's row: the manage-payments
 * page under the toolbar for a signed-in member, the sign-in panel otherwise. North America: the fan wallet page opened with the stored
 * client token.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagePaymentsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Kept in a field so a test can drive the top activity's lifecycle after the screen has
     * opened.
     */
    private HostRun run;

    /** The Account page opened by its link, its "Manage my payments" row tapped: the payments screen. */
    private ICCPManagePaymentsActivity openFromAccountRow() throws Exception {
        AppPreference.setDoNotSell(context, true);
        // The server is started here, for each test that opens the screen through the account row.
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        run = HostRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://site-main.example/account"))
                .addCategory(Intent.CATEGORY_BROWSABLE));
        // the fan reads the page a moment first (the row drops a tap within a second of the last one,
        // and the host's clock starts near zero)
        run.runUntil(a -> a.findViewById(R.id.account_manage_my_payments_row) != null, 10);
        // runFor(1) returns the activity then on top, and its row is tapped.
        run.runFor(1).findViewById(R.id.account_manage_my_payments_row).performClick();
        Activity shown = run.runUntil(a -> a instanceof ICCPManagePaymentsActivity, 5);
        // The message names whatever was shown when it is not the payments screen.
        assertTrue(String.valueOf(shown), shown instanceof ICCPManagePaymentsActivity);
        return (ICCPManagePaymentsActivity) shown;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Whether the view shows whole below the toolbar, inside the screen. */
    private static boolean belowToolbar(Activity activity, View view) {
        View toolbar = activity.findViewById(R.id.toolbar_layout);
        int[] at = new int[2];
        int[] bar = new int[2];
        view.getLocationInWindow(at);
        toolbar.getLocationInWindow(bar);
        View screen = activity.getWindow().getDecorView();
        // The view's top must be at or below the toolbar's bottom, and its bottom within the
        // window's height. For example, a toolbar at 24 with a height of 56 needs a view top of 80
        // or more.
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[1] >= bar[1] + toolbar.getHeight() && at[1] + view.getHeight() <= screen.getHeight();
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void signedOutMemberIsAskedToSignIn() throws Exception {
        ICCPManagePaymentsActivity activity = openFromAccountRow();
        // When signed out, the sign-in panel replaces the web view entirely: the web view is GONE,
        // not just hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_signed_in_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.web_view).getVisibility());
        TextView text = activity.findViewById(R.id.not_signed_in_text);
        TextView button = activity.findViewById(R.id.not_signed_in_button);
        assertEquals(context.getString(R.string.tm_signin_to_view_order), text.getText().toString());
        assertEquals(context.getString(R.string.tm_log_in_button_label), button.getText().toString());
        assertTrue(belowToolbar(activity, text));
        assertTrue(belowToolbar(activity, button));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void signedInMemberGetsThePaymentOptionsPage() throws Exception {
        // The member is signed in by storing an encrypted member email before the screen opens.
        MemberPreference.setEncryptedMemberEmail(context, "ZW5jcnlwdGVk");
        ICCPManagePaymentsActivity activity = openFromAccountRow();
        WebView page = activity.findViewById(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the path is compared, so the page's host and query are not checked.
        assertTrue(url, url != null && Uri.parse(url).getPath().equals("/user/payment-options"));
        // while it loads, a spinner shows in the middle of the screen under the toolbar
        View spinner = ((ViewGroup) activity.findViewById(R.id.loading_indicator)).getChildAt(0);
        View content = activity.findViewById(android.R.id.content);
        View toolbar = activity.findViewById(R.id.toolbar_layout);
        assertTrue(spinner instanceof ProgressBar && belowToolbar(activity, spinner));
        int[] at = new int[2];
        int[] area = new int[2];
        spinner.getLocationInWindow(at);
        toolbar.getLocationInWindow(area);
        // Twice the left offset plus the width equals the content width when the spinner is
        // centred. For example, at 360 wide a 48-pixel spinner needs a left of 156.
        assertEquals(content.getWidth(), 2 * at[0] + spinner.getWidth(), 1);
        int under = area[1] + toolbar.getHeight();
        content.getLocationInWindow(area);
        // The centre is taken over the area from the toolbar's bottom to the content's bottom,
        // both in window coordinates: under + content top + content height is twice that centre.
        assertEquals(under + area[1] + content.getHeight(), 2 * at[1] + spinner.getHeight(), 1);
        // once loaded (the page loads, then reloads) it takes the whole screen under the toolbar: the
        // size its layout gives it (the host's web view takes no frame)
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // Idles the main looper for 100 ms so the changes made after the two finishes are applied
        // before the layout is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(page.isShown());
        assertEquals(content.getWidth(), page.getMeasuredWidth());
        // The page takes the full height less the toolbar's, so it sits directly under the
        // toolbar.
        assertEquals(content.getHeight() - toolbar.getHeight(), page.getMeasuredHeight());
        assertFalse(activity.findViewById(R.id.not_signed_in_text).isShown());
        assertFalse(activity.findViewById(R.id.not_signed_in_button).isShown());
    }

    @Test
    public void memberWhoSignsOutMeanwhileIsAskedToSignInOnReturn() throws Exception {
        MemberPreference.setEncryptedMemberEmail(context, "ZW5jcnlwdGVk");
        ICCPManagePaymentsActivity activity = openFromAccountRow();
        // the fan leaves the screen, signs out (as the Account page's Sign Out does), and comes back
        run.topController().pause().stop();
        MemberPreference.signOut(context);
        run.topController().start().resume();
        run.step();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_signed_in_container).getVisibility());
    }

    @Test
    public void fanWalletOpensWithTheClientToken() throws Exception {
        // Both tokens are stored before setup, because the URL is already loaded once setup
        // returns.
        MemberPreference.setFanWalletClientToken(context, "client-token-1");
        MemberPreference.setOAuthToken(context, "oauth-1");
        FanWalletActivity activity = Robolectric.buildActivity(FanWalletActivity.class).setup().get();
        // The web view is the content's first child.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Uri url = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // qprops holds JSON; the test only checks that the client token appears in it.
        JSONObject props = new JSONObject(url.getQueryParameter("qprops"));
        assertTrue(props.toString(), props.toString().contains("client-token-1"));
    }
}
