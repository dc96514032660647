/*
 * The token for the HOST backend is read and refreshed through the SDK's TokenManager, which is
 * asked afresh on every call, so nothing is cached here. refreshAccessToken adapts the SDK's login
 * listener to PresenceTokenListener and forwards both outcomes unchanged, backend name included.
 */
package com.dranotix.android.shared.dataservices;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.presencesdk.login.PresenceSimpleLoginListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;

/**
 * The app's view of the ticket SDK's host login: its access token and its refresh.
 */
public class PresenceTokenManager {

    private static final TMLoginApi.BackendName BACKEND = TMLoginApi.BackendName.HOST;
    private static PresenceTokenManager instance;

    private final Context context;

    private PresenceTokenManager(Context context) {
        // Only the application context is kept, so this process-wide singleton does not hold on to
        // an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized PresenceTokenManager getInstance(Context context) {
        // Only the first caller's context is used; later calls get the existing instance and their
        // context is ignored.
        if (instance == null) {
            instance = new PresenceTokenManager(context);
        }
        return instance;
    }

    /**
     * True while the stored host token has not expired.
     */
    public boolean hasValidAccessToken() {
        // TextUtils.isEmpty treats null and "" alike, so either answer from the SDK counts as no
        // valid token.
        return !TextUtils.isEmpty(TokenManager.getInstance(context).getGuaranteeAccessToken(BACKEND));
    }

    public String getAccessToken() {
        return TokenManager.getInstance(context).getAccessToken(BACKEND);
    }

    public void refreshAccessToken(final PresenceTokenListener listener) {
        TokenManager.getInstance(context).refreshAccessToken(BACKEND, new PresenceSimpleLoginListener() {
            @Override
            public void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken) {
                listener.onTokenRefreshed(backendName, accessToken);
            }

            @Override
            public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
                listener.onRefreshTokenFailed(backendName);
            }
        });
    }
}
