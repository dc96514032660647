/*
 * Operations a sign-in screen uses: email and password checks, starting sign-in, and cancelling
 * it.
 */
package com.dranotix.mobile.android.library.checkout.mvp.model;

public interface SignInModel {
    void cancelRequest();

    boolean isEmailIdValid(String emailId);

    boolean isPasswordLengthValid(String password);

    void signIn(String emailId, String password);
}
