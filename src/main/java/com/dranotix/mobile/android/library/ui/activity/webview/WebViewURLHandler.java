/*
 * Routes a URL a web page navigates to by testing it against a fixed sequence of checks, where the
 * first match wins. A close marker finishes the activity. The tel:, http/https, geo:, the two app
 * schemes and mailto: start a dial, deep-link, browser, map, in-app or mail action. Anything else
 * loads in the WebView. Implementations in this package either inherit this method or call it for
 * non-HTTP URLs.
 */
package com.dranotix.mobile.android.library.ui.activity.webview;

import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dranotix.mobile.android.library.activity.DeepLinkDelegate;
import com.dranotix.mobile.android.library.activity.FragmentActivity;
import com.dranotix.mobile.android.library.checkout.deeplink.CheckoutDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;
import com.dranotix.mobile.android.library.util.WebViewUtil;

import timber.log.Timber;

/**
 * Interface for a URL handler used by a WebView.
 */
public interface WebViewURLHandler {

    /**
     * Handle the url for the given WebViewActivity.
     *
     * @param <WebViewActivityType> the type of AbstractActivity.
     */
    public default <WebViewActivityType extends AbstractActivity> void handle(WebViewActivityType webViewActivity,
                                                                               WebView webview, String url) {
        // Checked before any scheme, so a URL of any scheme that contains this marker only
        // finishes the activity and is never loaded.
        if (url != null && url.indexOf("closewebview") != -1) {
            webViewActivity.finish();
        }
        else if (url.startsWith("tel:") && url.length() > 6) {

            // Only a tel: URL longer than six characters is dialed, e.g. "tel:911" (7 characters).
            // A shorter one such as "tel:12" matches no later branch and is loaded in the WebView
            // by the final else.
            webViewActivity.startActivity(new Intent(
                    Intent.ACTION_DIAL, Uri.parse(url)));
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // A new delegate built with the app and checkout loaders tries the URL as a deep link;
            // the browser-or-WebView fallback runs only when that dispatch reports failure.
            if(!new DeepLinkDelegate(new AppDeepLinkModuleLoader(), new CheckoutDeepLinkModuleLoader())
                    .dispatchFrom(webViewActivity, intent).isSuccessful()){
                // not a dispatchable deep link: ticketmaster.com URLs go to the browser, others load here
                if (url.contains("dranotix.com")) {
                    WebViewUtil.launchBrowser(webViewActivity, url);
                } else {
                    webview.loadUrl(url);
                }
            }
        } else if (url.startsWith("geo:")) {

            webViewActivity.startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (url.startsWith("ticketmaster:") || url.startsWith("obrenor:")) {

            // An explicit intent carries the URI as data to FragmentActivity instead of letting
            // the system resolve the scheme.
            Intent intent = new Intent(webViewActivity.getBaseContext(), FragmentActivity.class);
            Uri uri = Uri.parse(url);
            Timber.i("WebViewActivity: link to uri  " + uri.toString());
            intent.setData(uri);
            webViewActivity.startActivity(intent);
        } else if (url.startsWith("mailto:")) {

            // The mailto: fields are copied into an ACTION_SEND intent typed message/rfc822 so a
            // mail app handles it, and the page is then reloaded.
            MailTo mailTo = MailTo.parse(url);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
            intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
            intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
            intent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
            intent.setType("message/rfc822");
            webViewActivity.startActivity(intent);

            webview.reload();
        } else if (url != null && url.indexOf("accessibleseating.html") != -1) {
            // Reached only by URLs that matched no scheme branch above, so an http(s) page with
            // this name takes the deep-link branch instead. Here the view takes focus, and a touch
            // listener re-requests focus on every press and release, returning false so the
            // WebView still handles the touch.
            webview.requestFocus(View.FOCUS_DOWN);
            webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;
                    }
                    return false;
                }
            });
            webview.loadUrl(url);
        } else {
            webview.loadUrl(url);
        }
    }
}
