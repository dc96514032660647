package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the CCP / JMG experience screens, declared by their layouts.
 */
public class CCPWebView extends WebView {

    public CCPWebView(Context context) {
        super(context);
    }

    public CCPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
