package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.mobile.android.library.R;

public class WebConfirmDialog implements Dialog {

    private final AlertDialog dialog;

    public WebConfirmDialog(final Context context, final CharSequence confirmMessage, final WebConfirmDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, com.dranotix.android.shared.R.style.rebrand_DialogTheme)
                .setMessage(confirmMessage)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.tm_dialog_box_ok_text),
                        (dialog, which) -> listener.onWebConfirmApproved(WebConfirmDialog.this));
        builder.setNegativeButton(context.getString(R.string.tm_dialog_box_cancel_text),
                (dialog, which) -> listener.onWebConfirmRejected(WebConfirmDialog.this));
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
