/*
 * Tests the checkout flow in Robolectric. The first test starts ICCPCheckoutActivity from its
 * launch intent on two narrow screen configurations. It waits for the web view to load the
 * checkout URL, finishes the page, and feeds a cart timer update through the page's JavaScript
 * bridge. It then checks the toolbar's texts, their positions and their colours. The box helper
 * turns window positions into toolbar-relative rectangles for the overlap checks. The second test
 * sends two return links to ResumeDeeplinkActivity and checks what SharedToolkit stores for each.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ResumeDeeplinkActivity;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Checkout loads the checkout URL it is started with; the Venmo return link
 * (resume://checkout) stores the payment nonce, or the error, for the checkout page.
 */
@RunWith(RobolectricTestRunner.class)
public class ICCPCheckoutActivityTest {

    /**
     * The application context used to create the launch intents below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void checkoutLoadsItsUrlUnderAReadableToolbar() throws Exception {
        String checkoutUrl = "https://www.shop-uk.example/checkout/order?cartId=C1";
        Event event = new Event();
        event.setTitle("Adele: Weekends with Adele");
        Venue venue = new Venue();
        venue.setVenueName("Wembley Stadium");
        event.setVenue(venue);
        // Each pass reruns the whole check under a narrow configuration, 320 dp and then 360 dp
        // wide.
        for (String screen : new String[] {"w320dp-h470dp", "w360dp-h640dp"}) {
            RuntimeEnvironment.setQualifiers(screen);
            // The third argument is null. The event supplies the toolbar title checked below.
            Intent intent = ICCPCheckoutActivity.createLaunchIntent(context, checkoutUrl, null, event);
            ICCPCheckoutActivity activity = Robolectric.buildActivity(ICCPCheckoutActivity.class, intent).setup().get();
            WebView webView = activity.findViewById(R.id.checkout_webview);
            // the sign-in state is settled off the main thread before the page is loaded
            for (int i = 0; i < 50 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            String url = shadowOf(webView).getLastLoadedUrl();
            // Only the prefix is required, so anything appended after the checkout URL is
            // accepted.
            assertTrue(url, url != null && url.startsWith(checkoutUrl));

            // the loaded page shows under the toolbar and reports the cart's remaining time
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            // The bridge is registered under the name android. getJavascriptInterface returns a
            // plain Object, so the method is found by reflection, and setAccessible allows the
            // call even if the bridge class is not public.
            Object page = shadowOf(webView).getJavascriptInterface("android");
            Method timer = page.getClass().getMethod("onCartExpirationTimerUpdate", String.class);
            timer.setAccessible(true);
            // 425 remaining seconds is 7 minutes and 5 seconds, which the toolbar must show as
            // 07:05.
            timer.invoke(page, "{\"remainingSeconds\":425}");
            // Advances the main looper by 100 ms so the update posted to it reaches the toolbar.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View bar = activity.findViewById(R.id.tool_bar);
            // the page takes the screen under the toolbar: the size its layout gives it (the host's web view takes no frame)
            View content = activity.findViewById(android.R.id.content);
            assertTrue(webView.isShown());
            // The expected height is the content area minus the toolbar: for example, 600 px of
            // content and a 56 px toolbar leave 544 px for the page. The screen name labels any
            // failure.
            assertEquals(screen, content.getHeight() - bar.getHeight(), webView.getMeasuredHeight());
            // the toolbar reads action, timer and title apart
            TextView action = bar.findViewById(R.id.action);
            TextView time = bar.findViewById(R.id.timer);
            TextView title = bar.findViewById(R.id.title);
            assertEquals(activity.getString(R.string.tm_cancel), action.getText().toString());
            assertEquals("07:05", time.getText().toString());
            assertEquals("Adele: Weekends with Adele", title.getText().toString());
            Rect actionBox = box(action, bar);
            Rect timeBox = box(time, bar);
            Rect titleBox = box(title, bar);
            assertFalse(screen + ": timer over action", Rect.intersects(actionBox, timeBox));
            assertFalse(screen + ": title over timer", Rect.intersects(titleBox, timeBox));
            // The action must be non-empty and end inside the toolbar's width. The title needs
            // some width and must stay within the toolbar's height.
            assertTrue(screen + ": " + actionBox, actionBox.right <= bar.getWidth() && !actionBox.isEmpty());
            assertTrue(screen + ": " + titleBox, titleBox.width() > 0 && titleBox.bottom <= bar.getHeight());
            // light text on the toolbar's blue
            assertEquals(Color.WHITE, title.getCurrentTextColor());
            assertEquals(Color.WHITE, time.getCurrentTextColor());
            assertEquals(Color.WHITE, action.getCurrentTextColor());
        }
    }

    /** The view's box in the toolbar's coordinates. */
    private static Rect box(View view, View bar) {
        // Both locations are in window coordinates. Subtracting the toolbar's origin gives offsets
        // relative to the toolbar, and right and bottom add the view's size to those offsets.
        int[] at = new int[2];
        int[] barAt = new int[2];
        view.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        return new Rect(at[0] - barAt[0], at[1] - barAt[1],
                at[0] - barAt[0] + view.getWidth(), at[1] - barAt[1] + view.getHeight());
    }

    @Test
    public void venmoReturnStoresNonceOrError() {
        // Both values are cleared first so that a value left by an earlier run cannot satisfy the
        // checks.
        SharedToolkit.setVenmoPaymentNonce(null);
        SharedToolkit.setVenmoPaymentError(null);
        // The nonce is taken from the link's fragment after paymentMethodNonce=. The activity
        // finishes once it has stored it.
        ResumeDeeplinkActivity activity = Robolectric.buildActivity(ResumeDeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("resume://checkout#paymentMethodNonce=nonce-42"))).setup().get();
        assertEquals("nonce-42", SharedToolkit.getVenmoPaymentNonce());
        assertNull(SharedToolkit.getVenmoPaymentError());
        assertTrue(activity.isFinishing());

        // A venmoError fragment clears the nonce set just before. It stores the fixed text Error,
        // not the fragment's value of 1.
        Robolectric.buildActivity(ResumeDeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("resume://checkout#venmoError=1"))).setup();
        assertNull(SharedToolkit.getVenmoPaymentNonce());
        assertEquals("Error", SharedToolkit.getVenmoPaymentError());
    }
}
