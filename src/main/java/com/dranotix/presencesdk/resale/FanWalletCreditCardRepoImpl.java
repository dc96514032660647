/*
 * Builds the fan wallet network requests and adds them to the shared request queue. Both requests
 * read the stored host and archtics access tokens from the token manager each time their headers
 * are built. Each token is sent only when it is non-empty, and the matching backend is enabled on
 * the request by the same test.
 */
package com.dranotix.presencesdk.resale;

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

import java.util.HashMap;
import java.util.Map;

public class FanWalletCreditCardRepoImpl implements FanWalletCreditCardRepo {

    private Context mContext;
    private TmxNetworkRequestQueue mTmxNetworkRequestQueue;

    FanWalletCreditCardRepoImpl (Context context, TmxNetworkRequestQueue tmxNetworkRequestQueue) {
        mContext = context;
        mTmxNetworkRequestQueue = tmxNetworkRequestQueue;
    }

    /**
     * Read fresh on every call, so headers built after a token refresh carry the new value.
     */
    String getArchticsAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    String getHostAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }
    @Override
    public void editCreditCard(String url, TmxCreatePaymentRequestBody creditCard,
                               TmxNetworkRequestListener listener) {
        // Sends the card body as JSON with PUT to the given URL, and routes both success and error
        // to the one listener.
        TmxNetworkRequest editCreditCardRequest = new TmxNetworkRequest(
                mContext,
                Request.Method.PUT,
                url,
                creditCard.toJson(),
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Starts from the base request's headers and adds the token headers, using an
                // empty map if the base returns null.
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                // An empty or null token adds no header, so a header is present only for a backend
                // with a stored token.
                if (!TextUtils.isEmpty(getHostAccessToken())) {
                    headers.put("Access-Token-Host", getHostAccessToken());
                }
                if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                    headers.put("Access-Token-Archtics", getArchticsAccessToken());
                }
                return headers;
            }
        };
        // Backend flags follow the same emptiness test as the headers, so each flag matches
        // whether its header is sent.
        editCreditCardRequest.enableHostRequest(!TextUtils.isEmpty(getHostAccessToken()));
        editCreditCardRequest.enableArchticsRequest(!TextUtils.isEmpty(getArchticsAccessToken()));
        // Tags the request so the request type can be told apart later.
        editCreditCardRequest.setTag(RequestTag.EDIT_BANK_ACCOUNT);
        mTmxNetworkRequestQueue.addNewRequest(editCreditCardRequest);
    }

    @Override
    public void getFanWalletToken(String url, TmxNetworkRequestListener listener) {
        // GET with an empty body. This request is given no tag.
        TmxNetworkRequest tmxNetworkRequest = new TmxNetworkRequest(
                mContext,
                Request.Method.GET,
                url, "",
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (!TextUtils.isEmpty(getHostAccessToken())) {
                    headers.put("Access-Token-Host", getHostAccessToken());
                }
                if (!TextUtils.isEmpty(getArchticsAccessToken())) {
                    headers.put("Access-Token-Archtics", getArchticsAccessToken());
                }
                return headers;
            }
        };
        tmxNetworkRequest.enableHostRequest(!TextUtils.isEmpty(getHostAccessToken()));
        tmxNetworkRequest.enableArchticsRequest(!TextUtils.isEmpty(getArchticsAccessToken()));
        mTmxNetworkRequestQueue.addNewRequest(tmxNetworkRequest);
    }
}
