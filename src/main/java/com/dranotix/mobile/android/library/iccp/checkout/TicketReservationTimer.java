/*
 * Restartable countdown of reservation seconds that reports to one listener.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

public interface TicketReservationTimer {

  void setListener(TicketReservationTimerListener listener);

  void update(int seconds);

  void cancel();

}
