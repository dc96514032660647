/*
 * Runs the identity sign-in web page in an activity and turns its result into stored HOST tokens.
 * onCreate loads the page and exposes a bridge object under AndroidFunction. The page calls
 * exposedLoginComplete, which moves to the UI thread and calls onLoginComplete. That method either
 * reports a failure or stores the tokens and asks UserInfoManager for the member info, and then
 * finishes. mIsResultNotified links onLoginComplete to finish, so closing the screen without a
 * result reports a cancelled login.
 */
package com.dranotix.presencesdk.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.SimpleWebViewComponent;
import com.dranotix.presencesdk.util.WebViewExtKt;

/**
 * Host sign-in on the identity web page; the page hands its login result
 * ({@link IdentityLoginInfoBody} JSON) to the "AndroidFunction" bridge, whose tokens are stored
 * for HOST before the member info is requested.
 */
public class IdentityLoginView extends AppCompatActivity {

    private static final String TAG = "IdentityLoginView";

    /**
     * True while the identity login screen is open.
     */
    public static boolean isIdentityLoginShown = false;

    private final TMLoginApi.BackendName mBackendName = TMLoginApi.BackendName.HOST;
    /**
     * Set once a success or failure has been reported, so finish does not also send
     * LOGIN_CANCELLED.
     */
    private boolean mIsResultNotified = false;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewExtKt.onCreateSimpleWebView(this);
        isIdentityLoginShown = true;

        SimpleWebViewComponent components = WebViewExtKt.getUIComponents(this);
        String url = TmxGlobalConstants.IDENTITY_LOGIN_URL;
        WebViewExtKt.setupToolbar(this, components.getToolbar(), components.getWebView(), components.getBackIcon(),
                components.getTextButtonColor(), getIntent().getStringExtra("simple_webView_TITLE"), url);
        // The page calls this object by the name AndroidFunction, so the name must stay in step
        // with the page's script.
        components.getWebView().addJavascriptInterface(new IdentityLoginJsInterface(), "AndroidFunction");
        WebViewExtKt.setupHistoryNavigation(components.getWebView(), TAG);
        WebViewExtKt.loadPage(components.getWebView(), url,
                WebViewExtKt.getProgressWebViewClient(components.getProgressBar()));
    }

    /**
     * Stores the HOST tokens of the login result and requests the member info, which notifies
     * the login listeners; a result without a token is a failed login.
     */
    void onLoginComplete(String loginInfoJson) {
        IdentityLoginInfoBody body = null;
        try {
            body = IdentityLoginInfoBody.fromJson(loginInfoJson);
        } catch (RuntimeException e) {
            Log.e(TAG, "Can't parse the identity login result: " + e.getMessage());
        }
        if (body == null || TextUtils.isEmpty(body.getAccessToken())) {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_FAILED,
                    mBackendName, "identity login returned no token");
            mIsResultNotified = true;
            finish();
            return;
        }
        // With a reported lifetime of 3600 seconds, the stored expiry is now plus 1,800,000 ms.
        TokenManager tokenManager = TokenManager.getInstance(getApplicationContext());
        // Stored with half the reported lifetime, like the other logins.
        tokenManager.writeAuthorizationTokens(mBackendName, body.getAccessToken(), body.getRefreshToken(),
                System.currentTimeMillis() + body.getTokenExpiration() * 1000L / 2L, body.tmUserId);
        if (body.userInfo != null && body.userInfo.user != null) {
            tokenManager.setHostHmacId(body.userInfo.user.hmacId);
        }
        // Set before finish so the success path does not also report a cancellation; the listeners
        // hear of the login through the member info request.
        mIsResultNotified = true;
        UserInfoManager.getInstance(getApplicationContext()).requestUserInfo(mBackendName);
        finish();
    }

    @Override
    public void finish() {
        // Reached when the user leaves the page before it reported any result.
        if (!mIsResultNotified) {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_CANCELLED, mBackendName);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        isIdentityLoginShown = false;
        super.onDestroy();
    }

    class IdentityLoginJsInterface {
        @JavascriptInterface
        public void exposedLoginComplete(final String loginInfoJson) {
            // Bridge calls arrive on a WebView background thread, so the activity work is moved to
            // the UI thread.
            runOnUiThread(() -> onLoginComplete(loginInfoJson));
        }
    }
}
