/*
 * Wraps a base ICCPEventDetailsPresenter and adds the behaviour of an embedded WebView, while most
 * calls pass straight through to the base. The constructor registers it as a lifecycle observer.
 * ON_CREATE builds the two stacks and wires the WebView, so every method that touches pageHistory
 * or lastVisitedUrlStack relies on that event having run first. Page JavaScript reports which page
 * is shown through the inner bridge, which keeps pageHistory and drives tracking. The
 * WebViewClient routes each URL by category and records every finished URL, and back and resume
 * handling read both stacks to decide between going back, reloading or closing.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.ICCPUrl;
import com.dranotix.android.shared.util.SmartUrl;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.iccp.JSInterface;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.OpenInBrowserDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.Page;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

import java.util.Stack;

import timber.log.Timber;

public class ICCPEventDetailsPresenterWeb implements ICCPEventDetailsPresenter, WebErrorDialogListener, LifecycleEventObserver {

    /**
     * The wrapped presenter. Every getter delegates to it, and its onBackPressed always gets the
     * first chance to handle back.
     */
    private final ICCPEventDetailsPresenter base;
    private ICCPJSAndroidDetailsInterface jsAndroid;
    /**
     * Pages reported by the page's JavaScript, with the current page on top. It is cleared when
     * the ticket list shows, pushed for seat map, offer or quick pick, and popped when those
     * close.
     */
    private Stack<Page> pageHistory;
    /**
     * URLs the WebView finished loading, newest on top. Only resumeTicketSelection pops it, so it
     * grows with each page load.
     */
    private Stack<String> lastVisitedUrlStack;

    /**
     * Adding the observer makes the lifecycle replay events up to the owner's current state, so
     * ON_CREATE reaches onStateChanged even if the owner is already created.
     */
    ICCPEventDetailsPresenterWeb(ICCPEventDetailsPresenter base) {
        this.base = base;
        base.getLifecycleOwner()
              .getLifecycle()
              .addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_PAUSE, ON_STOP and any other events are ignored.
        switch (event) {
            case ON_CREATE:
                // Both stacks are created here, so initWebView and the clients can assume they
                // exist once this event has arrived.
                pageHistory = new Stack<>();
                lastVisitedUrlStack = new Stack<>();
                initWebView();
                break;
            case ON_START:
                // The base's start is driven from ON_START, because this class's own start() is
                // empty.
                base.start();
                break;
            case ON_RESUME:
                resumeTicketSelection();
                break;
            case ON_DESTROY:
                // Unregistering stops the destroyed owner's lifecycle from keeping a reference to
                // this presenter.
                getLifecycleOwner().getLifecycle().removeObserver(this);
                break;
        }

    }

    @Override
    public boolean onOptionHomeSelected() {
       // Up always reports handled. If the base does not consume it, it falls back to the same web
       // back handling as the back key.
       if(base.onBackPressed()) {
           return true;
       } else {
           onBackPressed();
           return true;
       }
    }

    @Override
    public boolean onOptionCalendarSelected() {
        return base.onOptionCalendarSelected();
    }

    @Override
    public boolean onOptionShareSelected() {
        return base.onOptionShareSelected();
    }

    @Override
    public boolean onBackPressed() {
        // The fallbacks run in order: base presenter, then WebView history, then a reload if the
        // current page is a ticket offer, otherwise close. Because it always returns true, the
        // activity's default back never runs.
        if(base.onBackPressed()) {
            return true;
        } else {
            if (getView().getWebView().canGoBack()) {
                getView().getWebView().goBack();
            } else {
                // With no WebView history left on a ticket offer page, the page is reloaded
                // instead of the screen being left.
                if (!pageHistory.isEmpty() && (Page.TICKET_OFFERS.is(pageHistory.peek()))) {
                    getView().getWebView().reload();
                } else {
                    getNavigator().closeEventDetails();
                }
            }
            return true;
        }
    }

    /**
     * Empty because base.start() is called from ON_START.
     */
    @Override
    public void start(){
    }

    /**
     * On resume, when the current page is a ticket offer, the most recently finished URL is
     * reloaded. For example, after A and then B finish, resume pops B and loads it; that load's
     * onPageFinished pushes B again, so the stack stays A, B.
     */
    private void resumeTicketSelection() {
        if(!lastVisitedUrlStack.isEmpty() && !pageHistory.isEmpty() &&  (Page.TICKET_OFFERS.is(pageHistory.peek()))){
            String url = lastVisitedUrlStack.pop();
            getView().getWebView().loadUrl(url);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        return base.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode,
                                              String[] permissions,
                                              int[] grantResults) {
        return base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * From here on the getters return the base's objects, so this layer shares the view, model,
     * navigator, tracker and categorisers with it.
     */
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return base.getLifecycleOwner();
    }

    @Override
    public AppCompatActivity getActivity() {
        return base.getActivity();
    }

    @Override
    public ICCPEventDetailsView getView() {
        return base.getView();
    }

    @Override
    public ICCPEventDetailsViewModel getModel() {
        return base.getModel();
    }

    @Override
    public ICCPEventDetailsNavigator getNavigator() {
        return base.getNavigator();
    }

    @Override
    public ICCPTracker getTracker() {
        return base.getTracker();
    }

    @Override
    public LocalizationHelper getLocalizationHelper() {
        return base.getLocalizationHelper();
    }

    @Override
    public ICCPConfigUrlCategoriser getEventDetailUrlCategoriser() {
        return base.getEventDetailUrlCategoriser();
    }

    @Override
    public ICCPConfigUrlCategoriser getCheckoutUrlCategoriser() {
        return base.getCheckoutUrlCategoriser();
    }

    @Override
    public ICCPEdpWebviewListener getICCPEDPWebViewListener() {
        return base.getICCPEDPWebViewListener();
    }

    @Override
    public void onWebErrorConfirmed(Dialog dialog) {
        Timber.d("onWebErrorConfirmed()");
        getView().dismissWebErrorDialog();
    }

    @Override
    public void startLoginOrCheckout(String url) {
        base.startLoginOrCheckout(url);
    }

    /**
     * The bridge is exposed to page script under the name from getName(). Both clients are inner
     * classes, so they reach the stacks and the base through this presenter.
     */
    private void initWebView() {
        jsAndroid = new ICCPEventDetailsPresenterWeb.ICCPJSAndroidDetailsInterface(getICCPEDPWebViewListener());
        WebView webView = getView().getWebView();
        webView.addJavascriptInterface(jsAndroid, jsAndroid.getName());
        webView.setWebViewClient(new ICCPEventDetailsPresenterWeb.ICCPWebViewClient());
        webView.setWebChromeClient(new ICCPEventDetailsPresenterWeb.ICCPWebChromeClient());
    }

    /**
     * This handles event-detail URLs that report isBlacklisted. Whichever answer the user gives,
     * event details close; only acceptance opens the browser first.
     */
    private void openBlacklistedInBrowser(final String url) {
        getView().showOpenBlacklistedInBrowserDialog(new OpenInBrowserDialogListener() {
            @Override
            public void openInBrowserAccepted(Dialog dialog) {
                dialog.dismiss();
                getNavigator().openBrowser(url);
                getNavigator().closeEventDetails();
            }

            @Override
            public void openInBrowserDenied(Dialog dialog) {
                dialog.dismiss();
                getNavigator().closeEventDetails();
            }
        });
    }

    /**
     * Event details close only when pageHistory is empty, meaning no JavaScript page event has
     * arrived yet. Otherwise the user stays on the current page after the browser opens.
     */
    private void openInBrowser(final String url) {
        getNavigator().openBrowser(url);
        if (pageHistory.isEmpty()) {
            getNavigator().closeEventDetails();
        }
    }

    /**
     * Page script calls this object; its methods keep pageHistory and trigger tracking. Methods
     * annotated with JavascriptInterface are invoked on a WebView background thread, not the main
     * thread.
     */
    private class ICCPJSAndroidDetailsInterface extends ICCPEdpJsInterface implements  JSInterface {

        public ICCPJSAndroidDetailsInterface(ICCPEdpWebviewListener listener) {
            super(listener);
        }

        /**
         * The top page is stored in the model, and only TICKET_LIST, SEAT_MAP and TICKET_OFFERS
         * are also sent to the tracker. An empty history is logged as an error instead of being
         * tracked.
         */
        private void updateTracking(){
            if (!pageHistory.isEmpty()) {
                Page currentPage = pageHistory.peek();
                Timber.d("Tracking %s", currentPage.name());
                getModel().setLastVisitedEDP(currentPage);
                switch (currentPage) {
                    case TICKET_LIST:
                        getTracker().onTicketListDisplayed(getModel().getEvent(), getModel().getDeepLinkURL());
                        break;
                    case SEAT_MAP:
                        getTracker().onSeatMapDisplayed(getModel().getEvent(), getModel().getDeepLinkURL());
                        break;
                    case TICKET_OFFERS:
                        getTracker().onTicketOfferDisplayed(getModel().getEvent(), getModel().getDeepLinkURL());
                        break;
                }
            } else {
                Timber.e("Tracking page history is missing");
            }
        }


        /**
         * Called when the ticket list opens
         */
        @JavascriptInterface
        public void onTicketListDisplayed(){
            Timber.d("JavaScript.onTicketListDisplayed()");
            // The ticket list is treated as the root page, so history is reset to that one entry.
            pageHistory.clear();
            pageHistory.push(Page.TICKET_LIST);
            updateTracking();
        }

        /**
         * Called when the info view opens
         */
        @JavascriptInterface
        public void onInfoDisplayed() {
            Timber.d("JavaScript.onInfoDisplayed()");
        }

        /**
         * Called when the full seat map opens
         */
        @JavascriptInterface
        public void onSeatMapOpened() {
            Timber.d("JavaScript.onSeatMapOpened()");
            pageHistory.push(Page.SEAT_MAP);
            updateTracking();
        }

        /**
         * Called when the full seat map closes
         */
        @JavascriptInterface
        public void onSeatMapClosed() {
            Timber.d("JavaScript.onSeatMapClosed()");
            // This expects a preceding onSeatMapOpened, because Stack.pop on an empty history
            // throws EmptyStackException.
            pageHistory.pop();
            updateTracking();
        }

        /**
         * Called when the ticket offer is displayed
         */
        @JavascriptInterface
        public void onTicketOfferDisplayed() {
            Timber.d("JavaScript.onTicketOfferDisplayed()");
            pageHistory.push(Page.TICKET_OFFERS);
            updateTracking();
        }

        /**
         * Called when the quick pick opens
         */
        @JavascriptInterface
        public void onQuickPickOpened(){
            Timber.d("JavaScript.onQuickPickOpened()");
            // Quick pick is recorded as TICKET_OFFERS. It is therefore tracked as an offer view
            // and triggers the same reload behaviour on back and resume.
            pageHistory.push(Page.TICKET_OFFERS);
            updateTracking();
        }

        /**
         * Called when the quick pick closes
         */
        @JavascriptInterface
        public void onQuickPickClosed(){
            Timber.d("JavaScript.onQuickPickClosed()");
            // This pops whatever is on top, normally the TICKET_OFFERS entry pushed by
            // onQuickPickOpened, and it throws on an empty history.
            pageHistory.pop();
            updateTracking();
        }

        /**
         * Called when an error occurs
         * @param message the error message
         */
        @JavascriptInterface
        public void onError(final String message){
            Timber.d("JavaScript.onError(" + message + ")");
            // The tracker always receives a non-null message, with null replaced by "Unknown".
            getTracker().onWebPageError((message == null)? "Unknown": message, getModel().getEvent());
        }

        @Override
        public String getName() {
            // addJavascriptInterface publishes this object to page script as window.android.
            return "android";
        }
    }

    /**
     * For each navigation, returning false lets the WebView load the URL and returning true means
     * the app handled it. This client also brackets each load with a trace.
     */
    private class ICCPWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads wrap the URL in ICCPUrl, so the string callback and the request
            // callback share one decision.
            return shouldOverrideUrlLoading(new ICCPUrl(url));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(new ICCPUrl(request.getUrl().toString()));
        }

        /**
         * Category-1 URLs lead to a browser prompt, another event, sign-in, an in-place load or a
         * rebuilt reload. Checkout-style and recognised www URLs lead to checkout, venue, artist
         * or browser. Queue URLs load in place, and everything else opens in the browser.
         */
        private boolean shouldOverrideUrlLoading(SmartUrl url){
            Timber.d("WebViewClient.shouldOverrideUrlLoading("+url.toString()+")");

            // Determine the category of each URL and direct them accordingly.
            // If an event details category url is called for an event that is not the current event, open its event details.
            // Other URLs are routed to checkout, venue or artist pages, or opened in a browser.
            // Category 1 is event details.
            if (1 == getEventDetailUrlCategoriser().getCategory(url.toString())) {
                Timber.i("SupportedURL: URL supported for event details: %s", url);
                if (url.isBlacklisted()) {
                    openBlacklistedInBrowser(url.toString());
                } else if (!getModel().getTapID().equals(url.getEventId())) {
                    if (url.isQueue()) {
                        return false;
                    } else if (url.isIdentity()) {
                        getModel().setRerouteUrl(url.getRerouteUrl());
                        getNavigator().openSignIn();
                    } else {
                        getNavigator().openEventDetails(url.getEventId(), url.toString());
                    }
                } else if (url.isICCPApplication()) {
                    // An app URL for the current event loads unchanged in the WebView.
                    return false;
                } else { // Reload the current event with the ICCP parameters appended.

                    String reloadUrl;
                    // Consent categories and vendors are appended only when the tag-manager
                    // category is enabled in the consent helper.
                    if (OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, App.getInstance())) {
                        reloadUrl = url.append().iccp().consentCategories().consentVendors().build();
                    } else {
                        reloadUrl = url.append().iccp().build();
                    }
                    // The rebuilt URL is loaded directly, and the true returned below cancels the
                    // original navigation.
                    getView().getWebView().loadUrl(reloadUrl);
                }
            } else if (url.isICCPCO2Checkout() || url.isCCPCO2Checkout() || (url.isWww() && (url.isTicketmaster() || url.isObrenor()))) {
                Timber.i("SupportedURL: URL not supported for event details: %s", url);
                // Checkout URLs already in app-view form pass unchanged; others get the tmol
                // parameters appended before login or checkout starts.
                if (url.isCheckout()) {
                    if (url.isTMOLAppView()) {
                        startLoginOrCheckout(url.toString());
                    }else{
                        startLoginOrCheckout(url.append().tmol().build());
                    }
                } else if (url.isVenue()) {
                    getNavigator().openVenueDetails(url.getVenueId());
                } else if (url.isArtist()) {
                    getNavigator().openArtistDetails(url.getArtistId());
                } else {
                    openInBrowser(url.toString());
                }
            } else if (url.isQueue()) {
                return false;
            } else {
                Timber.i("SupportedURL: URL not supported for event details: %s", url);
                openInBrowser(url.toString());
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            Timber.d("WebViewClient.onPageStarted("+url+")");
            // The WebView stays hidden from page start until onPageFinished shows it again, so a
            // partly loaded page is not displayed.
            getView().hideWebView();

            // The trace is keyed by URL and closed with the same URL in onPageFinished.
            SharedToolkit.getTortemexTracer().startEdpWebviewTrace(url,
                  getModel().getTapID(),
                  view.getSettings().getUserAgentString());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Timber.d("WebViewClient.onPageFinished(" + url + ")");
            // Every finished load, reloads included, is recorded here for resumeTicketSelection.
            lastVisitedUrlStack.push(url);
            getView().hideSpinner();
            getView().showWebView();
            SharedToolkit.getTortemexTracer().stopEdpWebviewTrace(url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            Timber.d("WebViewClient.onReceivedSslError("+error.getPrimaryError()+")");
            // Both choices cancel the handler, so the page with the certificate error never loads;
            // only abort also closes event details.
            getView().showSslErrorDialog(getLocalizationHelper().createSslErrorMessage(error.getPrimaryError()), new SslErrorDialogListener() {
                @Override
                public void continueOnSSLError(Dialog dialog) {
                    Timber.d("WebViewClient.continueOnSSLError()");
                    handler.cancel();
                    dialog.dismiss();
                }
                @Override
                public void abortOnSSLError(Dialog dialog) {
                    Timber.d("WebViewClient.abortOnSSLError()");
                    handler.cancel();
                    getNavigator().closeEventDetails();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * WebView's built-in JavaScript dialogs are replaced with the view's confirm dialog.
     */
    private class ICCPWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Timber.d("WebChromeClient.onJsAlert("+message+")");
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
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            Timber.d("WebChromeClient.onJsConfirm("+message+")");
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
}
