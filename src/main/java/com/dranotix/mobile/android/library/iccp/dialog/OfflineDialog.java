/*
 * Holds one AlertDialog, built in the constructor with the no-connectivity text and a single
 * button that calls isOfflineAccepted with this wrapper. show and dismiss act only on a state
 * change, so calling either twice does nothing more.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

/**
 * No internet connection; cannot be dismissed without confirming.
 */
public class OfflineDialog implements Dialog {

    private final AlertDialog dialog;

    public OfflineDialog(final Context context, final OfflineDialogListener listener) {
        // The listener receives the wrapper, not the AlertDialog, so it can dismiss through the
        // Dialog interface.
        dialog = AlertDialogBox.createUntitledDialog(
                context,
                context.getResources().getString(R.string.tm_no_connectivity_dialog_text),
                (dialog, which) -> listener.isOfflineAccepted(OfflineDialog.this),
                null);
        // Without these, a back press or outside tap would close it with no listener call.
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
