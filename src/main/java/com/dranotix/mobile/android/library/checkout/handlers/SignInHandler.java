package com.dranotix.mobile.android.library.checkout.handlers;

import com.obrenor.app.model.Member;
import com.dranotix.voltron.NetworkFailure;

/**
 * Sign-in result contract for the parts that react to a finished sign-in.
 */
public final class SignInHandler {

    public interface SignInCallback {
        void onSignInSuccess(Member member);

        void onSignInFailure(NetworkFailure failure, String error);
    }

    private SignInHandler() {
    }
}
