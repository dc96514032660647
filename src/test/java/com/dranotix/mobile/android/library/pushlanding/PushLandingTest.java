/*
 * Follows a Marketing Cloud push from arrival to the screen it opens. The FCM service receives a
 * data message, the tap intent of the posted notification is launched through the host app's
 * start, and the start runs until the push landing activity is in front. That activity's web view
 * is then checked for the URL it loaded, whether the page bridge named android was added, and the
 * bar and title it shows. Each tap clears earlier notifications first, so the two pushes in the
 * test do not mix.
 */
package com.dranotix.mobile.android.library.pushlanding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.livechat.TMFirebaseService;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.start.HostRun;
import com.dranotix.voltron.LocalRouting;
import com.google.firebase.messaging.RemoteMessage;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** A tapped web push opens the push landing page: its own link, or the landing page with its page bridge. */
@RunWith(RobolectricTestRunner.class)
public class PushLandingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** Plays the hosts the start calls: nothing is served. */
    private final MockWebServer server = new MockWebServer();

    /**
     * Every request the app makes during its start goes to the local server. With fail-fast, an
     * empty queue answers each request at once instead of holding it, so the start never waits on
     * a response that is never queued. Onboarding is marked done so the start goes straight on to
     * the landing page.
     */
    @Before
    public void setUp() throws Exception {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        // a returning fan: onboarding done
        AppPreference.setNewInternationalOnBoardingCompleted(app, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The FCM service receives a Marketing Cloud push; the tap of its notification starts the app; what opens is returned. */
    private PushLandingActivity tap(String... keyValues) {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first leaves this push's notification as the only one, so get(0) below is this
        // push's notification even on a second call.
        notifications.cancelAll();
        Map<String, String> data = new HashMap<>();
        data.put("_sid", "SFMC");
        data.put("alert", "Tonight");
        // The arguments are read as key and value pairs and added over the fixed _sid and alert
        // entries; an odd count throws at keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.setupService(TMFirebaseService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        // Runs the main-thread work the service posted, which includes posting the notification.
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // The intent saved in the notification's content PendingIntent is what a tap would send.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();

        // the tap opens the app; the splash is left to run
        Activity shown = HostRun.launch(tap).runUntil(activity -> activity instanceof PushLandingActivity, 30);
        assertEquals(PushLandingActivity.class.getName(), shown.getClass().getName());
        return (PushLandingActivity) shown;
    }

    @Test
    public void webPushesOpenThePushLandingPage() {
        // Without customLink, the push opens the landing URL built from the web-view host and the
        // current language, adds the android bridge and hides the action bar.
        PushLandingActivity landing = tap("exact_target", "Y");
        WebView web = landing.findViewById(R.id.webview);
        assertEquals(app.getString(R.string.push_landing_url, WebViewUtil.getWebViewHost(app), WebViewUtil.getCurrentLanguage()),
                shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        assertFalse(landing.getSupportActionBar().isShowing());

        // With customLink, the push opens that link as it is, adds no bridge, and uses
        // webview_title as the screen title.
        landing = tap("customLink", "https://news.example/tonight", "webview_title", "Tonight's news");
        web = landing.findViewById(R.id.webview);
        assertEquals("https://news.example/tonight", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("android"));
        assertEquals("Tonight's news", landing.getTitle().toString());
    }
}
