/*
 * Sends the request that edits a stored payment card and keeps the cached host posting policy in
 * step with the result. Host and Archtics access tokens are read once from TokenManager when the
 * model is built and sent as headers on each edit request; an empty token turns off the matching
 * backend flag on that request. After a successful edit the caller invokes
 * onUpdateClawbackSuccess, which flips the clawback flag on the cached cards in place.
 * prepareCardAccountRequestBody builds the request body from a cached card and always marks it as
 * the clawback card.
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
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TmxAddRefundAccountModel {
    private static final String TAG = TmxAddRefundAccountModel.class.getSimpleName();

    private TmxNetworkRequestQueue mRequestQueue;
    private Context mContext;
    /**
     * Captured at construction, so a token refreshed later is not picked up by this instance.
     */
    private String mHostAccessToken;
    private String mArchticsAccessToken;

    TmxAddRefundAccountModel(Context context) {
        mRequestQueue = TmxNetworkRequestQueue.getInstance(context);
        mContext = context;
        mHostAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
        mArchticsAccessToken = TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
    }

    void editCreditCard(TmxCreatePaymentRequestBody body, String walletId, final TmxNetworkRequestListener listener) {
        Log.d(TAG, "editCreditCard() called with: body = [" + body + "], walletId = [" + walletId + "]");

        String url = ResaleUrlUtils.getEditCreditCardUrl(walletId);
        // Both the response and the error are routed to the same listener through the wrapper
        // listener classes.
        TmxNetworkRequest request = new TmxNetworkRequest(mContext, Request.Method.PUT, url, body.toJson(),
                new TmxNetworkResponseListener(listener), new TmxNetworkResponseErrorListener(listener)) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Starts from the base request's headers, creating a map when they are null, so
                // the token headers are added on top rather than replacing them.
                Map<String, String> headers = super.getHeaders();

                if (headers == null) {
                    headers = new HashMap<>();
                }
                if (!TextUtils.isEmpty(mHostAccessToken)) {
                    headers.put("Access-Token-Host", mHostAccessToken);
                }
                if (!TextUtils.isEmpty(mArchticsAccessToken)) {
                    headers.put("Access-Token-Archtics", mArchticsAccessToken);
                }
                return headers;
            }
        };

        // Each backend flag mirrors whether its token is present, matching the headers added
        // above.
        request.enableHostRequest(!TextUtils.isEmpty(mHostAccessToken));
        request.enableArchticsRequest(!TextUtils.isEmpty(mArchticsAccessToken));
        request.setTag(RequestTag.EDIT_BANK_ACCOUNT);
        mRequestQueue.addNewRequest(request);
    }

    /**
     * Changes the cached objects directly, so anything that reads PostingPolicyCache afterwards
     * sees the new clawback card without another fetch.
     */
    void onUpdateClawbackSuccess(String walletId) {
        Log.d(TAG, "onUpdateClawbackSuccess() called with: walletId = [" + walletId + "]");

        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> policies
                = PostingPolicyCache.getInstance().getPostingPolicyHost();

        if (policies != null && !policies.isEmpty()) {
            List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> creditCards
                    = policies.get(0).mCreditCards;

            if (creditCards != null) {
                // Only the first policy is considered, and IDs match case-insensitively. With
                // cards "A" and "b" and walletId "B", card "A" becomes false, card "b" becomes
                // true, and mRefundAccount becomes "b". Cards with a null id are left unchanged,
                // and if no card matches, the previous refund account is kept.
                for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard card : creditCards) {
                    if (card.mId != null) {
                        card.mIsClawback = card.mId.equalsIgnoreCase(walletId);
                        policies.get(0).mRefundAccount = card.mIsClawback ? card : policies.get(0).mRefundAccount;
                    }
                }
            }
        }
    }

    TmxCreatePaymentRequestBody prepareCardAccountRequestBody(final Context context, TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard account) {
        TmxCreatePaymentRequestBody cardAccountRequestBody = new TmxCreatePaymentRequestBody();
        cardAccountRequestBody.mEncryptionCertId = TmxResaleUtil.getEncryptionCertificateId(context);
        cardAccountRequestBody.mFirstName = account.mFirstName;
        cardAccountRequestBody.mLastName = account.mLastName;
        // String.valueOf adds no zero padding, so a numeric month of 7 is sent as "7".
        cardAccountRequestBody.mExpirationMonth = String.valueOf(account.mExpireMonth);
        cardAccountRequestBody.mExpirationYear = String.valueOf(account.mExpireYear);
        cardAccountRequestBody.mLastDigits = account.mLastFour;
        cardAccountRequestBody.mCardType = account.mType;
        cardAccountRequestBody.mPhoneNumber = account.mPhone;
        cardAccountRequestBody.mAddress = convertAddress(account.mBillingAddress);
        // The body always marks the edited card as the clawback card.
        cardAccountRequestBody.mIsClawback = true;
        return cardAccountRequestBody;

    }

    /**
     * A null billing address yields an Address with no fields set. Null line, city and postal code
     * become empty strings, and region or country are set only when the source has them.
     */
    private TmxCreatePaymentRequestBody.Address convertAddress(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.BillingAddress billingAddress)
    {
        TmxCreatePaymentRequestBody.Address address = new TmxCreatePaymentRequestBody.Address();
        if (null != billingAddress) {
            address.mStreetNumber = CommonUtils.emptyStringIfNull(billingAddress.mLine1);
            address.mCity =  CommonUtils.emptyStringIfNull(billingAddress.mCity);
            address.mPostalCode = CommonUtils.emptyStringIfNull(billingAddress.mPostalCode);
            if (null != billingAddress.mRegion) {
                String regionAbbrev = CommonUtils.emptyStringIfNull(billingAddress.mRegion.mAbbrev);
                TmxCreatePaymentRequestBody.Address.Region region = new TmxCreatePaymentRequestBody.Address.Region(regionAbbrev);
                address.mRegion = region;
            }
            if (null != billingAddress.mCountry) {
                String countryAbbrev = CommonUtils.emptyStringIfNull(billingAddress.mCountry.mAbbrev);

                TmxCreatePaymentRequestBody.Address.Country country = new TmxCreatePaymentRequestBody.Address.Country(billingAddress.mCountry.mId, countryAbbrev);
                address.mCountry = country;
            }
        }
        return address;
    }

}
