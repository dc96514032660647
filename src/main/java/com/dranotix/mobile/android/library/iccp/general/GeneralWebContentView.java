/*
 * Operations the model uses to attach a WebViewClient or a JSInterface to the screen's page.
 */
package com.dranotix.mobile.android.library.iccp.general;

import android.webkit.WebViewClient;

import com.dranotix.mobile.android.library.iccp.JSInterface;

interface GeneralWebContentView {
    void addWebViewClient(WebViewClient client);

    void addJavaScriptInterface(JSInterface jsInterface);
}
