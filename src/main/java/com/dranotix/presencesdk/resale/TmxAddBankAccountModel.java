/*
 * Sends the bank account create, delete and edit requests for resale payouts, and asks the posting
 * policy repository to refresh. The constructor captures the host and Archtics access tokens from
 * TokenManager. It also reads the event flags and a ticket file name from the extras bundle, and
 * loads the ticket list from that file. Each request method builds a TmxNetworkRequest whose
 * header override adds a single token header chosen by mIsHost. It enables the host and Archtics
 * request modes by token presence, tags the request, and enqueues it on the shared queue. Results
 * reach the caller's listener through the response and error listener wrappers.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TmxAddBankAccountModel {
    private static final String TAG = TmxAddBankAccountModel.class.getSimpleName();
    /**
     * Kept for building requests and loading files, so this model lives as long as whatever holds
     * it.
     */
    private Context mContext;
    private TmxNetworkRequestQueue mRequestQueue;
    private boolean mIsHost;
    private PostingPolicyRepo mPostingPolicyRepo;
    private String mHostAccessToken;
    private String mArchticsAccessToken;
    private List<TmxEventTicketsResponseBody.EventTicket> mResaleTickets;
    private boolean mIsEdit;

    TmxAddBankAccountModel(Context context, Bundle extras, PostingPolicyRepo postingPolicyRepo) {
        mContext = context;
        mPostingPolicyRepo = postingPolicyRepo;
        mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
        // Both tokens are read once here, and every later request and header uses these captured
        // values.
        mHostAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mArchticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
        // Bundle.getBoolean returns false for a missing key, so a missing flag sends the Archtics
        // token header.
        mIsHost = extras.getBoolean("is_host_event");
        mIsEdit = extras.getBoolean("bank_account_view_action_edit", false);
        // The extras carry only a file name, and the ticket list itself is loaded from that file.
        String ticketsFileName = extras.getString("resale_tickets");
        mResaleTickets = PresenceSdkFileUtils.retrieveTicketList(mContext, ticketsFileName);
    }

    public String getHostAccessToken() {
        return mHostAccessToken;
    }

    public boolean isEdit() { return mIsEdit;}

    public boolean isHost() { return mIsHost; }

    void refreshPostingPolicyData() {
        Log.d(TAG, "refreshPostingPolicyData() called");
        // Returns nothing: the policy result is delivered through the repository rather than to
        // this caller.
        mPostingPolicyRepo.getPostingPolicy(mIsHost, mResaleTickets);
    }

    void addNewBankAccount(TmxCreatePaymentRequestBody body, TmxNetworkRequestListener listener) {
        Log.d(TAG, "addNewBankAccount() called with: body = [" + body + "]");
        // The request body is the payment body serialized by its own toJson, sent as a POST to the
        // add-account URL.
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.POST, ResaleUrlUtils.getAddBankAccountUrl(), body.toJson(),
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The base headers may be null, in which case a fresh map is used so the token
                // header can still be added.
                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }

                // Exactly one token header is sent, picked by mIsHost alone, even when both tokens
                // are present.
                if (mIsHost) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                } else {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }
                return headers;
            }

        };

        // The host and Archtics request modes are enabled independently by whether each token is
        // non-empty. With both tokens present, both are enabled, while the header still carries
        // only one token.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        // The tag identifies this request kind on the shared queue.
        request.setTag(RequestTag.ADD_BANK_ACCOUNT);
        mRequestQueue.addNewRequest(request);
    }

    void deleteBankAccount(String walletId, TmxNetworkRequestListener listener) {
        Log.d(TAG, "deleteBankAccount() called with: walletId = [" + walletId + "]");
        String url = ResaleUrlUtils.getDeleteBankAccountUrl(walletId);
        TmxNetworkRequest request
                = new TmxNetworkRequest(mContext, Request.Method.DELETE, url, "",
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }

                // Uses the same single-token header rule as account creation.
                if (mIsHost) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                } else {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }
                return headers;
            }

        };

        // Enables the request modes by token presence, as for account creation.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        request.setTag(RequestTag.DELETE_BANK_ACCOUNT);
        mRequestQueue.addNewRequest(request);
    }

    void editBankAccount(final TmxCreatePaymentRequestBody editPaymentRequestBody, String walletId, TmxNetworkRequestListener listener) {

        Log.d(TAG, "editBankPaymentAccountRequest() called with: body = [" + editPaymentRequestBody + "], walletId = [" + walletId + "]");

        String url = ResaleUrlUtils.getEditBankAccountUrl(walletId);

        // An edit is a PUT to the wallet-specific URL, carrying the full serialized payment body
        // rather than only the changed fields.
        TmxNetworkRequest tmxNetworkRequest = new TmxNetworkRequest(mContext, Request.Method.PUT,
                url, editPaymentRequestBody.toJson(),
                new TmxNetworkResponseListener(listener),
                new TmxNetworkResponseErrorListener(listener)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }

                // Uses the same host-or-Archtics header choice as the other two requests.
                if (mIsHost) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                } else {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }
                return headers;
            }

        };

        tmxNetworkRequest.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        tmxNetworkRequest.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        // Tagged as an edit so this request is told apart from create and delete on the queue.
        tmxNetworkRequest.setTag(RequestTag.EDIT_BANK_ACCOUNT);
        mRequestQueue.addNewRequest(tmxNetworkRequest);
    }
}
