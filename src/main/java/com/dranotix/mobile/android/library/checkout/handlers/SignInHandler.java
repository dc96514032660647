/*
 * Declares SignInCallback, the two results a sign-in reports: the signed-in member, or the network
 * failure with the password that was tried.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import com.obrenor.app.model.Member;
import com.dranotix.voltron.NetworkFailure;

/**
 * Sign-in results as the app's sign-in callers receive them.
 */
public interface SignInHandler {

    interface SignInCallback {
        void onSignInSuccess(Member member);

        /**
         * @param password the password of the failed attempt
         */
        void onSignInFailure(NetworkFailure failure, String password);
    }
}
