/*
 * Wraps one non-cancellable alert built in the constructor. Its only button hands this wrapper,
 * not the AlertDialog, to the listener, which decides when to dismiss it. show and dismiss check
 * isShowing first, so repeated calls do nothing.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

/**
 * An error of the ticketing web service; cannot be dismissed without confirming.
 */
public class TapErrorDialog implements Dialog {

    private final AlertDialog dialog;

    public TapErrorDialog(final Context context, final TapErrorDialogListener listener) {
        dialog = AlertDialogBox.createUntitledDialog(
                context,
                context.getResources().getString(R.string.tm_dialog_box_generic_error_message),
                (dialog, which) -> listener.onTapErrorConfirmed(TapErrorDialog.this),
                null);
        // With both cancel paths off, back presses and outside touches leave the dialog open, so
        // the listener's callback is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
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
