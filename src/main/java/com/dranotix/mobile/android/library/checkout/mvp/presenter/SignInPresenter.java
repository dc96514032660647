/*
 * Declares the presenter of the email sign-in screen: it gates the sign-in button on the typed
 * input, sends the sign-in and can cancel it.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignInView;

/**
 * Presenter of the email sign-in screen.
 */
public interface SignInPresenter extends MvpPresenter<SignInView> {

    /**
     * Enables sign-in only for a valid email address and a long enough password.
     */
    void handleEmailIdOrPasswordTextChanged(String emailId, String password);

    void signIn(String emailId, String password);

    void cancelSignInRequest();
}
