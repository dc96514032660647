/*
 * Persists per-back-end login data in one private SharedPreferences file, each key being a prefix
 * plus the enum name, as "access_token_" + "HOST". Reads come straight from the preferences, and
 * writes use apply. refreshAccessToken picks the refresh request, registers a forwarder with
 * TmxLoginNotifier and queues the request. When the notifier reports the result for that back end,
 * the forwarder calls deliverRefreshResult, which clears the running-refresh entry, unregisters
 * the forwarder and calls every waiting listener. mRefreshListeners is the lock for both maps.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the access and refresh tokens of each back end, with the time the access token stops
 * being valid, and refreshes them. Listeners of a refresh that is already running wait for that
 * refresh instead of starting another.
 */
public class TokenManager {
    private static final String TAG = "TokenManager";
    static final String PREFS_NAME = "presence_sdk_tokens";
    private static final String KEY_ACCESS_TOKEN = "access_token_";
    private static final String KEY_REFRESH_TOKEN = "refresh_token_";
    private static final String KEY_EXPIRATION = "expiration_";
    private static final String KEY_MEMBER_ID = "member_id_";
    private static final String KEY_HMAC_ID = "hmac_id_";
    private static final String KEY_ID_TOKEN = "id_token_";
    private static final String KEY_DO_NOT_SELL = "do_not_sell_";
    /**
     * Unlike the other keys it has no back-end suffix, so setAccessToken keeps one value for all
     * back ends, and clearTokens leaves it in place.
     */
    private static final String KEY_LAST_ACCESS_TOKEN = "last_access_token";

    private static TokenManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;
    /**
     * Listeners of the refresh running for each back end; a back end is in the map while its
     * refresh runs.
     */
    private final Map<TMLoginApi.BackendName, List<PresenceLoginListener>> mRefreshListeners =
            new EnumMap<>(TMLoginApi.BackendName.class);
    /**
     * Held here because the notifier keeps only weak references.
     */
    private final Map<TMLoginApi.BackendName, PresenceLoginListener> mRefreshForwarders =
            new EnumMap<>(TMLoginApi.BackendName.class);

