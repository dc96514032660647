package com.dranotix.mobile.android.library.mvp.model;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.util.TmxSdkDelegate;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordHandlerWithIdentity;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.login.CompletionCallback;
import com.dranotix.presencesdk.login.PresenceSdkConfigListener;

import timber.log.Timber;

/**
 * Also acts as the TMX login CompletionCallback, so passing the login reports back to
 * onCompletion, and as the SDK's config listener, so the login is passed once the SDK is configured.
 */
public class ResetPasswordModelImpl implements ResetPasswordModel, CompletionCallback, PresenceSdkConfigListener {

    /** The SDK holds its config listeners weakly and the reset screen closes at once: kept until the configuration has come. */
    private static ResetPasswordModelImpl awaitingConfiguration;

    /**
     * Created eagerly and never reassigned, so the handler is never null in this class.
     */
    private ResetPasswordHandlerWithIdentity resetPasswordHandler = new ResetPasswordHandlerWithIdentity();

    @Override
    public void resetPassword(String newPassword, String confirmNewPassword, String resetPasswordToken, ResetPasswordHandlerWithIdentity.ResetPasswordListener resetPasswordListener) {
        resetPasswordHandler.start(newPassword, confirmNewPassword, resetPasswordToken, resetPasswordListener);
    }

    @Override
    public void cancelRequest() {
        if (resetPasswordHandler != null) {
            resetPasswordHandler.cancel();
        }
    }

    @Override
    public boolean isPasswordLengthValid(String password) {
        return Utils.isValidPasswordLengthWithIdentity(password);
    }

    @Override
    public boolean isPasswordAlphaNumeric(String password) {
        return Utils.isAlphaNumericPassword(password);
    }

    @Override
    public void handleLoginPassedToTMX() {
        // Login is passed to the TMX SDK only when the PSDK My Events preference is on. Otherwise
        // nothing happens and onCompletion is not called. The SDK is configured first (its keys and
        // host login values): without them its login cannot fetch the member and signs out.
        if (AppPreference.isPSDKMyEventsEnabled(SharedToolkit.getApplicationContext())) {
            awaitingConfiguration = this;
            PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).registerConfigListener(this);
            TmxSdkDelegate.configurePresenceSdk();
        }
    }

    @Override
    public void onPresenceSdkConfigSuccessful() {
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).unregisterConfigListener(this);
        awaitingConfiguration = null;
        TmxSdkDelegate.passLoginToTmxSdk(SharedToolkit.getApplicationContext(), this);
    }

    @Override
    public void onPresenceSdkConfigFailed(String error) {
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext()).unregisterConfigListener(this);
        awaitingConfiguration = null;
        onCompletion(false, error);
    }

    @Override
    public void onCompletion(final boolean success, String message) {
        if (success) {
            Timber.i("Tmx: onLoginSuccessful");
        } else {
            Timber.e("Tmx: login failure");
            // A failed login handoff is logged to Crashlytics only. The reset itself is not
            // affected, and the message argument is dropped.
            FirebaseCrashlytics.getInstance().log("Error passing login to TMX");
        }
    }

    @Override
    public boolean isOfflineMode() {
        // Reports offline only when the toolkit has been initialized and no connection is present.
        // When the toolkit instance is null, the result is false, which treats the device as
        // online.
        return SharedToolkit.getInstance() != null && !SharedToolkit.isConnected(SharedToolkit.getApplicationContext());
    }
}
