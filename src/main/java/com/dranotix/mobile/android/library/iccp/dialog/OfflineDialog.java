package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.mobile.android.library.R;

public class OfflineDialog implements Dialog {

    private final AlertDialog dialog;

    public OfflineDialog(final Context context, final OfflineDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, com.dranotix.android.shared.R.style.rebrand_DialogTheme)
                .setMessage(context.getString(R.string.iccp_offline_dialog_text))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.tm_dialog_box_ok_text),
                        (dialog, which) -> listener.isOfflineAccepted(OfflineDialog.this));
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
