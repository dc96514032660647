/*
 * Wraps a two-button confirmation AlertDialog built by AlertDialogBox and reports the continue and
 * cancel taps to the listener with this wrapper as the argument. show and dismiss check isShowing
 * first, so repeated calls have no extra effect.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

public class OpenInBrowserDialog implements Dialog {

    private final AlertDialog dialog;

    public OpenInBrowserDialog(final Context context, final OpenInBrowserDialogListener listener) {
        // Both lambdas pass OpenInBrowserDialog.this rather than the platform dialog parameter, so
        // listeners can call dismiss or isShowing on the wrapper.
        dialog = AlertDialogBox.createConfirmationDialog(
                context,
                context.getResources().getString(R.string.tm_open_in_browser_dialog_text),
                null,
                context.getResources().getString(R.string.tm_dialog_box_continue_text),
                context.getResources().getString(R.string.tm_dialog_box_cancel_text),
                (dialog, which) -> listener.openInBrowserAccepted(OpenInBrowserDialog.this),
                (dialog, which) -> listener.openInBrowserDenied(OpenInBrowserDialog.this)
        );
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
