/*
 * Runs the sign-in as a two-stage callback chain: onCreate registers for the SDK's configuration
 * result and starts configuring, the configuration callback then requests a host access token, and
 * loginListener turns each answer into success, retry or cancel. The done flag ties these paths
 * together, so whichever of onSignedIn or cancel runs first sets the result and finishes, and
 * every later callback is dropped. The configuring flag records whether the activity is still
 * registered for configuration, so onDestroy and a recreated instance know whether that stage is
 * pending.
 */
package com.dranotix.android.shared.views;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.login.CCPALoginState;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserSignInCancelledEvent;
import com.dranotix.android.shared.preferences.UserSignInFailedEvent;
import com.dranotix.android.shared.util.TmxSdkDelegate;
import com.dranotix.android.shared.viewmodels.PresenceLoginViewModel;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.presencesdk.login.PresenceSimpleLoginListener;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Signs the member in through the ticket SDK's login (host account), once the SDK is configured
 * (its keys and sign-in values fetched; a failed configuration ends it as cancelled). On success
 * the token and the member are stored, the sign-in is announced and the activity ends with
 * RESULT_SIGNED_IN; a failed attempt is retried while the view model has retries left; a cancel
 * ends it with RESULT_CANCELED. Once signed in or cancelled it answers no later callback (the SDK's
 * first accounts screen, back on top after the sign-in, reports a cancel).
 */
public class PresenceLoginActivity extends AppCompatActivity implements PresenceSdkConfigListener {

    /** The result of a successful sign-in. */
    public static final int RESULT_SIGNED_IN = 422;

    /**
     * Bundle key holding the configuring flag across a recreation.
     */
    private static final String STATE_CONFIGURING = "configuring";

    private PresenceLoginViewModel viewModel;
    /**
     * Set once, by onSignedIn or cancel, and never cleared, so setResult and finish run at most
     * once per instance.
     */
    private boolean done;
    /**
     * True from registering the config listener until either config callback arrives, and saved in
     * onSaveInstanceState.
     */
    private boolean configuring;

    /**
     * A token refresh counts as a sign-in just like a fresh login, and a failed refresh ends the
     * flow the same way a user cancel does.
     */
    private final PresenceSimpleLoginListener loginListener = new PresenceSimpleLoginListener() {
        @Override
        public void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken) {
            onSignedIn(accessToken);
        }

        @Override
        public void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken) {
            onSignedIn(accessToken);
        }

        @Override
        public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo memberInfo) {
            // Member details that arrive after the flow has finished are ignored and not stored.
            if (memberInfo != null && !done) {
                storeMember(memberInfo);
            }
        }

        @Override
        public void onLoginFailed(TMLoginApi.BackendName backendName, String errorMessage) {
            if (done) {
                return;
            }
            Timber.w("Sign-in failed: %s", errorMessage);
            EventBus.getDefault().post(new UserSignInFailedEvent());
            // The retry decision belongs to the view model: a change to its retry count reaches
            // the observer set up in onCreate, which either calls logIn again or cancels.
            viewModel.failedAttempt();
        }

        @Override
        public void onLoginCancelled(TMLoginApi.BackendName backendName) {
            cancel();
        }

        @Override
        public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
            cancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PresenceLoginViewModel.class);
        // Null and counts of 3 or more are ignored. A count of 1 or 2 starts another sign-in, and
        // 0 cancels. For example, if failedAttempt lowers the count to 2, logIn runs again, and
        // once it reaches 0 the activity ends with RESULT_CANCELED.
        viewModel.getRetriesLeft().observe(this, retriesLeft -> {
            if (retriesLeft != null && retriesLeft < 3) {
                if (retriesLeft > 0) {
                    logIn();
                } else {
                    cancel();
                }
            }
        });
        // Configuration starts on first creation, or after a recreation that happened while it was
        // still pending. If the activity is recreated after configuration has finished, neither
        // configuration nor sign-in is started again.
        if (savedInstanceState == null || savedInstanceState.getBoolean(STATE_CONFIGURING)) {
            configuring = true;
            PresenceSDK.getPresenceSDK(getApplicationContext()).registerConfigListener(this);
            TmxSdkDelegate.configurePresenceSdk();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_CONFIGURING, configuring);
    }

    @Override
    protected void onDestroy() {
        // Both config callbacks already unregister, so this covers only an activity destroyed
        // while configuration is still pending.
        if (configuring) {
            PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPresenceSdkConfigSuccessful() {
        // Clearing the flag before unregistering keeps onDestroy from unregistering a second time.
        configuring = false;
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        logIn();
    }

    @Override
    public void onPresenceSdkConfigFailed(String error) {
        Timber.w("Ticket SDK not configured: %s", error);
        configuring = false;
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        cancel();
    }

    private void logIn() {
        // The SDK answers through loginListener, which routes success, failure and cancel back
        // into this activity.
        PresenceSDK.getAccessToken(getApplicationContext(), TMLoginApi.BackendName.HOST, loginListener, true);
    }

    private void onSignedIn(String accessToken) {
        if (done) {
            return;
        }
        done = true;
        MemberPreference.setOAuthToken(getApplicationContext(), accessToken);
        // A member already stored by onMemberUpdated is kept. A blank one is written only when
        // none exists, so a member is always stored after sign-in, whichever callback comes first.
        if (MemberPreference.getMember(getApplicationContext()) == null) {
            MemberPreference.setMember(getApplicationContext(), new Member());
        }
        // A successful sign-in resets the stored failed-attempt count to 0.
        MemberPreference.setFailedLoginAttemptCount(getApplicationContext(), 0);
        MemberPreference.setUserHasSignedIn(getApplicationContext());
        MemberPreference.postUserSignInEvent();
        setResult(RESULT_SIGNED_IN);
        finish();
    }

    private void storeMember(UserInfoManager.MemberInfo memberInfo) {
        Member member = new Member();
        // If encryption throws, the error is logged and the member is still stored, just without
        // an email.
        try {
            member.setEmail(Utils.encrypt(memberInfo.getEmail()));
        } catch (Exception e) {
            Timber.e(e);
        }
        member.setFirstName(memberInfo.getFirstName());
        member.setLastName(memberInfo.getLastName());
        member.setPostcode(memberInfo.getPostCode());
        // The country is the resource's default, not a value taken from the SDK's member info.
        member.setCountry(getResources().getInteger(com.dranotix.android.shared.R.integer.tm_default_selected_country));
        member.setTapId(memberInfo.getLocalId());
        // the SDK's member info may have none; the home's page takes "" (as the favourites do)
        member.setHmacId(memberInfo.getHmacId() != null ? memberInfo.getHmacId() : "");
        MemberPreference.setMember(getApplicationContext(), member);
        // Unlike the member's field, this preference receives the raw value, which may be null.
        MemberPreference.setTmMemberHmacid(getApplicationContext(), memberInfo.getHmacId());
        // When no login helper is set, the do-not-sell flag is not passed on.
        if (SharedToolkit.getLoginHelper() != null) {
            SharedToolkit.getLoginHelper().toLoginState(
                    new CCPALoginState.Builder().doNotSell(memberInfo.doNotSellFlag()).build(), true);
        }
    }

    /**
     * Posts the cancel event and sets RESULT_CANCELED, but only if no result has been set yet.
     */
    private void cancel() {
        if (done) {
            return;
        }
        done = true;
        EventBus.getDefault().post(new UserSignInCancelledEvent());
        setResult(RESULT_CANCELED);
        finish();
    }
}
