/*
 * Builds the web view screen in onCreated: it binds the layout and toolbar, picks the link handler
 * from the intent, configures a WebView that hands every navigation to that handler, and loads the
 * starting URL. Pull-to-refresh reloads the page, and the spinner stops when a page finishes. Back
 * walks the web history before leaving, and cancelRequest stops loading. All these methods share
 * the binding, which is null until onCreated runs.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.databinding.WebviewBinding;
import com.dranotix.mobile.android.library.ui.activity.webview.WebViewURLHandler;
import com.dranotix.mobile.android.library.ui.activity.webview.impl.DeepLinkWebViewURLHandler;
import com.dranotix.mobile.android.library.ui.activity.webview.impl.HttpDeepLinkWebViewURLHandler;

/**
 * Shows the web page of the "URL" extra under the "PAGE_TITLE" extra (layout webview). Links the
 * page follows go through a WebViewURLHandler: with "isHttpDeepLinkSupported", http(s) links the
 * app's deep-link registry knows open their screens.
 */
public class WebViewActivity extends AbstractActivity {

    private WebviewBinding binding;
    /**
     * This is chosen once per creation, and the WebViewClient reads the field at each navigation.
     */
    private WebViewURLHandler urlHandler;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreated(Bundle savedInstanceState) {
        binding = WebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolBar.toolBar);
        String title = getIntent().getStringExtra("PAGE_TITLE");
        if (!TmUtil.isEmpty(title)) {
            setTitle(title);
        }

        // A missing extra defaults to false, so the plain deep-link handler is used.
        urlHandler = getIntent().getBooleanExtra("isHttpDeepLinkSupported", false)
                ? new HttpDeepLinkWebViewURLHandler() : new DeepLinkWebViewURLHandler();

        WebView webView = binding.webview;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // shouldOverrideUrlLoading always returns true, so the WebView never follows a link on its
        // own, and what happens next is entirely up to urlHandler.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                urlHandler.handle(WebViewActivity.this, view, request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(webView::reload);

        String url = getIntent().getStringExtra("URL");
        // With no URL the page stays blank.
        if (!TmUtil.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // binding is still null if back is pressed before onCreated has run.
        if (binding != null && binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void cancelRequest() {
        if (binding != null) {
            binding.webview.stopLoading();
        }
    }
}
