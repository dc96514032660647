/*
 * Splits the payout method screen into a View that shows options and returns a result, and a
 * Presenter that reacts to user actions. The presenter drives the screen through the View methods.
 */
package com.dranotix.presencesdk.resale;

interface PayoutMethodContract {
    interface View {

        void showDepositAccountScreen(String fileName);

        void setCheckedMethod(String selectedMethod);

        void enableShowBankAccount(String lastDigits);

        void enableShowPersonalCheck();

        void enableShowSellerCredit();

        void showDepositAccountView(String fileName, String depositAccountLastDigits, TmxSetupPaymentAccountView.PaymentType depositAccountType);

        /**
         * Carries whether the deposit digits changed, plus the current method, digits and type, so
         * the view can build its result.
         */
        void setDialogResult(boolean resultChanged, String chosenPayoutMethod, String depositAccountLastDigits, TmxSetupPaymentAccountView.PaymentType depositAccountType);
    }

    interface Presenter {
        void start();

        void onBackPressed();

        void addDepositAccountSelected();

        void depositAccountSelected();

        void updateAccounts(String lastDigits, TmxSetupPaymentAccountView.PaymentType paymentType);

        void updateUserSelectedPayoutMethod(String payoutMethod);
    }
}
