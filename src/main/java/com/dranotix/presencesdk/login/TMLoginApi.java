/*
 * Keeps the login state of the host and team back ends behind one process-wide instance that holds
 * the application context. logIn either reports success at once from a valid stored token or opens
 * the modern accounts screen, while the username and password variant goes through
 * FederatedLoginAPI; both report the method used through TmxLoginNotifier. logOut, logOutAll and
 * checkForRelogin share logOutInternal, which clears tokens and cached files. checkForRelogin
 * records the back end, user and SDK state in the public relogin fields before starting a new
 * login, and the entrance flag marks logins begun from the entrance screen.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.SDKState;
import com.dranotix.presencesdk.datastore.file.FileHelperImpl;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.Log;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Collections;

/**
 * Login state of the SDK's two back ends (host and team): starts a login, logs out, and logs in
 * again when a refresh token has expired.
 */
public class TMLoginApi {
    private static final String TAG = "TMLoginApi";
    /**
     * Must match the names TmxAccountDetailsRequest stores member details under, or logout and
     * clearCache would miss them.
     */
    private static final String HOST_MEMBER_INFO_FILE = "host_member_info.ser";
    private static final String ARCHTICS_MEMBER_INFO_FILE = "archtics_member_info.ser";
    private static final String EVENT_LIST_FILE = "TmxEventList.ser";

    public enum BackendName {
        HOST,
        ARCHTICS
    }

    /**
     * The ways a user can sign in.
     */
    public enum LoginMethod {
        MODERN_ACCOUNTS,
        FEDERATED_LOGIN
    }

    private static TMLoginApi sInstance;

    private final Context mContext;
    /**
     * Volatile, so a change made on one thread is seen by readers on other threads.
     */
    public volatile boolean mIsEntrance;

    /**
     * Set while a login started by {@link #checkForRelogin} runs: the back end, the user and the
     * screen to return to.
     */
    public BackendName mReloginPreviousBackend;
    public String mReloginPreviousUser;
    public SDKState mReloginPreviousState;

