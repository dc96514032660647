/*
 * Drives the password reset view from the model. Edits of the email toggle the view's buttons. A
 * request goes to the model with this presenter as its RequestPasswordResetListener, so the
 * model's answers come back to the callbacks below. Every view call is skipped while no view is
 * attached, and each answer hides the loading that requestPasswordReset showed.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.model.ResetPasswordModel;
import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;
import com.dranotix.mobile.android.library.checkout.mvp.model.RequestPasswordResetModel;
import com.dranotix.mobile.android.library.checkout.mvp.model.RequestPasswordResetModelImpl;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetView;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.GenerateResetPasswordEmailData;

/**
 * Shows the clear button while there is text and enables sending only for a valid email; sends
 * the request (never offline) and tells the view which dialog the answer calls for.
 */
public class RequestPasswordResetPresenterImpl extends MvpBasePresenter<RequestPasswordResetView>
        implements RequestPasswordResetPresenter, RequestPasswordResetListener {

    private final RequestPasswordResetModel model;

    /**
     * Production path; the package-private constructor lets another RequestPasswordResetModel be
     * passed in.
     */
    public RequestPasswordResetPresenterImpl() {
        this(new RequestPasswordResetModelImpl());
    }

    RequestPasswordResetPresenterImpl(RequestPasswordResetModel model) {
        this.model = model;
    }

    @Override
    public void handleEmailIdTextChanged(String emailId) {
        // Without a view there are no buttons to update, so validation is skipped too.
        if (getView() == null) {
            return;
        }
        // The clear button follows emptiness alone and the send button follows validity, so a
        // partly typed address shows clear but keeps send disabled.
        if (TextUtils.isEmpty(emailId)) {
            getView().hideClearButton();
        } else {
            getView().showClearButton();
        }
        if (model.isEmailIdValid(emailId)) {
            getView().enableSendEmailButton();
        } else {
            getView().disableSendEmailButton();
        }
    }

    @Override
    public void requestPasswordReset(String emailId) {
        // Offline, the model is never called and no loading is shown.
        if (model.isOfflineMode()) {
            if (getView() != null) {
                getView().showOfflineModeDialog();
            }
            return;
        }
        if (getView() != null) {
            getView().showLoading();
        }
        // The request is sent even with no view attached; its answer then finds no view and
        // changes nothing.
        model.requestPwReset(emailId, this);
    }

    @Override
    public void cancelRequest() {
        model.cancelRequest();
    }

    /**
     * A response that reports no success means no account has that email.
     */
    @Override
    public void onRequestPasswordResetSuccess(GenerateResetPasswordEmailData bodyResponse) {
        if (getView() == null) {
            return;
        }
        getView().hideLoading();
        // A null body counts as no success: a null body or successful() returning false both show
        // the error dialog.
        if (bodyResponse != null && bodyResponse.successful()) {
            getView().showSuccessfulEmailSentDialog();
        } else {
            getView().showRequestPasswordErrorDialog();
        }
    }

    @Override
    public void onRequestPasswordResetFailure(NetworkFailure failure) {
        if (getView() != null) {
            getView().hideLoading();
            // The failure itself is not examined; every failure shows the same network failure
            // dialog.
            getView().showNetworkFailureDialog();
        }
    }

    @Override
    public void onSendTempPasswordSuccess(ResetPasswordModel request) {
        if (getView() != null) {
            getView().hideLoading();
            getView().showSuccessfulEmailSentDialog();
        }
    }

    @Override
    public void onSendTempPasswordFailure(Throwable throwable) {
        if (getView() != null) {
            getView().hideLoading();
            // A null throwable passes a null message, leaving the view to choose its own text.
            getView().showSendTempPasswordErrorDialog(throwable == null ? null : throwable.getMessage());
        }
    }
}
