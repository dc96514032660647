/*
 * Holds the state of one fan wallet session and turns a card chosen in the wallet into a clawback
 * card update on the server. It finds the matching card in the cached host posting policy and
 * stores it as the current card. From that card it builds the PUT body, then sends it through the
 * repository. After a successful update the caller marks the card as clawback in the cached
 * policy. The chosen funding info and the matched card are kept in fields so that callbacks can
 * read them back.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;

import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.resale.fanwallet.FanWalletItem;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.util.List;

class FanWalletModel {
    private static final String TAG = FanWalletModel.class.getSimpleName();
    /**
     * Cached policy card matched to the last selection; it stays null when nothing matched.
     */
    private TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard mCard;
    /**
     * Last funding info passed to createCreditCard, kept for the success callback.
     */
    private FanWalletItem.FundingInfo mFundingInfo;
    private Context mContext;
    /**
     * Whether the screen was opened to pick a refund card rather than a deposit card.
     */
    private boolean mIsRefund;
    private FanWalletCreditCardRepo mFanWalletCreditCardRepo;
    private TmxEventListModel.EventInfo mEventInfo;

    FanWalletModel(Context context, FanWalletCreditCardRepo fanWalletCreditCardRepo, boolean isRefund, TmxEventListModel.EventInfo eventInfo) {
        mContext = context;
        mFanWalletCreditCardRepo = fanWalletCreditCardRepo;
        mIsRefund = isRefund;
        mEventInfo = eventInfo;
    }

    public boolean isRefund() {
        return mIsRefund;
    }

    String getHostAccessToken() {
        return TokenManager.getInstance(mContext).getAccessToken(TMLoginApi.BackendName.HOST);
    }

    FanWalletItem.FundingInfo getFundingInfo() {
        return mFundingInfo;
    }

    public TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard getCard() {
        return mCard;
    }

    /**
     * Order matters: createCreditCard must set mCard first, because both the URL and the body read
     * getCard(). If no cached card matches, getCard() is null and the error is reported without a
     * request.
     */
    void updateDefaultClawbackCard(FanWalletItem.FundingInfo selectedCard, TmxNetworkRequestListener callback) {
        Log.d(TAG, "updateDefaultClawbackCard() called with: selectedCard = [" + selectedCard + "], callback = [" + callback + "]");
        // Cleared first, because createCreditCard leaves mCard untouched when nothing matches, and
        // an earlier match would otherwise be sent.
        mCard = null;
        createCreditCard(selectedCard);
        if (getCard() == null) {
            // Reports error type 0 with no request sent.
            callback.onError(0, "No cached card matches the selected card");
            return;
        }
        String editCreditCardUrl = ResaleUrlUtils.getEditCreditCardUrl(getCard().mId);
        TmxCreatePaymentRequestBody requestBody = prepareCardAccountRequestBody(getCard());
        mFanWalletCreditCardRepo.editCreditCard(editCreditCardUrl, requestBody, callback);
    }

    private TmxCreatePaymentRequestBody prepareCardAccountRequestBody(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard) {
        Log.d(TAG, "prepareCardAccountRequestBody() called with: creditCard = [" + creditCard + "]");
        TmxCreatePaymentRequestBody putBody = new TmxCreatePaymentRequestBody();
        // Uses the application context to look up the encryption certificate id.
        putBody.mEncryptionCertId = TmxResaleUtil.getEncryptionCertificateId(mContext.getApplicationContext());

        putBody.mFirstName = creditCard.mFirstName;
        putBody.mLastName = creditCard.mLastName;
        putBody.mExpirationMonth = String.valueOf(creditCard.mExpireMonth);
        putBody.mExpirationYear = String.valueOf(creditCard.mExpireYear);
        putBody.mLastDigits = creditCard.mLastFour;
        putBody.mCardType = creditCard.mType;
        putBody.mPhoneNumber = creditCard.mPhone;
        putBody.mAddress = convertAddress(creditCard.mBillingAddress);
        // Always marks the edited card as the clawback card.
        putBody.mIsClawback = true;

        return putBody;
    }

    /**
     * Returns an empty Address for a null billing address. Null text fields become empty strings,
     * and region or country is set only when present in the source.
     */
    private TmxCreatePaymentRequestBody.Address convertAddress(TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.BillingAddress billingAddress) {
        TmxCreatePaymentRequestBody.Address address = new TmxCreatePaymentRequestBody.Address();
        if (billingAddress != null) {
            address.mStreetNumber = CommonUtils.emptyStringIfNull(billingAddress.mLine1);
            address.mCity = CommonUtils.emptyStringIfNull(billingAddress.mCity);
            address.mPostalCode = CommonUtils.emptyStringIfNull(billingAddress.mPostalCode);
            if (billingAddress.mRegion != null) {
                String abbrev = CommonUtils.emptyStringIfNull(billingAddress.mRegion.mAbbrev);
                address.mRegion = new TmxCreatePaymentRequestBody.Address.Region(abbrev);
            }
            if (billingAddress.mCountry != null) {
                String abbrev = CommonUtils.emptyStringIfNull(billingAddress.mCountry.mAbbrev);
                address.mCountry = new TmxCreatePaymentRequestBody.Address.Country(billingAddress.mCountry.mId, abbrev);
            }
        }
        return address;
    }

    /**
     * Looks only at the first host policy in the cache. It takes the first card whose last four
     * digits, type, expiry year and expiry month all equal the funding info's. An empty or null
     * cache leaves mCard unchanged.
     */
    void createCreditCard(FanWalletItem.FundingInfo fundingInfo) {
        mFundingInfo = fundingInfo;
        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> policyHostList = PostingPolicyCache.getInstance().getPostingPolicyHost();
        if (policyHostList != null && !policyHostList.isEmpty()) {
            for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard card : PostingPolicyCache.getInstance().getPostingPolicyHost().get(0).mCreditCards) {
                if (card.mLastFour.equals(fundingInfo.getLastFour()) && card.mType.equals(fundingInfo.getFundingMethod())
                        && card.mExpireYear == fundingInfo.getExpirationYear() && card.mExpireMonth == fundingInfo.getExpirationMonth()) {
                    mCard = card;
                    break;
                }
            }
        }
    }

    /**
     * Makes the card whose id equals walletId, ignoring case, the only clawback card, and points
     * the refund account at it. Example: ids "A1" and "b2" with walletId "B2" clear A1, set b2 and
     * make b2 the refund account. Cards with no id are skipped, and with no match the refund
     * account is kept.
     */
    void setClawbackFlagInPolicy(String walletId) {
        Log.d(TAG, "setClawbackFlagInPolicy() called with: walletId = [" + walletId + "]");
        List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> policyHostList = PostingPolicyCache.getInstance().getPostingPolicyHost();
        if (policyHostList != null && !policyHostList.isEmpty()) {
            List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard> cards = policyHostList.get(0).mCreditCards;
            if (cards != null) {
                for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy.CreditCard creditCard : cards) {
                    if (creditCard.mId != null) {
                        creditCard.mIsClawback = creditCard.mId.equalsIgnoreCase(walletId);
                        policyHostList.get(0).mRefundAccount = creditCard.mIsClawback ? creditCard : policyHostList.get(0).mRefundAccount;
                    }
                }
            }
        }
    }

    /**
     * The token URL comes from the resale URL helper; the response goes to the caller's listener
     * unparsed.
     */
    void fetchFanWalletToken(TmxNetworkRequestListener requestListener) {
        Log.d(TAG, "fetchFanWalletToken() called");
        String fanWalletTokenUrl = ResaleUrlUtils.getFanWalletTokenUrl();
        mFanWalletCreditCardRepo.getFanWalletToken(fanWalletTokenUrl, requestListener);
    }

    public TmxEventListModel.EventInfo getEventInfo() {
        return mEventInfo;
    }
}
