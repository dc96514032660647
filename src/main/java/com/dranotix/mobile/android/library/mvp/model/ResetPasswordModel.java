/*
 * Declares the model side of a password reset: start and cancel the request, check a candidate
 * password's length and characters, pass the login to TMX, and report offline mode.
 */
package com.dranotix.mobile.android.library.mvp.model;

import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordHandlerWithIdentity;

public interface ResetPasswordModel {
    void resetPassword(String newPassword, String confirmNewPassword, String resetPasswordToken, ResetPasswordHandlerWithIdentity.ResetPasswordListener listener);
    void cancelRequest();
    boolean isPasswordLengthValid(String password);
    boolean isPasswordAlphaNumeric(String password);
    void handleLoginPassedToTMX();
    boolean isOfflineMode();
}
