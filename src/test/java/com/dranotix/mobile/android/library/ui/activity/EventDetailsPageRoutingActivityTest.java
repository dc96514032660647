package com.dranotix.mobile.android.library.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.mobile.android.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 8: an event link ({event_id}) opens the event page of this market's site in the screen's
 * web view.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsPageRoutingActivityTest {

    @Test
    public void eventIdOpensTheEventPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsPageRoutingActivity.class)
                .putExtra("event_id", "1F005A7A2B3C4D5E");
        EventDetailsPageRoutingActivity activity =
                Robolectric.buildActivity(EventDetailsPageRoutingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        String url = shadowOf((WebView) activity.findViewById(R.id.jmg_webview)).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith("https://"));
        Uri page = Uri.parse(url);
        assertTrue(url, page.getPath().endsWith("/event/1F005A7A2B3C4D5E"));
        assertEquals("no other screen opens in its place", null,
                shadowOf(activity).getNextStartedActivity());
    }
}
