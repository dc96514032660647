package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.model.Member;
import com.dranotix.mobile.android.library.checkout.handlers.SignInUsingIdentityHandler;
import com.dranotix.mobile.android.library.checkout.mvp.model.SignInModel;
import com.dranotix.mobile.android.library.checkout.mvp.model.SignInModelImpl;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignInView;
import com.dranotix.voltron.NetworkFailure;

/**
 * Enables the sign-in button only for a valid email and password, runs the sign-in through the
 * model and tells the view the outcome.
 */
public class SignInPresenterImpl extends MvpBasePresenter<SignInView>
        implements SignInPresenter, SignInUsingIdentityHandler.SignInListener {

    private final SignInModel signInModel;
    private String emailId;

    public SignInPresenterImpl() {
        signInModel = new SignInModelImpl(this);
    }

    @Override
    public void handleEmailIdOrPasswordTextChanged(String emailId, String password) {
        if (getView() == null) {
            return;
        }
        if (signInModel.isEmailIdValid(emailId) && signInModel.isPasswordLengthValid(password)) {
            getView().enableSignInButton();
        } else {
            getView().disableSignInButton();
        }
    }

    @Override
    public void signIn(String emailId, String password) {
        this.emailId = emailId;
        if (getView() != null) {
            getView().hideSoftKeyBoard();
            getView().showLoading();
        }
        signInModel.signIn(emailId, password);
    }

    @Override
    public void cancelSignInRequest() {
        signInModel.cancelRequest();
    }

    @Override
    public void onSignInSuccess(Member member) {
        if (getView() != null) {
            getView().hideLoading();
            getView().handleSignInSuccess();
            getView().finishActivity();
        }
    }

    @Override
    public void onSignInFailure(NetworkFailure failure, String error) {
        if (getView() != null) {
            getView().hideLoading();
            getView().handleSignInFailure(failure, emailId);
        }
    }
}
