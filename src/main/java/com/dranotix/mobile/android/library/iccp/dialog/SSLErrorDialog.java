/*
 * Wraps a non-cancelable AlertDialog that shows the given error message with OK and cancel
 * buttons, reporting them to the listener as continue and abort. show and dismiss check isShowing
 * first, so repeated calls have no extra effect.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.mobile.android.library.R;

public class SSLErrorDialog implements Dialog {

    private final AlertDialog dialog;

    public SSLErrorDialog(final Context context, final CharSequence errorMessage,
                          final SslErrorDialogListener listener) {
        // The style comes from the shared module's R while the strings come from this module's R;
        // setCancelable(false) blocks back press and outside touch, so the user leaves only
        // through a button unless code calls dismiss.
        dialog = new AlertDialog.Builder(context, com.dranotix.android.shared.R.style.rebrand_DialogTheme)
                .setTitle(null)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.tm_dialog_box_ok_text),
                        (dialog, which) -> listener.continueOnSSLError(SSLErrorDialog.this))
                .setNegativeButton(context.getString(R.string.tm_dialog_box_cancel_text),
                        (dialog, which) -> listener.abortOnSSLError(SSLErrorDialog.this))
                .create();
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
