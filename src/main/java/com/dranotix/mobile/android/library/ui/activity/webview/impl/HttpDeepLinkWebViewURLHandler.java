package com.dranotix.mobile.android.library.ui.activity.webview.impl;

import android.net.Uri;
import android.webkit.WebView;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.activity.DeepLinkDelegate;
import com.dranotix.mobile.android.library.checkout.deeplink.CheckoutDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;
import com.dranotix.mobile.android.library.ui.activity.webview.WebViewURLHandler;

import timber.log.Timber;

/**
 * {@link WebViewURLHandler} implementation that handles HTTP/S deep link URLs by
 * trying to dispatch the URL using the deeplink package; other HTTP/S URLs are loaded
 * in the WebView and non-HTTP URLs use the default handling.
 */
public class HttpDeepLinkWebViewURLHandler implements WebViewURLHandler {

    /**
     * Overrides the default only for http and https; other schemes are delegated so close, tel,
     * mail and geo handling still apply.
     */
    @Override
    public <WebViewActivityType extends AbstractActivity> void handle(WebViewActivityType webViewActivity,
                                                                      WebView webview, String url) {
        if (TmUtil.isEmpty(url)) {
            return;
        }

        // Only the scheme check ignores case; the URL is loaded or dispatched as given, so
        // case-sensitive paths or query values reach the target unchanged.
        String lowerCaseUrl = url.toLowerCase();


        AppDeepLinkModuleLoader loader = new AppDeepLinkModuleLoader();
        if (lowerCaseUrl.startsWith("http:") || lowerCaseUrl.startsWith("https:")) {
            // A non-null parse result marks a URL the app's deep-link module recognises; anything
            // else stays in this WebView.
            if (loader.parseUri(url) != null) {

                Uri uri = Uri.parse(url);
                // Dispatch reads from the activity's own intent, so the URL is written there first
                // and replaces whatever data that intent carried.
                webViewActivity.getIntent().setData(uri);
                DeepLinkDelegate deepLinkCoordinator = new DeepLinkDelegate(loader, new CheckoutDeepLinkModuleLoader());
                if (webViewActivity.getIntent().getData() != null
                        && deepLinkCoordinator.dispatchFrom(webViewActivity).isSuccessful()) {
                    Timber.i("WebViewActivity handleDeepLink, intent data successfully dispatched");
                } else {
                    // Also reached when dispatch runs but fails; nothing is loaded in that case.
                    Timber.i("WebViewActivity handleDeepLink, intent data is null");
                }
            } else {
                webViewActivity.setTitle(url);
                webview.loadUrl(url);
            }

        } else {
            WebViewURLHandler.super.handle(webViewActivity, webview, url);
        }
    }


}
