/*
 * Passes sign-in input to SignInModel. The model is built with this presenter as its
 * SignInUsingIdentityHandler.SignInListener, so its answer returns to onSignInSuccess or
 * onSignInFailure. View calls happen only while a view is attached.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.model.Member;
import com.dranotix.mobile.android.library.checkout.handlers.SignInUsingIdentityHandler;
import com.dranotix.mobile.android.library.checkout.mvp.model.SignInModel;
import com.dranotix.mobile.android.library.checkout.mvp.model.SignInModelImpl;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignInView;
import com.dranotix.voltron.NetworkFailure;

/**
 * Signs in through SignInModel (Identity): the screen shows progress while the request runs, then
 * reports success and closes, or shows the failure for the password that was tried.
 */
public class SignInPresenterImpl extends MvpBasePresenter<SignInView>
        implements SignInPresenter, SignInUsingIdentityHandler.SignInListener {

    /**
     * Created with the presenter itself, so it exists for the presenter's whole life and reports
     * back to it.
     */
    private final SignInModel model = new SignInModelImpl(this);

    @Override
    public void handleEmailIdOrPasswordTextChanged(String emailId, String password) {
        if (!isViewAttached()) {
            return;
        }
        // Both checks must pass; a valid email with a too short password still disables the
        // button.
        if (model.isEmailIdValid(emailId) && model.isPasswordLengthValid(password)) {
            getView().enableSignInButton();
        } else {
            getView().disableSignInButton();
        }
    }

    @Override
    public void signIn(String emailId, String password) {
        if (isViewAttached()) {
            getView().hideSoftKeyBoard();
            getView().showLoading();
        }
        // Sent whether or not a view is attached; without one, the loading state is simply not
        // shown.
        model.signIn(emailId, password);
    }

    @Override
    public void cancelSignInRequest() {
        model.cancelRequest();
    }

    @Override
    public void onSignInSuccess(Member member) {
        if (isViewAttached()) {
            getView().hideLoading();
            // The order is fixed: loading is hidden, success is handled, then the activity is
            // finished.
            getView().handleSignInSuccess();
            getView().finishActivity();
        }
    }

    @Override
    public void onSignInFailure(NetworkFailure failure, String password) {
        if (isViewAttached()) {
            getView().hideLoading();
            // The tried password is handed through unchanged with the failure.
            getView().handleSignInFailure(failure, password);
        }
    }
}
