/*
 * Fetches the payment encryption certificate through the SDK request queue for the payment-account
 * setup screen and passes the result back to its presenter for storage. The model is its own
 * success and error listener. The request headers carry the host and Archtics tokens, read from
 * the presenter when the request is sent. Each parsed response is added to a list kept for the
 * model's lifetime, and the presenter stores only the list's first element.
 */
package com.dranotix.presencesdk.resale;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TmxSetupPaymentAccountModel implements TmxNetworkRequestListener {

    private static final String TAG = TmxSetupPaymentAccountModel.class.getSimpleName();

    private TmxNetworkRequestQueue mRequestQueue;
    /**
     * Grows with every parsed response and is never cleared, so index 0 stays the first
     * certificate this model received.
     */
    private List<TmxGetCertificateResponseBody> mCertificates = new ArrayList<>();
    private TmxSetupPaymentAccountPresenter mPresenter;

    TmxSetupPaymentAccountModel(TmxSetupPaymentAccountPresenter presenter) {
        mPresenter = presenter;
        // Uses the presenter's view as the context, so the presenter must set mView before
        // building the model, as onTakeView does.
        mRequestQueue = TmxNetworkRequestQueue.getInstance(mPresenter.mView);
    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        // A null body is ignored. A body that fails to parse still calls storePaymentCertificate
        // with the list as it already was.
        if(response != null) {
            TmxGetCertificateResponseBody tmxGetCertificateResponseBody = TmxGetCertificateResponseBody.fromJson(response);
            if (tmxGetCertificateResponseBody != null) {
                mCertificates.add(tmxGetCertificateResponseBody);
            }

            mPresenter.storePaymentCertificate(mCertificates);
        }
    }

    @Override
    public void onError(int statusCode, String error) {
        // Failures are only logged; the presenter is not told.
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
    }

    void getPaymentCertificate() {
        Log.d(TAG, "getPaymentCertificate() called");
        mRequestQueue.addNewRequest(createGetPaymentCertificateRequest());
    }

    private TmxNetworkRequest createGetPaymentCertificateRequest() {
        Log.d(TAG, "createGetPaymentCertificateRequest() called");
        TmxNetworkRequest tmxNetworkRequest = new TmxNetworkRequest(mPresenter.mView,
                Request.Method.GET, ResaleUrlUtils.getPaymentCertificateUrl(),
                "", new TmxNetworkResponseListener(this),
                new TmxNetworkResponseErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The base headers may be null, in which case a new map holds the token headers.
                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }

                // Each token header is added only when that token is non-empty, and the value is
                // read from the presenter when the headers are built.
                if (!TextUtils.isEmpty(mPresenter.mHostAccessToken)) {
                    headers.put("Access-Token-Host", mPresenter.mHostAccessToken);
                }

                if (!TextUtils.isEmpty(mPresenter.mArchticsAccessToken)) {
                    headers.put("Access-Token-Archtics", mPresenter.mArchticsAccessToken);
                }

                return headers;
            }
        };

        // These flags follow the same rules as the headers: each one is on only when its token is
        // present.
        tmxNetworkRequest.enableHostRequest(!TextUtils.isEmpty(mPresenter.mHostAccessToken));
        tmxNetworkRequest.enableArchticsRequest(!TextUtils.isEmpty(mPresenter.mArchticsAccessToken));

        // The tag marks this request in the queue as the payment-certificate fetch.
        tmxNetworkRequest.setTag(RequestTag.GET_PAYMENT_CERT);
        return tmxNetworkRequest;
    }

}
