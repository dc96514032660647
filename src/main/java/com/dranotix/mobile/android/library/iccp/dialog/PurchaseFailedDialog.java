/*
 * Holds one AlertDialog with the purchase-failed text and a single button that calls
 * onPurchaseFailureConfirmed with this wrapper. show and dismiss act only on a state change, so
 * repeating either does nothing more.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

/**
 * Tells that the purchase failed; cannot be dismissed without confirming.
 */
public class PurchaseFailedDialog implements Dialog {

    private final AlertDialog dialog;

    public PurchaseFailedDialog(final Context context, final PurchaseFailedDialogListener listener) {
        dialog = AlertDialogBox.createUntitledDialog(
                context,
                context.getResources().getString(R.string.app_purchase_failed_dialog_text),
                (dialog, which) -> listener.onPurchaseFailureConfirmed(PurchaseFailedDialog.this),
                null);
        // Without these, a back press or outside tap would close it with no listener call, and the
        // failure would go unconfirmed.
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
