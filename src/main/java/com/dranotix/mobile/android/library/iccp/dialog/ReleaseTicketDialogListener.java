package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Confirm and cancel outcomes, each receiving the wrapper that fired it.
 */
public interface ReleaseTicketDialogListener {
    void onReleaseTicketConfirmed(Dialog dialog);

    void onReleaseTicketCancelled(Dialog dialog);
}
