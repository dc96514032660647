/*
 * Holds the payout screen's state: the chosen payout method and file name from the launch extras,
 * plus deposit account digits and type seeded from the first cached posting policy.
 * PayoutMethodPresenter reads these values and writes user changes back into them. resultChanged
 * records whether the most recent digits update changed the stored value.
 */
package com.dranotix.presencesdk.resale;

import android.os.Bundle;
import android.text.TextUtils;

import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;

import java.util.List;

class PaymentMethodModel {
    private String chosenPayoutMethod;
    private String mDepositAccountLastDigits;
    private TmxSetupPaymentAccountView.PaymentType mDepositAccountType;
    private boolean resultChanged = false;
    private String fileName;

    /**
     * With null extras the chosen method and file name stay null; a missing "payout_method" key
     * gives "".
     */
    PaymentMethodModel(Bundle extras) {
        if (extras != null) {
            chosenPayoutMethod = extras.getString("payout_method", "");
            fileName = extras.getString("resale_tickets");
        }
        List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> postingPolicyArchticses = PostingPolicyCache.getInstance().getPostingPolicyArchtics();

        TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy archticsPostingPolicy = null;

        if (postingPolicyArchticses != null && !postingPolicyArchticses.isEmpty()) {
            archticsPostingPolicy = postingPolicyArchticses.get(0);
        }

        // Only the first cached policy counts. Non-empty digits "4321" are stored as "***4321" and
        // the type as ACH; with no digits, both stay null.
        if (archticsPostingPolicy != null && archticsPostingPolicy.mDepositAccount != null) {
            String lastDigits = archticsPostingPolicy.mDepositAccount.mLastDigits;
            if (!TextUtils.isEmpty(lastDigits)) {
                mDepositAccountLastDigits = String.format("***%s", lastDigits);
                mDepositAccountType = TmxSetupPaymentAccountView.PaymentType.ACH;
            }
        }


    }

    /**
     * This stays false until setDepositAccountLastDigits is first called.
     */
    boolean getResultChanged() {
        return resultChanged;
    }

    String getFileName() {
        return fileName;
    }

    TmxSetupPaymentAccountView.PaymentType getDepositAccountType() {
        return mDepositAccountType;
    }

    String getChosenPayoutMethod() {
        return chosenPayoutMethod;
    }

    String getDepositAccountLastDigits() {
        return mDepositAccountLastDigits;
    }

    /**
     * With no stored digits seeded, any new digits count as a change. resultChanged reflects only
     * the latest call.
     */
    void setDepositAccountLastDigits(String depositAccountLastDigits) {
        if (mDepositAccountLastDigits == null || !mDepositAccountLastDigits.equalsIgnoreCase(depositAccountLastDigits)) {
            mDepositAccountLastDigits = depositAccountLastDigits;
            resultChanged = true;
        } else {
            resultChanged = false;
        }
    }

    /**
     * The type is replaced every time and has no effect on resultChanged.
     */
    void setDepositAccountType(TmxSetupPaymentAccountView.PaymentType depositAccountType) {
        mDepositAccountType = depositAccountType;
    }


    void setChosenPayoutMethod(String payoutMethod) {
        chosenPayoutMethod = payoutMethod;
    }
}
