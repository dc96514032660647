/*
 * Fetches a transfer's details with a GET request added to the shared network request queue. Both
 * access tokens are read from TokenManager once, in the constructor, not per request. The ARCHTICS
 * token is attached as a header whenever it is non-empty. The caller's listener is wrapped in the
 * SDK's response and error listener adapters, which deliver the result.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.TransferUrlUtils;

import java.util.HashMap;
import java.util.Map;

public class TmxTransferDetailsRepoImpl implements TmxTransferDetailsRepo {

    private Context mContext;
    private TmxNetworkRequestQueue mRequestQueue;
    private String mAccessTokenHost;
    private String mAccessTokenArchtics;

    private String getHostAccessToken() {
        return mAccessTokenHost;
    }

    private String getArchticsAccessToken() {
        return mAccessTokenArchtics;
    }

    public TmxTransferDetailsRepoImpl(Context context) {
        this.mContext = context;
        this.mRequestQueue = TmxNetworkRequestQueue.getInstance(context);
        this.mAccessTokenHost = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        this.mAccessTokenArchtics = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    @Override
    public void getTransferDetailsArchtics(String transferId, TmxNetworkRequestListener listener) {

        String url = TransferUrlUtils.createArchticsTransferDetailsUrl(transferId);

        // Empty body for a GET; the anonymous subclass only extends the headers.
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.GET, url, "", new TmxNetworkResponseListener(listener), new TmxNetworkResponseErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Starts from the base headers so anything the base request sets is kept; a null
                // result is replaced with an empty map.
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                // The header is left out when the token is null or empty.
                if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                    headers.put("Access-Token-Archtics", getArchticsAccessToken());
                }


                return headers;
            }
        };

        // Flags the request for each backend the user is logged into. This is checked when the
        // request is built, unlike the tokens, which were captured in the constructor.
        request.enableHostRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.HOST));
        request.enableArchticsRequest(TMLoginApi.getInstance(mContext).isLoggedIn(TMLoginApi.BackendName.ARCHTICS));
        // The tag groups queued requests of this kind, for example so they can be cancelled
        // together.
        request.setTag(RequestTag.GET_TRANSFER_INFO);

        mRequestQueue.addNewRequest(request);
    }
}
