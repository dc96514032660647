/*
 * Wraps an Android CountDownTimer that reports the remaining reservation seconds about once a
 * second and signals expiry to a weakly held listener.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class TicketReservationTimerImpl implements TicketReservationTimer{

  /**
   * Weak so the timer does not keep the listener alive; once the listener is collected, callbacks
   * are dropped without notice.
   */
  private WeakReference<TicketReservationTimerListener> listenerRef;

  private CountDownTimer timer;

  @Override
  public void setListener(TicketReservationTimerListener listener) {
    this.listenerRef = new WeakReference<>(listener);
  }

  @Override
  public void update(int seconds) {
    // Stops any running countdown first, so a restart never leaves two timers ticking.
    cancel();
    final long SECOND = 1000L;
    timer = new CountDownTimer(SECOND * seconds, SECOND) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (listenerRef != null) {
          final TicketReservationTimerListener listener = listenerRef.get();
          // Integer division truncates: 59,400 ms left reports 59.
          if (listener != null)
            listener.onTicketReservationTimerUpdate(((int) (millisUntilFinished / SECOND)));
        }
      }

      @Override
      public void onFinish() {
        if (listenerRef != null) {
          final TicketReservationTimerListener listener = listenerRef.get();
          if (listener != null) listener.onTicketReservationTimerExpired();
        }
      }
    };
    Timber.d("Setting TicketReservationTimer to: " + seconds);
    timer.start();
  }

  @Override
  public void cancel() {
    if (timer != null) timer.cancel();
    timer = null;
  }

}
