/*
 * Wraps a two-button confirmation alert built once in the constructor. Continue reports approval
 * and Cancel reports rejection, and each passes this wrapper so the listener can answer the page
 * and then dismiss it. show and dismiss are guarded by isShowing, so a second call does nothing.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

/**
 * A web page's confirm() question.
 */
public class WebConfirmDialog implements Dialog {

    private final AlertDialog dialog;

    public WebConfirmDialog(final Context context, final CharSequence confirmMessage, final WebConfirmDialogListener listener) {
        // A null message stays null instead of being converted, and the title argument is always
        // null.
        dialog = AlertDialogBox.createConfirmationDialog(
                context,
                confirmMessage != null ? confirmMessage.toString() : null,
                null,
                context.getResources().getString(R.string.tm_dialog_box_continue_text),
                context.getResources().getString(R.string.tm_dialog_box_cancel_text),
                (dialog, which) -> listener.onWebConfirmApproved(WebConfirmDialog.this),
                (dialog, which) -> listener.onWebConfirmRejected(WebConfirmDialog.this)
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
