/*
 * Hosts the identity web page. onCreate reads the login mode and title from the intent, creates
 * the presenter, sets up the toolbar, the JavaScript bridge and history navigation, and then hands
 * itself to the presenter, which loads the page. Page callbacks reach the presenter on the main
 * thread. Errors replace the web view with a retryable error fragment, and every finish goes
 * through the presenter's cancellation check.
 */
package com.dranotix.presencesdk.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.common.TmxNotificationInfoView;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.SimpleWebViewComponent;
import com.dranotix.presencesdk.util.WebViewExtKt;

/**
 * Identity web page that signs in to Host, Archtics or both (see {@link LoginMode}); the page
 * reports back through the "AndroidFunction" bridge that {@link DualLoginModel} wires up.
 */
public class DualLoginView extends AppCompatActivity {

    private static final String TAG = "DualLoginView";
    private static final String ERROR_FRAGMENT_TAG = "dual_login_error";

    public enum LoginMode {
        dualLogin,
        hostLogin,
        archticsLogin
    }

    /**
     * True while the dual login screen is open.
     */
    public static boolean isDualLoginShown = false;

    DualLoginPresenter mPresenter;
    private SimpleWebViewComponent mComponents;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewExtKt.onCreateSimpleWebView(this);
        isDualLoginShown = true;

        // Falls back to dualLogin when the extra is missing or is not an exact enum name. valueOf
        // is case-sensitive, so "HostLogin" is logged and ignored.
        LoginMode loginMode = LoginMode.dualLogin;
        String modeName = getIntent().getStringExtra("simple_webView_LOGIN_MODE");
        if (modeName != null) {
            try {
                loginMode = LoginMode.valueOf(modeName);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Unknown login mode: " + modeName);
            }
        }
        // The presenter must exist before the toolbar setup, which reads its storeUrl.
        mPresenter = new DualLoginPresenter(loginMode);

        mComponents = WebViewExtKt.getUIComponents(this);
        WebViewExtKt.setupToolbar(this, mComponents.getToolbar(), mComponents.getWebView(), mComponents.getBackIcon(),
                mComponents.getTextButtonColor(), getIntent().getStringExtra("simple_webView_TITLE"), mPresenter.storeUrl);
        // The bridge is added before onTakeView loads the page, so the page can reach it from its
        // first load.
        mComponents.getWebView().addJavascriptInterface(new DualLoginJsInterface(), "AndroidFunction");
        WebViewExtKt.setupHistoryNavigation(mComponents.getWebView(), TAG);
        // This call must come last, because it leads to showLogInPage, which needs mComponents.
        mPresenter.onTakeView(this);
    }

    void showLogInPage(String url) {
        mComponents.getProgressBar().setVisibility(View.VISIBLE);
        mComponents.getWebView().setVisibility(View.VISIBLE);
        // Each load gets a new DualLoginModel bound to this view and presenter.
        WebViewExtKt.loadPage(mComponents.getWebView(), url, new DualLoginModel(this, mPresenter));
    }

    void hideProgress() {
        mComponents.getProgressBar().setVisibility(View.INVISIBLE);
    }

    /**
     * Covers the page with the error screen; its retry button opens the page again.
     */
    void showError(TmxNotificationInfoView.NotificationInfoState state) {
        // No error screen is added once the activity is finishing or its state has been saved.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        hideProgress();
        // The web view stays hidden until a retry, when showLogInPage makes it visible again.
        mComponents.getWebView().setVisibility(View.GONE);
        Bundle args = new Bundle();
        args.putString(TmxNotificationInfoView.ERROR_TYPE, TmxNotificationInfoView.ERROR_DUAL_LOGIN);
        args.putSerializable(TmxNotificationInfoView.NOTIFICATION_INFO_STATE, state);
        final TmxNotificationInfoView errorView = TmxNotificationInfoView.newInstance(args);
        errorView.setRetryCallback(new TmxNotificationInfoView.RetryCallback() {
            @Override
            public void onRetry(TmxNotificationInfoView.NotificationInfoState state) {
                getSupportFragmentManager().beginTransaction().remove(errorView).commitAllowingStateLoss();
                // loadPage also clears the presenter's error flag.
                mPresenter.loadPage();
            }
        });
        // Any earlier error screen under the same tag is removed first, so at most one is
        // attached.
        Fragment shown = getSupportFragmentManager().findFragmentByTag(ERROR_FRAGMENT_TAG);
        if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, errorView, ERROR_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        // This runs on every finish, including after a login or a teardown; the presenter sends
        // cancel notices only if no login was stored.
        mPresenter.onLoginCancelled();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        isDualLoginShown = false;
        // After this, presenter callbacks that arrive late skip the view.
        mPresenter.onDropView();
        super.onDestroy();
    }

    /**
     * Callbacks of the identity page (see DualLoginModel.injectCallbacks); they arrive on a
     * background thread and are handed to the presenter on the main thread.
     */
    class DualLoginJsInterface {

        @JavascriptInterface
        public void exposedDualLoginComplete(final String authJson) {
            runOnUiThread(() -> mPresenter.onLoginComplete(getApplicationContext(), authJson));
        }

        @JavascriptInterface
        public void exposedDualLoginFinished(final String action) {
            runOnUiThread(() -> mPresenter.onTearDown(action));
        }

        @JavascriptInterface
        public void exposedDualLoginTracking(String eventJson) {
            // Tracking and user action callbacks are only logged and never passed to the
            // presenter.
            Log.d(TAG, "tracking: " + eventJson);
        }

        @JavascriptInterface
        public void exposedDualLoginUserAction(String category, String action) {
            Log.d(TAG, "user action: " + category + " " + action);
        }

        @JavascriptInterface
        public void exposedDualLoginError(final String type, final String message) {
            runOnUiThread(() -> mPresenter.onPageError(type, message));
        }
    }
}
