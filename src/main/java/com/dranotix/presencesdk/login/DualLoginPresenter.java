/*
 * Drives the identity web page: it loads the page through the attached view, turns the page's
 * login result into stored tokens for each backend of the login mode, and then finishes the view.
 * onTakeView must come first so the page gets loaded; after onDropView, all view calls are
 * skipped. mIsLoggedIn links onLoginComplete to onLoginCancelled, which the view's finish always
 * triggers.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP design pattern implementation.
 * Dual login presenter
 * decouples the dual login view from its web page: keeps the page state, stores the tokens the
 * page hands over for the backends of the login mode and notifies listeners.
 */
class DualLoginPresenter {
    private static final String TAG = "DualLoginPresenter";

    DualLoginView mView;
    DualLoginView.LoginMode mLoginMode;
    /**
     * The identity page the view opens, and the page a safety logout redirects back to.
     */
    String storeUrl = TmxGlobalConstants.IDENTITY_LOGIN_URL;
    /**
     * Set by setError and cleared only when loadPage reopens the page; within this class only
     * isError reads it.
     */
    private boolean mIsError;
    /**
     * Set once at least one backend got a token, and it keeps onLoginCancelled from sending cancel
     * notices after a login.
     */
    private boolean mIsLoggedIn;

    DualLoginPresenter(DualLoginView.LoginMode loginMode) {
        mLoginMode = loginMode;
    }

    void onTakeView(DualLoginView view) {
        mView = view;
        loadPage();
    }

    void onDropView() {
        mView = null;
    }

    /**
     * (re)opens the identity page with a clean page state
     */
    void loadPage() {
        mIsError = false;
        if (mView != null) {
            mView.showLogInPage(storeUrl);
        }
    }

    void setLoaded() {
        if (mView != null) {
            mView.hideProgress();
        }
    }

    void setError() {
        mIsError = true;
    }

    boolean isError() {
        return mIsError;
    }

    void showError(TmxNotificationInfoView.NotificationInfoState state, int errorCode, String message) {
        Log.e(TAG, "showError: " + state + " code:" + errorCode + " " + message);
        if (mView != null) {
            mView.showError(state);
        }
    }

    /**
     * The backends a login in this mode signs in to.
     */
    List<TMLoginApi.BackendName> getBackends() {
        // dualLogin gives [HOST, ARCHTICS], hostLogin gives [HOST] and archticsLogin gives
        // [ARCHTICS], with Host always first.
        List<TMLoginApi.BackendName> backends = new ArrayList<>();
        if (mLoginMode != DualLoginView.LoginMode.archticsLogin) {
            backends.add(TMLoginApi.BackendName.HOST);
        }
        if (mLoginMode != DualLoginView.LoginMode.hostLogin) {
            backends.add(TMLoginApi.BackendName.ARCHTICS);
        }
        return backends;
    }

    /**
     * The page reported a successful sign-in: the tokens of each backend of the mode are stored and
     * its member info is requested, which notifies the login listeners.
     */
    void onLoginComplete(Context context, String authJson) {
        DualLoginInfoBody body = null;
        try {
            body = DualLoginInfoBody.fromJson(authJson);
        } catch (RuntimeException e) {
            Log.e(TAG, "Can't parse the dual login result: " + e.getMessage());
        }
        if (body == null) {
            showError(TmxNotificationInfoView.NotificationInfoState.DUAL_LOGIN_ERROR_JS, 0, "empty login result");
            return;
        }
        TokenManager tokenManager = TokenManager.getInstance(context);
        List<TMLoginApi.BackendName> loggedIn = new ArrayList<>();
        // Each backend is stored on its own; for a reported expiration of 3600 s, the stored
        // expiry is now plus 1,800,000 ms.
        for (TMLoginApi.BackendName backendName : getBackends()) {
            String accessToken = body.getAccessToken(backendName);
            if (TextUtils.isEmpty(accessToken)) {
                // A backend without a token is skipped instead of failing the whole login.
                continue;
            }
            // Stored with half the reported lifetime, like the other logins.
            tokenManager.writeAuthorizationTokens(backendName, accessToken, body.getRefreshToken(backendName),
                    System.currentTimeMillis() + body.getTokenExpiration(backendName) * 1000L / 2L,
                    UserInfoManager.getInstance(context).getMemberId());
            // Host also stores its hmac id, while any other backend in the list, that is Archtics,
            // gets only its do-not-sell flag.
            if (backendName == TMLoginApi.BackendName.HOST) {
                tokenManager.setHostHmacId(body.getHmacId(backendName));
                tokenManager.setHostDoNotSell(body.getDoNotSell(backendName));
            } else {
                tokenManager.setArchticsDoNotSell(body.getDoNotSell(backendName));
            }
            loggedIn.add(backendName);
        }
        // The login fails only when no backend had a token.
        if (loggedIn.isEmpty()) {
            showError(TmxNotificationInfoView.NotificationInfoState.DUAL_LOGIN_ERROR_JS, 0, "no token in login result");
            return;
        }
        // This must be set before mView.finish(), because the view's finish calls
        // onLoginCancelled, which would otherwise report a cancellation.
        mIsLoggedIn = true;
        for (TMLoginApi.BackendName backendName : loggedIn) {
            UserInfoManager.getInstance(context).requestUserInfo(backendName);
        }
        if (mView != null) {
            mView.finish();
        }
    }

    /**
     * The page is done (closed by the user or after a login).
     */
    void onTearDown(String action) {
        Log.d(TAG, "onTearDown: " + action);
        if (mView != null) {
            mView.finish();
        }
    }

    void onPageError(String type, String message) {
        // Every page error maps to the JS dual login error with code 0; the page's type and
        // message only reach the log.
        showError(TmxNotificationInfoView.NotificationInfoState.DUAL_LOGIN_ERROR_JS, 0, type + ": " + message);
    }

    /**
     * Leaving without a login cancels the login of each backend of the mode.
     */
    void onLoginCancelled() {
        if (mIsLoggedIn) {
            return;
        }
        // One cancel notice goes out per backend of the mode, so dualLogin mode sends two.
        for (TMLoginApi.BackendName backendName : getBackends()) {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_CANCELLED, backendName);
        }
    }
}
