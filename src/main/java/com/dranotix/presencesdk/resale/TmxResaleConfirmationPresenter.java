/*
 * Drives the final confirmation screen of a resale flow. It fills the view from fragment
 * arguments, from a ticket list read through the file utilities, and from posting policies held in
 * a shared cache. refreshView is the central entry: it reads the first ticket's host flag and
 * loads payment details from the cached policy once, until dropPolicyData clears that flag. It
 * then takes either the host path, with deposit and refund account buttons, or the Archtics path,
 * with a payout method and a seller profile fetched asynchronously. Both paths end by recomputing
 * paymentEnabled and the Next button state, and makeResult hands the chosen payment details on as
 * a PaymentOptionsResult.
 */
package com.dranotix.presencesdk.resale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.network.TmxNetworkUtil;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.resale.posting.PostingPolicyRepo;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;

import java.util.List;
import java.util.Locale;

class TmxResaleConfirmationPresenter {
    private static final String TAG = "TmxResaleConfirmationPresenter";
    private TmxResaleConfirmationView mView;
    /**
     * On the host path this holds a display string made of an optional card name, three stars and
     * the last four digits, such as "***6789". On the Archtics path it holds the deposit account
     * digits exactly as the policy gives them. An empty value means no deposit account is known.
     */
    String mDepositAccountLastDigits = "";
    String mRefundAccountLastDigits = "";
    /**
     * These flags are set only by refreshDepositAccountView and refreshRefundAccountView.
     * checkPaymentDataReady reads them on the host path, so those refreshes must run before it.
     */
    boolean mDepositAccountReady = false;
    boolean mRefundAccountReady = false;
    /**
     * Required, together with paymentEnabled, to enable Next on the Archtics path. It is
     * package-visible and is not set anywhere in this class.
     */
    boolean sellerProfileDataIsComplete = false;
    TmxSetupPaymentAccountView.PaymentType mDepositAccountType;
    private PostingPolicyRepo mPostingPolicyRepo;
    /**
     * Holds a raw policy value; only "bank_account", "check" and "account_credit" are recognized.
     * It is picked from the policy's allowed methods unless a refresh asks to keep it.
     */
    String chosenArchticsPayoutMethod;
    private String mArchticsDepositAccountType;
    private SellerProfileModel.SellerProfileInfoBody mSellerProfileInfo;
    private boolean mIsHostTicket;
    /**
     * Guards preparePaymentInfoForResaleFlowViews so the cached policy is read only on the first
     * refreshView after construction or after dropPolicyData.
     */
    private boolean haveInitialData = false;
    private boolean paymentEnabled = false;

    TmxResaleConfirmationPresenter(TmxResaleConfirmationView view, PostingPolicyRepo repo) {
        mView = view;
        mPostingPolicyRepo = repo;
    }

    void start() {
        if (mView != null) {
            refreshView(false);
        }
    }

    /**
     * Forces the next refreshView to re-read payment details from PostingPolicyCache instead of
     * keeping the values already loaded.
     */
    void dropPolicyData() {
        haveInitialData = false;
    }


