/*
 * Gives every PresenceLoginListener callback a default body that only writes a debug log line, so
 * a subclass overrides just the events it needs. The class is abstract though it declares no
 * abstract methods, so it can only be used through a subclass, named or anonymous. Several
 * callbacks log fewer arguments than they receive.
 */
package com.dranotix.presencesdk.login;

import com.dranotix.presencesdk.util.Log;

public abstract class PresenceSimpleLoginListener implements PresenceLoginListener {

    private static final String TAG = PresenceSimpleLoginListener.class.getSimpleName();

    /**
     * Logs the backend only; the access token is not written.
     */
    @Override
    public void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken) {
        Log.d(TAG, "onLoginSuccessful() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onLoginFailed(TMLoginApi.BackendName backendName, String errorMessage) {
        // Both the backend and the error message are written to the log line.
        Log.d(TAG, "onLoginFailed() called with: backendName = [" + backendName + "], errorMessage = [" + errorMessage + "]");
    }

    @Override
    public void onLoginCancelled(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onLoginCancelled() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onLoginMethodUsed(TMLoginApi.BackendName backendName, TMLoginApi.LoginMethod loginMethod) {
        Log.d(TAG, "onLoginMethodUsed() called with: backendName = [" + backendName + "], method = [" + loginMethod + "]");
    }

    @Override
    public void onLoginForgotPasswordClicked(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onLoginForgotPasswordClicked() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onCacheCleared() {
        Log.d(TAG, "onCacheCleared() called");
    }

    /**
     * memberInfo is concatenated, so its toString() decides what is logged, and null prints as
     * "null".
     */
    @Override
    public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo memberInfo) {
        Log.d(TAG, "onMemberUpdated() called with: backendName = [" + backendName + "], member = [" + memberInfo + "]");
    }

    @Override
    public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onLogoutSuccessful() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onLogoutAllSuccessful() {
        Log.d(TAG, "onLogoutAllSuccessful() called");
    }

    /**
     * Logs only the backend; the error message is left out, unlike onLoginFailed.
     */
    @Override
    public void onLogoutFailed(TMLoginApi.BackendName backendName, String errorMessage) {
        Log.d(TAG, "onLogoutFailed() called with: backendName = [" + backendName + "]");
    }

    /**
     * The refreshed token is left out of the log line, as in onLoginSuccessful.
     */
    @Override
    public void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken) {
        Log.d(TAG, "onTokenRefreshed() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onRefreshTokenFailed() called with: backendName = [" + backendName + "]");
    }

    @Override
    public void onLoginWindowDidDisplay(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "onLoginWindowDidDisplay() called with: backendName = [" + backendName + "]");
    }
}
