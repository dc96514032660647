/*
 * Declares the callbacks a presenter drives on a password-reset screen: loading state, clear and
 * send button toggling, and dialogs for offline, network, request, temporary-password and success
 * outcomes.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RequestPasswordResetView extends MvpView {

    void showLoading();

    void hideLoading();

    void showOfflineModeDialog();

    void showNetworkFailureDialog();

    void showClearButton();

    void hideClearButton();

    void enableSendEmailButton();

    void disableSendEmailButton();

    void showRequestPasswordErrorDialog();

    void showSendTempPasswordErrorDialog(String message);

    void showSuccessfulEmailSentDialog();
}