    private TMLoginApi(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized TMLoginApi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TMLoginApi(context);
        }
        return sInstance;
    }

    /**
     * Logged in while a refresh token or a valid access token is stored for the back end.
     */
    public boolean isLoggedIn(BackendName backendName) {
        TokenManager tokenManager = TokenManager.getInstance(mContext);
        // Either token counts, so a user with only a refresh token is logged in even when no valid
        // access token is stored.
        return !TextUtils.isEmpty(tokenManager.getRefreshToken(backendName))
                || !TextUtils.isEmpty(tokenManager.getGuaranteeAccessToken(backendName));
    }

    /**
     * Whether this user's account details have been fetched after a sign-in.
     */
    public boolean hasUserSignedIn(BackendName backendName) {
        return UserInfoManager.getInstance(mContext).getMemberInfoFromStorage(backendName) != null;
    }

    /**
     * Starts a login to the back end. The listener is registered for the login events; when the
     * stored access token is still valid, the login succeeds at once with it.
     */
    public void logIn(BackendName backendName, PresenceLoginListener listener) {
        // Registered before the token check so it also hears the instant success.
        if (listener != null) {
            TmxLoginNotifier.getInstance().registerLoginListener(listener);
        }
        String validToken = TokenManager.getInstance(mContext).getGuaranteeAccessToken(backendName);
        if (!TextUtils.isEmpty(validToken)) {
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_SUCCESSFUL,
                    backendName, validToken);
            return;
        }
        // Only the screen path marks a login as pending; the instant success above leaves the
        // counter untouched.
        TmxLoginCounter.getInstance().setLoginIsPending(true);
        Intent intent = new Intent(mContext, ModernAccountsLoginActivity.class);
        intent.putExtra(ModernAccountsLoginActivity.START_MODERN_ACCOUNTS_LOGIN_KEY, true);
        intent.putExtra(ModernAccountsLoginActivity.MODERN_ACCOUNTS_BACKEND, backendName);
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // Sent after the screen is started, so listeners see LOGIN_METHOD_USED only when a sign-in
        // page is shown.
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_METHOD_USED,
                backendName, LoginMethod.MODERN_ACCOUNTS);
    }

    /**
     * Logs a host consumer in with user name and password; the callback gets the result and the
     * member id.
     */
    public void logIn(String username, String password, long expiration, final CompletionCallback completionCallback) {
        TmxLoginCounter.getInstance().setLoginIsPending(true);
        final FederatedLoginAPI federatedLoginAPI = FederatedLoginAPI.getInstance(mContext);
        federatedLoginAPI.loginAll(Collections.singletonList(
                new FederatedLoginAPI.OneLoginData(username, password, BackendName.HOST)),
                new FederatedLoginAPI.LoginListener() {
                    @Override
                    public void onLoginCompleted() {
                        // On success the second argument is the member id; on error it carries the
                        // error text instead.
                        boolean loggedIn = isLoggedIn(BackendName.HOST);
                        completionCallback.onCompletion(loggedIn,
                                loggedIn ? UserInfoManager.getInstance(mContext).getMemberId() : null);
                    }

                    @Override
                    public void onError(String errorText) {
                        completionCallback.onCompletion(false, errorText);
                    }
                });
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGIN_METHOD_USED,
                BackendName.HOST, LoginMethod.FEDERATED_LOGIN);
    }

    /**
     * Forgets the tokens, the account details and the cached event list of the back end.
     */
    public void logOut(BackendName backendName) {
        logOutInternal(backendName);
        // Reported even when no token was stored, since logOutInternal does not report whether
        // anything was cleared.
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGOUT_SUCCESSFUL, backendName);
    }

    public void logOutAll() {
        logOutInternal(BackendName.HOST);
        logOutInternal(BackendName.ARCHTICS);
        FederatedLoginAPI.getInstance(mContext).clearLoginAccounts();
        // One LOGOUT_ALL_SUCCESSFUL event replaces the two per-back-end logout events.
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGOUT_ALL_SUCCESSFUL);
    }

    private void logOutInternal(BackendName backendName) {
        TokenManager tokenManager = TokenManager.getInstance(mContext);
        // Read before clearTokens, which would otherwise leave no token to send with the logout
        // request; when offline or without a token, only local data is cleared.
        String accessToken = tokenManager.getAccessToken(backendName);
        if (!TextUtils.isEmpty(accessToken) && TmxNetworkUtil.isDeviceConnected(mContext)) {
            // the back end is told too; the local logout does not wait for it
            TmxNetworkUtil.initializeRequestQueue(mContext).add(ModernAccountApi.createLogoutRequest(mContext,
                    accessToken, backendName,
                    new ModernAccountApi.ResponseListener(mContext, null, ModernAccountApi.RequestType.LOGOUT, backendName),
                    new ModernAccountApi.ErrorListener(mContext, null, ModernAccountApi.RequestType.LOGOUT, backendName)));
        }
        tokenManager.clearTokens(backendName);
        deleteCacheFile(backendName == BackendName.HOST ? HOST_MEMBER_INFO_FILE : ARCHTICS_MEMBER_INFO_FILE);
        // The event list file is shared, so logging out either back end deletes it.
        deleteCacheFile(EVENT_LIST_FILE);
    }

    /**
     * Deletes the data cached from the servers' responses.
     */
    public void clearCache() {
        File folder = new File(new FileHelperImpl(mContext).getPDSKCachePath());
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is missing, and then nothing is deleted.
        if (files != null) {
            for (File file : files) {
                // Member detail files survive a cache clear; subfolders are removed only when
                // empty, as File.delete does not recurse.
                if (!file.getName().equals(HOST_MEMBER_INFO_FILE) && !file.getName().equals(ARCHTICS_MEMBER_INFO_FILE)) {
                    file.delete();
                }
            }
        }
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.CACHE_CLEARED);
    }

    private void deleteCacheFile(String name) {
        File file = new File(new FileHelperImpl(mContext).getPDSKCachePath(), name);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * After a failed refresh: when the server refused the refresh token (400 or 401), the back end
     * is logged out and a new login is started, remembering where the user was.
     *
     * @return true when a new login was started
     */
    public boolean checkForRelogin(BackendName backendName, VolleyError error, Context context) {
        // Without a network response, such as after a timeout or with no connection, no relogin
        // starts.
        if (error == null || error.networkResponse == null) {
            return false;
        }
        int status = error.networkResponse.statusCode;
        // Only 400 and 401 count: for 401 it returns true after starting a login, and for 500 it
        // returns false and changes nothing.
        if (status != HttpURLConnection.HTTP_UNAUTHORIZED && status != HttpURLConnection.HTTP_BAD_REQUEST) {
            return false;
        }
        Log.d(TAG, "refresh token of " + backendName + " refused, logging in again");
        mReloginPreviousBackend = backendName;
        // Captured before logOutInternal clears the back end's tokens and member file.
        mReloginPreviousUser = UserInfoManager.getInstance(context).getMemberId();
        PresenceSDK sdk = PresenceSDK.getPresenceSDK(context);
        mReloginPreviousState = sdk == null ? SDKState.Unknown : sdk.getSdkState();
        logOutInternal(backendName);
        // A null listener registers nothing new; listeners already registered receive the events
        // of this login.
        logIn(backendName, null);
        return true;
    }

    /**
     * The login runs from the SDK's entrance screen.
     */
    public void setEntranceStart() {
        mIsEntrance = true;
    }

    public void setEntranceCompleted() {
        mIsEntrance = false;
    }

    public boolean isEntrance() {
        return mIsEntrance;
    }
}
