/*
 * Holds one AlertDialog: continue calls onReleaseTicketConfirmed and cancel calls
 * onReleaseTicketCancelled, each with this wrapper. show and dismiss act only on a state change,
 * so repeating either does nothing more.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

/**
 * Asks before leaving checkout, which releases the held tickets.
 */
public class ReleaseTicketDialog implements Dialog {

    /**
     * Built once and reused on every show.
     */
    private final AlertDialog dialog;

    public ReleaseTicketDialog(final Context context, final ReleaseTicketDialogListener listener) {
        // Unlike the confirm-only dialogs, no setCancelable(false) follows, so whether a back
        // press or an outside tap can close it with no listener call depends on
        // createConfirmationDialog.
        dialog = AlertDialogBox.createConfirmationDialog(
                context,
                context.getResources().getString(R.string.app_release_ticket_dialog_text),
                null,
                context.getResources().getString(R.string.tm_dialog_box_continue_text),
                context.getResources().getString(R.string.tm_dialog_box_cancel_text),
                (dialog, which) -> listener.onReleaseTicketConfirmed(ReleaseTicketDialog.this),
                (dialog, which) -> listener.onReleaseTicketCancelled(ReleaseTicketDialog.this)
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
