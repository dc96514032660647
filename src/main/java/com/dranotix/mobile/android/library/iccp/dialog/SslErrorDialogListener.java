package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Continue and abort outcomes of the error dialog, each given its wrapper.
 */
public interface SslErrorDialogListener {
    void continueOnSSLError(Dialog dialog);

    void abortOnSSLError(Dialog dialog);
}