    /**
     * With redoPaymentMethod set to true, the current Archtics payout method is kept instead of a
     * default being picked from the policy. The flag matters only when policy data is actually
     * reloaded.
     */
    void refreshView(boolean redoPaymentMethod) {
        if (mView == null) {
            Log.e(TAG, "View object is null.");
            return;
        }
        // Event data.
        Bundle bundle = mView.getArguments();
        String resaleTickets = bundle.getString("resale_tickets");
        // The list must hold at least one ticket, because only the first ticket's host flag, name
        // and description are read. The host flag must be set here, before
        // preparePaymentInfoForResaleFlowViews branches on it.
        List<TmxEventTicketsResponseBody.EventTicket> ticketList = PresenceSdkFileUtils.retrieveTicketList(mView.getContext(), resaleTickets);
        mIsHostTicket = ticketList.get(0).mIsHostTicket;
        mView.showEventName(ticketList.get(0).mEventName);
        mView.showEventDescription(ticketList.get(0).mEventDescription);
        mView.showListingDetailsInfo(ticketList.size(), bundle.getString("listing_price"));
        mView.showEarningPerTicket(bundle.getString("posting_price"));
        TmxEventListModel.EventInfo selectedEvent = bundle.getParcelable("selected_event");
        // Tax info is shown only when the event country is "usa" or "us" in any letter case. A
        // missing event or country skips it.
        if (selectedEvent != null && selectedEvent.mCountry != null && (selectedEvent.mCountry.toLowerCase(Locale.ROOT).equals("usa") || selectedEvent.mCountry.toLowerCase(Locale.ROOT).equals("us")))
            mView.showTaxInfo();
        if (!haveInitialData) {
            preparePaymentInfoForResaleFlowViews(redoPaymentMethod);
            haveInitialData = true;
        }
        // Host tickets use deposit and refund account buttons and no seller profile. Other tickets
        // show the payout method and start a seller profile fetch, whose callback re-evaluates
        // Next later.
        if (mIsHostTicket) {
            mView.hidePayoutMethod();
            refreshDepositAccountView();
            refreshRefundAccountView();
            mView.hideSellerProfileButton();
        } else {
            mView.enableHideDepositAccountButton();
            mView.enableHideRefundAccountButton();
            showArchticsPayoutMethod();
            mView.showSellerProfileButton();
            getSellerProfileInfo();
        }
        boolean isEditFlow = bundle.getBoolean("is_resale_edit");
        if (isEditFlow) {
            mView.showForwardText(mView.getContext().getString(R.string.presence_sdk_resale_edit_save));
        } else {
            // The plural form is chosen by the ticket count and filled with it. For example, three
            // tickets select the plural form with 3 as its argument.
            mView.showForwardText(String.format(Locale.getDefault(), mView.getContext().getResources().getQuantityString(R.plurals.presence_sdk_resell_quantity, ticketList.size()), ticketList.size()));
        }
        // Runs after the account refreshes above, so the host ready flags are current when
        // paymentEnabled is computed.
        checkPaymentDataReady();
    }


    void showArchticsPayoutMethod() {
        int payoutMethodStringId = 0;
        String payoutMethodText = "";
        // Matching here ignores case. A bank account shows its type alone, or the type, three
        // stars and the digits. For example, type "Checking" with digits "1234" gives
        // "Checking***1234".
        if ("bank_account".equalsIgnoreCase(chosenArchticsPayoutMethod)) {
            payoutMethodText = TextUtils.isEmpty(mDepositAccountLastDigits) ?
                    mArchticsDepositAccountType : String.format("%s***%s", mArchticsDepositAccountType, mDepositAccountLastDigits);
        } else {
            if ("check".equalsIgnoreCase(chosenArchticsPayoutMethod)) {
                payoutMethodStringId = R.string.presence_sdk_resale_payout_method_personal_check;
            } else if ("account_credit".equalsIgnoreCase(chosenArchticsPayoutMethod)) {
                payoutMethodStringId = R.string.presence_sdk_resale_payout_method_seller_credit;
            }
            // An unrecognized method returns early, leaving the view's payout text unchanged.
            if (payoutMethodStringId == 0) {
                Log.e(TAG, "Archtics flow: Unrecognized payout method.");
                return;
            }
            payoutMethodText = mView.getString(payoutMethodStringId);
        }
        mView.showArchticsPayoutMethod(payoutMethodText);
    }


    void getPostingPolicy(List<TmxEventTicketsResponseBody.EventTicket> ticketList, PostingPolicyRepo.PostingPolicyListener listener) {
        // Uses the host flag left by the last refreshView, so refreshView must have run first.
        mPostingPolicyRepo.getPostingPolicy(mIsHostTicket, ticketList, listener);
    }


