/*
 * Picks the message for a failed account creation and builds a notification dialog with the sorry
 * title and the caller's click listener. The dialog is returned unshown, and the caller decides
 * when to show it.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.voltron.NetworkFailure;

/**
 * The error dialog of a failed account creation, as ResetPasswordFailureDelegate builds the one of
 * a failed password reset: an invalid request says so, anything else that the service is
 * unavailable.
 */
public class SignUpFailureDelegate {

    /**
     * HTTP status meaning the request was rejected as invalid.
     */
    private static final int INVALID_REQUEST_ERROR_CODE = 400;

    public AlertDialog processFailure(NetworkFailure networkFailure, Context context,
                                      DialogInterface.OnClickListener onClickListener) {
        String errorTitle = context.getResources().getString(R.string.tm_dialog_box_title_sorry);
        String errorMsg;
        // A null failure counts as unavailable: null gives tm_server_unavailable, code 400 gives
        // tm_create_session_invalid_request, and 500 falls back to tm_server_unavailable.
        if (networkFailure != null && networkFailure.getHttpCode() == INVALID_REQUEST_ERROR_CODE) {
            errorMsg = context.getResources().getString(R.string.tm_create_session_invalid_request);
        } else {
            errorMsg = context.getResources().getString(R.string.tm_server_unavailable);
        }
        return AlertDialogBox.createNotificationDialog(context, errorMsg, errorTitle, onClickListener);
    }
}
