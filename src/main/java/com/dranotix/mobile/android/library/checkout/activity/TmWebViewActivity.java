/*
 * Shows one web page, given through intent extras, inside a WebView that it builds in code and
 * places in a container of its layout. initView reads the URL and title extras, configures the
 * view and installs a touch listener. It also installs a WebViewClient that decides itself how
 * each link is followed, then loads the start URL. The client shows the shield while a page loads
 * and, when the page finishes, refreshes the back/forward panel. That panel is looked up lazily
 * and shown only when navigation is allowed and history exists. The static linkUrls helper rewires
 * the links in a text so a tap opens this activity with the same two extras, and onDestroy
 * detaches and destroys the WebView.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.WebviewControlListener;
import com.dranotix.android.shared.views.WebviewControlPanel;
import com.dranotix.mobile.android.library.checkout.R;

import timber.log.Timber;

/**
 * Activity that shows a page in a {@link WebView}, with an optional
 * back/forward control panel.
 */
public class TmWebViewActivity extends TmAbstractActivity implements WebviewControlListener {
    /**
     * Page title from the BUNDLE_KEY_PAGE_TITLE extra; it is shown in the action bar and passed to
     * tracking, so it stays null until initView runs.
     */
    private String title;
    private WebView webView;
    private FrameLayout webContainer;
    private WebviewControlPanel webviewControlPanel;
    /**
     * Set once in initView: false when the start URL is null or equals the reset password URL,
     * which keeps the panel hidden.
     */
    private boolean isControlPanelEnabled;
    /**
     * Read from the STARTED_FROM_CART extra; Bundle.getBoolean gives false when the extra is
     * absent.
     */
    private boolean startedFromCartFlow;
    /**
     * Utility method to make the URL spans of a text open in this activity
     *
     * @param strBuilder Spannable java helper to build string
     */
    public static Spanned linkUrls(Spannable strBuilder) {
        // The spans are collected into an array first, since each one is removed and replaced
        // inside the loop; a text with no URL spans comes back unchanged.
        URLSpan[] spans = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            strBuilder.removeSpan(span);

            // The replacement keeps the old span's range and URL but opens this activity instead
            // of the default link handling.
            strBuilder.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    // Finds this span by equality among the TextView's URL spans so its position
                    // in the current text can be read; v must be a TextView for the cast above.
                    for (URLSpan span : textView.getUrls()) {
                        if (span.equals(this)) {
                            String title = null;
                            // A String tag on the view wins as the title; otherwise the linked
                            // text itself becomes the title, e.g. a link over "Terms" opens a page
                            // titled "Terms".
                            if (v.getTag() instanceof String) {
                                title = v.getTag().toString();
                            } else {
                                Spannable ssb = (Spannable) textView.getText();
                                int start = ssb.getSpanStart(span);
                                int end = ssb.getSpanEnd(span);
                                title = ssb.subSequence(start, end).toString();

                            }
                            Intent intent = new Intent(v.getContext(), TmWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            // These keys match what initView reads, so the new activity loads this
                            // URL under this title.
                            bundle.putString("BUNDLE_KEY_URL", span.getURL());
                            bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
                            intent.putExtras(bundle);
                            v.getContext().startActivity(intent);
                            return;
                        }
                    }
                }

            }, start, end, 33);
        }
        // Returns the same object it was given, now carrying the replaced spans.
        return strBuilder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreated(final Bundle savedInstanceState) {
        // The toolbar is set before the action bar is configured, and initView runs last because
        // it looks up views in this layout.
        setContentView(R.layout.tm_activity_webview);
        setToolbar(findViewById(R.id.tool_bar));
        View customTitleView = getLayoutInflater().inflate(R.layout.tm_toolbar_title_view, null);
        getSupportActionBar().setCustomView(customTitleView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The default title is hidden so only the inflated custom title view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the back key; the item is still passed to super and
        // its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void cancelRequest() {
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only if initView built the view. The listeners and client are cleared and the view
        // is removed from its container before destroy, since a WebView should be out of the view
        // tree when it is destroyed.
        if (webView != null) {
            webView.setOnTouchListener(null);
            webView.setWebViewClient(null);
            webContainer.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Initializes the view with this activity.
     */
    public void initView() {
        webContainer = findViewById(R.id.web_container);

        webView = new WebView(getApplicationContext());
        webContainer.addView(webView);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // JavaScript is on, pages fit the width through overview mode and a wide viewport, and
        // built-in zoom controls are off, leaving zoom to onZoomIn and onZoomOut.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);


        // Request focus on touch so that fields in the page can take input
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                // Returning false lets the WebView still handle the same touch for scrolling and
                // clicks.
                return false;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Every branch returns true, so the WebView does not load the URL by itself: the
                // URL is handed to another app, loaded through loadUrl, or closes the activity. A
                // URL containing closewebview anywhere finishes the activity.
                if (url != null && url.indexOf("closewebview") != -1) {
                    finish();// close the web view
                    return true;
                } else if (url.startsWith("tel:") && url.length() > 6) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith("geo:")) {
                    Intent geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(geoIntent);
                    return true;
                } else if (url.startsWith("mailto:")) {
                    // The mailto parts are copied into a send intent typed message/rfc822 so mail
                    // apps can handle it, and the page is reloaded afterwards.
                    MailTo mailTo = MailTo.parse(url);
                    Intent mailIntent = new Intent(Intent.ACTION_SEND);
                    mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                    mailIntent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                    mailIntent.putExtra(Intent.EXTRA_CC, mailTo.getCc());
                    mailIntent.setType("message/rfc822");
                    startActivity(mailIntent);
                    view.reload();
                    return true;
                } else if (url != null && url.indexOf("accessibleseating.html") != -1) {
                    // For accessibleseating.html the view takes focus and gets a fresh touch
                    // listener with the same focus request as the one in initView, then the page
                    // is loaded.
                    view.requestFocus(View.FOCUS_DOWN);//set focus
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, final MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                case MotionEvent.ACTION_UP:
                                    if (!v.hasFocus()) {
                                        v.requestFocus();
                                    }
                                    break;
                            }
                            return false;
                        }
                    });
                    view.loadUrl(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error also removes the shield, so it does not stay up after a failed
                // page.
                dismissShield();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showShield();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished load refreshes the panel, since the back and forward history may
                // have changed.
                updateWebviewControlPanel();
                dismissShield();
            }
        });

        Bundle extras = getIntent().getExtras();
        // The extras must be present; the URL may be null, which disables the panel below.
        String url = extras.getString("BUNDLE_KEY_URL");
        title = extras.getString("BUNDLE_KEY_PAGE_TITLE");
        startedFromCartFlow = extras.getBoolean("STARTED_FROM_CART");
        setCustomActionBarTitle(title);

        // Decided once for the start URL and not checked again when the user moves to other pages.
        setControlPanelEnabled(isNavigationAvailable(url));

        Timber.i("url=" + url);
        webView.loadUrl(url);
        Timber.i("url loaded");
        // Looks up the panel and applies its first visibility and button states before the page
        // finishes.
        getWebviewControlPanel();
    }

    /**
     * Finds the panel on the first call and registers this activity as its listener. The field is
     * assigned before updateWebviewControlPanel runs, because that method calls back here and
     * would otherwise recurse.
     */
    public WebviewControlPanel getWebviewControlPanel() {
        if (webviewControlPanel == null) {
            webviewControlPanel = findViewById(R.id.webview_control_panel);
            webviewControlPanel.setOnClickListener(this);
            updateWebviewControlPanel();
        }
        return webviewControlPanel;
    }

    @Override
    protected TrackerParams getTrackerParams() {
        TrackerParams trackerParams = new TrackerParams();
        trackerParams.setWebViewPageTitle(title);
        return trackerParams;
    }

    @Override
    public void onZoomIn() {
        // Zoom comes only from these panel callbacks, as the built-in controls are turned off.
        webView.zoomIn();
    }

    @Override
    public void onZoomOut() {
        webView.zoomOut();
    }

    @Override
    public void onForwardClick() {
        // Moves forward only when history allows; the panel is refreshed now and again from
        // onPageFinished once the page loads.
        if (webView.canGoForward()) {
            webView.goForward();
        }
        updateWebviewControlPanel();
    }

    @Override
    public void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
        updateWebviewControlPanel();
    }

    public void updateWebviewControlPanel() {
        // The panel is visible only when it is enabled and at least one direction has history; the
        // button states are set either way. E.g. on the first page both canGoBack and canGoForward
        // are false, so the panel stays hidden until a link is followed.
        if (isControlPanelEnabled() && (webView.canGoBack() || webView.canGoForward())) {
            getWebviewControlPanel().showPanel();
        } else {
            getWebviewControlPanel().hidePanel();
        }
        getWebviewControlPanel().setEnableBackward(webView.canGoBack());
        getWebviewControlPanel().setEnableForward(webView.canGoForward());
    }

    private boolean isNavigationAvailable(String url) {
        // False for a null URL and for the reset password URL stored in preferences; any other URL
        // allows navigation.
        if (url == null) return false;

        return !url.equals(AppPreference.getResetPasswordUrl(getApplicationContext()));
    }

    private boolean isControlPanelEnabled() {
        return isControlPanelEnabled;
    }

    private void setControlPanelEnabled(boolean isControlPanelEnabled) {
        this.isControlPanelEnabled = isControlPanelEnabled;
    }

}
