/*
 * Wraps the SDK's single Volley queue as a lazily made singleton and tracks one batch of
 * ticket-information requests. addNewRequest records each such request in a set before queueing
 * it, and Volley's REQUEST_FINISHED event removes it. When the set drains, the listener hears
 * whether the batch was cancelled. cancelTicketInfoRequests raises the cancelled flag, which the
 * next fresh batch clears.
 */
package com.dranotix.presencesdk.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's request queue on Volley. It keeps count of the ticket-information requests in flight
 * (tags GET_EVENT_ORDER, GET_RESELL_INFO, GET_TRANSFER_INFO) and tells its listener when the last
 * of them has finished.
 */
public class TmxNetworkRequestQueue {

    public interface TicketInfoRequestsListener {
        /**
         * @param allRequestsCompleted false when a request of the batch was cancelled
         */
        void onTicketInfoRequestsFinished(boolean allRequestsCompleted);
    }

    private static TmxNetworkRequestQueue sInstance;

    private final RequestQueue mRequestQueue;
    /**
     * Requests of the current batch still awaiting their finished event.
     */
    private final Set<Request<?>> mTicketInfoRequests = Collections.synchronizedSet(new HashSet<Request<?>>());
    /**
     * Set by a cancel and cleared only when a new batch starts on an empty set, so the report for
     * the cancelled batch still says cancelled.
     */
    private volatile boolean mCancelled;
    private TicketInfoRequestsListener mTicketInfoListener;

    private TmxNetworkRequestQueue(Context context) {
        mRequestQueue = TmxNetworkUtil.initializeRequestQueue(context);
        mRequestQueue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    onRequestFinished(request);
                }
            }
        });
    }

    /**
     * The first caller's context builds the queue; later contexts are ignored, and a null context
     * throws.
     */
    public static synchronized TmxNetworkRequestQueue getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TmxNetworkRequestQueue(context.getApplicationContext());
        }
        return sInstance;
    }

    public <T> Request<T> addNewRequest(Request<T> request) {
        if (isTicketInfoRequest(request)) {
            // A new batch begins only when nothing is pending. Adding to a running batch keeps its
            // cancelled state.
            if (mTicketInfoRequests.isEmpty()) {
                mCancelled = false;
            }
            mTicketInfoRequests.add(request);
        }
        return mRequestQueue.add(request);
    }

    public void setTicketInfoListener(TicketInfoRequestsListener listener) {
        mTicketInfoListener = listener;
    }

    public void removeTicketsInfoListener() {
        mTicketInfoListener = null;
    }

    public void cancelTicketInfoRequests() {
        mCancelled = true;
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return isTicketInfoRequest(request);
            }
        });
    }

    private void onRequestFinished(Request<?> request) {
        // Only a tracked request that empties the set reports. Example: with A and B pending, A
        // finishing reports nothing, and B finishing reports true, or false after a cancel.
        if (!mTicketInfoRequests.remove(request) || !mTicketInfoRequests.isEmpty()) {
            return;
        }
        // Read once into a local, so a listener removed at the same moment is not called after the
        // null check.
        TicketInfoRequestsListener listener = mTicketInfoListener;
        if (listener != null) {
            listener.onTicketInfoRequestsFinished(!mCancelled);
        }
    }

    private static boolean isTicketInfoRequest(Request<?> request) {
        Object tag = request.getTag();
        return tag == RequestTag.GET_EVENT_ORDER || tag == RequestTag.GET_RESELL_INFO
                || tag == RequestTag.GET_TRANSFER_INFO;
    }
}
