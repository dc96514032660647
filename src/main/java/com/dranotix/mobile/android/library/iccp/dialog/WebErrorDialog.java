/*
 * Wraps an untitled AlertDialog built by AlertDialogBox that reports confirmation to the listener,
 * using the caller's message or a default one. Both constructors funnel into the three-argument
 * form, and show and dismiss check isShowing first, so repeated calls have no extra effect.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

public class WebErrorDialog implements Dialog {

    private final AlertDialog dialog;

    public WebErrorDialog(final Context context, final WebErrorDialogListener listener) {
        this(context, null, listener);
    }

    public WebErrorDialog(final Context context, final CharSequence errorMessage,
                          final WebErrorDialogListener listener) {
        // getErrorMessage runs before the dialog field is assigned; it reads only its arguments.
        dialog = AlertDialogBox.createUntitledDialog(
                context,
                getErrorMessage(context, errorMessage),
                (dialog, which) -> listener.onWebErrorConfirmed(WebErrorDialog.this),
                null);
        // Back press and outside touch are both disabled, so only the dialog's own buttons or a
        // dismiss call close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private CharSequence getErrorMessage(final Context context, final CharSequence errorMessage) {
        // Null and empty both fall back to the default string resource, which is why the
        // two-argument constructor can pass null.
        if (TextUtils.isEmpty(errorMessage)) {
            return context.getResources().getString(R.string.webview_error_dialog_text);
        } else {
            return errorMessage;
        }
    }

    @Override
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
