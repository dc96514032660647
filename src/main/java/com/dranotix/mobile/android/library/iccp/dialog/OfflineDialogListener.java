/*
 * One-method callback receiving the Dialog that triggered it.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

public interface OfflineDialogListener {
    void isOfflineAccepted(Dialog dialog);
}
