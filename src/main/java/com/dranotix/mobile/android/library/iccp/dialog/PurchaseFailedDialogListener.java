/*
 * One callback, given the dialog once the failure notice is confirmed.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

public interface PurchaseFailedDialogListener {
    void onPurchaseFailureConfirmed(Dialog dialog);
}
