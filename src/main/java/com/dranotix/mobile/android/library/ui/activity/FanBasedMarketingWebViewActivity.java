package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;

/**
 * A marketing landing page opened by a deep link: the link itself is the page shown.
 */
public class FanBasedMarketingWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("URL") && getIntent().getData() != null) {
            getIntent().putExtra("URL", getIntent().getData().toString());
        }
        super.onCreate(savedInstanceState);
    }
}
