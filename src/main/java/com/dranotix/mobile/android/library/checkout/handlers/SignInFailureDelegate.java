/*
 * Turns a failed Identity sign-in into a user-facing dialog and keeps the stored failed-login
 * counter up to date. processFailure handles a fixed set of HTTP codes with specific messages. All
 * other codes are tracked and get either the offline dialog or a generic service-error dialog. The
 * dialog shown is kept in errorDialog, which onClick checks before dismissing and getOfflineDialog
 * reuses. handleInvalidLoginCounter increments the counter in MemberPreference only for an
 * invalid-credentials code with a password different from the last failed one.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.voltron.NetworkFailure;

import timber.log.Timber;

public class SignInFailureDelegate implements DialogInterface.OnClickListener {

    /**
     * The last password that raised the counter. It is held only in this instance, so a new
     * delegate counts the same password again.
     */
    private String prevFailedPasswordAttempt;
    /**
     * The most recently created dialog, replaced by each dialog-producing branch of
     * processFailure.
     */
    private AlertDialog errorDialog;
    /**
     * Compared with String.valueOf of the HTTP code, so it matches only when getHttpCode returns
     * 40002. That code is outside the known set, so it reaches the else branch, which also updates
     * the counter.
     */
    private final String INVALID_CREDENTIALS = "40002";

    public static final int CREATE_SESSION_ACCOUNT_LOCKED_RESET_PASSWORD_ERROR_CODE = 307;
    public static final int CREATE_SESSION_ACCOUNT_NOT_FOUND_ERROR_CODE = 404;
    public static final int CREATE_SESSION_INVALID_REQUEST_ERROR_CODE = 400;
    public static final int INVALID_CREDENTIALS_ERROR_CODE = 401;
    public static final int CREATE_SESSION_ACCOUNT_LOCKED_ERROR_CODE = 423;
    public static final int INVALID_TEMP_PASSWORD_ACCOUNT_LOCKED_ERROR_CODE = 417;
    public static final int TEMP_PASSWORD_USED_ACCOUNT_LOCKED_ERROR_CODE = 429;

    public SignInFailureDelegate() {
    }

    /**
     * Shows the error dialog matching the failure and counts failed login attempts.
     * @param networkFailure failure
     * @param password password of the failed attempt
     * @param context context
     */
    public void processFailure(NetworkFailure networkFailure, String password, Context context) {
        // The account-locked codes (307, 423, 417, 429), 400, 401 and 404 reach the specific dialogs.
        if (networkFailure.getHttpCode() == CREATE_SESSION_ACCOUNT_LOCKED_ERROR_CODE ||
                networkFailure.getHttpCode() == CREATE_SESSION_ACCOUNT_LOCKED_RESET_PASSWORD_ERROR_CODE ||
                networkFailure.getHttpCode() == INVALID_TEMP_PASSWORD_ACCOUNT_LOCKED_ERROR_CODE ||
                networkFailure.getHttpCode() == TEMP_PASSWORD_USED_ACCOUNT_LOCKED_ERROR_CODE ||
                networkFailure.getHttpCode() == CREATE_SESSION_INVALID_REQUEST_ERROR_CODE ||
                networkFailure.getHttpCode() == INVALID_CREDENTIALS_ERROR_CODE ||
                networkFailure.getHttpCode() == CREATE_SESSION_ACCOUNT_NOT_FOUND_ERROR_CODE) {
            // The title starts as the sorry title; 401 and 400 keep it, while the locked and
            // not-found cases replace it.
            String errorMsg = "";
            String errorTitle = context.getString(R.string.tm_dialog_box_title_sorry);
            switch (networkFailure.getHttpCode()) {
                case CREATE_SESSION_ACCOUNT_LOCKED_RESET_PASSWORD_ERROR_CODE:
                case CREATE_SESSION_ACCOUNT_LOCKED_ERROR_CODE:
                case INVALID_TEMP_PASSWORD_ACCOUNT_LOCKED_ERROR_CODE:
                case TEMP_PASSWORD_USED_ACCOUNT_LOCKED_ERROR_CODE:
                    errorMsg = context.getResources().getString(R.string.tm_create_session_account_locked);
                    errorTitle = context.getResources().getString(R.string.tm_account_locked_title);
                    break;
                case INVALID_CREDENTIALS_ERROR_CODE:
                    errorMsg = context.getResources().getString(R.string.tm_invalid_credentials);
                    break;
                case CREATE_SESSION_INVALID_REQUEST_ERROR_CODE:
                    errorMsg = context.getResources().getString(R.string.tm_create_session_invalid_request);
                    break;
                case CREATE_SESSION_ACCOUNT_NOT_FOUND_ERROR_CODE:
                    errorMsg = context.getResources().getString(R.string.tm_create_session_account_not_found);
                    errorTitle = context.getResources().getString(R.string.tm_account_not_found_title);
                    break;
            }
            // This object is the click listener, so onClick can match the click against the stored
            // dialog.
            errorDialog = AlertDialogBox.createNotificationDialog(context, errorMsg, errorTitle, this);
            if (errorDialog != null) {
                errorDialog.show();
            }
            // Of the codes handled here, only 401 can change the counter; the others pass through
            // without effect.
            handleInvalidLoginCounter(String.valueOf(networkFailure.getHttpCode()), password, context);
        } else {
            // Codes outside the known set are logged and tracked as login errors before a dialog
            // is chosen.
            Timber.d("----SignInHandler onFailure- sign in:" + networkFailure.getMessage());
            trackLoginFailure("Sign In (Identity)");
            SharedToolkit.getTracker().trackIdentityLogin(false, "LoginError", networkFailure.getMessage());
            // The offline check runs only when SharedToolkit has an instance; with no instance the
            // failure is treated as online and the service dialog path is taken.
            if (SharedToolkit.getInstance() != null && !SharedToolkit.isConnected()) {
                // Cleared so that getOfflineDialog builds a fresh offline dialog instead of
                // returning an earlier error dialog.
                errorDialog = null;
                // The second call returns the dialog cached by the first, so only one offline
                // dialog is created.
                if (getOfflineDialog(context) != null) {
                    getOfflineDialog(context).show();
                }
            } else {
                // The context must be an AppCompatActivity, or the cast throws. If the activity is
                // finishing, no dialog is shown and the counter is not updated.
                if (!((AppCompatActivity) context).isFinishing()) {
                    showDefaultServiceNotAvailableDialog(context);
                    // For example, HTTP 40002 while online gives the generic dialog and then
                    // counts as invalid credentials.
                    handleInvalidLoginCounter(String.valueOf(networkFailure.getHttpCode()), password, context);
                }
            }
        }
    }

    /**
     * Skipped when no tracker is available.
     */
    private void trackLoginFailure(String errorMessage) {
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.logIn(false, errorMessage);
        }
    }

    private void showDefaultServiceNotAvailableDialog(Context context) {
        errorDialog = AlertDialogBox.createNotificationDialog(
                context,
                context.getResources().getString(R.string.tm_create_session_error),
                context.getString(R.string.tm_dialog_box_title_sorry),
                this);
        if (errorDialog != null) {
            errorDialog.show();
        }
    }

    /**
     * Dismisses only when the clicked dialog is the one stored last. Clicks from an older dialog
     * that errorDialog has since replaced are ignored.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (null != errorDialog && dialogInterface == errorDialog) {
            dialogInterface.dismiss();
        }
    }

    /**
     * Example: with a stored count of 2, a 401 with password abc after nothing counted gives 3.
     * Repeating abc leaves it at 3, and then xyz gives 4.
     */
    private void handleInvalidLoginCounter(String errorCode, String pass, Context context) {
        if (errorCode != null && (errorCode.equals(INVALID_CREDENTIALS) || errorCode.equals(String.valueOf(INVALID_CREDENTIALS_ERROR_CODE)))) {
            if (!pass.equals(getPrevFailedPasswordAttempt())) {
                setPrevFailedPasswordAttempt(pass);
                int currentFailedLoginCount = MemberPreference.getFailedLoginAttemptCount(context) + 1;
                MemberPreference.setFailedLoginAttemptCount(context, currentFailedLoginCount);
            }
        }
    }

    private String getPrevFailedPasswordAttempt() {
        return this.prevFailedPasswordAttempt;
    }

    private void setPrevFailedPasswordAttempt(String pass) {
        this.prevFailedPasswordAttempt = pass;
    }

    /**
     * Reuses any existing errorDialog, so callers clear it first when a fresh offline dialog is
     * needed.
     */
    private AlertDialog getOfflineDialog(Context context) {
        // Creates the offline dialog only when no dialog is stored; otherwise the stored one is
        // returned as is.
        if (errorDialog == null) {
            errorDialog = AlertDialogBox.adu_offlineModeSignDialog(context, this);
        }
        return errorDialog;
    }
}
