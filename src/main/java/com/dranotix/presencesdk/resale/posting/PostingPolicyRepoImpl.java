/*
 * Fetches the posting policy over the network and stores the result in PostingPolicyCache.
 * getPostingPolicy builds the URL with PostingPolicyHelper and chooses GET for non-Host events or
 * POST with a JSON body for Host events. It adds that backend's access-token header, queues the
 * request, and then tells the listener the policy was requested. One shared network listener
 * parses the response into the cache, clears the dirty flag and reports success or an error.
 * mIsHostEvent and mCallback are overwritten on every call, so a response is handled with the
 * settings of the most recent call.
 */
package com.dranotix.presencesdk.resale.posting;

import android.content.Context;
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
import com.dranotix.presencesdk.resale.TmxResalePostingPolicyArchticsResponseBody;
import com.dranotix.presencesdk.resale.TmxResalePostingPolicyHostResponseBody;
import com.dranotix.presencesdk.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostingPolicyRepoImpl implements PostingPolicyRepo {

    private final static String TAG = PostingPolicyRepoImpl.class.getSimpleName();

    private Context mContext;
    private PostingPolicyHelper mPostingPolicyHelper = new PostingPolicyHelper();
    /**
     * Held weakly so the repository does not keep the listener alive; if the listener is null or
     * collected, results are still cached but nobody is notified.
     */
    private WeakReference<PostingPolicyListener> mCallback;
    /**
     * Set on each getPostingPolicy call and read when the response arrives, to pick the parser and
     * which callbacks to use.
     */
    private boolean mIsHostEvent;

    private final TmxNetworkRequestListener mNetworkRequestListener = new TmxNetworkRequestListener() {
        // Lets onResponse stop once parseResponse has already reported a failure through onError.
        private boolean mParseFailed;

        @Override
        public void onResponse(String response) {
            // A null or empty body is reported as error code -1 and is never parsed.
            if (!TextUtils.isEmpty(response)) {
                Log.d(TAG, "Policy -> " + response);
                parseResponse(response);
                // A failed parse was already reported through onError, so returning here avoids
                // also sending a success callback.
                if (mParseFailed || mCallback.get() == null) {
                    return;
                }
                if (mIsHostEvent) {
                    mCallback.get().onHostPolicyReceived();
                } else {
                    mCallback.get().onArchticsPolicyReceived();
                }
            } else {
                onError(-1, "Posting Policy response is empty");
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            // Errors are dropped without logging when no listener is reachable.
            if (mCallback.get() == null) {
                return;
            }
            if (mIsHostEvent) {
                mCallback.get().onHostPolicyError(errorCode, message);
            } else {
                mCallback.get().onArchticsPolicyError(errorCode, message);
            }
        }

        private void parseResponse(String response) {
            if (response == null) {
                return;
            }
            // The dirty flag is cleared before parsing, so it ends up false even if parsing then
            // fails.
            setPolicyDirty(false);
            mParseFailed = false;

            if (mIsHostEvent) {
                try {
                    List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPolicyList = TmxResalePostingPolicyHostResponseBody.fromJson(response);
                    // If fromJson throws, neither the list nor the prices change. Any exception
                    // here, including one from the pricing call, marks the parse as failed and is
                    // reported with code -1.
                    PostingPolicyCache.getInstance().setHostPostingPolicy(hostPolicyList);
                    PostingPolicyCache.getInstance().setHostPricing(hostPolicyList);
                } catch (Exception e) {
                    mParseFailed = true;
                    onError(-1, "Posting Policy response is not valid: " + e.getMessage());
                }
            } else {
                try {
                    List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> archticsPolicyList = TmxResalePostingPolicyArchticsResponseBody.fromJson(response);
                    PostingPolicyCache.getInstance().setArchticsPostingPolicy(archticsPolicyList);
                    PostingPolicyCache.getInstance().setArchticsPricing(archticsPolicyList);
                    // Only the Archtics branch fills price guidance.
                    PostingPolicyCache.getInstance().setArchticsPricesGuidance(archticsPolicyList);
                } catch (Exception e) {
                    mParseFailed = true;
                    onError(-1, "Posting Policy response is not valid: " + e.getMessage());
                }
            }
        }
    };
    private TmxNetworkRequestQueue mRequestQueue;

    public PostingPolicyRepoImpl(Context context) {
        mContext = context;
        // Uses the request queue instance returned for this context.
        mRequestQueue = TmxNetworkRequestQueue.getInstance(mContext);
    }

    @Override
    public void getPostingPolicy(boolean isHostEvent, List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        // With a null listener, mCallback wraps null, so the response only fills the cache.
        getPostingPolicy(isHostEvent, eventTickets, null);
    }

    @Override
    public void getPostingPolicy(boolean isHostEvent, List<TmxEventTicketsResponseBody.EventTicket> eventTickets, PostingPolicyListener callback) {
        // These fields are shared with mNetworkRequestListener, so a new call replaces the state
        // that any response still pending will use.
        mIsHostEvent = isHostEvent;
        mCallback = new WeakReference<>(callback);
        String url = mPostingPolicyHelper.getUrl(isHostEvent, eventTickets);
        String body = "";
        int methodType = Request.Method.GET;

        if (isHostEvent) {
            methodType = Request.Method.POST;
            body = createRequestBody(eventTickets);
        }

        TmxNetworkRequest request = new TmxNetworkRequest(mContext, methodType, url, body,
                isHostEvent, !isHostEvent, new TmxNetworkResponseListener(mNetworkRequestListener),
                new TmxNetworkResponseErrorListener(mNetworkRequestListener)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (isHostEvent) {
                    headers.put("Access-Token-Host", TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST));
                } else {
                    headers.put("Access-Token-Archtics", TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS));
                }
                return headers;
            }
        };

        request.enableHostRequest(isHostEvent);
        request.enableArchticsRequest(!isHostEvent);

        request.setTag(RequestTag.GET_RESELL_POLICY);
        mRequestQueue.addNewRequest(request);

        // Fires after queuing and before any response callback.
        if (mCallback.get() != null) {
            mCallback.get().onPostingPolicyRequested();
        }
    }

    @Override
    public boolean isPostingPolicyLoaded() {
        // The policy counts as loaded when the cache is not dirty and either backend's list is
        // non-empty, regardless of which backend the current event uses.
        boolean isHostPolicyLoaded = PostingPolicyCache.getInstance().getPostingPolicyHost() != null && !PostingPolicyCache.getInstance().getPostingPolicyHost().isEmpty();
        boolean isArchticsPolicyLoaded = PostingPolicyCache.getInstance().getPostingPolicyArchtics() != null && !PostingPolicyCache.getInstance().getPostingPolicyArchtics().isEmpty();
        return !PostingPolicyCache.getInstance().getIsDirty() && (isHostPolicyLoaded || isArchticsPolicyLoaded);
    }

    @Override
    public void setPolicyDirty(boolean isDirty) {
        PostingPolicyCache.getInstance().setIsDirty(isDirty);
    }

    /**
     * Builds the Host POST body as a JSON array. It holds one object for each posting-policy
     * ticket, or one from toPostingPolicyBody for a ticket without them; a null list yields "[]".
     */
    private String createRequestBody(final List<TmxEventTicketsResponseBody.EventTicket> eventTicketList) {
        JSONArray jsonArray = new JSONArray();
        if (eventTicketList != null) {
            for (TmxEventTicketsResponseBody.EventTicket eventTicket : eventTicketList) {
                if (eventTicket.getPostingPolicyTickets().size() > 0) {
                    for (TmxEventTicketsResponseBody.EventTicket.PostingPolicyBody ticketBody : eventTicket.getPostingPolicyTickets()) {
                        jsonArray.put(buildJSONObject(ticketBody));
                    }
                } else {
                    jsonArray.put(buildJSONObject(eventTicket.toPostingPolicyBody()));
                }
            }
        }
        Log.d(TAG, "Body: " + jsonArray.toString());
        return jsonArray.toString();
    }

    /**
     * A JSONException is logged and the object built so far is returned, so an entry can lack
     * later keys. originalFaceValue and lastSoldValue are both written from getOriginalFaceValue
     * and are left out when it is null.
     */
    private JSONObject buildJSONObject(TmxEventTicketsResponseBody.EventTicket.PostingPolicyBody eventTicket) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("seat_posting_id", eventTicket.getSeatPostingId());
            jsonObject.put("section", eventTicket.getSectionLabel());
            jsonObject.put("row", eventTicket.getRowLabel());
            jsonObject.put("seat", eventTicket.getSeatLabel());
            jsonObject.put("barcode", eventTicket.getBarcode());
            jsonObject.put("isGA", eventTicket.isGeneralAdmision());

            TmxEventTicketsResponseBody.Price price = eventTicket.getOriginalFaceValue();
            if (price != null) {
                jsonObject.put("originalFaceValue", price.toJSON());
                jsonObject.put("lastSoldValue", price.toJSON());
            }
        } catch (JSONException e) {
            Log.e(TAG, "Creating request body for HOST Posting Policy: Error " + e.getMessage());
        }
        return jsonObject;
    }
}
