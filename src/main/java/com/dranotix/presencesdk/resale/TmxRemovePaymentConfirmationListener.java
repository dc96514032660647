/*
 * Callbacks from the removal confirmation dialog's cancel and okay buttons.
 */
package com.dranotix.presencesdk.resale;

interface TmxRemovePaymentConfirmationListener {
    void onPaymentAccountRemoveConfirmedCancel();
    void onPaymentAccountRemoveConfirmedOkay();
}
