package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Approve and reject outcomes, each receiving the wrapper that fired it.
 */
public interface WebConfirmDialogListener {
    void onWebConfirmApproved(Dialog dialog);

    void onWebConfirmRejected(Dialog dialog);
}
