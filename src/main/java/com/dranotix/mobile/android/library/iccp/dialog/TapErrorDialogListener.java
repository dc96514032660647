package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Single callback fired with the dialog when the error is confirmed.
 */
public interface TapErrorDialogListener {

    void onTapErrorConfirmed(Dialog dialog);
}
