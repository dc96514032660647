/*
 * Deletes a resale posting for one event ticket and reports the outcome through a
 * TmxCancelResaleListener. The ticket comes from a file named in the launch bundle. deleteResale
 * sends a DELETE request to the cancel-postings URL built from that ticket, and the shared request
 * queue later calls onResponse or onError on this object. The auth header is chosen at send time:
 * a host ticket gets a host access token and any other ticket an Archtics one, taken from
 * TokenManager while a context is held, else from the presenter's bundle tokens. clearState
 * detaches the listener, context and presenter, so later results reach no listener and send no
 * analytics.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TmxCancelResaleModel implements TmxNetworkRequestListener {

    private static final String TAG = TmxCancelResaleModel.class.getSimpleName();

    private Context mContext;
    private TmxCancelResalePresenter mPresenter;
    private TmxNetworkRequestQueue mRequestQueue;
    private TmxEventTicketsResponseBody.EventTicket mEventTicket;

    private TmxCancelResaleListener mListener;

    /**
     * Only the first ticket in the stored list is used. With no bundle or an empty list, an empty
     * EventTicket is kept so that later reads of its fields always have a ticket to read from.
     */
    TmxCancelResaleModel(Context context, TmxCancelResalePresenter presenter, Bundle bundle) {
        mContext = context;
        mPresenter = presenter;
        mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
        if (null != bundle) {
            String cancelledTicketsFileName = bundle.getString("cancelled_event_ticket");
            List<TmxEventTicketsResponseBody.EventTicket> retrievedTickets =
                    PresenceSdkFileUtils.retrieveTicketList(mContext, cancelledTicketsFileName);
            if (!retrievedTickets.isEmpty()) {
                mEventTicket = retrievedTickets.get(0);
            }
        }

        if (null == mEventTicket) {
            mEventTicket = new TmxEventTicketsResponseBody.EventTicket();
        }
    }

    void setListener(TmxCancelResaleListener listener) {
        Log.d(TAG, "setListener() called with: tmxCancelResaleListener = [" + listener + "]");
        mListener = listener;
    }

    /**
     * After this, onResponse and onError skip the listener and no success analytics are sent.
     * getHeaders can then add no token header, because both token sources are gone.
     */
    void clearState() {
        Log.d(TAG, "clearState() called");
        mListener = null;
        mContext = null;
        mPresenter = null;
    }

    /**
     * Started is reported before the request is built and queued.
     */
    void deleteResale() {
        Log.d(TAG, "deleteResale() called");
        if (null != mListener) {
            mListener.onResaleDeleteStarted();
        }

        String deleteResaleURL = ResaleUrlUtils.getCancelPostingsUrl(mEventTicket);

        TmxNetworkRequest tmxDeleteResaleRequest
                = new TmxNetworkRequest(mContext, Request.Method.DELETE,
                                        deleteResaleURL, "",
                                        new TmxNetworkResponseListener(this),
                                        new TmxNetworkResponseErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (mEventTicket.mIsHostTicket) {
                    if (mContext != null) {
                        headers.put("Access-Token-Host",
                                TokenManager.getInstance(mContext)
                                        .getAccessToken(TMLoginApi.BackendName.HOST));
                    } else if (mPresenter != null)
                        headers.put("Access-Token-Host", mPresenter.getHostAccessToken());
                } else {
                    if (mContext != null)
                        headers.put("Access-Token-Archtics",
                                TokenManager.getInstance(mContext)
                                        .getAccessToken(TMLoginApi.BackendName.ARCHTICS));
                    else if (mPresenter != null)
                        headers.put("Access-Token-Archtics",
                                mPresenter.getArchticsAccessToken());
                }
                return headers;
            }
        };
        // Exactly one backend flag is enabled, matching the header chosen in getHeaders.
        tmxDeleteResaleRequest.enableHostRequest(mEventTicket.mIsHostTicket);
        tmxDeleteResaleRequest.enableArchticsRequest(!mEventTicket.mIsHostTicket);
        // Marks the request with the CANCEL_RESELL tag in the shared queue.
        tmxDeleteResaleRequest.setTag(RequestTag.CANCEL_RESELL);//Setting tag for request
        mRequestQueue.addNewRequest(tmxDeleteResaleRequest);
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + errorMessage + "]");
        if (null != mListener) {
            mListener.onResaleDeleteFailed();
        }
    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        if (null != mListener) {
            mListener.onResaleDeleteSuccess(mEventTicket.mPostingId);
            sendResaleCancelAnalyticsEvent();
        }
    }

    /**
     * Sends the same action and bundle to the SDK's own analytics and to the host app's analytics
     * handler. It then sends to the proxy analytics API only when a context with an application
     * context is held.
     */
    private void sendResaleCancelAnalyticsEvent() {
        Log.d(TAG, "sendResaleCancelAnalyticsEvent() called");
        Intent cancelResaleAnalytic = new Intent("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED");
        Bundle bundle = new Bundle();

        if (mEventTicket == null)
            return;

        // The event_date key carries the ticket's mEventDescription value.
        bundle.putString("cancel_resale_posting_id", mEventTicket.mPostingId);
        bundle.putString("event_id", mEventTicket.mEventId);
        bundle.putString("event_name", mEventTicket.mEventName);
        bundle.putString("event_image_url", mEventTicket.mEventImageLink);
        bundle.putString("event_date", mEventTicket.mEventDescription);
        bundle.putString("artist_id", mEventTicket.mArtistId);
        bundle.putString("artist_name", mEventTicket.mArtistName);
        cancelResaleAnalytic.putExtras(bundle);
        //sending analytic broadcast to PresenceSdk

            PresenceEventAnalytics presenceEventAnalytic = new PresenceEventAnalytics(mContext);
            presenceEventAnalytic.sendAnalyticEvent(cancelResaleAnalytic);

            //If host app has their Analytics SDK integrated send analytic data to Host app to do whatever they want
            PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData(cancelResaleAnalytic.getAction(), bundle));

            if (mContext != null && mContext.getApplicationContext() != null)
                TmxProxyAnalyticsApi.getInstance(mContext).trackPostingCancelled(mEventTicket.mResaleListedCount, mEventTicket.mPostingId);
    }
}
