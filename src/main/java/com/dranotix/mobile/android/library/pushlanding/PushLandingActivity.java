/*
 * Shows a push landing page in a WebView and connects it to native sign-in, analytics, discovery
 * screens and favorites settings. onCreate takes the page from the launching intent's URL extra or
 * builds the default landing URL, sets up the toolbar, and attaches the JavaScript bridge only
 * when the URL is on the landing host. onStart then enables JavaScript and loads the page, except
 * when coming back through onRestart. The inner WebViewClient re-checks the host on every
 * navigation to add or remove the bridge and fades the view in after a load, while bridge
 * callbacks arrive through the PushLandingWebviewListener methods below.
 */
package com.dranotix.mobile.android.library.pushlanding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils;
import com.dranotix.mobile.android.library.util.WebViewUtil;
import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil;

import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class PushLandingActivity extends AppCompatActivity implements PushLandingWebviewListener {
    private WebView webView;
    private String pushURL;
    private String title;
    private PushLandingWebviewJsInterface webViewJsInterface;

    /**
     * Starts as true, so the action bar stays hidden unless the intent carries a URL together with
     * PAGE_NO_NAV set to false.
     */
    private boolean noNav = true;
    /**
     * Set by onRestart and cleared at the end of onStart, so only a start that follows a restart
     * skips reloading the page and keeps what the WebView already shows.
     */
    private boolean restarted;

    static final String PUSHLANDING_WEBVIEW = "PUSHLANDING_WEBVIEW";

    //region LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String webViewHost = WebViewUtil.getWebViewHost(this);
        Bundle extras = getIntent().getExtras();
        try {
            // Title and the nav flag are read only when a URL extra is present; without one the
            // default landing URL is built and noNav keeps its default.
            if (extras != null && extras.containsKey("URL")) {
                this.pushURL = extras.getString("URL");
                this.title = extras.getString("PAGE_TITLE");
                this.noNav = extras.getBoolean("PAGE_NO_NAV", false);
            } else {
                this.pushURL = getString(R.string.push_landing_url, webViewHost, WebViewUtil.getCurrentLanguage());
            }
        } catch (IllegalFormatException e){
            Timber.e(e);
            this.pushURL = getString(R.string.push_landing_url, webViewHost, WebViewUtil.getCurrentLanguage());
        }
        PushLandingWebViewClient webViewClient = new PushLandingWebViewClient();
        // Created once here so the WebViewClient can re-attach the same bridge object on later
        // navigations back to the landing host.
        webViewJsInterface = new PushLandingWebviewJsInterface(this);

        setContentView(R.layout.webview_push_landing);
        Toolbar toolBar = this.findViewById(R.id.tool_bar);
        setToolbar(toolBar);

        if (noNav) {
            getSupportActionBar().hide();
        } else if (!TmUtil.isEmpty(title)) {
            setTitle(title);
        }

        // prepare webView
        webView = findViewById(R.id.webview);
        // Clears cached content, including disk files, before the first load; the cache mode set
        // below then lets later loads use cached resources when present, even expired ones, before
        // going to the network.
        webView.clearCache(true);
        webView.setWebViewClient(webViewClient);
        // The bridge is exposed to page scripts as the object named android only for landing-host
        // URLs, so pages on other hosts cannot reach the listener methods.
        if (hasLandingHost(pushURL)) {
            webView.addJavascriptInterface(webViewJsInterface, "android");
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    private boolean hasLandingHost(String url) {
        if (url == null) {
            return false;
        }
        String landingUrl;
        try {
            landingUrl = getString(R.string.push_landing_url, WebViewUtil.getWebViewHost(this), WebViewUtil.getCurrentLanguage());
        } catch (IllegalFormatException e) {
            Timber.e(e);
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri landingUri = Uri.parse(landingUrl);
        String host = uri.getHost();
        return host != null
                && host.equalsIgnoreCase(landingUri.getHost())
                && ("https".equalsIgnoreCase(uri.getScheme()) || TextUtils.equals(uri.getScheme(), landingUri.getScheme()));
    }

    /**
     * Installs the toolbar as the action bar and shows a close icon as the up button; the argument
     * is cast to Toolbar, so passing any other View throws ClassCastException.
     */
    public void setToolbar(View toolBar) {
        setSupportActionBar((Toolbar) toolBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_close_white);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The close button stops any page load and runs the default back handling through super,
        // which bypasses this class's onBackPressed override that would finish the whole affinity.
        if (id == android.R.id.home) {
            if (webView != null) {
                webView.stopLoading();
            }
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!restarted) {
            // JavaScript is enabled just before the first load, after onCreate has already decided
            // whether the bridge is attached.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(pushURL);
        }

        restarted = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity along with all activities immediately below it in the task
        // that share its affinity, rather than just returning to the previous screen.
        finishAffinity();
    }

    //endregion

    //region Activity Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the sign-in request 210 started by onShowSignIn, returning result code 301, 316 or
        // 422, notifies the page through appviewDidSignIn with the sign-in JSON; every result is
        // still passed to super afterwards.
        switch (requestCode) {
            case 210:
                switch (resultCode) {
                    case 301:
                    case 316:
                    case 422:
                        webView.loadUrl("javascript:appviewDidSignIn(" + UniversalWebViewUtils.getJsonSignInString() + ")");
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //endregion

    //region WebView

    @Override
    public void didPerformActionWith(@NonNull Map<String, String> payload) {
        // These four callbacks pass the page's analytics payloads unchanged to
        // UalAnalyticsDelegate.
        UalAnalyticsDelegate.trackAction(payload);
    }

    @Override
    public void didViewPage(@NonNull Map<String, String> payload) {
        UalAnalyticsDelegate.trackPageView(payload);
    }

    @Override
    public void didAddToCart(Cart cart, List<Product> products, @NonNull Map<String, String> payload) {
        UalAnalyticsDelegate.trackAddToCart(cart, products, payload);
    }

    @Override
    public void didTransaction(Transaction transaction, List<Product> products, @NonNull Map<String, String> payload) {
        UalAnalyticsDelegate.trackTransaction(transaction, products, payload);
    }

    @Override
    public void onShowSignIn() {
        // Request code 210 is what onActivityResult matches to tell the page about the sign-in.
        startActivityForResult(LoginUtil.getSignInIntent(this), 210);
    }

    @Override
    public void onShowSignIn(String screenName) {
        // The screen name is ignored, so both overloads start the same sign-in flow.
        onShowSignIn();
    }

    @Override
    public void onUpdateLogin() {
        // no-op
    }

    @Override
    public void onInitMFA(String mfaToken) {
        // no-op
    }

    @Override
    public void finishActivity(int whichFav) {
        // The value sent by the page becomes the result code seen by the activity that started
        // this one.
        setResult(whichFav);
        // Mark favorites as visited and stop showing the favorites call to action.
        AppPreference.setFavoritesVisited(getApplicationContext(), true);
        AppPreference.setCallToActionFavShow(getApplicationContext(), false);
        finish();
    }

    @Override
    public void onLoginStatusRequested() {
        // Answers the page's login status query by calling back into the WebView with the current
        // signed-in flag.
        UnifiedWebViewUtil.appviewLoginStatusUpdated(webView, MemberPreference.isSignedIn(getApplicationContext()));
    }

    private class PushLandingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keep the bridge attached only while navigating to pages on the landing host.
            if (hasLandingHost(url)) {
                view.addJavascriptInterface(webViewJsInterface, "android");
            } else {
                view.removeJavascriptInterface("android");
            }
            // Returning false lets the WebView load the URL itself; this override only toggles the
            // bridge.
            return false;
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // The fade runs only when alpha is exactly 0; once the one-second animation reaches 1,
            // later page loads skip both the fade and the device information call, which is sent
            // only when the fade ends.
            if (webView.getAlpha() == 0) {
                webView.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setInterpolator(new LinearInterpolator())
                        .withLayer()
                        .withEndAction(() -> view.loadUrl("javascript:appviewDidReceiveDeviceInformation(" + UniversalWebViewUtils.getJsonDeviceInfoString() + ")"));
            }
        }
    }

    @Override
    public void goToDiscovery(String discoveryId, String discoveryType) {
        // An empty parsed id, or a type other than eventID, attractionID or venueID, opens no
        // screen.
        final String id = UniversalWebViewUtils.parseDiscoveryID(discoveryId, discoveryType);
        Timber.tag(PUSHLANDING_WEBVIEW).i("open discovery " + discoveryType);

        if (!TmUtil.isEmpty(id)) {
            switch (discoveryType) {
                case "eventID":
                    startActivity(UniversalWebViewUtils.createEdpIntent(this, id));
                    break;
                case "attractionID":
                    startActivity(UniversalWebViewUtils.createArtistIntent(this, id));
                    break;
                case "venueID":
                    startActivity(UniversalWebViewUtils.createVenueIntent(this, id));
                    break;
            }
        }
    }

    //endregion

}
