/*
 * Adds no behavior to WebView. The constructors only forward their arguments, and the two-argument
 * one is the constructor that layout inflation calls.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the event page layouts (activity_ccp_experience, jmg_webview); the event page
 * presenter configures and drives it like any WebView.
 */
public class CCPWebView extends WebView {

    public CCPWebView(Context context) {
        super(context);
    }

    public CCPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The style attribute is passed through unchanged; no default style is applied here.
     */
    public CCPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
