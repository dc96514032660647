/*
 * Screen that loads a Link in a full-window WebView. Callers build its intent with createIntent,
 * which packs the Link as a parcelable extra that onCreate reads back.
 */
package com.rallelio.sdk.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.rallelio.sdk.models.Link;

/**
 * Shows a link in a web view, with the link's title (if any) as the screen title.
 */
public class WebViewActivity extends AppCompatActivity {

    static final String EXTRA_LINK = "extra_link";

    public static Intent createIntent(Context context, Link link) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_LINK, link);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, pages the user follows load inside this view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        Link link = getIntent().getParcelableExtra(EXTRA_LINK);
        // Without a link or a URL there is nothing to show, so the screen closes at once.
        if (link == null || link.getUrl() == null) {
            finish();
            return;
        }
        if (link.getTitle() != null) {
            setTitle(link.getTitle());
        }
        webView.loadUrl(link.getUrl().toString());
    }
}
