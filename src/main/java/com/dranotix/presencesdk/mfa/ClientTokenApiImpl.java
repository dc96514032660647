/*
 * Requests an MFA client token by POSTing an empty body to the configured client-token URL, then
 * extracts the JSON "clientToken" field for the caller's listener. The host access-token and
 * member-id headers are added when the request is sent. Both values come from the TokenManager and
 * UserInfoManager singletons, keyed by the HOST backend. Saving the DVT is delegated to the
 * injected storage. A null body or a body that cannot be parsed is reported through the caller's
 * onError with status 404, and network errors go to a TmxNetworkResponseErrorListener that wraps
 * the same listener.
 */
package com.dranotix.presencesdk.mfa;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ClientTokenApiImpl implements ClientTokenApi {
    private Context mContext;
    private TmxNetworkRequestQueue mRequestQueue;
    private VerifiedTokenStorageApi mLocalApiImpl;

    /**
     * @param context         - android context
     * @param requestQueue    - the queue that will execute requests
     * @param verifiedTokenStorage - the VerifiedTokenStorageApi instance that will save/persist the dvt
     */
    ClientTokenApiImpl(Context context, TmxNetworkRequestQueue requestQueue, VerifiedTokenStorageApi verifiedTokenStorage) {
        mContext = context;
        mRequestQueue = requestQueue;
        mLocalApiImpl = verifiedTokenStorage;
    }

    /**
     * @return Host access token
     */
    @Override
    public String getHostAccessToken() {
        // The token is read again on every call, so the headers reflect the current HOST login
        // rather than a value captured at construction.
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    /**
     * @return - Host memberId (account id)
     */
    @Override
    public String getMemberId() {
        UserInfoManager.MemberInfo memberInfo = (UserInfoManager.getInstance(mContext).
                getMemberInfoFromStorage(TMLoginApi.BackendName.HOST));
        // When no HOST member info is stored this returns null, and applyCommonHeaders then leaves
        // out the member-id header.
        if (memberInfo != null) {
            return memberInfo.getLocalId();
        }
        return null;
    }

    @Override
    public void saveDvt(String dvt) {
        mLocalApiImpl.saveDvt(dvt);
    }

    /**
     * Generates a client token from the mfa service
     * @param tmxNetworkRequestListener - the callback listener called for success or errors.
     */
    @Override
    public void getClientToken(final TmxNetworkRequestListener tmxNetworkRequestListener) {
        String url = getGenerateClientTokenUrl();
        // The body is an empty string, and the anonymous subclass overrides getHeaders so the
        // headers are computed when the queue builds the request, not here.
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.POST, url, "",
                new TmxNetworkResponseListener(new TmxNetworkRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // A null body gets its own message, separate from a parse failure, but
                        // both cases use 404 even though the server answered.
                        if (response != null) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // getString throws JSONException when clientToken is absent, so a
                                // well-formed body without that key also ends in the malformed
                                // branch.
                                String clientToken = json.getString("clientToken");
                                tmxNetworkRequestListener.onResponse(clientToken);
                            } catch (JSONException e) {
                                tmxNetworkRequestListener.onError(404, "Client token json response was malformed!");
                            }
                        } else {
                            tmxNetworkRequestListener.onError(404, "Response was empty!");
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorText) {
                        // Errors from the inner listener are passed through unchanged, so the
                        // server's status code reaches the caller.
                        tmxNetworkRequestListener.onError(statusCode, errorText);
                    }
                }), new TmxNetworkResponseErrorListener(tmxNetworkRequestListener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Starts from the base request's headers so any defaults they carry are kept and
                // only extended.
                Map<String, String> params = super.getHeaders();
                applyCommonHeaders(params);
                return params;
            }

        };
        // The send is asynchronous, and the listener fires later on completion.
        mRequestQueue.addNewRequest(request);
    }

    private void applyCommonHeaders(Map<String, String> params) {
        String hostToken = getHostAccessToken();
        // An empty token is treated like null, so the header is sent only when a value exists. The
        // member id is checked only for null.
        if (hostToken != null && !hostToken.isEmpty()) {
            params.put("Access-Token-Host", hostToken);
        }

        String memberId = getMemberId();
        if (memberId != null) {
            params.put("x-host-member-id", memberId);
        }
    }

    private String getGenerateClientTokenUrl() {
        // Example: base URL plus config path plus "/mfa/client/token", with no separator added
        // between the two constants.
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/mfa/client/token";
    }
}
