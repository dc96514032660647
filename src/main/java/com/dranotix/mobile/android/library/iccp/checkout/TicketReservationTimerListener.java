/*
 * Callbacks for countdown progress in whole seconds, expiry, and cancellation.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

public interface TicketReservationTimerListener {

  void onTicketReservationTimerUpdate(int second);

  void onTicketReservationTimerExpired();

  void onTicketReservationTimerCancelled();

}
