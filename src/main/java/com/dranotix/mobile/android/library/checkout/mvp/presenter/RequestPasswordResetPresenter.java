/*
 * Declares what the password reset screen needs from its presenter: reacting to edits of the
 * email, sending a reset request for it, and cancelling that request.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetView;

/**
 * Presenter contract for the password reset request screen.
 */
public interface RequestPasswordResetPresenter extends MvpPresenter<RequestPasswordResetView> {

    void handleEmailIdTextChanged(String emailId);

    void requestPasswordReset(String emailId);

    void cancelRequest();
}
