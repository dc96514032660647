/*
 * Resets a password through Identity and, on success, signs the user in with the new credentials.
 * start stores the listener and the new password, then sends the reset call only when username,
 * password and confirmation are all non-empty. Otherwise nothing is sent and the listener is never
 * called. The shared callback builds the Member from the stored password and persists sign-in
 * state before notifying the listener. cancel stops the pending call, and onClick only dismisses
 * the dialog it is given.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.IdentityOauthHolder;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

import timber.log.Timber;

/**
 * Handler to reset password with Identity API
 */
public class ResetPasswordHandlerWithIdentity implements DialogInterface.OnClickListener {

    /**
     * Label used for success tracking.
     */
    private static final String RESET_PASSWORD_USING_IDENTITY = "Reset Password (Identity)";

    private NetworkCall<UserAccountData> voltronNetworkCall;

    /**
     * Saved by start for the success callback, which builds the Member from it. A second start
     * before the first result arrives overwrites it.
     */
    private String newPassword;

    public interface ResetPasswordListener {
        void onResetPasswordSuccess(UserAccountData userAccountData);

        void onResetPasswordFailure(NetworkFailure networkFailure);
    }

    /**
     * On success the new member is stored, Identity keeps its token, a sign-in event is posted,
     * the failed-login counter is reset to 0, and search history is cleared before the listener
     * is told. The listener therefore sees the stored state.
     */
    private final NetworkCallback<UserAccountData> voltronCallback = new NetworkCallback<UserAccountData>() {
        @Override
        public void onSuccess(UserAccountData userAccountData) {
            Timber.i("Got Identity API Reset Password Result" + userAccountData.toString());
            SharedToolkit.getTracker().resetPasswordIsSuccessful(RESET_PASSWORD_USING_IDENTITY);
            SharedToolkit.getUserTracker().resetPassword();
            // The Member is built from the response plus the password saved by start, then given
            // the response's access token and expiry.
            Member member = SignInUsingIdentityHandler.handleSignUpOrSignInOrResetPasswordSuccess(userAccountData, newPassword);
            member.setOAuthToken(userAccountData.oauthToken().accessToken(), userAccountData.oauthToken().expiresIn());
            // Identity keeps the token: the login handed to the ticket SDK next sends it
            IdentityOauthHolder.setAuthToken(userAccountData.oauthToken());
            MemberPreference.setMember(SharedToolkit.getApplicationContext(), member);
            MemberPreference.postUserSignInEvent();
            MemberPreference.setFailedLoginAttemptCount(SharedToolkit.getApplicationContext(), 0);
            UserPreference.clearSearchHistory();
            UserPreference.clearLocationSearchHistory();
            resetPasswordListener.onResetPasswordSuccess(userAccountData);
        }

        @Override
        public void onFail(NetworkFailure cause) {
            // The failure path only tracks and forwards; no stored member or preference state
            // changes.
            Timber.i("Got Identity API Result" + cause.toString());
            SharedToolkit.getUserTracker().resetPasswordFailure();
            resetPasswordListener.onResetPasswordFailure(cause);
        }
    };

    private ResetPasswordListener resetPasswordListener;

    public ResetPasswordHandlerWithIdentity() {

    }

    /**
     * The new password and its confirmation are not compared here; both are sent as given. The
     * listener and password are stored even when the empty-input check skips the call.
     */
    public void start(String username, String newPassword, String confirmedNewPassword, ResetPasswordListener resetPasswordListener) {
        this.resetPasswordListener = resetPasswordListener;
        this.newPassword = newPassword;
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmedNewPassword)) {
            Identity identityApiInstance = Identity.getInstance();
            voltronNetworkCall = identityApiInstance.resetPassword(username, newPassword, confirmedNewPassword);
            voltronNetworkCall.execute(voltronCallback);
        }
    }

    /**
     * Stops only the most recent call; repeated start calls replace the stored reference.
     */
    public void cancel() {
        if (null != voltronNetworkCall) {
            voltronNetworkCall.cancel();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
