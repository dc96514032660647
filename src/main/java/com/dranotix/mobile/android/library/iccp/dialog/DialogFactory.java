/*
 * Creates each dialog kind as a Dialog, so callers supply only a listener and sometimes a message
 * and never handle AlertDialog directly. Every method pairs one dialog with its own listener
 * interface, and the two web error overloads differ only in whether a custom message is given.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

public interface DialogFactory {

    Dialog createRateApplicationDialog(final RateApplicationDialogListener listener);

    Dialog createReleaseTicketDialog(final ReleaseTicketDialogListener listener);

    Dialog createTicketReservationExpiredDialog(final ReservationExpiredDialogListener listener);

    Dialog createPurchaseFailedDialog(final PurchaseFailedDialogListener listener);

    Dialog createWebErrorDialog(final WebErrorDialogListener listener);

    /**
     * A null or empty message makes WebErrorDialog fall back to its default text.
     */
    Dialog createWebErrorDialog(final CharSequence errorMessage, final WebErrorDialogListener listener);

    Dialog createWebConfirmDialog(final CharSequence confirmMessage, final WebConfirmDialogListener listener);

    Dialog createTapErrorDialog(final TapErrorDialogListener listener);

    Dialog createCalendarDialog(final CalendarDialogData data, final CalendarDialogListener listener);

    Dialog createSSLErrorDialog(final CharSequence errorMessage, final SslErrorDialogListener listener);

    Dialog createOpenInBrowserDialog(final OpenInBrowserDialogListener listener);

    Dialog createOpenBlacklistedInBrowserDialog(final OpenInBrowserDialogListener listener);

    Dialog createOfflineDialog(final OfflineDialogListener listener);
}
