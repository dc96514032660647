/*
 * Holds one AlertDialog built in the constructor: continue calls openInBrowserAccepted and cancel
 * calls openInBrowserDenied, each with this wrapper. show and dismiss act only on a state change,
 * so repeating either does nothing more.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;

/**
 * A page the app may not show in its web view: offers to open it in the browser.
 */
public class OpenBlacklistedInBrowserDialog implements Dialog {

    /**
     * Built once; showing again after dismiss reuses the same dialog.
     */
    private final AlertDialog dialog;

    public OpenBlacklistedInBrowserDialog(final Context context, final OpenInBrowserDialogListener listener) {
        // No setCancelable(false) follows, so whether a back press or an outside tap closes it
        // without a listener call is left to createConfirmationDialog.
        dialog = AlertDialogBox.createConfirmationDialog(
                context,
                context.getResources().getString(R.string.app_open_blacklisted_in_browser_dialog_text),
                null,
                context.getResources().getString(R.string.tm_dialog_box_continue_text),
                context.getResources().getString(R.string.tm_dialog_box_cancel_text),
                (dialog, which) -> listener.openInBrowserAccepted(OpenBlacklistedInBrowserDialog.this),
                (dialog, which) -> listener.openInBrowserDenied(OpenBlacklistedInBrowserDialog.this)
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