    private TokenManager(Context context) {
        // The application context lets the singleton live for the whole process without holding an
        // activity.
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build a single instance. The context passed on later
     * calls is ignored.
     */
    public static synchronized TokenManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TokenManager(context);
        }
        return sInstance;
    }

    /**
     * The stored access token, valid or not; null when there is none.
     */
    public String getAccessToken(TMLoginApi.BackendName backendName) {
        return mPrefs.getString(KEY_ACCESS_TOKEN + backendName.name(), null);
    }

    /**
     * The stored access token only while it is still valid, else an empty string.
     */
    public String getGuaranteeAccessToken(TMLoginApi.BackendName backendName) {
        String token = getAccessToken(backendName);
        // Expired and missing tokens both give an empty string, never null, so callers test with
        // isEmpty.
        if (TextUtils.isEmpty(token) || isAccessTokenExpired(backendName)) {
            return "";
        }
        return token;
    }

    boolean isAccessTokenExpired(TMLoginApi.BackendName backendName) {
        // A back end with no stored expiration reads 0, so it always counts as expired. A token
        // stored to expire at T counts as expired from T on, inclusive.
        return System.currentTimeMillis() >= mPrefs.getLong(KEY_EXPIRATION + backendName.name(), 0L);
    }

    String getRefreshToken(TMLoginApi.BackendName backendName) {
        return mPrefs.getString(KEY_REFRESH_TOKEN + backendName.name(), null);
    }

    /**
     * Stores the tokens of a login or refresh; the access token is valid until
     * {@code expirationTimeMillis}.
     */
    public void writeAuthorizationTokens(TMLoginApi.BackendName backendName, String accessToken, String refreshToken,
                                         long expirationTimeMillis, String memberId) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after this call already sees the new tokens.
        SharedPreferences.Editor editor = mPrefs.edit()
                .putString(KEY_ACCESS_TOKEN + backendName.name(), accessToken)
                .putLong(KEY_EXPIRATION + backendName.name(), expirationTimeMillis)
                .putString(KEY_MEMBER_ID + backendName.name(), memberId);
        // a refresh response without a new refresh token keeps the old one
        if (!TextUtils.isEmpty(refreshToken)) {
            editor.putString(KEY_REFRESH_TOKEN + backendName.name(), refreshToken);
        }
        editor.apply();
    }

    /**
     * Forgets every token of the back end.
     */
    void clearTokens(TMLoginApi.BackendName backendName) {
        String backend = backendName.name();
        // Removes this back end's hmac id, id token and do-not-sell flag together with its tokens,
        // all in one apply.
        mPrefs.edit().remove(KEY_ACCESS_TOKEN + backend).remove(KEY_REFRESH_TOKEN + backend).remove(KEY_EXPIRATION + backend)
                .remove(KEY_MEMBER_ID + backend).remove(KEY_HMAC_ID + backend).remove(KEY_ID_TOKEN + backend)
                .remove(KEY_DO_NOT_SELL + backend).apply();
    }

    public void setAccessToken(String accessToken) {
        mPrefs.edit().putString(KEY_LAST_ACCESS_TOKEN, accessToken).apply();
    }

    public void setHostHmacId(String hmacId) {
        mPrefs.edit().putString(KEY_HMAC_ID + TMLoginApi.BackendName.HOST.name(), hmacId).apply();
    }

    public void setArchticsHmacId(String hmacId) {
        mPrefs.edit().putString(KEY_HMAC_ID + TMLoginApi.BackendName.ARCHTICS.name(), hmacId).apply();
    }

    /**
     * The hmac id of the host account, else of the team account.
     */
    public String getHmacId() {
        String hmacId = mPrefs.getString(KEY_HMAC_ID + TMLoginApi.BackendName.HOST.name(), null);
        // When the host value is empty or missing, the team value is used as stored, null
        // included.
        if (TextUtils.isEmpty(hmacId)) {
            hmacId = mPrefs.getString(KEY_HMAC_ID + TMLoginApi.BackendName.ARCHTICS.name(), null);
        }
        return hmacId;
    }

    public String getHostIdToken() {
        return mPrefs.getString(KEY_ID_TOKEN + TMLoginApi.BackendName.HOST.name(), null);
    }

    public void setHostIdToken(String idToken) {
        mPrefs.edit().putString(KEY_ID_TOKEN + TMLoginApi.BackendName.HOST.name(), idToken).apply();
    }

    public String getArchticsIdToken() {
        return mPrefs.getString(KEY_ID_TOKEN + TMLoginApi.BackendName.ARCHTICS.name(), null);
    }

    public void setArchticsIdToken(String idToken) {
        mPrefs.edit().putString(KEY_ID_TOKEN + TMLoginApi.BackendName.ARCHTICS.name(), idToken).apply();
    }

    public void setHostDoNotSell(boolean doNotSell) {
        mPrefs.edit().putBoolean(KEY_DO_NOT_SELL + TMLoginApi.BackendName.HOST.name(), doNotSell).apply();
    }

    public void setArchticsDoNotSell(boolean doNotSell) {
        mPrefs.edit().putBoolean(KEY_DO_NOT_SELL + TMLoginApi.BackendName.ARCHTICS.name(), doNotSell).apply();
    }

    /**
     * Refreshes the access token of the back end with its refresh token. The listener hears
     * onTokenRefreshed and onLoginSuccessful with the new token, or onRefreshTokenFailed and
     * onLoginFailed.
     */
    public void refreshAccessToken(final TMLoginApi.BackendName backendName, PresenceLoginListener listener) {
        // The first caller creates the list and goes on to send the request. Later callers, while
        // the entry is in the map, only join the list and return, so one refresh answers all of
        // them. A null listener still marks the refresh as running.
        synchronized (mRefreshListeners) {
            List<PresenceLoginListener> waiting = mRefreshListeners.get(backendName);
            if (waiting != null) {
                if (listener != null) {
                    waiting.add(listener);
                }
                Log.d(TAG, "refresh of " + backendName + " already running");
                return;
            }
            waiting = new ArrayList<>();
            if (listener != null) {
                waiting.add(listener);
            }
            mRefreshListeners.put(backendName, waiting);
        }

        String refreshToken = getRefreshToken(backendName);
        // Without a refresh token, deliverRefreshResult clears the entry at once. Every waiting
        // listener hears onRefreshTokenFailed and onLoginFailed before this returns.
        if (TextUtils.isEmpty(refreshToken)) {
            Log.e(TAG, "no refresh token for " + backendName);
            tokensRefreshFinished(backendName);
            deliverRefreshResult(backendName, false, null);
            return;
        }

        PresenceLoginListener forwarder = new PresenceSimpleLoginListener() {
            @Override
            public void onTokenRefreshed(TMLoginApi.BackendName backend, String accessToken) {
                // The notifier reports refreshes of every back end, so the forwarder acts only on
                // its own.
                if (backend == backendName) {
                    deliverRefreshResult(backendName, true, accessToken);
                }
            }

            @Override
            public void onRefreshTokenFailed(TMLoginApi.BackendName backend) {
                if (backend == backendName) {
                    deliverRefreshResult(backendName, false, null);
                }
            }
        };
        synchronized (mRefreshListeners) {
            // Stored and registered before the request is queued, so an answer that arrives right
            // away still finds the forwarder.
            mRefreshForwarders.put(backendName, forwarder);
        }
        TmxLoginNotifier.getInstance().registerLoginListener(forwarder);

        Request<String> request;
        // Modern-accounts tokens and every ARCHTICS refresh use ModernAccountApi. Any other back
        // end uses HostLoginVolleyRequest, but only while the modern-accounts flag is false.
        if (isTokenFromModernAccounts() || backendName == TMLoginApi.BackendName.ARCHTICS) {
            request = ModernAccountApi.createRefreshRequest(mContext, refreshToken, backendName,
                    new ModernAccountApi.ResponseListener(mContext, null, ModernAccountApi.RequestType.REFRESH, backendName),
                    new ModernAccountApi.ErrorListener(mContext, null, ModernAccountApi.RequestType.REFRESH, backendName));
        } else {
            request = HostLoginVolleyRequest.newInstance(refreshToken,
                    new HostLoginVolleyRequest.TmxLoginVolleyResponseListener(mContext, backendName),
                    new HostLoginVolleyRequest.TmxLoginVolleyErrorListener(mContext, backendName));
        }
        TmxNetworkUtil.initializeRequestQueue(mContext).add(request);
    }

    /**
     * Refreshes the access token of the back end; the outcome reaches the registered login
     * listeners.
     */
    public void refreshAccessToken(TMLoginApi.BackendName backendName) {
        refreshAccessToken(backendName, null);
    }

    /**
     * Called by the refresh response handlers once a refresh of the back end is over, before they
     * notify the login listeners.
     */
    public void tokensRefreshFinished(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "tokensRefreshFinished " + backendName);
    }

    private void deliverRefreshResult(TMLoginApi.BackendName backendName, boolean success, String accessToken) {
        List<PresenceLoginListener> waiting;
        PresenceLoginListener forwarder;
        synchronized (mRefreshListeners) {
            // Both removals happen under the lock, so only the first result of a refresh gets the
            // listeners. A second report finds null and returns, and from here on a new
            // refreshAccessToken call starts a fresh refresh.
            waiting = mRefreshListeners.remove(backendName);
            forwarder = mRefreshForwarders.remove(backendName);
        }
        if (forwarder != null) {
            // Unregistered before the listener calls, so a refresh that a listener starts from its
            // callback is answered only by its own forwarder.
            TmxLoginNotifier.getInstance().unregisterLoginListener(forwarder);
        }
        if (waiting == null) {
            return;
        }
        // Listeners run outside the lock, in the order they joined. Each gets two calls, for
        // example onTokenRefreshed and then onLoginSuccessful with the same token.
        for (PresenceLoginListener listener : waiting) {
            if (success) {
                listener.onTokenRefreshed(backendName, accessToken);
                listener.onLoginSuccessful(backendName, accessToken);
            } else {
                listener.onRefreshTokenFailed(backendName);
                listener.onLoginFailed(backendName, "Refreshing the access token failed");
            }
        }
    }

    private boolean isTokenFromModernAccounts() {
        // The flag lives in ModernAccountApi's preferences file and reads false when never
        // written.
        return mContext.getSharedPreferences(ModernAccountApi.MA_PREFERENCE, Context.MODE_PRIVATE)
                .getBoolean(ModernAccountApi.TOKEN_IS_FROM_MA, false);
    }
}
