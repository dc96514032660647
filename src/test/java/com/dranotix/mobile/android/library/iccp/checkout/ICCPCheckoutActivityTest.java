package com.dranotix.mobile.android.library.iccp.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.ResumeDeeplinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 9: checkout loads the checkout URL it is started with; the Venmo return link
 * (resume://checkout) stores the payment nonce, or the error, for the checkout page.
 */
@RunWith(RobolectricTestRunner.class)
public class ICCPCheckoutActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void checkoutLoadsItsUrl() throws Exception {
        String checkoutUrl = "https://www.shop-uk.example/checkout/order?cartId=C1";
        Intent intent = ICCPCheckoutActivity.createLaunchIntent(context, checkoutUrl, null, null);
        ICCPCheckoutActivity activity = Robolectric.buildActivity(ICCPCheckoutActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.checkout_webview);
        // the sign-in state is settled off the main thread before the page is loaded
        for (int i = 0; i < 50 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(checkoutUrl));
    }

    @Test
    public void venmoReturnStoresNonceOrError() {
        SharedToolkit.setVenmoPaymentNonce(null);
        SharedToolkit.setVenmoPaymentError(null);
        ResumeDeeplinkActivity activity = Robolectric.buildActivity(ResumeDeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("resume://checkout#paymentMethodNonce=nonce-42"))).setup().get();
        assertEquals("nonce-42", SharedToolkit.getVenmoPaymentNonce());
        assertNull(SharedToolkit.getVenmoPaymentError());
        assertTrue(activity.isFinishing());

        Robolectric.buildActivity(ResumeDeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("resume://checkout#venmoError=1"))).setup();
        assertNull(SharedToolkit.getVenmoPaymentNonce());
        assertEquals("Error", SharedToolkit.getVenmoPaymentError());
    }
}
