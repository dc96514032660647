/*
 * Receives the result of a host token refresh: the new access token, or the backend whose refresh
 * failed.
 */
package com.dranotix.android.shared.dataservices;

import com.dranotix.presencesdk.login.TMLoginApi;

public interface PresenceTokenListener {

    void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken);

    void onRefreshTokenFailed(TMLoginApi.BackendName backendName);
}
