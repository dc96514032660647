/*
 * Hosts the login WebView. onCreate builds the shared simple-WebView layout, reads the back end
 * from the intent and hands itself to a new presenter, which calls showLogInPage with the url to
 * load. The presenter's login model becomes the WebView client, so redirects reach it. The model
 * in turn drives the progress bar and finishes the activity.
 */
package com.dranotix.presencesdk.login;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.presencesdk.util.SimpleWebViewComponent;
import com.dranotix.presencesdk.util.WebViewExtKt;

/**
 * OAuth login page of one backend (the "Backend_Name_Key" extra) shown in a WebView; the
 * presenter opens the page and {@link TmxLoginModel} handles its redirect.
 */
public class TmxLoginView extends AppCompatActivity {

    private static final String TAG = "TmxLoginView";

    TmxLoginPresenter mPresenter;
    private SimpleWebViewComponent mComponents;
    /**
     * Off until the presenter turns it on; values sent before then are dropped.
     */
    private boolean mShowCountDownTimer = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewExtKt.onCreateSimpleWebView(this);
        mComponents = WebViewExtKt.getUIComponents(this);
        // A missing extra yields a null back end, which is passed on to the presenter as is.
        TMLoginApi.BackendName backendName = (TMLoginApi.BackendName) getIntent().getSerializableExtra("Backend_Name_Key");
        mPresenter = new TmxLoginPresenter(backendName);
        mPresenter.onTakeView(this);
    }

    void showLogInPage(String url) {
        WebViewExtKt.setupToolbar(this, mComponents.getToolbar(), mComponents.getWebView(), mComponents.getBackIcon(),
                mComponents.getTextButtonColor(), getIntent().getStringExtra("simple_webView_TITLE"), url);
        WebViewExtKt.setupHistoryNavigation(mComponents.getWebView(), TAG);
        WebViewExtKt.loadPage(mComponents.getWebView(), url, mPresenter.getLoginModel());
    }

    void setProgressVisibility(int visibility) {
        mComponents.getProgressBar().setVisibility(visibility);
    }

    void setShowCountDownTimer(boolean show) {
        mShowCountDownTimer = show;
        if (!show) {
            // Clearing the subtitle removes the last shown time once the timer stops.
            mComponents.getToolbar().setSubtitle(null);
        }
    }

    /**
     * The remaining time (M:SS) is shown as the toolbar subtitle while the timer is on.
     */
    void updateCountDownTimerValue(String value) {
        if (mShowCountDownTimer) {
            mComponents.getToolbar().setSubtitle(value);
        }
    }

    @Override
    public void onBackPressed() {
        // Also reached when the model sees a redirect without a code, so that path counts as a
        // cancellation too. The presenter hears it before super finishes the activity.
        mPresenter.onLoginCancelled();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's link to this activity so later presenter work no longer reaches a
        // destroyed view.
        mPresenter.mView = null;
        super.onDestroy();
    }
}
