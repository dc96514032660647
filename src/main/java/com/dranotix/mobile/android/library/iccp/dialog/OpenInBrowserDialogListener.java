/*
 * Receives the accept and deny outcomes, each with the wrapper that fired it.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

public interface OpenInBrowserDialogListener {
    void openInBrowserAccepted(Dialog dialog);

    void openInBrowserDenied(Dialog dialog);
}
