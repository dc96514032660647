/*
 * Holds the state of the resale price screen and fetches the paid price for the price the user
 * entered. The constructor reads the ticket list from a file named in the extras, along with the
 * seed price and the edit flag; the event counts as a host event when any ticket is a host ticket.
 * getPaidPrice turns a user-entered value from the default locale into a dot-decimal string. It
 * then builds a body from the cached host or Archtics posting policies, chosen by the first
 * ticket, and POSTs it to the price URL with the value in the query. The amount, or an error kind,
 * reaches a PaidPriceListener.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.mfa.VerifiedTokenStorageApi;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TmxResalePriceModel {
    /**
     * Extras key read for both the current value and the previous price in an edit.
     */
    static final String PRICE_KEY = "price_key";
    private static final String TAG = TmxResalePriceModel.class.getSimpleName();
    private String currencySymbol;
    private Context mContext;
    private List<TmxEventTicketsResponseBody.EventTicket> mEventTickets;
    private String fileName;
    /**
     * Price string placed in the query of the paid price URL.
     */
    private String mCurValue;
    // The seeded price and a value already normalised by getPaidPrice are dot-decimal.
    private boolean mCurValueNormalized = true;
    /**
     * True when any ticket is a host ticket; it picks which token header the paid price request
     * sends.
     */
    private boolean mIsHostEvent;
    private boolean mIsResaleEdit = false;
    private String resaleEditPreviousPrice;
    VerifiedTokenStorageApi mVerifiedTokenStorageApi;
    private TmxNetworkRequestQueue mRequestQueue;

    public enum TmxPostingPriceError {
        GENERIC,
        NO_PAID_PRICES,
        INVALID_DVT
    }

    /**
     * With null extras the file name, tickets and prices stay null, so getPaidPrice later does
     * nothing.
     */
    TmxResalePriceModel(Context context, Bundle extras, VerifiedTokenStorageApi tokenStorageApi) {
        currencySymbol = context.getString(R.string.presence_sdk_currency_symbol);
        mContext = context;
        mVerifiedTokenStorageApi = tokenStorageApi;
        mRequestQueue = TmxNetworkRequestQueue.getInstance(context);
        if (extras != null) {
            fileName = extras.getString("resale_tickets");
            mEventTickets = PresenceSdkFileUtils.retrieveTicketList(mContext, fileName);
            mIsHostEvent = checkHostEvent(mEventTickets);
            // The same key seeds both values, so the previous price starts equal to the current
            // one; setCurValue later changes only mCurValue.
            mCurValue = extras.getString(PRICE_KEY);
            mIsResaleEdit = extras.getBoolean("is_resale_edit");
            resaleEditPreviousPrice = extras.getString(PRICE_KEY);
        }
    }

    public String getFileName() {
        return fileName;
    }

    String getResaleEditPreviousPrice() {
        return resaleEditPreviousPrice;
    }

    public List<TmxEventTicketsResponseBody.EventTicket> getEventTickets() {
        return mEventTickets;
    }

    boolean getIsHostEvent() {
        return mIsHostEvent;
    }

    String getCurrencySymbol() {
        return currencySymbol;
    }

    boolean getIsResaleEdit() {
        return mIsResaleEdit;
    }

    /**
     * Marks the value as not normalised, so the next getPaidPrice parses it with the default
     * locale before sending.
     */
    void setCurValue(String curString) {
        mCurValue = curString;
        mCurValueNormalized = false;
    }

    String getCurValue() {
        return mCurValue;

    }

    /**
     * Returns true at the first host ticket; an empty list gives false.
     */
    private boolean checkHostEvent(List<TmxEventTicketsResponseBody.EventTicket> tickets) {
        for (TmxEventTicketsResponseBody.EventTicket eventTicket : tickets) {
            if (eventTicket.mIsHostTicket) {
                return true;
            }
        }
        return false;
    }

    /**
     * Currency comes from the first policy that yields a non-empty one. Within a policy the
     * maximum price's currency replaces the minimum's, so a maximum with an empty currency clears
     * it and the loop moves on. For example, a minimum in EUR and no maximum gives EUR. With no
     * policies, or none with a currency, it falls back to USD.
     */
    String getPaidPriceUrl() {
        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicyList = PostingPolicyCache.getInstance().getPostingPolicyHost();
        String currency = "";
        if (hostPostingPolicyList != null) {
            for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy postingPolicy : hostPostingPolicyList) {
                if (postingPolicy != null &&
                        postingPolicy.mPostingPolicy != null) {
                    if (postingPolicy.mPostingPolicy.mMinimumPrice != null) {
                        currency = postingPolicy.mPostingPolicy.mMinimumPrice.mCurrency;
                    }

                    if (postingPolicy.mPostingPolicy.mMaximumPrice != null) {
                        currency = postingPolicy.mPostingPolicy.mMaximumPrice.mCurrency;
                    }

                    if (!TextUtils.isEmpty(currency)) {
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(currency)) {
            currency = "USD";
        }
        // With mCurValue "25.0" and EUR, this gives
        // "<base><config>/postings/price?listingPrice=25.0&currency=EUR". The value is not
        // URL-encoded.
        return String.format("%s?%s=%s&%s=%s", TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/postings/price", "listingPrice", mCurValue, "currency", currency);
    }

    /**
     * Copies each present price field from every cached host policy into one object. A later
     * policy overwrites keys set by an earlier one, while keys it lacks keep earlier values. A
     * null or empty list gives "{}". A field whose JSON conversion fails is logged and left out.
     */
    String makeHostPaidPriceBody() {

        JSONObject jsonObject = new JSONObject();

        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicyList = PostingPolicyCache.getInstance().getPostingPolicyHost();
        if (hostPostingPolicyList != null) {
            for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy postingPolicy : hostPostingPolicyList) {
                if (postingPolicy != null &&
                        postingPolicy.mPostingPolicy != null) {
                    if (postingPolicy.mPostingPolicy.mMinimumPrice != null) {
                        try {
                            jsonObject.put("minimum_price", postingPolicy.mPostingPolicy.mMinimumPrice.toJSON());
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making HostListPriceBody to JSON " + e.getMessage());
                        }
                    }

                    if (postingPolicy.mPostingPolicy.mMaximumPrice != null) {
                        try {
                            jsonObject.put("maximum_price", postingPolicy.mPostingPolicy.mMaximumPrice.toJSON());
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making HostListPriceBody to JSON " + e.getMessage());
                        }
                    }

                    if (postingPolicy.mPostingPolicy.mMinimumListingPrice != null) {
                        try {
                            jsonObject.put("minimum_listing_price", postingPolicy.mPostingPolicy.mMinimumListingPrice.toJSON());
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making HostListPriceBody to JSON " + e.getMessage());
                        }
                    }

                    if (postingPolicy.mPostingPolicy.mMaximumListingPrice != null) {
                        try {
                            jsonObject.put("maximum_listing_price", postingPolicy.mPostingPolicy.mMaximumListingPrice.toJSON());
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making HostListPriceBody to JSON " + e.getMessage());
                        }
                    }

                    if (postingPolicy.mPostingPolicy.mSellerFee != null) {
                        try {
                            jsonObject.put("sellerFee", postingPolicy.mPostingPolicy.mSellerFee.toJSON());
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making HostListPriceBody to JSON " + e.getMessage());
                        }
                    }
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * Same merging as the host body, over the Archtics policies; pricing methods are copied into
     * an array in list order.
     */
    String makeArchticsPaidPriceBody() {

        JSONObject jsonObject = new JSONObject();

        List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> archticsPostingPolicyList = PostingPolicyCache.getInstance().getPostingPolicyArchtics();
        if (archticsPostingPolicyList != null) {
            for (TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy postingPolicy : archticsPostingPolicyList) {
                if (postingPolicy != null &&
                        postingPolicy.mPostingPolicy != null) {
                    if (postingPolicy.mPostingPolicy.mMinimumPrice != null) {
                        try {
                            jsonObject.put("minimum_price", postingPolicy.mPostingPolicy.mMinimumPrice.toJSON());
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making ArchticsListPriceBody to JSON " + e.getMessage());
                        }
                    }

                    if (postingPolicy.mPostingPolicy.mMaximumPrice != null) {
                        try {
                            jsonObject.put("maximum_price", postingPolicy.mPostingPolicy.mMaximumPrice.toJSON());
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making ArchticsListPriceBody to JSON " + e.getMessage());
                        }
                    }

                    if (postingPolicy.mPostingPolicy.mPricingMethods != null) {
                        try {
                            JSONArray jsonArray = new JSONArray();
                            for (String pricingMethod : postingPolicy.mPostingPolicy.mPricingMethods) {
                                jsonArray.put(pricingMethod);
                            }
                            jsonObject.put("pricing_methods", jsonArray);
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making ArchticsListPriceBody to JSON " + e.getMessage());
                        }
                    }

                    if (postingPolicy.mPostingPolicy.mPricingFormula != null) {
                        try {
                            jsonObject.put("price_formula", postingPolicy.mPostingPolicy.mPricingFormula.toJSON());
                        } catch (JSONException e) {
                            Log.e(TAG, "Error making ArchticsListPriceBody to JSON " + e.getMessage());
                        }
                    }
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * Null or empty tickets mean no request is sent and the listener is never called.
     */
    void getPaidPrice(PaidPriceListener listener) {
        if (mEventTickets != null && !mEventTickets.isEmpty()) {
            // Parses with the default locale; for example, under a German locale "25,50" parses to
            // 25.5 and becomes "25.5", and "25" becomes "25". If parsing fails the flag stays
            // false, the raw string goes into the URL, and the next call tries again.
            if (!mCurValueNormalized) {
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                try {
                    final Number parsedValue = numberFormat.parse(mCurValue);
                    mCurValue = String.valueOf(parsedValue);
                    mCurValueNormalized = true;
                } catch (ParseException e) {
                    Log.e(TAG, "Error parsing paid price " + e.getMessage(), e);
                }
            }
            // The body type follows the first ticket only, while the token header follows
            // mIsHostEvent, which is true when any ticket is a host ticket.
            String body = mEventTickets.get(0).mIsHostTicket ? makeHostPaidPriceBody() : makeArchticsPaidPriceBody();
            makeEditPostingRequest(listener, body);
        }
    }

    /**
     * Both tokens are read once, here, and the header override uses these captured values.
     */
    private void makeEditPostingRequest(PaidPriceListener listener, String body) {
        final String hostToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        final String archToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);

        final String requestUrl = getPaidPriceUrl();
        final TmxNetworkRequest getPaidPriceRequest = new TmxNetworkRequest(mContext,
                Request.Method.POST,
                requestUrl,
                body,
                response -> {
                    final ResalePostingPrice resalePostingPrice = ResalePostingPrice.fromJSON(response);
                    // An amount counts as a paid price only when it is non-empty and is not the
                    // exact text "0", "0.0" or "0.00"; anything else reports NO_PAID_PRICES.
                    if (resalePostingPrice != null && !TextUtils.isEmpty(resalePostingPrice.mAmount) && !"0".equals(resalePostingPrice.mAmount) && !"0.0".equals(resalePostingPrice.mAmount) && !"0.00".equals(resalePostingPrice.mAmount)) {
                        listener.onPaidPriceLoaded(resalePostingPrice.mAmount);
                    } else {
                        listener.onPaidPriceError(TmxPostingPriceError.NO_PAID_PRICES);
                    }
                },
                error -> {
                    Log.d(TAG, "Failed to get listed price info.");
                    listener.onPaidPriceError(TmxPostingPriceError.GENERIC);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null) {
                    headers = new HashMap<>();
                }

                // Only one token header is sent, chosen by whether the event counts as a host
                // event.
                if (mIsHostEvent) {
                    if (!TextUtils.isEmpty(hostToken)) {
                        headers.put("Access-Token-Host", hostToken);
                    }
                } else {
                    if (!TextUtils.isEmpty(archToken)) {
                        headers.put("Access-Token-Archtics", archToken);
                    }
                }

                return headers;
            }
        };
        // Backends are enabled from whether each token is non-empty, independent of which header
        // was chosen.
        getPaidPriceRequest.enableHostRequest(!TextUtils.isEmpty(hostToken));
        getPaidPriceRequest.enableArchticsRequest(!TextUtils.isEmpty(archToken));
        getPaidPriceRequest.setTag(RequestTag.GET_PAID_PRICE);
        mRequestQueue.addNewRequest(getPaidPriceRequest);
    }

    /**
     * Receives one of its two callbacks for each request that getPaidPrice sends.
     */
    interface PaidPriceListener {
        void onPaidPriceLoaded(String paidPrice);
        void onPaidPriceError(TmxPostingPriceError error);
    }
}
