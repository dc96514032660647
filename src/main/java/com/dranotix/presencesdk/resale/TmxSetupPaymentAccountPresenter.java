/*
 * Presenter for the payment-account setup screen. onTakeView must run first: it stores the view,
 * reads the host and Archtics tokens, builds the model and picks the setup layout from the
 * intent's payment-flow extra. A certificate fetch goes through the model, which calls
 * storePaymentCertificate back here, and that saves it through TmxResaleUtil.
 */
package com.dranotix.presencesdk.resale;

import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;

import java.util.List;

class TmxSetupPaymentAccountPresenter {

    private TmxSetupPaymentAccountModel mModel;
    /**
     * Package-visible because the model reads the view and both tokens directly.
     */
    TmxSetupPaymentAccountView mView;
    String mHostAccessToken;
    String mArchticsAccessToken;

    void onTakeView(TmxSetupPaymentAccountView view) {
        mView = view;
        // Retrieve tokens from TokenManager.
        mHostAccessToken = TokenManager.getInstance(mView)
                .getAccessToken(TMLoginApi.BackendName.HOST);
        mArchticsAccessToken = TokenManager.getInstance(mView)
                .getAccessToken(TMLoginApi.BackendName.ARCHTICS);

        mModel = new TmxSetupPaymentAccountModel(this);
        refreshView();
    }

    void onDestroy() {
        if (mModel != null) {
            mModel = null;
        }
    }

    void refreshView() {
        // Identity comparison works because a serialized enum constant comes back as the same
        // constant. A missing extra, or any other value, shows neither setup view.
        if (mView.getIntent().getSerializableExtra("payment_flow_key")
                == TmxResaleConfirmationView.PaymentFlow.DEPOSIT) {
            mView.showDepositAccountSetupView();
        } else if (mView.getIntent().getSerializableExtra("payment_flow_key")
                == TmxResaleConfirmationView.PaymentFlow.REFUND) {
            mView.showRefundAccountSetupView();
        }
    }

    void getPaymentCertificate() {
        mModel.getPaymentCertificate();
    }

    boolean checkCertificateToCreatePayment() {
        // True once a non-empty certificate has been stored in the payment-certificate
        // preferences.
        return TmxResaleUtil.checkCert(mView);
    }

    void storePaymentCertificate(List<TmxGetCertificateResponseBody> certificates) {
        // An empty list stores nothing; otherwise only the first certificate is saved, replacing
        // any stored id and value.
        if (!certificates.isEmpty()) {
            TmxResaleUtil.storeCert(mView, certificates.get(0));
        }
    }
}
