/*
 * Supplies user-facing text for a web view screen: titles, and messages for SSL errors and page
 * load failures.
 */
package com.dranotix.mobile.android.library.iccp;

public interface LocalizationHelper {
    CharSequence createSslErrorMessage(int error);

    CharSequence getDefaultTitle();

    CharSequence getTicketTransferTitle();

    CharSequence getOrderReceiptTitle();

    CharSequence createWebErrorMessage(String url, int errorCode, String description);
}
