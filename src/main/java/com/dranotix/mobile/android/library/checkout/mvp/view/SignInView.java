/*
 * Callbacks a sign-in presenter invokes: loading, keyboard and button state, closing the screen,
 * and reporting success or a network failure with the password.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dranotix.voltron.NetworkFailure;

public interface SignInView extends MvpView {

    void showLoading();

    void hideSoftKeyBoard();

    void hideLoading();

    void finishActivity();

    void handleSignInSuccess();

    void handleSignInFailure(NetworkFailure networkFailure, String password);

    void enableSignInButton();

    void disableSignInButton();

}
