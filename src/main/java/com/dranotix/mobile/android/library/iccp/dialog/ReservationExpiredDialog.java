/*
 * Holds one AlertDialog with the reservation-expired text and a single button that calls
 * onTicketReservationExpiredConfirmed with this wrapper. show and dismiss act only on a state
 * change, so repeating either does nothing more.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

/**
 * Tells that the ticket reservation timed out; cannot be dismissed without confirming.
 */
public class ReservationExpiredDialog implements Dialog {

    private final AlertDialog dialog;

    public ReservationExpiredDialog(final Context context, final ReservationExpiredDialogListener listener) {
        dialog = AlertDialogBox.createUntitledDialog(
                context,
                context.getResources().getString(R.string.app_reservation_expired_dialog_text),
                (dialog, which) -> listener.onTicketReservationExpiredConfirmed(ReservationExpiredDialog.this),
                null);
        // With both off, neither a back press nor an outside tap closes it; only the button or
        // dismiss() does.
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
