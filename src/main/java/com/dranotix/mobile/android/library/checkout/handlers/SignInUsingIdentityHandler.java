/*
 * Runs an Identity credential sign-in. start keeps the password and executes the call. The answer
 * arrives in voltronCallback, which passes it on to the SignInListener given at construction. The
 * password field is state shared between start and both callback outcomes, so each outcome reports
 * the password of the latest start. The static mapper is public so other Identity answers can
 * build a Member the same way.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

import timber.log.Timber;

/**
 * Signs a member in with email and password through Identity, as SignUpWithIdentityHandler signs
 * one up: on success the member is stored, the failed-attempt count reset and the search
 * histories of the previous member cleared before the listener hears of it.
 */
public class SignInUsingIdentityHandler {

    public interface SignInListener {
        void onSignInSuccess(Member member);

        /**
         * @param password the password of the failed attempt
         */
        void onSignInFailure(NetworkFailure failure, String password);
    }

    private final SignInListener listener;
    /**
     * Set by start before the call runs, and read when the answer arrives.
     */
    private String password;
    /**
     * Null until the first start; only the most recent call is kept, so cancel reaches only that
     * one.
     */
    private NetworkCall<UserAccountData> voltronNetworkCall;

    private final NetworkCallback<UserAccountData> voltronCallback = new NetworkCallback<UserAccountData>() {
        @Override
        public void onSuccess(UserAccountData userAccountData) {
            // Mapping comes first because every later step stores or reports the resulting member.
            Member member = handleSignUpOrSignInOrResetPasswordSuccess(userAccountData, password);
            MemberPreference.setFailedLoginAttemptCount(SharedToolkit.getApplicationContext(), 0);
            MemberPreference.setMember(SharedToolkit.getApplicationContext(), member);
            MemberPreference.setUserHasSignedIn(SharedToolkit.getApplicationContext());
            UserPreference.clearSearchHistory();
            UserPreference.clearLocationSearchHistory();
            // Called last, so the listener already finds the new member and a zero failed-attempt
            // count in the preferences.
            listener.onSignInSuccess(member);
        }

        @Override
        public void onFail(NetworkFailure failure) {
            Timber.d("SignIn onFailure() error = " + failure);
            // A failure changes no preference; the listener gets the failure and the password that
            // was tried.
            listener.onSignInFailure(failure, password);
        }
    };

    public SignInUsingIdentityHandler(SignInListener listener) {
        this.listener = listener;
    }

    public void start(String email, String password) {
        this.password = password;
        // Kept before execute so cancel can reach the call while it runs.
        voltronNetworkCall = Identity.getInstance().signInWithCredentials(email, password);
        voltronNetworkCall.execute(voltronCallback);
    }

    /**
     * Cancels the latest request, if any.
     */
    public void cancel() {
        // Before the first start there is no call, and cancel does nothing.
        if (voltronNetworkCall != null) {
            voltronNetworkCall.cancel();
        }
    }

    /**
     * The member an Identity answer (sign-up, sign-in or password reset) stands for, holding the
     * password it was reached with (encrypted).
     */
    public static Member handleSignUpOrSignInOrResetPasswordSuccess(UserAccountData userAccountData, String password) {
        return VoltronToLegacyUtils.mapToMember(userAccountData, password);
    }
}
