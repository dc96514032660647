/*
 * Sends the DELETE request that cancels a ticket transfer and reports the result to the listener
 * that setListener last stored. cancelTransfer builds the request and puts it on the shared
 * network queue. The queue calls back onResponse or onError through the wrapper listeners.
 * clearState drops the context and the queue. A request that is already queued can still build its
 * headers from the tokens captured in the constructor.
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
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TransferUrlUtils;

import java.util.HashMap;
import java.util.Map;

class TmxCancelTransferModel implements TmxNetworkRequestListener {

    private Context mContext;
    private TmxNetworkRequestQueue mRequestQueue;
    private static final String TAG = "TmxCancelTransferModel";
    private TmxCancelTransferListener mListener;
    /**
     * Stays empty until cancelTransfer runs. onResponse reports whatever id the most recent call
     * set, so overlapping cancels all report the latest id.
     */
    private String mTransferId = "";
    /**
     * Token snapshots taken at construction. They are used only when the context has been cleared
     * by the time the request asks for its headers.
     */
    private String hostAccessToken;
    private String archticsAccessToken;
    TmxCancelTransferModel(Context context) {
        mContext = context;
        mRequestQueue = TmxNetworkRequestQueue.getInstance(context);
        hostAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        archticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    /**
     * A null listener is ignored, so this call cannot remove a listener that is already set.
     */
    void setListener(TmxCancelTransferListener listener) {
        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * Cancels a ticket transfer.
     */
    void cancelTransfer(String transferId, String orderId, final boolean isHostTicket, boolean isStreamingEvent) {
        // Stored before the ids are checked, so even a rejected call replaces the id that
        // onResponse reports.
        mTransferId = transferId;

        Log.d("Ticket", "Calling cancel ticket api.");

        // Both ids must be non-empty. Otherwise nothing is queued, an error is logged, and no
        // listener callback fires.
        if (!TextUtils.isEmpty(transferId) && !TextUtils.isEmpty(orderId)) {

            String url = TransferUrlUtils.getCancelTransferUrl(transferId, orderId, isStreamingEvent);
            Log.d("Url", "Cancel -> " + url);
            TmxNetworkRequest transferTicketRequest = new TmxNetworkRequest(
                    mContext,
                    Request.Method.DELETE,
                    url,
                    "",
                    new TmxNetworkResponseListener(this),
                    new TmxNetworkResponseErrorListener(this)) {

                // Headers are built when the queue sends the request, so the token is read fresh
                // from TokenManager at that point. If clearState has already nulled the context,
                // the constructor snapshot is sent instead. Exactly one token header is added:
                // Access-Token-Host for host tickets, Access-Token-Archtics for all others.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headerMap = super.getHeaders();
                    if (headerMap == null) {
                        headerMap = new HashMap<>();
                    }
                    if (isHostTicket) {
                        if (TmxCancelTransferModel.this.mContext != null) {
                            headerMap.put("Access-Token-Host", TokenManager.getInstance(TmxCancelTransferModel.this.mContext).getAccessToken(TMLoginApi.BackendName.HOST));
                        } else {
                            headerMap.put("Access-Token-Host", TmxCancelTransferModel.this.hostAccessToken);
                        }
                    } else {
                        if (TmxCancelTransferModel.this.mContext != null) {
                            headerMap.put("Access-Token-Archtics", TokenManager.getInstance(TmxCancelTransferModel.this.mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
                        } else {
                            headerMap.put("Access-Token-Archtics", TmxCancelTransferModel.this.archticsAccessToken);
                        }
                    }
                    return headerMap;
                }
            };

            // The host and Archtics flags are set as opposites, matching the single token header
            // chosen in getHeaders.
            transferTicketRequest.enableHostRequest(isHostTicket);
            transferTicketRequest.enableArchticsRequest(!isHostTicket);
            transferTicketRequest.setTag(RequestTag.CANCEL_TRANSFER);
            mRequestQueue.addNewRequest(transferTicketRequest);
        } else {
            Log.e(TAG, "Transfer id is missing.");
        }
    }


    /**
     * After this call cancelTransfer has no queue to add requests to. Callbacks for requests
     * already queued still reach the listener, because mListener is kept.
     */
    void clearState() {
        mRequestQueue = null;
        mContext = null;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (mListener != null) {
            mListener.onTransferCancelError(errorCode, errorMessage);
        }
    }

    @Override
    public void onResponse(String response) {
        Log.d("Ticket", "TmxCancelTransferModel.onResponse()");
        if (mListener != null) {
            // The body is parsed only when a listener is set. The listener receives it together
            // with the stored transfer id.
            final TmxCancelTransferResponseBody responseBody = TmxCancelTransferResponseBody.fromJson(response);
            mListener.onTransferCancelResponse(responseBody, mTransferId);
        } else {
            Log.d("Ticket", "cannot call mListener.onTransferCancelResponse()");
        }

    }
}
