/*
 * Wraps another checkout presenter to run checkout inside a WebView. Lifecycle calls and getters
 * pass through to the wrapped presenter, and this class installs the WebView's navigation client,
 * its chrome client and a JavaScript bridge. onCreate must run first: it stores the activity, sets
 * up the wrapped presenter whose view supplies the WebView, and starts setting the identity
 * cookie. Once the cookie is set or an OAuth token is fetched, the checkout URL is loaded. After
 * that, navigation callbacks send each URL to the WebView, the external browser or checkout
 * closing, and bridge calls from the page drive the cart timer, the action button, dialogs and
 * tracking.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.FetchOAuthTask;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.PresenceTokenListener;
import com.dranotix.android.shared.dataservices.PresenceTokenManager;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.ICCPUrl;
import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.iccp.IdentityCookieManager;
import com.dranotix.mobile.android.library.iccp.JSInterface;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.PurchaseFailedDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReservationExpiredDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;
import com.dranotix.mobile.android.library.checkout_payment_util.VenmoUtil;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.util.CheckoutTrackingUtil;
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;
import com.dranotix.presencesdk.login.TMLoginApi;

import timber.log.Timber;

public class ICCPCheckoutPresenterWeb implements
        ICCPCheckoutPresenter,
        WebErrorDialogListener,
        IdentityCookieManager.IdentityCookieListener,
        ReservationExpiredDialogListener,
        PurchaseFailedDialogListener,
        FetchOAuthListener {

    /**
     * Wrapped presenter that owns the view, navigator, tracker, view model and URL categoriser;
     * every getter below forwards to it.
     */
    private final ICCPCheckoutPresenter base;
    /**
     * Set only in onCreate. Popup windows and the UI-thread hops after a token refresh use it, so
     * those paths need onCreate to have run.
     */
    private AppCompatActivity activity;
    private IdentityCookieManager identityCookieManager;
    /**
     * Held in a field so the bridge registered with the WebView stays referenced for this
     * presenter's lifetime.
     */
    private ICCPJSAndroidCheckoutInterface jsAndroid;

    public ICCPCheckoutPresenterWeb(ICCPCheckoutPresenter base) {
        this.base = base;
    }

    @Override
    public void onCreate(AppCompatActivity activity, ICCPCheckoutViewModel viewModel) {
        this.activity = activity;
        this.base.onCreate(activity, viewModel);
        initWebView();
        this.identityCookieManager = new IdentityCookieManager().addListener(this);
        identityCookieManager.addIdentityCookie();
    }

    /**
     * Refreshes the OAuth token for the identity cookie manager. Without presence login a
     * FetchOAuthTask runs; otherwise the presence SDK supplies the token. Either way the manager,
     * not this presenter, is the listener told of the result.
     */
    public void onUpdateLogin() {
        if (!AppPreference.isPresenceLoginEnabled(SharedToolkit.getApplicationContext())) {
            new FetchOAuthTask(identityCookieManager, getClass().getSimpleName()).execute();
        } else {
            updateOauthTokenFromPresenceSdk(identityCookieManager);
        }
    }

    @Override
    public void onBackPressed() {
        this.base.onBackPressed();
    }

    @Override
    public void onDestroy() {
        this.base.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two result codes restart the login refresh; any other result is ignored here.
        if (resultCode == 316 || resultCode == 301) {
            onUpdateLogin();
        }
    }

    /**
     * A still-valid access token is stored and reported at once, and the page is told the user is
     * logged in. Otherwise a refresh is requested and its outcome is handled in the callbacks
     * below.
     */
    private void updateOauthTokenFromPresenceSdk(FetchOAuthListener listener) {
        PresenceTokenManager tokenManager = PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext());
        if (tokenManager.hasValidAccessToken()) {
            MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), tokenManager.getAccessToken());
            listener.onOAuthFetched();
            UnifiedWebViewUtil.appviewLoginStatusUpdated(base.getView().getWebView(),true);
        } else {
            tokenManager.refreshAccessToken(new PresenceTokenListener() {
                @Override
                public void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken) {
                    MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), accessToken);
                    // The listener and the WebView are touched only on the UI thread, because
                    // WebView calls must run there.
                    activity.runOnUiThread(() -> {
                        listener.onOAuthFetched();
                        UnifiedWebViewUtil.appviewLoginStatusUpdated(base.getView().getWebView(), true);
                    });
                }

                @Override
                public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
                    // On failure the stored sign-in is cleared, the page is told the user is
                    // logged out, and the native sign-in screen is started for a result.
                    activity.runOnUiThread(() -> {
                        listener.onOAuthFailure();
                        MemberPreference.signOut(SharedToolkit.getApplicationContext());
                        UnifiedWebViewUtil.appviewLoginStatusUpdated(base.getView().getWebView(), false);
                        Intent intent = LoginUtil.getSignInIntent(SharedToolkit.getApplicationContext());
                        activity.startActivityForResult(intent, 210);
                    });
                }
            });
        }
    }

    @Override
    public ICCPCheckoutView getView() {
        return base.getView();
    }

    @Override
    public ICCPTracker getTracker() {
        return base.getTracker();
    }

    @Override
    public ICCPCheckoutNavigator getNavigator() {
        return base.getNavigator();
    }

    @Override
    public ICCPCheckoutViewModel getViewModel() {
        return base.getViewModel();
    }

    @Override
    public LocalizationHelper getLocalizationHelper() {
        return base.getLocalizationHelper();
    }

    @Override
    public ICCPConfigUrlCategoriser getCheckoutUrlCategoriser() {
        return base.getCheckoutUrlCategoriser();
    }

    @Override
    public void onIdentityCookieSet() {
        // Every tolerated login path ends here with the checkout URL loading: cookie set, OAuth
        // fetched, or the default branch of a failed cookie.
        getView().loadURL(getViewModel().getCheckoutURL());
    }

    @Override
    public void onIdentityCookieNotSet(IdentityCookieManager.Reason reason) {
        // BUSY does nothing. USER_NOT_SIGNED_IN opens native sign-in instead of loading. Every
        // other reason still loads the checkout URL, including the OAuth fetch failure passed in
        // by onOAuthFailure.
        switch (reason) {
            case BUSY:
                // No action.
                break;
            case USER_NOT_SIGNED_IN:
                nativeLogin();
                break;
            default:
                onIdentityCookieSet();
        }
    }

    @Override
    public void onWebErrorConfirmed(Dialog dialog) {
        Timber.d("onWebErrorConfirmed()");
        getView().dismissWebErrorDialog();
    }

    @Override
    public void onPurchaseFailureConfirmed(Dialog dialog) {
        Timber.d("onPurchaseFailureConfirmed()");
        getView().dismissPurchaseFailedDialog();
    }

    @Override
    public void onTicketReservationExpiredConfirmed(Dialog dialog) {
        Timber.d("onTicketReservationExpiredConfirmed()");
        getView().dismissReservationExpiredDialog();
        // Clears every WebView cookie. API 21 and later use removeAllCookies with no callback;
        // older versions use the deprecated removeAllCookie.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
        // Expiry is tracked only when both a checkout URL and an event exist, since the tracking
        // call needs both.
        if (!TextUtils.isEmpty(getViewModel().getCheckoutURL()) && getViewModel().hasEvent()) {
            CheckoutTrackingUtil.trackTimeExpired(getViewModel().getCheckoutURL(), getViewModel().getEvent());
        }
        // Blanking the WebView before closing stops the expired checkout page from staying loaded.
        getView().loadURL("about:blank");
        getNavigator().closeCheckout();
    }

    /**
     * Exposes the bridge to scripts under the name returned by getName and installs both clients.
     * getView() must already return the wrapped presenter's view.
     */
    private void initWebView() {
        this.jsAndroid = new ICCPJSAndroidCheckoutInterface();
        WebView webView = getView().getWebView();
        webView.addJavascriptInterface(this.jsAndroid, this.jsAndroid.getName());
        webView.setWebViewClient(new ICCPWebClient());
        webView.setWebChromeClient(new ICCPWebChromeClient());
    }

    private boolean isApplicationRatingEnabled() {
        return !AppPreference.getIsDisabledAppRatingDialog(SharedToolkit.getApplicationContext());
    }

    private void nativeLogin() {
        getNavigator().openSignIn();
        Timber.d("nativeLogin()");
    }

    /**
     * Maps the page's remaining seconds to the UI. 45 shows 45. 0 shows 0 and opens the
     * reservation-expired dialog, whose confirmation clears cookies and closes checkout. Any
     * negative value, such as the -1 sent after a purchase, hides the timer.
     */
    private void updateCartTimer(int remainingSeconds) {
        if (remainingSeconds > 0) {
            getView().showRemainingTime(remainingSeconds);
        } else if (remainingSeconds == 0) {
            getView().showRemainingTime(remainingSeconds);
            getView().showReservationExpiredDialog(this);
        } else if (remainingSeconds < 0) {
            getView().hideRemainingTime();
        }
    }

    private class ICCPWebChromeClient extends WebChromeClient
    {
        /**
         * Only popups opened by a user gesture are allowed; returning false for the rest refuses
         * the new window.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message message)
        {
            if (userGesture)
            {
                // A child WebView is attached to the current one and handed to the transport.
                // sendToTarget completes the creation, so the page's new window gets this view.
                WebView childWebView = new WebView(activity);

                view.addView(childWebView);

                WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
                transport.setWebView(childWebView);

                // The child never loads content itself: each navigation it would make opens in the
                // external browser and is cancelled by returning true.
                childWebView.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return (shouldOverrideUrlLoading(new ICCPUrl(request.getUrl().toString())));
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return (shouldOverrideUrlLoading(new ICCPUrl(url)));
                    }

                    private boolean shouldOverrideUrlLoading(SmartUrl url)
                    {
                        // Pop-up windows are opened in the external browser
                        getNavigator().openBrowser(url.toString());
                        return true;
                    }
                });

                message.sendToTarget();

                return true;
            }

            return false;
        }

        /**
         * Alerts and confirms both use the same confirm dialog. The JsResult must be confirmed or
         * cancelled to release the page's script, and returning true tells the WebView the app
         * shows the dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            Timber.d("WebChromeClient.onJsAlert(" + message + ")");
            getView().showWebConfirmDialog(message, new WebConfirmDialogListener() {
                @Override
                public void onWebConfirmApproved(Dialog dialog) {
                    result.confirm();
                    dialog.dismiss();
                }

                @Override
                public void onWebConfirmRejected(Dialog dialog) {
                    result.cancel();
                    dialog.dismiss();
                }
            });
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
            Timber.d("WebChromeClient.onJsConfirm(" + message + ")");
            getView().showWebConfirmDialog(message, new WebConfirmDialogListener() {
                @Override
                public void onWebConfirmApproved(Dialog dialog) {
                    result.confirm();
                    dialog.dismiss();
                }

                @Override
                public void onWebConfirmRejected(Dialog dialog) {
                    result.cancel();
                    dialog.dismiss();
                }
            });
            return true;
        }
    }

    /**
     * A fetched OAuth token leads to the same checkout load as a set cookie.
     */
    @Override
    public void onOAuthFetched() {
        onIdentityCookieSet();
    }

    /**
     * Failure goes through the reason switch, whose default branch still loads the checkout URL.
     */
    @Override
    public void onOAuthFailure() {
        onIdentityCookieNotSet(IdentityCookieManager.Reason.OAUTH_TOKEN_FETCH_FAILED);
    }

    private class ICCPWebClient extends WebViewClient
    {
        /**
         * Both the string and the request overloads funnel into the shared private decision below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return(shouldOverrideUrlLoading(new ICCPUrl(url)));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return(shouldOverrideUrlLoading(new ICCPUrl(request.getUrl().toString())));
        }

        /**
         * Checks run in order, and true means the WebView must not load the URL itself. An event
         * URL closes checkout, and a restricted www page opens in the external browser. A URL in
         * category 1, which the log calls supported, loads as is if it is already an app-view URL;
         * otherwise it is reloaded with tmol parameters appended. Direct checkout uses the same
         * split and also sets the title. Anything else opens in the external browser.
         */
        private boolean shouldOverrideUrlLoading(SmartUrl url) {

            Timber.d("WebViewClient.shouldOverrideUrlLoading(" + url.toString() + ")");

            boolean result;
            if (url.isEvent()) {
                getNavigator().closeCheckout();
                result = true;
            } else if (url.isWww() && url.isTicketmaster() && url.isRestricted()) {
                getNavigator().openBrowser(url.toString());
                result = true;
            } else if (1 == getCheckoutUrlCategoriser().getCategory(url.toString())) {
                Timber.i("SupportedURL: URL supported for checkout: " + url.toString());
                if (url.isTMOLAppView()) {
                    result = false;
                } else {
                    // Loading the rewritten URL and returning true cancels the original
                    // navigation, so only the rewritten URL proceeds.
                    getView().getWebView().loadUrl(url.append().tmol().build());
                    result = true;
                }
            } else if (getViewModel().isDirectCheckout()) {
                if (url.isTMOLAppView()) {
                    getView().setTitle(url.toString(), null);
                    result = false;
                } else {
                    getView().setTitle(url.append().tmol().build(), null);
                    getView().loadURL(url.append().tmol().build());
                    result = true;
                }
            } else {
                Timber.i("SupportedURL: URL not supported for checkout: " + url.toString());
                base.getNavigator().openBrowser(url.toString());
                result = true;
            }

            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.d("WebViewClient.onPageLoadingStarted(" + url + ")");
            // The WebView stays hidden while a page loads and is shown again in onPageFinished.
            // The trace started here is stopped there for the same URL.
            getView().hideWebView();

            SharedToolkit.getTortemexTracer().startCheckoutWebviewTrace(url);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Timber.d("WebViewClient.onPageLoadingFinished(" + url + ")");
            getView().showWebView();
            // The page learns the link that brings the app back from Venmo (resume://checkout).
            Timber.d("Venmo: App -> Web: %s", VenmoUtil.INSTANCE.SetCheckoutDeeplink(view));

            SharedToolkit.getTortemexTracer().stopCheckoutWebviewTrace(url);

            super.onPageFinished(view, url);
        }

        /**
         * The SSL error is shown with a localized message for its primary error code. The handler
         * is resolved only from the dialog callbacks.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            Timber.d("WebViewClient.onReceivedSslError(" + error.getPrimaryError() + ")");
            getView().showSslErrorDialog(getLocalizationHelper().createSslErrorMessage(error.getPrimaryError()), new SslErrorDialogListener() {
                public void continueOnSSLError(Dialog dialog) {
                    Timber.d("WebViewClient.continueOnSSLError()");
                    abortOnSSLError(dialog);
                }
                // Cancelling the handler refuses the failed connection; the WebView is then
                // blanked and checkout is closed.
                public void abortOnSSLError(Dialog dialog) {
                    Timber.d("WebViewClient.abortOnSSLError()");
                    handler.cancel();
                    dialog.dismiss();
                    getView().loadURL("about:blank");
                    getNavigator().closeCheckout();
                }
            });
        }
    }

    private class ICCPJSAndroidCheckoutInterface implements JSInterface {
        private final Gson gson = new Gson();

        /**
         * The payload is JSON parsed into CartExpirationTimer. Null or empty strings are ignored,
         * and an exception from parsing or from the update is logged and dropped rather than
         * thrown back to the page.
         */
        @JavascriptInterface
        public void onCartExpirationTimerUpdate(String cartExpirationTimerAsString) {
            Timber.d("JavaScript onCartExpirationTimerUpdate(" + cartExpirationTimerAsString + ")");
            if (!TextUtils.isEmpty(cartExpirationTimerAsString)) {
                try {
                    CartExpirationTimer tmtxCartExpirationTimer = gson.fromJson(cartExpirationTimerAsString, CartExpirationTimer.class);
                    updateCartTimer(tmtxCartExpirationTimer.getRemainingSeconds());
                } catch (Exception exception) {
                    Timber.e(exception.getMessage());
                }
            }
        }

        /**
         * Upsell, shipping and billing notices each send one tracking event with the current event
         * and the last visited EDP.
         */
        @JavascriptInterface
        public void onUpsellsDisplayed() {
            Timber.d("JavaScript.onUpsellsDisplayed()");
            getTracker().onUpSellsDisplayed(getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        @JavascriptInterface
        public void onShippingDisplayed() {
            Timber.d("JavaScript.onShippingDisplayed()");
            getTracker().onShippingDisplayed(getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        @JavascriptInterface
        public void onBillingDisplayed() {
            Timber.d("JavaScript.onBillingDisplayed()");
            getTracker().onBillingDisplayed(getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        /**
         * Alias for onTicketPurchaseCompleted; the page may call either name.
         */
        @JavascriptInterface
        public void onPurchaseCompleted(String jsonObject) {
            onTicketPurchaseCompleted(jsonObject);
        }

        /**
         * Sets the action button to RATING unless the rating dialog is disabled, in which case it
         * uses ORDERS. It then hides the cart timer by passing -1 and tracks the purchase with the
         * raw JSON.
         */
        @JavascriptInterface
        public void onTicketPurchaseCompleted(String jsonObjectAsString) {
            Timber.d("JavaScript.onTicketPurchaseCompleted(" + jsonObjectAsString + ")");
            if (isApplicationRatingEnabled()) {
                getView().setButton(ICCPCheckoutView.Button.RATING);
            } else {
                getView().setButton(ICCPCheckoutView.Button.ORDERS);
            }
            updateCartTimer(-1);
            getTracker().onPurchaseCompleted(jsonObjectAsString, getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        /**
         * Alias for onTicketPurchaseFailed; the page may call either name.
         */
        @JavascriptInterface
        public void onPurchaseFailed(String jsonObject) {
            onTicketPurchaseFailed(jsonObject);
        }

        /**
         * Shows the failure dialog, whose confirmation only dismisses it, then tracks the raw
         * JSON.
         */
        @JavascriptInterface
        public void onTicketPurchaseFailed(String jsonObjectAsString) {
            Timber.d("onTicketPurchaseFailed(" + jsonObjectAsString + ")");
            getView().showPurchaseFailedDialog(ICCPCheckoutPresenterWeb.this);
            getTracker().onPurchaseFailed(jsonObjectAsString, getViewModel().getEvent(), getViewModel().getLastVisitedEDP());
        }

        /**
         * A null error from the page is tracked as "Unknown". Confirming the error dialog only
         * dismisses it.
         */
        @JavascriptInterface
        public void onError(String webPageError) {
            Timber.d("JavaScript.onError(" + webPageError + ")");
            getView().showWebErrorDialog(ICCPCheckoutPresenterWeb.this);
            getTracker().onWebPageError(webPageError == null ? "Unknown" : webPageError, getViewModel().getEvent());
        }

        /**
         * initWebView registers the bridge under this name, so page scripts must use this exact
         * string.
         */
        @Override
        public String getName() {
            return "android";
        }
    }
}
