/*
 * WebViewClient that drives the dual login page. When a page finishes with no error flagged and
 * shares scheme, host and port with the identity login URL, it injects a JavaScript API
 * configuration and a set of callbacks. These callbacks forward login events to methods of a
 * JavaScript object named AndroidFunction. If the user is not logged into host, navigation to a
 * listed home-page URL is stopped and a logout URL on the identity domain is loaded with the store
 * URL as its redirect. Load, HTTP and SSL errors flag the presenter and, unless filtered out, show
 * a fatal error.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;
import com.dranotix.presencesdk.login.config.TMLoginConfiguration;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class DualLoginModel extends WebViewClient {

    private final static String TAG = "DualLoginModel";

    // Do not allow transfer of WebView controlling to the main domain
    // Exception occurs: it is redirection right after logged in to HOST
    static final String[] RESTRICTED_URLS = new String[]{
            "http://dranotix.com",
            "http://dranotix.com/",
            "https://www.dranotix.com/",
            "http://m.dranotix.com/",
            "https://m.dranotix.com/"
    };

    private DualLoginPresenter mPresenter;
    Context mContext;
    /**
     * Set by the posted logout redirect and consumed by onPageFinished once the exact identity
     * login URL loads again.
     */
    private boolean shouldClearHistory = false;
    DualLoginModel(Context context, DualLoginPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        // Marked loaded on every finished page, including pages that reported errors.
        mPresenter.setLoaded();
        // An error flagged earlier in the presenter blocks injection, so a failed page never
        // receives the scripts.
        if (!mPresenter.isError() && isIdentityOrigin(url)) {
            injectAll(view);
        }
        // clear the history once the login page loaded after a safety redirect
        if (shouldClearHistory && url.equals(TmxGlobalConstants.IDENTITY_LOGIN_URL)) {
            // Reset before clearing, so history is cleared only once per redirect.
            shouldClearHistory = false;
            // Clearing here drops the blocked page and the logout page, so back navigation cannot
            // return to them.
            view.clearHistory();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty URL is left to the default handling.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "shouldOverrideUrlLoading: url is empty");
            return super.shouldOverrideUrlLoading(view, url);
        }
        // guard for manual redirection away from our domain
        if (CommonUtils.matchAnyOf(url, RESTRICTED_URLS)) {
            // the redirection is left alone when already logged into HOST
            if (PresenceSDK.getPresenceSDK(mContext).isLoggedIntoHost()) {
                Log.d(TAG, "Identity backend redirect to www.dranotix.com right after a successful sign-in. They should not do redirection to TM home page after login. So, we are not handling the redirection.");
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Loading is stopped now, and the logout URL is loaded in a posted runnable so that it
            // starts after this callback has returned.
            view.stopLoading();
            final WebView webView = view;
            // otherwise log out and go back to the store url
            view.post(new Runnable() {
                @Override
                public void run() {
                    String identityDOMAIN = TmxGlobalConstants.IDENTITY_LOGIN_URL;
                    // cut the parameters part
                    int paramsIdx = identityDOMAIN.indexOf('?');
                    if (paramsIdx != -1) {
                        identityDOMAIN = identityDOMAIN.substring(0, paramsIdx);
                    }
                    // remove trailing '/'
                    if (identityDOMAIN.endsWith("/")) {
                        identityDOMAIN = identityDOMAIN.substring(0, identityDOMAIN.length() - 1);
                    }
                    String redirectURL = mPresenter.storeUrl;
                    try {
                        redirectURL = URLEncoder.encode(mPresenter.storeUrl, "US-ASCII");
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Error encoding the URL while safety redirect:" + e.getMessage());
                    }

                    String logoutFullURL = identityDOMAIN + "/" + "logout" + "?" + "redirect" + "=" + redirectURL;
                    Log.e(TAG, "Safenut! redirect detected! " + url + " to LOAD: " + logoutFullURL);

                    // Set before loadUrl so the flag is already in place when the login page later
                    // finishes.
                    shouldClearHistory = true;
                    webView.loadUrl(logoutFullURL);
                }
            });
            // Returning true keeps the WebView from loading the blocked URL itself.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The presenter is flagged before filtering, so an ignored error still stops the script
        // injection in onPageFinished.
        mPresenter.setError();
        Log.d(TAG, "PageLoading error:" + errorCode + "(" + description + ")");
        if (shouldIgnoreError(errorCode, description)) return;
        mPresenter.showError(TmxNotificationInfoView.NotificationInfoState.DUAL_LOGIN_ERROR_FATAL, errorCode,
                "Error loading page:" + errorCode + "(" + description + ")");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Subresource failures are ignored entirely; a null request is handled as a main-frame
        // error.
        if (request != null && !request.isForMainFrame()) return;
        mPresenter.setError();
        int errorCode = 0;
        String description = "";
        // Below API 23, errorCode stays 0 and the description stays empty, so the error is shown
        // with code 0.
        if (error != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) is added to WebviewClient (API 23)
            errorCode = error.getErrorCode();
            description = error.getDescription().toString();
        }
        Log.d(TAG, "PageLoading error:" + errorCode + "(" + description + ")");
        if (shouldIgnoreError(errorCode, description)) return;
        mPresenter.showError(TmxNotificationInfoView.NotificationInfoState.DUAL_LOGIN_ERROR_FATAL, errorCode,
                "Error loading page:" + errorCode + "(" + description + ")");
    }

    private static boolean isIdentityOrigin(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(TmxGlobalConstants.IDENTITY_LOGIN_URL)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri identity = Uri.parse(TmxGlobalConstants.IDENTITY_LOGIN_URL);
        return identity.getScheme() != null && identity.getScheme().equalsIgnoreCase(page.getScheme())
                && identity.getHost() != null && identity.getHost().equalsIgnoreCase(page.getHost())
                && identity.getPort() == page.getPort();
    }

    /**
     * Lookup failures, SSL handshake failures and the two listed Chromium net errors are filtered
     * out. They still flag the presenter but show no message.
     */
    private boolean shouldIgnoreError(int errorCode, String description) {
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            return true;
        }
        if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
            return true;
        }
        if (description != null && (description.contains("net::ERR_NAME_NOT_RESOLVED") ||
                description.contains("net::ERR_TUNNEL_CONNECTION_FAILED"))) {
            return true;
        }

        return false;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // A null response gives code 0. Because 0 / 100 is 0, not 4, that case is reported as
        // fatal.
        int errorCode = errorResponse == null ? 0 : errorResponse.getStatusCode();
        Log.e(TAG, "HTTP error loading web page:" + errorCode + " " + (errorResponse == null ? "" : errorResponse.getData()));
        // a page with a 4xx HTTP status is only logged
        if (errorCode / 100 == 4)
            return;
        mPresenter.setError();
        mPresenter.showError(TmxNotificationInfoView.NotificationInfoState.DUAL_LOGIN_ERROR_FATAL, errorCode,
                "HTTP Error loading page:" + errorCode);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // By default WebViewClient cancels the load here. The presenter is flagged even when error
        // is null, but a message is shown only when error is non-null.
        super.onReceivedSslError(view, handler, error);
        mPresenter.setError();
        if (error != null)
            mPresenter.showError(TmxNotificationInfoView.NotificationInfoState.DUAL_LOGIN_ERROR_FATAL, error.getPrimaryError(),
                    "SSL error:" + error.toString());
    }

    private void injectAll(WebView webView) {
        // Without the apigee entry, neither script is injected.
        if (!ConfigManager.getInstance(webView.getContext()).isApigeeEntryPresent()) {
            Log.e(TAG, "apigee Config is not ready!");
            return;
        }
        Log.d(TAG, "injecting JS...");
        // The configuration is injected before the callbacks.
        injectJSParams(webView);
        injectCallbacks(webView);
    }

    private void injectJSParams(WebView webView) {
        TMLoginConfiguration configArchtics = ConfigManager.getInstance(webView.getContext()).getLoginConfiguration(TMLoginApi.BackendName.ARCHTICS);
        TMLoginConfiguration configHost = ConfigManager.getInstance(webView.getContext()).getLoginConfiguration(TMLoginApi.BackendName.HOST);
        // A missing Archtics configuration skips only this script; injectCallbacks still runs
        // afterwards.
        if (configArchtics == null) {
            return;
        }
        // The client IDs and secrets are placed into a window.tmIdentityApiConfig object. The host
        // secret becomes an empty string when there is no host configuration.
        String params = "window.tmIdentityApiConfig = {\n" +
                "  archticsURL: '" + configArchtics.getCompleteOAuthTokenUrl(TMLoginApi.BackendName.ARCHTICS) + "',\n" +
                "  archticsClientId: '" + ConfigManager.getInstance(webView.getContext()).getClientId(TMLoginApi.BackendName.ARCHTICS) + "',\n" +
                "  archticsClientSecret: '" + configArchtics.getConsumerSecret() + "',\n" +
                "  hostClientId: '" + ConfigManager.getInstance(webView.getContext()).getClientId(TMLoginApi.BackendName.HOST) + "',\n" +
                "  hostClientSecret: '" + (configHost != null ? configHost.getConsumerSecret() : "") + "'\n" +
                "};";
        Log.d(TAG, "JS params prepared");
        //noinspection Convert2Lambda
        webView.evaluateJavascript(params, new ValueCallback<String>() {
            @Override public void onReceiveValue(String jsPromiseResult) {
                Log.d(TAG, "JS params evaluated:" + jsPromiseResult);
            }
        });
    }

    private void injectCallbacks(WebView webView) {
        // Maps page events onto AndroidFunction methods. A successful login passes the auth object
        // as JSON. Teardown passes the action name, tracking passes the whole event as JSON, and a
        // user action passes its category and action name. An error is logged to the console and
        // then passes its type and message.
        String callbacksCode = "window.tmIdentityClientCallbacks = {\n" +
                "  onSuccessfulLogin: (authObject) => {\n" +
                "    AndroidFunction.exposedDualLoginComplete(JSON.stringify(authObject)); \n" +
                "  },\n" +
                "  onTearDown: (event) => {\n" +
                "    AndroidFunction.exposedDualLoginFinished(event.eventAction.name); \n" +
                "  },\n" +
                "  onTrackingEvent: (event) => {\n" +
                "    AndroidFunction.exposedDualLoginTracking(JSON.stringify(event)); \n" +
                "  },\n" +
                "  onUserAction: (event) => {\n" +
                "    AndroidFunction.exposedDualLoginUserAction(event.eventCategory, event.eventAction.name); \n" +
                "  },\n" +
                "  onError: (event) => {\n" +
                "    console.log(JSON.stringify(event))\n" +
                "    AndroidFunction.exposedDualLoginError(event.eventAction.type, event.eventAction.message); \n" +
                "  }\n" +
                "};";
        //noinspection Convert2Lambda
        webView.evaluateJavascript(callbacksCode, new ValueCallback<String>() {
            @Override public void onReceiveValue(String jsPromiseResult) {
                Log.d(TAG, "Callbacks evaluated: " + jsPromiseResult);
            }
        });
    }

}
