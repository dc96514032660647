/*
 * Builds and drives a web content screen for an activity by registering itself as a lifecycle
 * observer. On create it inflates the data-bound layout, sets up the toolbar and configures the
 * WebView. On start it subscribes to the view model's title and URL, and on stop it unsubscribes
 * and writes the WebView's current URL back to the view model. URL changes and pull-to-refresh
 * hide the WebView behind the refresh spinner, and page-finished callbacks, routed through the
 * proxy client, reverse that. The back key walks WebView history first and otherwise posts an
 * action to the view model.
 */
package com.dranotix.mobile.android.library.iccp.general;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.IccpGeneralWebContentLayoutBinding;
import com.dranotix.mobile.android.library.iccp.JSInterface;
import com.dranotix.mobile.android.library.iccp.ProxyWebViewClient;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Generic Webcontent Activity implementation of the view using a web view
 */

class GeneralWebContentViewImpl implements GeneralWebContentView, LifecycleObserver {
    /**
     * Held weakly so this view does not keep the activity alive; it is read once, in create.
     */
    private final WeakReference<AppCompatActivity> activityRef;
    private final LifecycleOwner lifecycleOwner;
    private final GeneralWebContentViewModel viewModel;
    /**
     * Null until create runs; the observers, listeners, stop and addJavaScriptInterface all
     * dereference it, so they depend on create having happened first.
     */
    private IccpGeneralWebContentLayoutBinding binding;
    private ActionBar actionBar;
    private PullToRefreshListener pullToRefreshListener;
    private final TitleObserver titleObserver;
    private final UrlObserver urlObserver;
    private final FinishedLoadingObserver finishedLoadingObserver;
    private BackPressListener backPressListener;
    /**
     * The single client installed on the WebView, which fans its callbacks out to every registered
     * client; finishedLoadingObserver is registered first, in the constructor.
     */
    private final ProxyWebViewClient proxyWebViewClient;

    public GeneralWebContentViewImpl(AppCompatActivity activity, LifecycleOwner lifecycleOwner, GeneralWebContentViewModel viewModel) {
        this.activityRef = new WeakReference<>(activity);
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        titleObserver = new TitleObserver();
        urlObserver = new UrlObserver();
        finishedLoadingObserver = new FinishedLoadingObserver();

        // The proxyWebViewClient, as the name implies, proxies all calls to the webViewClient
        proxyWebViewClient = new ProxyWebViewClient();
        proxyWebViewClient.addWebViewClient(finishedLoadingObserver);
        // Registering in the constructor means a LifecycleRegistry replays the events up to its
        // current state, so create still runs even if the owner is already created.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void create() {
        AppCompatActivity activity = activityRef.get();
        if (activityRef != null) {
            binding = DataBindingUtil.setContentView(activity, R.layout.iccp_general_web_content_layout);
            initToolbar(activity);
            initWebView();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        // When an observer becomes active, LiveData hands it the latest value, so a URL set
        // earlier, or the one saved in stop, is loaded again on start.
        viewModel.getTitle().observe(lifecycleOwner, titleObserver);
        viewModel.getUrl().observe(lifecycleOwner, urlObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        viewModel.getTitle().removeObserver(titleObserver);
        viewModel.getUrl().removeObserver(urlObserver);
        // Posting the WebView's current URL means the next start replays it through UrlObserver,
        // so the page comes back where the user navigated rather than at the first URL.
        viewModel.setUrl(binding.webView.getUrl());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        // Always remove the observers when done observing
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public void addWebViewClient(WebViewClient webViewClient) {
        // Safe to call right after construction, since the proxy exists from the constructor and
        // is attached to the WebView later.
        proxyWebViewClient.addWebViewClient(webViewClient);
    }

    @Override
    public void addJavaScriptInterface(JSInterface jsInterface) {
        // The interface's own name becomes the global object name JavaScript uses; needs binding,
        // so only after create.
        binding.webView.addJavascriptInterface(jsInterface, jsInterface.getName());
    }

    private void initToolbar(AppCompatActivity activity) {
        activity.setSupportActionBar(binding.toolBar.toolBar);
        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Empty until TitleObserver delivers a title from the view model.
            actionBar.setTitle("");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Cached resources are used even when expired; the network is used only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // setMixedContentMode exists from API 21 on; compatibility mode lets some insecure
        // subresources load on secure pages.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.webView.setWebViewClient(proxyWebViewClient);

        backPressListener = new BackPressListener();
        binding.webView.setOnKeyListener(backPressListener);

        binding.webView.setVisibility(View.VISIBLE);

        binding.webViewContainer.setColorSchemeResources(R.color.tm_rebrand_blue);
        pullToRefreshListener = new PullToRefreshListener();
        binding.webViewContainer.setOnRefreshListener(pullToRefreshListener);
        binding.webViewContainer.setVisibility(View.VISIBLE);
    }

    class TitleObserver implements Observer<String> {
        @Override
        public void onChanged(String title) {
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    class UrlObserver implements Observer<String> {
        @Override
        public void onChanged(String url) {
            Timber.d("Loading: " + url);
            // Spinner on and page hidden until FinishedLoadingObserver reverses both in
            // onPageFinished.
            binding.webViewContainer.setRefreshing(true);
            binding.webView.setVisibility(View.INVISIBLE);
            binding.webView.loadUrl(url);
        }
    }

    class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            binding.webViewContainer.setRefreshing(true);
            binding.webView.setVisibility(View.INVISIBLE);
            // Reloads the WebView's current page, not the view model's URL.
            binding.webView.reload();
        }
    }

    class BackPressListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // For example, after following one link, back returns to the first page; on the first
            // page the press goes to the view model instead.
            if (isBackPressed(keyEvent, keyCode)) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    viewModel.sendAction(GeneralWebContentAction.ON_BACK_PRESSED);
                }
                // Returning true consumes the key in both branches, so the default back handling
                // does not also run for this event.
                return true;
            }

            return false;
        }

        private boolean isBackPressed(KeyEvent keyEvent, int keyCode) {
            // Only ACTION_DOWN matches, so the ACTION_UP of the same press returns false and is
            // not handled twice.
            return keyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK;
        }
    }

    /**
     * Receives callbacks through the proxy client, with which it is registered in the constructor.
     */
    class FinishedLoadingObserver extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            binding.webViewContainer.setRefreshing(false);
            binding.webView.setVisibility(View.VISIBLE);
        }
    }
}
