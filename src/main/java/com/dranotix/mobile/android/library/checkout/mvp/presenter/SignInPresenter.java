package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignInView;

/**
 * Presenter contract for the sign-in screen.
 */
public interface SignInPresenter extends MvpPresenter<SignInView> {

    void handleEmailIdOrPasswordTextChanged(String emailId, String password);

    void signIn(String emailId, String password);

    void cancelSignInRequest();
}