    private void preparePaymentInfoForResaleFlowViews(boolean redoPaymentMethod) {
        if (mIsHostTicket) {
            // Only the first host policy in the cached list is used.
            List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicy = PostingPolicyCache.getInstance().getPostingPolicyHost();
            if (hostPostingPolicy == null || hostPostingPolicy.isEmpty()) {
                Log.w(TAG, "no posting policy available for host");
            } else {
                TmxResalePostingPolicyHostResponseBody.HostPostingPolicy policy = hostPostingPolicy.get(0);
                //deposit account
                String depositAccountDisplayName = null, depositAccountLast4Digits = null;
                // A debit card with last-four digits takes priority over a bank account. The bank
                // account branch leaves the display name null, which becomes an empty prefix
                // below.
                if (null != policy.mDepositDebitCardAccount && !TextUtils.isEmpty(policy.mDepositDebitCardAccount.mLastFour)) {
                    depositAccountDisplayName = policy.mDepositDebitCardAccount.mDescription;
                    depositAccountLast4Digits = policy.mDepositDebitCardAccount.mLastFour;
                    depositAccountDisplayName = TmxResaleUtil.shortenCardTypeName(depositAccountDisplayName);
                    mDepositAccountType = TmxSetupPaymentAccountView.PaymentType.DEBITCARD;
                } else if (null != policy.mDepositBankAccount && null != policy.mDepositBankAccount.mLastFour && !TextUtils.isEmpty(policy.mDepositBankAccount.mLastFour)) {
                    depositAccountLast4Digits = policy.mDepositBankAccount.mLastFour;
                    mDepositAccountType = TmxSetupPaymentAccountView.PaymentType.ACH;
                } else {
                    Log.w(TAG, "no payment info available for host");
                }
                // For example, bank account last four "6789" gives "***6789". When neither account
                // qualifies, mDepositAccountLastDigits keeps its previous value.
                if (!TextUtils.isEmpty(depositAccountLast4Digits) && !(mDepositAccountType == TmxSetupPaymentAccountView.PaymentType.UNKNOWN)) {
                    mDepositAccountLastDigits = String.format("%s***%s", (depositAccountDisplayName == null ? "" : depositAccountDisplayName), depositAccountLast4Digits);
                }

                // refund account
                String refundAccountDisplayName = "", refundAccountLastFourDigits = "";
                // Refund text is set only when both the shortened type and the last four are
                // non-empty; otherwise the previous value stays.
                if (null != policy.mRefundAccount) {
                    if (!TextUtils.isEmpty(policy.mRefundAccount.mLastFour)) {
                        refundAccountLastFourDigits = policy.mRefundAccount.mLastFour;
                        refundAccountDisplayName = policy.mRefundAccount.mType;
                        refundAccountDisplayName = TmxResaleUtil.shortenCardTypeName(refundAccountDisplayName);
                    }
                    if (!TextUtils.isEmpty(refundAccountDisplayName) && !TextUtils.isEmpty(refundAccountLastFourDigits)) {
                        mRefundAccountLastDigits = String.format("%s***%s", refundAccountDisplayName, refundAccountLastFourDigits);
                    }
                }
            }
        } else {
            List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> policy = PostingPolicyCache.getInstance().getPostingPolicyArchtics();
            if (policy != null && !policy.isEmpty()) {
                List<String> payMethods = policy.get(0).mAllowedPaymentMethods;
                if (payMethods != null && !payMethods.isEmpty()) {
                    if (!redoPaymentMethod) {
                        // Picks "account_credit" whenever the allowed list contains it, and the
                        // first allowed method otherwise. For example, ["check","account_credit"]
                        // gives "account_credit" and ["bank_account","check"] gives
                        // "bank_account".
                        if ("account_credit".equals(payMethods.contains("account_credit") ? "account_credit" : payMethods.get(0))) {
                            chosenArchticsPayoutMethod = "account_credit";
                        } else {
                            chosenArchticsPayoutMethod = payMethods.get(0);
                        }
                    }
                }
                // Deposit details are read even when no payment methods are allowed. They
                // overwrite earlier values only when the policy has a deposit account.
                TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy.DepositAccount depositAccount = policy.get(0).mDepositAccount;
                if (depositAccount != null) {
                    mDepositAccountLastDigits = depositAccount.mLastDigits;
                    mArchticsDepositAccountType = depositAccount.mAccountType;
                }
            }
        }
    }


    /**
     * On the Archtics path paymentEnabled is recomputed from the chosen payout method. For
     * bank_account it also needs deposit digits, while check and account_credit need nothing more.
     */
    void checkPaymentDataReady() {
        // Host readiness needs both account flags that the refresh methods set.
        if (mIsHostTicket) {
            paymentEnabled = mDepositAccountReady && mRefundAccountReady;
        } else {
            paymentEnabled = "bank_account".equals(chosenArchticsPayoutMethod) && !TextUtils.isEmpty(mDepositAccountLastDigits)
                    || "account_credit".equals(chosenArchticsPayoutMethod)
                    || "check".equals(chosenArchticsPayoutMethod);
        }
        updateNextButton();
    }


