/*
 * Callbacks for a password-reset flow: the reset request reports success with the reset-email data
 * or failure with a NetworkFailure, and sending a temporary password reports success with the
 * request model or failure with a Throwable.
 */
package com.dranotix.mobile.android.library.checkout.listeners;

import com.obrenor.app.model.ResetPasswordModel;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.GenerateResetPasswordEmailData;

public interface RequestPasswordResetListener {

    void onRequestPasswordResetSuccess(GenerateResetPasswordEmailData bodyResponse);
    void onRequestPasswordResetFailure(NetworkFailure failure);
    void onSendTempPasswordSuccess(ResetPasswordModel request);
    void onSendTempPasswordFailure(Throwable throwable);
}
