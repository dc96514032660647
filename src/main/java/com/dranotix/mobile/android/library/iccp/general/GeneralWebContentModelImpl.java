/*
 * Drives the general web content screen from its owner's lifecycle and decides which URL the view
 * model exposes. On create it installs a logging WebViewClient. For signed-in members it asks
 * IdentityCookieManager to set the identity cookie and loads the base URL only after the cookie
 * listener reports success. When the member is signed out, or the cookie is not set, the URL is
 * about:blank. Between start and stop it observes the view model's actions and answers back and
 * close by blanking the page and closing through the navigator; stop also dismisses any stored
 * dialog.
 */
package com.dranotix.mobile.android.library.iccp.general;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.iccp.IdentityCookieManager;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;


import timber.log.Timber;

/*package*/ class GeneralWebContentModelImpl implements GeneralWebContentModel, LifecycleObserver {

    private final LifecycleOwner lifecycleOwner;
    private final GeneralWebContentView view;
    private final GeneralWebContentViewModel viewModel;
    private final GeneralWebContentNavigator navigator;
    private final DialogFactory dialogFactory;
    private final LocalizationHelper localizationHelper;
    private final GeneralWebContentWebViewClient client;
    private final CookieListener cookieListener;
    private final IdentityCookieManager cookieManager;
    private final GeneralWebContentModelImpl.ActionObserver actionObserver;

    private Dialog dialog;

    public GeneralWebContentModelImpl(LifecycleOwner lifecycleOwner, GeneralWebContentView view, GeneralWebContentViewModel viewModel, GeneralWebContentNavigator navigator, DialogFactory dialogFactory, LocalizationHelper localizationHelper) {
        this.lifecycleOwner = lifecycleOwner;
        this.view = view;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.dialogFactory = dialogFactory;
        this.localizationHelper = localizationHelper;

        this.client = new GeneralWebContentWebViewClient();
        this.cookieListener = new CookieListener();
        this.cookieManager = new IdentityCookieManager().addListener(cookieListener);
        this.actionObserver = new ActionObserver();

        // Registering while the owner is still being created still lets create() run, because a
        // newly added observer is brought up to the owner's current state.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    /*package*/ void create() {
        view.addWebViewClient(client);

        // Signed-in members get the base URL only later, from CookieListener.onIdentityCookieSet,
        // so nothing real is shown until the cookie is in place.
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            cookieManager.addIdentityCookie();
        } else {
            viewModel.setUrl("about:blank");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    /*package*/ void start() {
        // Paired with the removal in stop(), so actions are handled only while the screen is
        // started; the single actionObserver instance is what allows that removal.
        viewModel.getAction().observe(lifecycleOwner, actionObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    /*package*/ void resume() {
        // Checked on every resume, so a member who signs out while the screen is in the background
        // sees a blank page when it comes back. Signing back in does not reload the base URL here.
        if (!MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            viewModel.setUrl("about:blank");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    /*package*/ void stop() {
        // Dismissing before the screen stops keeps a dialog from outliving the visible screen.
        dismissCurrentDialog();

        viewModel.getAction().removeObserver(actionObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    /*package*/ void destroy() {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    class CookieListener implements IdentityCookieManager.IdentityCookieListener {
        @Override
        public void onIdentityCookieSet() {
            // This is the only place the base URL becomes the displayed URL.
            viewModel.setUrl(viewModel.getBaseUrl());
        }

        @Override
        public void onIdentityCookieNotSet(IdentityCookieManager.Reason reason) {
            // Any failure reason leads to the same blank page.
            viewModel.setUrl("about:blank");
        }
    }

    class ActionObserver implements Observer<GeneralWebContentAction> {
        @Override
        public void onChanged(GeneralWebContentAction action) {
            if (action == null) {
                return;
            }

            switch (action) {
                case ON_BACK_PRESSED:
                    // Blank the page before closing
                    viewModel.setUrl("about:blank");
                    navigator.close();
                    break;
                // Close is handled exactly like back.
                case ON_CLOSE_PRESSED:
                    viewModel.setUrl("about:blank");
                    navigator.close();
                    break;
            }
        }
    }

    /**
     * Only logs page and error events; all behaviour is inherited from WebViewClient.
     */
    class GeneralWebContentWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.d("WebViewClient.onPageStarted(" + url + ")");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Timber.d("WebViewClient.onPageFinished(" + url + ")");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Timber.d("WebViewClient.onReceivedError(" + errorCode + " - " + description + " - " + failingUrl + ")");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload carries the request and error objects and is used by newer platform
            // versions, while the one above takes plain values.
            Timber.d("WebViewClient.onReceivedError(" + error.getErrorCode() + " - " + error.getDescription() + " - " + request.getUrl() + ")");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            Timber.d("WebViewClient.onReceivedHttpError(" + response.getStatusCode() + " - " + response.getReasonPhrase() + " - " + request.getUrl() + ")");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            Timber.d("WebViewClient.onReceivedSslError(" + error.getPrimaryError() + ")");

            // Let the platform handle the certificate error (the load is cancelled)
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Replaces any current dialog. It is shown only when the owner is at least CREATED; otherwise
     * it is just stored until stop() dismisses it.
     */
    private void displayDialog(Dialog dialog) {
        dismissCurrentDialog();
        this.dialog = dialog;

        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            this.dialog.show();
        }
    }

    private void dismissCurrentDialog() {
        // dismiss the current dialog
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field keeps a later dismissCurrentDialog from dismissing the same
            // dialog twice.
            dialog = null;
        }
    }
}
