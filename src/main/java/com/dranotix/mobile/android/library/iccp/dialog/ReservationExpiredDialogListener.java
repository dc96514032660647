package com.dranotix.mobile.android.library.iccp.dialog;

/**
 * Single callback fired with the dialog when the notice is confirmed.
 */
public interface ReservationExpiredDialogListener {
    void onTicketReservationExpiredConfirmed(Dialog dialog);
}
