package com.dranotix.mobile.android.library.ui.activity.webview.impl;

import com.dranotix.mobile.android.library.ui.activity.webview.WebViewURLHandler;

/**
 * {@link WebViewURLHandler} implementation that uses the default URL handling.
 */
public class DeepLinkWebViewURLHandler implements WebViewURLHandler {
}
