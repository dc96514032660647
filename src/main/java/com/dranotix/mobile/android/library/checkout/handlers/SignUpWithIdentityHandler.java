/*
 * Creates an account through the Identity service and, on success, saves the new member locally
 * and notifies a caller-supplied listener. There are three entry points: the field-based start,
 * the start that takes a prebuilt request body, and linkFacebook. Each one stores the listener
 * (and, for start, the password) in fields. It then builds a network call, keeps that call so
 * cancel can reach it, and runs it with the one shared callback. Every request overwrites these
 * fields, so an instance follows only its most recent request, and the callback reads them when
 * the response arrives.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import android.text.TextUtils;

import com.obrenor.app.CountryIdMapper;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.IdentityNetworkFailure;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;
import com.dranotix.voltron.internal.params.NewUserRequestBody;

import java.util.Map;

import timber.log.Timber;

public class SignUpWithIdentityHandler {

    /**
     * Receives the outcome: the callback's onSuccess leads to onSignUpSuccess with the saved
     * member, and onFail leads to onSignUpFailure with the same failure object.
     */
    public interface SignUpWithIdentityListener {
        void onSignUpSuccess(Member newMember);

        void onSignUpFailure(NetworkFailure failure);
    }

    /**
     * Label passed to the tracker's signUp event on success.
     */
    private static final String SIGN_UP_USING_IDENTITY = "Create Account (Identity)";
    private SignUpWithIdentityListener listener;
    /**
     * Held only so the success path can build the Member; both start overloads set it, but
     * linkFacebook does not.
     */
    private String password;
    /**
     * The latest call, kept so cancel can stop it; each new request replaces it.
     */
    private NetworkCall<UserAccountData> voltronNetworkCall;

    private final NetworkCallback<UserAccountData> voltronCallback = new NetworkCallback<UserAccountData>() {
        @Override
        public void onSuccess(UserAccountData userAccountData) {
            // The member is built from the response plus the password stored by start, so that
            // field must be set before execute.
            Member result = SignInUsingIdentityHandler.handleSignUpOrSignInOrResetPasswordSuccess(userAccountData,
                    password);
            // Local state is written before the listener runs, so the listener already finds the
            // new member saved, the failed-login count reset to 0 and old search histories
            // cleared.
            MemberPreference.setFailedLoginAttemptCount(SharedToolkit.getApplicationContext(), 0);
            MemberPreference.setMember(SharedToolkit.getApplicationContext(), result);
            MemberPreference.setUserHasSignedIn(SharedToolkit.getApplicationContext());
            SharedToolkit.getTracker().signUp(SIGN_UP_USING_IDENTITY);
            //Clear out old search history when a new user signs in
            UserPreference.clearSearchHistory();
            UserPreference.clearLocationSearchHistory();
            listener.onSignUpSuccess(result);
            // The sign-in event is posted only after the listener has handled the success.
            MemberPreference.postUserSignInEvent();

        }

        @Override
        public void onFail(NetworkFailure failure) {
            Timber.d("SignUp onFailure() error = " + failure);
            // The failure is tracked first, then passed unchanged to the listener.
            trackSignUpFailure(failure);
            listener.onSignUpFailure(failure);
        }
    };

    public void start(String firstName, String lastName, String email,
                      String password,
                      String countryId, String postCode,
                      SignUpWithIdentityListener listener) {
        // Delegates with a null marketing opt-in, so the request body's opt-in is set to null.
        start(firstName, lastName, email, password, countryId, postCode, null, listener);
    }

    public void start(String firstName, String lastName, String email,
                      String password,
                      String countryId, String postCode, Boolean fanOptinMarketing,
                      SignUpWithIdentityListener listener) {
        this.listener = listener;
        this.password = password;
        // Post code and country ID are both converted before the body is built; the country goes
        // through CountryIdMapper into the form sent in the request.
        postCode = getNormalizedPostCode(postCode);
        countryId = CountryIdMapper.TapToIdentityString(countryId);
        NewUserRequestBody newUserRequestBody = getNewUserRequestBody(firstName, lastName, email,
                password, countryId, postCode, fanOptinMarketing);
        voltronNetworkCall = Identity.getInstance().createTicketmasterAccount(newUserRequestBody);
        voltronNetworkCall.execute(voltronCallback);
    }

    /**
     * Example: "SW1A 1AA" becomes "SW1A1AA", and null or "" become "". Only the space character is
     * removed; tabs and other whitespace stay.
     */
    private String getNormalizedPostCode(String postCode) {
        if (TextUtils.isEmpty(postCode)) {
            return "";
        } else {
            return postCode.replaceAll(" ", "");
        }
    }

    /**
     * Sends a caller-built body as is, without post-code normalization or country mapping; the
     * password is read from the body for the success path.
     */
    public void start(final NewUserRequestBody newUserRequestBody,
                      final SignUpWithIdentityListener listener) {
        this.listener = listener;
        this.password = newUserRequestBody.getPassword();
        voltronNetworkCall = Identity.getInstance().createTicketmasterAccount(
                newUserRequestBody);
        voltronNetworkCall.execute(voltronCallback);
    }

    /**
     * Uses the same callback, so a successful link is saved and tracked exactly like a sign-up.
     */
    public void linkFacebook(Map<String, String> parameters, SignUpWithIdentityListener listener) {
        this.listener = listener;
        voltronNetworkCall = Identity.getInstance().linkFacebook(
                parameters);
        voltronNetworkCall.execute(voltronCallback);
    }

    private NewUserRequestBody getNewUserRequestBody(String firstName, String lastName,
                                                     String email, String password,
                                                     String countryId, String postCode,
                                                     Boolean fanOptinMarketing) {
        NewUserRequestBody newUserRequestBody = new NewUserRequestBody();
        newUserRequestBody.setFirstName(firstName);
        newUserRequestBody.setLastName(lastName);
        newUserRequestBody.setEmail(email);
        newUserRequestBody.setPassword(password);
        newUserRequestBody.setCountryId(countryId);
        newUserRequestBody.setPostalCode(postCode);
        newUserRequestBody.setFanOptinMarketing(fanOptinMarketing);
        return newUserRequestBody;
    }

    /**
     * Does nothing when no request has been started yet.
     */
    public void cancel() {
        if (voltronNetworkCall != null) {
            voltronNetworkCall.cancel();
        }
    }

    /**
     * Reports the server's errorId when the failure is an IdentityNetworkFailure with an error
     * body; otherwise it falls back to the failure message.
     */
    private void trackSignUpFailure(NetworkFailure failure) {
        if (failure instanceof IdentityNetworkFailure) {
            IdentityNetworkFailure networkFailure =
                    (IdentityNetworkFailure) failure;
            if (networkFailure.getErrorBody() != null) {
                SharedToolkit.getUserTracker().signUpFailure(networkFailure.getErrorBody().errorId());
            } else {
                SharedToolkit.getUserTracker().signUpFailure(failure.getMessage());
            }
        } else {
            SharedToolkit.getUserTracker().signUpFailure(failure.getMessage());
        }
    }
}
