/*
 * Turns a NetworkFailure from a password reset into a notification dialog. processFailure picks
 * the message and title resources from the HTTP code, and getErrorDialog builds the dialog through
 * AlertDialogBox with the caller's click listener. The dialog is returned, not shown, so the
 * caller decides when to display it.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.voltron.NetworkFailure;

/**
 * Reset password dialog box
 */
public class ResetPasswordFailureDelegate {

    private static final int ACCOUNT_NOT_FOUND_ERROR_CODE = 404;
    private static final int INVALID_REQUEST_ERROR_CODE = 400;

    public static final int UNAUTHORIZED_ERROR_CODE = 401;


    public ResetPasswordFailureDelegate() {

    }

    /**
     * The title starts as the password-reset title and only the 400 case keeps it. For example,
     * 401 gives the password-already-reset message with the link-expired title, while 500 falls to
     * default and gives the server-unavailable message with the sorry title.
     */
    public AlertDialog processFailure(NetworkFailure networkFailure, Context context, DialogInterface.OnClickListener onClickListener) {
        String errorMsg = "";
        String errorTitle = context.getResources().getString(R.string.tm_password_reset_title);
        switch (networkFailure.getHttpCode()) {
            case ACCOUNT_NOT_FOUND_ERROR_CODE:
                errorMsg = context.getResources().getString(R.string.tm_create_session_account_not_found);
                errorTitle = context.getResources().getString(R.string.tm_account_not_found_title);
                break;
            case INVALID_REQUEST_ERROR_CODE:
                errorMsg = context.getResources().getString(R.string.tm_identity_bad_password);
                break;
            case UNAUTHORIZED_ERROR_CODE:
                errorMsg = context.getResources().getString(R.string.tm_password_already_reset);
                errorTitle = context.getResources().getString(R.string.tm_link_expired);
                break;
            default:
                errorMsg = context.getResources().getString(R.string.tm_server_unavailable);
                errorTitle = context.getResources().getString(R.string.tm_dialog_box_title_sorry);
        }
        return getErrorDialog(context, errorMsg, errorTitle, onClickListener);
    }

    /**
     * Returns whatever AlertDialogBox creates, without showing it.
     */
    public AlertDialog getErrorDialog(Context context, String errMsg, String errTitle, DialogInterface.OnClickListener onClickListener) {
        return AlertDialogBox.createNotificationDialog(context, errMsg, errTitle, onClickListener);
    }
}
