package com.dranotix.mobile.android.library.pushlanding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.livechat.TMFirebaseService;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.google.firebase.messaging.RemoteMessage;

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

    /** The FCM service receives a Marketing Cloud push; the tap of its notification starts the app; what opens is returned. */
    private PushLandingActivity tap(String... keyValues) {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll();
        Map<String, String> data = new HashMap<>();
        data.put("_sid", "SFMC");
        data.put("alert", "Tonight");
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.setupService(TMFirebaseService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // The splash hands over once the app is initialized.
        main.onAppInitializerComplete();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PushLandingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PushLandingActivity.class, started).setup().get();
    }

    @Test
    public void webPushesOpenThePushLandingPage() {
        PushLandingActivity landing = tap("exact_target", "Y");
        WebView web = landing.findViewById(R.id.webview);
        assertEquals(app.getString(R.string.push_landing_url, WebViewUtil.getWebViewHost(app), WebViewUtil.getCurrentLanguage()),
                shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        assertFalse(landing.getSupportActionBar().isShowing());

        landing = tap("customLink", "https://news.example/tonight", "webview_title", "Tonight's news");
        web = landing.findViewById(R.id.webview);
        assertEquals("https://news.example/tonight", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("android"));
        assertEquals("Tonight's news", landing.getTitle().toString());
    }
}
