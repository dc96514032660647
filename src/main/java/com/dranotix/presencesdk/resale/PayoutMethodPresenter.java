/*
 * Drives the payout method screen from the cached posting policy and a PaymentMethodModel. start
 * enables one screen option per allowed method in the first cached policy and re-checks the
 * previously chosen method. Later user actions update the model and push the new state to the
 * view, and onBackPressed hands the accumulated state back.
 */
package com.dranotix.presencesdk.resale;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

class PayoutMethodPresenter extends BasePresenter<PayoutMethodContract.View>
        implements PayoutMethodContract.Presenter {

    private static final String TAG = "PayoutMethod";
    private PaymentMethodModel mModel;

    PayoutMethodPresenter(PaymentMethodModel paymentMethodModel) {
        mModel = paymentMethodModel;
    }

    @Override
    public void start() {
        List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> postingPolicyArchticses = PostingPolicyCache.getInstance().getPostingPolicyArchtics();
        if (postingPolicyArchticses != null && !postingPolicyArchticses.isEmpty()) {
            List<String> payoutMethods = postingPolicyArchticses.get(0).mAllowedPaymentMethods;

            if (payoutMethods != null && !payoutMethods.isEmpty()) {
                // Options are enabled by case-insensitive name, but the chosen method is matched
                // exactly. Example: ["check", "bank_account"] with "bank_account" chosen enables
                // the personal check option, then the bank account option with the stored digits,
                // and checks bank account. Unknown names enable nothing but can still be checked.
                for (String payoutMethod : payoutMethods) {
                    if ("bank_account".equalsIgnoreCase(payoutMethod)) {
                        getView().enableShowBankAccount(mModel.getDepositAccountLastDigits());
                    } else if ("check".equalsIgnoreCase(payoutMethod)) {
                        getView().enableShowPersonalCheck();
                    } else if ("account_credit".equalsIgnoreCase(payoutMethod)) {
                        getView().enableShowSellerCredit();
                    }
                    if (payoutMethod.equals(mModel.getChosenPayoutMethod())) {
                        updateUserSelectedPayoutMethod(payoutMethod);
                    }
                }
            } else {
                // No option is enabled in this case; a null or empty policy list does nothing at
                // all.
                Log.e(TAG, "Archtics resale: Allowed PAYOUT METHODS are empty");
            }
        }
    }


    @Override
    public void updateAccounts(String fanWalletAccountLastDigits, TmxSetupPaymentAccountView.PaymentType paymentType) {
        // Stored digits update when none exist yet or when they differ from the new ones.
        // The type is always updated.
        if (mModel.getDepositAccountLastDigits() == null || !mModel.getDepositAccountLastDigits().equalsIgnoreCase(fanWalletAccountLastDigits)) {
            // The setter repeats this test and sets resultChanged. Because equal digits skip the
            // call, resultChanged keeps its earlier value: with "***1234" stored, passing
            // "***1234" leaves it as it was.
            mModel.setDepositAccountLastDigits(fanWalletAccountLastDigits);
        }
        mModel.setDepositAccountType(paymentType);
        getView().showDepositAccountView(mModel.getFileName(), mModel.getDepositAccountLastDigits(), mModel.getDepositAccountType());
    }

    @Override
    public void updateUserSelectedPayoutMethod(String chosenPayoutMethod) {
        mModel.setChosenPayoutMethod(chosenPayoutMethod);
        getView().setCheckedMethod(mModel.getChosenPayoutMethod());
    }

    @Override
    public void addDepositAccountSelected() {
        // The file name from the launch extras is passed on unchanged to the deposit account
        // screen.
        getView().showDepositAccountScreen(mModel.getFileName());
    }

    @Override
    public void onBackPressed() {
        // resultChanged reflects only changes to the digits, not to the chosen method or the
        // account type.
        getView().setDialogResult(mModel.getResultChanged(), mModel.getChosenPayoutMethod(), mModel.getDepositAccountLastDigits(), mModel.getDepositAccountType());
    }

    @Override
    public void depositAccountSelected() {
        getView().showDepositAccountView(mModel.getFileName(), mModel.getDepositAccountLastDigits(), mModel.getDepositAccountType());
    }
}
