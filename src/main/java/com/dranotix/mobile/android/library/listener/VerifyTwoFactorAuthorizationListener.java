/*
 * Callbacks for a two-factor authorization check: the auth response on success, the Throwable on
 * failure, and a finish signal.
 */
package com.dranotix.mobile.android.library.listener;

import com.obrenor.app.model.helios.AuthRequestResponse;

public interface VerifyTwoFactorAuthorizationListener {
    void onVerifyTwoFactorAuthorizationSuccess(AuthRequestResponse authRequestResponse);

    void onVerifyTwoFactorAuthorizationFailure(Throwable throwable);

    void onVerifyTwoFactorAuthorizationFinish();
}
