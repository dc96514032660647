/*
 * Checks sign-in input and forwards sign-in and cancel to one SignInUsingIdentityHandler, which
 * sends results to the listener given at construction.
 */
package com.dranotix.mobile.android.library.checkout.mvp.model;

import com.obrenor.app.Utils;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.checkout.handlers.SignInUsingIdentityHandler;

public class SignInModelImpl implements SignInModel {
    /**
     * Minimum length, inclusive: "abcd" fails and "abcde" passes.
     */
    private static final int VALID_PASSWORD_LENGTH = 5;

    private SignInUsingIdentityHandler signInHandler;

    public SignInModelImpl(SignInUsingIdentityHandler.SignInListener listener) {
        // The listener is fixed here, and every later signIn reports to it.
        this.signInHandler = new SignInUsingIdentityHandler(listener);
    }

    @Override
    public boolean isEmailIdValid(String emailId) {
        return Utils.isValidEmailAddress(emailId) && Utils.isValidDomain(emailId);
    }

    @Override
    public boolean isPasswordLengthValid(String password) {
        // The emptiness check runs first, so length is read only for a non-empty password.
        return !TmUtil.isEmpty(password) && password.length() >= VALID_PASSWORD_LENGTH;
    }

    @Override
    public void signIn(String emailId, String password) {
        signInHandler.start(emailId, password);
    }

    @Override
    public void cancelRequest() {
        if(signInHandler != null) {
            signInHandler.cancel();
        }
    }
}
