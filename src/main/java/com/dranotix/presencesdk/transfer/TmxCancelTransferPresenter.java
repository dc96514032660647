/*
 * Sits between the cancel dialog and the model. A confirmed cancel first sends the view's
 * analytics event, then tracks the ticket count through the proxy analytics API, then asks the
 * model to send the request. After clearState discards the model, cancelTransfer sends only the
 * analytics.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.os.Bundle;

import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;

class TmxCancelTransferPresenter {

    private static final String TAG = "TmxCancelTransferPresenter";
    private TmxCancelTransferView mView;
    private TmxCancelTransferModel mModel;
    /**
     * Read from the "transfer_quantity" argument. It stays 0 when the bundle is null or lacks that
     * key.
     */
    private int mTransferredTicketsCount;

    TmxCancelTransferPresenter(TmxCancelTransferView view, Bundle bundle) {
        mView = view;
        mModel = new TmxCancelTransferModel(mView.getActivity());
        if (bundle != null) {
            mTransferredTicketsCount = bundle.getInt("transfer_quantity");
        }
    }

    void setListener(TmxCancelTransferListener listener) {
        if (mModel != null) {
            mModel.setListener(listener);
        }
    }

    /**
     * Cancels a ticket transfer.
     */
    void cancelTransfer(String transferId, String orderId, boolean isHostTicket, boolean isStreamingEvent) {

        // Nothing is sent once onDestroy has dropped the view.
        if (mView == null) {
            return;
        }
        mView.sendTransferCancelAnalyticEvent();

        Context context = null;
        if(null != mView) {
            context = mView.getContext();
        }
        if (null != context && context.getApplicationContext() != null) {
            TmxProxyAnalyticsApi.getInstance(context).trackTransferCancel(mTransferredTicketsCount);
        }

        if (mModel != null) {
            mModel.cancelTransfer(transferId, orderId, isHostTicket, isStreamingEvent);
        }
    }

    void clearState() {
        if (mModel != null) {
            mModel.clearState();
            mModel = null;
        }
    }

    void onDestroy() {
        mView = null;
        setListener(null);
    }
}
