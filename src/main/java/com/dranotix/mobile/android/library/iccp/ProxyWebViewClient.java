/*
 * A WebViewClient that passes each callback on to every registered client, so several clients can
 * observe one WebView. Clients are held as weak keys of a WeakHashMap with one shared placeholder
 * value, so registering does not keep a client alive and adding the same client twice leaves one
 * entry. For shouldOverrideUrlLoading every client is called and the answers are OR-ed; the void
 * callbacks are forwarded in the map's iteration order, which WeakHashMap does not define.
 */
package com.dranotix.mobile.android.library.iccp;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.WeakHashMap;

public class ProxyWebViewClient extends WebViewClient {
    /**
     * Used as a weak set: only the keys matter.
     */
    private final WeakHashMap<WebViewClient, Object> webViewClients = new WeakHashMap<>();
    /**
     * One dummy value shared by every entry; it carries no meaning.
     */
    private final Object fakeValue = new Object();

    public void addWebViewClient(WebViewClient webViewClient) {
        webViewClients.put(webViewClient, fakeValue);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts false, so with no registered clients the WebView loads the URL itself.
        boolean overridden = false;
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            // The non-short-circuit |= lets every client see the URL even after another client has
            // already claimed it.
            overridden |= webViewClient.shouldOverrideUrlLoading(view, url);
        }
        return overridden;
    }

    /**
     * Same OR-ing for the request-based variant, which the annotation marks as API 24 and up.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean overridden = false;
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            overridden |= webViewClient.shouldOverrideUrlLoading(view, request);
        }
        return overridden;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            webViewClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            webViewClient.onPageFinished(view, url);
        }
    }

    /**
     * Forwards the older code-based error callback; the request-based variant below is forwarded
     * separately.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            webViewClient.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            webViewClient.onReceivedError(view, request, error);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            webViewClient.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * The proxy itself neither proceeds nor cancels; the outcome rests on the clients, which all
     * get the same handler.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            webViewClient.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        for (WebViewClient webViewClient : webViewClients.keySet()) {
            webViewClient.onLoadResource(view, url);
        }
    }
}
