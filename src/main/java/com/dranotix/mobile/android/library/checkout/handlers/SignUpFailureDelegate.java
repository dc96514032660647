package com.dranotix.mobile.android.library.checkout.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.voltron.IdentityNetworkFailure;
import com.dranotix.voltron.NetworkFailure;

/**
 * Builds the error dialog for a failed account creation.
 */
public class SignUpFailureDelegate {

    private static final int INVALID_REQUEST_ERROR_CODE = 400;

    public SignUpFailureDelegate() {

    }

    /**
     * The Identity error body's user-facing message is preferred; without one, 400 gets the
     * invalid-request text and any other code the generic server-unavailable text. The dialog is
     * returned unshown.
     */
    public AlertDialog processFailure(NetworkFailure networkFailure, Context context, DialogInterface.OnClickListener onClickListener) {
        String errorTitle = context.getResources().getString(R.string.tm_dialog_box_title_sorry);
        String errorMsg;
        if (networkFailure instanceof IdentityNetworkFailure
                && ((IdentityNetworkFailure) networkFailure).getErrorBody() != null
                && !TextUtils.isEmpty(((IdentityNetworkFailure) networkFailure).getErrorBody().message())) {
            errorMsg = ((IdentityNetworkFailure) networkFailure).getErrorBody().message();
        } else if (networkFailure.getHttpCode() == INVALID_REQUEST_ERROR_CODE) {
            errorMsg = context.getResources().getString(R.string.tm_create_session_invalid_request);
        } else {
            errorMsg = context.getResources().getString(R.string.tm_server_unavailable);
        }
        return AlertDialogBox.createNotificationDialog(context, errorMsg, errorTitle, onClickListener);
    }
}
