package com.dranotix.mobile.android.library.ui.activity.webview.impl;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.activity.DeepLinkDelegate;
import com.dranotix.mobile.android.library.checkout.deeplink.CheckoutDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.webview.WebViewURLHandler;

import timber.log.Timber;

/**
 * {@link WebViewURLHandler} implementation that handles inbox urls by
 * trying to dispatch the URL using the deeplink package; other HTTP/S URLs are opened
 * in a new {@link WebViewActivity} and non-HTTP URLs use the default handling.
 */
public class InboxWebViewURLHandler implements WebViewURLHandler {


    /**
     * Same flow as the HTTP deep-link handler, except unrecognised http and https URLs open a new
     * WebViewActivity instead of loading in place.
     */
    @Override
    public <WebViewActivityType extends AbstractActivity> void handle(WebViewActivityType webViewActivity,
                                                                      WebView webview, String url) {
        if (TmUtil.isEmpty(url)) {
            return;
        }

        // Only the scheme check ignores case; the URL is dispatched or passed on as given, so
        // case-sensitive paths or query values reach the target unchanged.
        String lowerCaseUrl = url.toLowerCase();


        AppDeepLinkModuleLoader loader = new AppDeepLinkModuleLoader();
        if (lowerCaseUrl.startsWith("http:") || lowerCaseUrl.startsWith("https:")) {
            if (loader.parseUri(url) != null) {

                Uri uri = Uri.parse(url);
                // Overwrites the current activity's intent data so dispatchFrom can read it.
                webViewActivity.getIntent().setData(uri);
                DeepLinkDelegate deepLinkCoordinator = new DeepLinkDelegate(loader, new CheckoutDeepLinkModuleLoader());
                if (webViewActivity.getIntent().getData() != null
                        && deepLinkCoordinator.dispatchFrom(webViewActivity).isSuccessful()) {
                    Timber.i("WebViewActivity handleDeepLink, intent data successfully dispatched");
                } else {
                    Timber.i("WebViewActivity handleDeepLink, intent data is null");
                }
            } else {
                Intent intent = new Intent(webViewActivity, WebViewActivity.class);
                intent.putExtra("URL", url);
                // The new activity is flagged so its own links get HTTP deep-link handling.
                intent.putExtra("isHttpDeepLinkSupported", true);
                webViewActivity.startActivity(intent);
            }

        } else {
            WebViewURLHandler.super.handle(webViewActivity, webview, url);
        }
    }


}
