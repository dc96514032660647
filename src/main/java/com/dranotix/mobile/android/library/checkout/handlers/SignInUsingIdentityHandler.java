package com.dranotix.mobile.android.library.checkout.handlers;

import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.IdentityOauthHolder;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.OauthTokenData;
import com.dranotix.voltron.datamodel.UserAccountData;

import timber.log.Timber;

/**
 * Signs a user in with the Identity API and reports the result to the listener given at
 * construction. Only the most recent request is tracked.
 */
public class SignInUsingIdentityHandler {

    public interface SignInListener {
        void onSignInSuccess(Member member);

        void onSignInFailure(NetworkFailure failure, String error);
    }

    private static final String SIGN_IN_USING_IDENTITY = "Sign In (Identity)";
    private final SignInListener listener;
    private String password;
    private NetworkCall<UserAccountData> voltronNetworkCall;

    private final NetworkCallback<UserAccountData> voltronCallback = new NetworkCallback<UserAccountData>() {
        @Override
        public void onSuccess(UserAccountData userAccountData) {
            Member member = handleSignUpOrSignInOrResetPasswordSuccess(userAccountData, password);
            MemberPreference.setFailedLoginAttemptCount(SharedToolkit.getApplicationContext(), 0);
            MemberPreference.setMember(SharedToolkit.getApplicationContext(), member);
            MemberPreference.setUserHasSignedIn(SharedToolkit.getApplicationContext());
            Tracker tracker = SharedToolkit.getTracker();
            if (tracker != null) {
                tracker.logIn(true, SIGN_IN_USING_IDENTITY);
            }
            //Clear out old search history when a new user signs in
            UserPreference.clearSearchHistory();
            UserPreference.clearLocationSearchHistory();
            listener.onSignInSuccess(member);
            MemberPreference.postUserSignInEvent();
        }

        @Override
        public void onFail(NetworkFailure failure) {
            Timber.d("SignIn onFailure() error = " + failure);
            listener.onSignInFailure(failure, failure.getMessage());
        }
    };

    public SignInUsingIdentityHandler(SignInListener listener) {
        this.listener = listener;
    }

    public void start(String emailId, String password) {
        this.password = password;
        voltronNetworkCall = Identity.getInstance().signInWithCredentials(emailId, password);
        voltronNetworkCall.execute(voltronCallback);
    }

    public void cancel() {
        if (voltronNetworkCall != null) {
            voltronNetworkCall.cancel();
        }
    }

    /**
     * Builds the legacy Member (email and password encrypted) from the Identity account, and hands
     * the same encrypted credentials and the returned OAuth token to Identity, so later token
     * refreshes sign in as this account.
     */
    public static Member handleSignUpOrSignInOrResetPasswordSuccess(UserAccountData userAccountData, String password) {
        Member member = VoltronToLegacyUtils.mapToMember(userAccountData, password);
        OauthTokenData oauthToken = userAccountData.oauthToken();
        Identity identity = Identity.getInstance();
        if (member.getEmail() != null && member.getPassword() != null) {
            identity.setAccountsCredentials(member.getEmail(), member.getPassword());
        }
        if (oauthToken != null) {
            member.setOAuthToken(oauthToken.accessToken(), oauthToken.expiresIn());
            IdentityOauthHolder.setAuthToken(oauthToken);
        }
        return member;
    }
}
