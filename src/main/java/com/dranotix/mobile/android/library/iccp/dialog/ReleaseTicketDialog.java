package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.mobile.android.library.R;

public class ReleaseTicketDialog implements Dialog {

    private final AlertDialog dialog;

    public ReleaseTicketDialog(final Context context, final ReleaseTicketDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, com.dranotix.android.shared.R.style.rebrand_DialogTheme)
                .setMessage(context.getString(R.string.iccp_release_ticket_dialog_text))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.iccp_release_ticket_dialog_release),
                        (dialog, which) -> listener.onReleaseTicketConfirmed(ReleaseTicketDialog.this));
        builder.setNegativeButton(context.getString(R.string.iccp_release_ticket_dialog_keep),
                (dialog, which) -> listener.onReleaseTicketCancelled(ReleaseTicketDialog.this));
        dialog = builder.create();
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
