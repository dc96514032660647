/*
 * Robolectric tests for link routing. dispatch builds a browsable VIEW intent and checks, against
 * the manifest's filters, that DeepLinkActivity resolves it. It then runs that activity through
 * setup, requires it to finish, and returns the next activity the application was asked to start.
 * The other two tests call the web view URL handlers directly on a WebViewActivity. They read back
 * either the URL loaded into a shadow WebView or the intent that was started, and check that the
 * path and query keep their letter case.
 */
package com.dranotix.mobile.android.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.mobile.android.library.ui.activity.FanBasedMarketingWebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.TicketRedemptionActivity;
import com.dranotix.mobile.android.library.ui.activity.webview.impl.HttpDeepLinkWebViewURLHandler;
import com.dranotix.mobile.android.library.ui.activity.webview.impl.InboxWebViewURLHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Outside links reach DeepLinkActivity, whose DeepLinkDelegate starts the activity of the matching
 * AppDeepLinkModuleLoader entry (path values as extras) or the intent its method builds.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkDispatchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent dispatch(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The link is the assertion message, so a failure names it. If no activity resolves the
        // intent, info is null and the next line throws NullPointerException.
        ResolveInfo info = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(link, DeepLinkActivity.class.getName(), info.activityInfo.name);
        // setClassName pins the component, so the built activity receives the original data and
        // category unchanged.
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                view.setClassName(app, DeepLinkActivity.class.getName())).setup().get();
        // DeepLinkActivity must finish itself during setup, after handing the link on.
        assertTrue(activity.isFinishing());
        // getNextStartedActivity removes and returns the oldest recorded start, or null when there
        // is none. Each dispatch therefore consumes one start.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void linksStartTheirScreens() {
        Intent venue = dispatch("https://site-main.example/venue/KovZ917A3Y0");
        assertEquals(VenueDetailActivity.class.getName(), venue.getComponent().getClassName());
        // The path segment becomes the venue_id extra verbatim, with its case kept.
        assertEquals("KovZ917A3Y0", venue.getStringExtra("venue_id"));

        Intent redeem = dispatch("eventapp:///redeem/ticket?token=T0K3N&tmId=42");
        assertEquals(TicketRedemptionActivity.class.getName(), redeem.getComponent().getClassName());
        // The query values arrive in the started intent's data URI, not as extras.
        assertEquals("T0K3N", redeem.getData().getQueryParameter("token"));
        assertEquals("42", redeem.getData().getQueryParameter("tmId"));

        Intent drawer = dispatch("eventapp://app/drawer/" + DrawerActivity.DRAWER_MAIN_ORDERLIST);
        assertEquals(MainActivity.class.getName(), drawer.getComponent().getClassName());
        assertEquals(DrawerActivity.DRAWER_MAIN_ORDERLIST, drawer.getStringExtra(MainActivity.TAP_GROUP_ID));
    }

    @Test
    public void aWebPageLinkKeepsTheCaseOfItsPathAndQuery() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("isHttpDeepLinkSupported", true)).setup().get();
        WebView webView = new WebView(page);
        // Any starts recorded while the page was being set up are cleared, so the next read sees
        // only what the handler started.
        shadowOf(app).clearNextStartedActivities();

        new HttpDeepLinkWebViewURLHandler().handle(page, webView, "https://shop.example/Orders?id=AbC7");
        // With isHttpDeepLinkSupported set, a URL on this host is loaded in the same web view,
        // character for character.
        assertEquals("https://shop.example/Orders?id=AbC7", shadowOf(webView).getLastLoadedUrl());

        new HttpDeepLinkWebViewURLHandler().handle(page, webView, "https://brand-partner.example/Tour?code=XyZ");
        Intent started = shadowOf(app).getNextStartedActivity();
        // A URL on the other host is handed to a separate activity, with the URL as the intent's
        // data and not loaded in place.
        assertEquals(FanBasedMarketingWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://brand-partner.example/Tour?code=XyZ", started.getDataString());
    }

    @Test
    public void anInboxLinkKeepsTheCaseOfItsPathAndQuery() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class)).setup().get();
        shadowOf(app).clearNextStartedActivities();

        new InboxWebViewURLHandler().handle(page, new WebView(page), "https://shop.example/Orders?id=AbC7");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // For this host the inbox handler starts a new WebViewActivity and passes the URL, case
        // intact, in the "URL" extra.
        assertEquals("https://shop.example/Orders?id=AbC7", opened.getStringExtra("URL"));

        new InboxWebViewURLHandler().handle(page, new WebView(page), "https://brand-partner.example/Tour?code=XyZ");
        // For the other host the URL travels as the started intent's data.
        assertEquals("https://brand-partner.example/Tour?code=XyZ", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
