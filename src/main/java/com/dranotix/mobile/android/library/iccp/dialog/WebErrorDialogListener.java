package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Single callback fired with the wrapper when the error is acknowledged.
 */
public interface WebErrorDialogListener {
    void onWebErrorConfirmed(Dialog dialog);
}
