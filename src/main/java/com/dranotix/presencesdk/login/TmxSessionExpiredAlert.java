/*
 * Static helper showing a non-cancelable dialog whose only button starts a fresh login for the
 * back end through TMLoginApi. The SDK state is only logged.
 */
package com.dranotix.presencesdk.login;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.SDKState;
import com.dranotix.presencesdk.util.Log;

/**
 * Tells the user that the session of a back end has expired and offers to sign in again.
 */
public final class TmxSessionExpiredAlert {
    private static final String TAG = "TmxSessionExpiredAlert";

    private TmxSessionExpiredAlert() {
    }

    public static void showFailureAlertDialog(final Activity activity, final TMLoginApi.BackendName backendName,
                                              SDKState sdkState) {
        // A null or finishing activity gets no dialog, as its window may already be going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Log.d(TAG, "session of " + backendName + " expired in state " + sdkState);
        // Not cancelable, so back presses and outside taps don't dismiss it; OK is the only way
        // out.
        new AlertDialog.Builder(activity, R.style.PresenceSdkBrandingColorDialogStyle)
                .setTitle(R.string.presence_sdk_error_dialog_generic_title)
                .setMessage(R.string.presence_sdk_error_dialog_generic_message)
                .setCancelable(false)
                .setPositiveButton(R.string.presence_sdk_login_error_user_button_ok,
                        (dialog, which) -> {
                            // With a null back end the button only dismisses the dialog. Otherwise
                            // logIn is called with no listener of its own.
                            if (backendName != null) {
                                TMLoginApi.getInstance(activity).logIn(backendName, null);
                            }
                        })
                .show();
    }
}