    void getSellerProfileInfo() {
        // When offline, the error is shown and no request is made. Otherwise progress is shown and
        // each callback clears it. On success the body is kept for launchSellerProfile, and Next
        // is re-evaluated through showSellerProfileShort.
        if (mView == null) return;
        if (!TmxNetworkUtil.isDeviceConnected(mView.getContext())) {
            showSellerProfileOffline();
        } else {
            mView.showSellerProfileProgress(true);
            SellerProfileModel.getSellerProfileInfo(mView.getContext(), new SellerProfileModel.SellerProfileInfoListener() {
                @Override
                public void onSuccess(SellerProfileModel.SellerProfileInfoBody profileInfo) {
                    mView.showSellerProfileProgress(false);
                    mSellerProfileInfo = profileInfo;
                    showSellerProfileShort(profileInfo);
                }

                @Override
                public void onError(String errorMessage) {
                    mView.showSellerProfileProgress(false);
                    showSellerProfileError();
                }
            });
        }
    }


    void updateNextButton() {
        if (mView != null) {
            if (mIsHostTicket) {
                mView.setNextEnabled(paymentEnabled);
            } else {
                // On the Archtics path, Next also waits for the seller profile request to finish
                // and for its data to be marked complete.
                mView.setNextEnabled(paymentEnabled && !mView.sellerProfileIsInProgress && sellerProfileDataIsComplete);
            }
        }
    }

    private void showSellerProfileShort(SellerProfileModel.SellerProfileInfoBody body) {
        if (mView != null) {
            mView.showSellerProfileInfo(body);
        }
        updateNextButton();
    }

    private void showSellerProfileError() {
        if (mView != null) {
            mView.showSellerProfileError(R.string.presence_sdk_seller_profile_error_getting);
        }
        updateNextButton();
        mView.disableSellerProfileButton();
    }

    private void showSellerProfileOffline() {
        if (mView != null) {
            mView.showSellerProfileError(R.string.presence_sdk_tmx_error_view_offline_error);
        }
        updateNextButton();
        mView.disableSellerProfileButton();
    }


    void refreshDepositAccountView() {
        if (mView == null) return;
        // The deposit account counts as ready only when digits exist. mDepositAccountType must be
        // set whenever the digits are non-empty, because its name() is read. The label is the
        // type's string followed by the stored digits text.
        if (!TextUtils.isEmpty(mDepositAccountLastDigits) && !TextUtils.isEmpty(mDepositAccountType.name())) {
            mView.enableShowDepositAccountButton(String.format("%s%s", mDepositAccountType, mDepositAccountLastDigits));
            mDepositAccountReady = true;

        } else {
            mView.enableAddDepositAccountButton();
            mDepositAccountReady = false;
        }
    }

    void refreshRefundAccountView() {
        if (mView == null) return;
        // A non-empty refund string marks the refund account ready; otherwise the add button is
        // offered.
        if (!TextUtils.isEmpty(mRefundAccountLastDigits)) {
            mView.enableShowRefundAccountButton(mRefundAccountLastDigits);
            mRefundAccountReady = true;
        } else {
            mView.enableAddRefundAccountButton();
            mRefundAccountReady = false;
        }
    }


    void launchSellerProfile() {
        if (mView != null && mView.getActivity() != null) {
            Intent intent = new Intent(mView.getActivity(), SellerProfileView.class);
            // The profile is passed as JSON only after a fetch has succeeded. Before that, the
            // screen opens with no profile extra.
            if (mSellerProfileInfo != null) {
                intent.putExtra("seller_profile_info", mSellerProfileInfo.toJSON());
            }
            mView.startActivity(intent);
        }
    }


    void launchPayoutMethod() {
        if (mView != null && mView.getActivity() != null) {
            Intent intent = new Intent(mView.getActivity(), PayoutMethodView.class);
            // Forwards the same ticket argument and the current payout method to the payout
            // screen.
            intent.putExtra("resale_tickets", mView.getArguments().getString("resale_tickets"));
            intent.putExtra("payout_method", chosenArchticsPayoutMethod);
            // The host that handles onActivityResult must match this request code.
            mView.startActivityForResult(intent, TmxResaleConfirmationView.PAYOUT_METHOD_REQUEST);
        }
    }


    TmxResaleDialogPresenter.PaymentOptionsResult makeResult() {
        // Copies the current payment state into a new result. The values are whatever the last
        // refresh left, which may include empty strings or a null type.
        TmxResaleDialogPresenter.PaymentOptionsResult result = new TmxResaleDialogPresenter.PaymentOptionsResult();
        result.chosenPayoutMethod = chosenArchticsPayoutMethod;
        result.depositAccountLastDigits = mDepositAccountLastDigits;
        result.refundAccountLastDigits = mRefundAccountLastDigits;
        result.depositAccountType = mDepositAccountType;
        return result;
    }

}
