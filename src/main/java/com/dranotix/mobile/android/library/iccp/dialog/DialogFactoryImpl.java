/*
 * Implements DialogFactory by constructing the matching concrete dialog with the context given at
 * construction. Each call returns a new instance and nothing is cached, so two calls to one method
 * yield two independent dialogs that can both be shown.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;

public class DialogFactoryImpl implements DialogFactory {

    /**
     * Handed to every dialog, which builds and later shows its window from it; AlertDialog needs a
     * context able to host a window, such as an Activity.
     */
    private final Context context;

    public DialogFactoryImpl(final Context context) {
        this.context = context;
    }

    @Override
    public Dialog createRateApplicationDialog(final RateApplicationDialogListener listener) {
        return new RateApplicationDialog(context, listener);
    }

    @Override
    public Dialog createReleaseTicketDialog(final ReleaseTicketDialogListener listener) {
        return new ReleaseTicketDialog(context, listener);
    }

    @Override
    public Dialog createTicketReservationExpiredDialog(final ReservationExpiredDialogListener listener) {
        return new ReservationExpiredDialog(context, listener);
    }

    @Override
    public Dialog createPurchaseFailedDialog(final PurchaseFailedDialogListener listener) {
        return new PurchaseFailedDialog(context, listener);
    }

    @Override
    public Dialog createWebErrorDialog(final WebErrorDialogListener listener) {
        return new WebErrorDialog(context, listener);
    }

    @Override
    public Dialog createWebErrorDialog(final CharSequence errorMessage, final WebErrorDialogListener listener) {
        // The message passes through unchanged; when it is null or empty WebErrorDialog
        // substitutes its default text, so this overload then behaves like the one-argument form.
        return new WebErrorDialog(context, errorMessage, listener);
    }

    @Override
    public Dialog createWebConfirmDialog(final CharSequence confirmMessage, final WebConfirmDialogListener listener) {
        return new WebConfirmDialog(context, confirmMessage, listener);
    }

    @Override
    public Dialog createTapErrorDialog(final TapErrorDialogListener listener) {
        return new TapErrorDialog(context, listener);
    }

    @Override
    public Dialog createCalendarDialog(CalendarDialogData data, CalendarDialogListener listener) {
        // Title, message and buttons are fixed from data when the dialog is built, so a changed
        // calendar state needs a new dialog.
        return new CalendarDialog(context, data, listener);
    }

    @Override
    public Dialog createSSLErrorDialog(final CharSequence errorMessage, final SslErrorDialogListener listener) {
        return new SSLErrorDialog(context, errorMessage, listener);
    }

    @Override
    public Dialog createOpenInBrowserDialog(final OpenInBrowserDialogListener listener) {
        return new OpenInBrowserDialog(context, listener);
    }

    @Override
    public Dialog createOpenBlacklistedInBrowserDialog(final OpenInBrowserDialogListener listener) {
        // Shares OpenInBrowserDialogListener with createOpenInBrowserDialog, so a listener tells
        // the two apart only by the Dialog it receives.
        return new OpenBlacklistedInBrowserDialog(context, listener);
    }

    @Override
    public Dialog createOfflineDialog(final OfflineDialogListener listener) {
        return new OfflineDialog(context, listener);
    }

}
