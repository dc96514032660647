/*
 * Declares the account events a tracker receives: sign-in, sign-up, password reset and sign-out,
 * each with a separate failure callback. It also declares social-account link, sign-in and
 * sign-out events, and most callbacks carry a UserTrackingData snapshot.
 */
package com.dranotix.android.shared.tracking;

public interface UserTracker extends ConditionalTracker {
    void signIn(UserTrackingData trackingData, String loginType);

    void signInFailure(UserTrackingData trackingData, String loginType);

    void signUp(UserTrackingData trackingData, boolean isOptedInForMarketing);

    void signUpFailure(UserTrackingData trackingData, String loginType);

    void resetPassword(UserTrackingData trackingData);

    void resetPasswordFailure(UserTrackingData trackingData);

    void signOut();

    void linkFacebook(UserTrackingData trackingData);

    void facebookSignIn(String userId);

    void facebookSignOut();

    void facebookEmailDenied();
}
