package com.dranotix.mobile.android.library.newonboarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.databinding.NewonboardingLayoutBinding;
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils;
import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * First-run onboarding: the onboarding web page (extra "ONBOARDING_WELCOME_URL") runs full screen
 * and tells the app through its JavaScript bridge when the user is done. The result code tells the
 * splash screen where to go: the page's preferred destination (100 favorites, 101 home), or 102
 * when the page could not be shown.
 */
public class NewOnBoardingActivity extends AppCompatActivity implements NewOnboardingWebviewListener {

    private static final String ONBOARDING_WELCOME_URL = "ONBOARDING_WELCOME_URL";
    private static final int RESULT_HOME = 101;
    private static final int RESULT_JAVASCRIPT_FAILED = 102;
    private static final int SIGN_IN_REQUEST = 210;

    private NewonboardingLayoutBinding binding;
    private String onboardingUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onboardingUrl = getIntent().getStringExtra(ONBOARDING_WELCOME_URL);
        // Without a page there is no onboarding to show.
        if (TextUtils.isEmpty(onboardingUrl)) {
            Timber.e("NewOnBoardingActivity started without an onboarding URL");
            setResult(RESULT_JAVASCRIPT_FAILED);
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.newonboarding_layout);
        WebView webView = binding.onboardingWebview;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new OnboardingWebViewClient());
        webView.addJavascriptInterface(new NewOnboardingWebviewJsInterface(this), "android");
        webView.loadUrl(onboardingUrl);
    }

    /**
     * Leaving with back counts as finishing onboarding towards the home page.
     */
    @Override
    public void onBackPressed() {
        finishActivity(RESULT_HOME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN_REQUEST && (resultCode == 301 || resultCode == 316 || resultCode == 422)) {
            // Tells the page that the user signed in.
            binding.onboardingWebview.loadUrl("javascript:appviewDidSignIn(" + UniversalWebViewUtils.getJsonSignInString() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.onboardingWebview.stopLoading();
        }
        super.onDestroy();
    }

    //region NewOnboardingWebviewListener

    /**
     * The page calls this from the bridge thread, so the screen is closed on the main thread.
     */
    @Override
    public void finishActivity(int prefferedDestination) {
        runOnUiThread(() -> {
            if (!isFinishing()) {
                setResult(prefferedDestination);
                finish();
            }
        });
    }

    @Override
    public void appviewDidBecomeReady(@NonNull String jsonString) {
        Timber.i("Onboarding page ready: %s", jsonString);
        runOnUiThread(() -> binding.onboardingWebview.loadUrl(
                "javascript:appviewDidReceiveDeviceInformation(" + UniversalWebViewUtils.getJsonDeviceInfoString() + ")"));
    }

    @Override
    public void onShowSignIn(@NonNull String json) {
        onShowSignIn();
    }

    @Override
    public void onShowSignIn() {
        startActivityForResult(LoginUtil.getSignInIntent(this), SIGN_IN_REQUEST);
    }

    @Override
    public void onUpdateLogin() {
        // no-op
    }

    @Override
    public void onLoginStatusRequested() {
        runOnUiThread(() -> UnifiedWebViewUtil.appviewLoginStatusUpdated(binding.onboardingWebview,
                MemberPreference.isSignedIn(getApplicationContext())));
    }

    @Override
    public void onInitMFA(@NonNull String json) {
        // no-op
    }

    @Override
    public void didPerformActionWith(@NonNull Map<String, String> payload) {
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

    //endregion

    /**
     * A page that fails to load can't finish onboarding, so the screen closes with 102.
     */
    private class OnboardingWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Timber.i("Onboarding page started: %s", url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                Timber.e("Onboarding page failed: %s", error.getDescription());
                if (!isFinishing()) {
                    setResult(RESULT_JAVASCRIPT_FAILED);
                    finish();
                }
            }
        }
    }
}
