/*
 * Implements every UserTracker callback as an empty method, so a subclass overrides only the
 * events it needs.
 */
package com.dranotix.android.shared.tracking;

/**
 * A callback that a subclass does not override records nothing, so that event is silently dropped
 * rather than failing.
 */
public class UserTrackerAdapter implements UserTracker {
    @Override
    public void signIn(UserTrackingData trackingData, String loginType) {

    }

    @Override
    public void signInFailure(UserTrackingData trackingData, String loginType) {

    }

    @Override
    public void signUp(UserTrackingData trackingData, boolean isOptedInForMarketing) {

    }

    @Override
    public void signUpFailure(UserTrackingData trackingData, String loginType) {

    }

    @Override
    public void resetPassword(UserTrackingData trackingData) {

    }

    @Override
    public void resetPasswordFailure(UserTrackingData trackingData) {

    }

    @Override
    public void signOut() {

    }

    @Override
    public void linkFacebook(UserTrackingData trackingData) {

    }

    @Override
    public void facebookSignIn(String userId) {

    }

    @Override
    public void facebookSignOut() {

    }

    @Override
    public void facebookEmailDenied() {

    }
}
