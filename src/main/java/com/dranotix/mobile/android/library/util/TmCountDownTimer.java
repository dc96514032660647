/*
 * Counts down to a deadline on the elapsed-realtime clock, calling onTick once per interval and
 * onFinish when time runs out, and can be paused and resumed. start fixes the deadline and sends
 * the first message, and the Handler reschedules itself after each tick. pause removes the pending
 * message and saves the time left, and resume rebuilds the deadline from that value. start and
 * handleMessage synchronize on the timer object.
 */
package com.dranotix.mobile.android.library.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class TmCountDownTimer {

    private final long millisInFuture;

    private final long countdownInterval;

    /**
     * Absolute deadline on SystemClock.elapsedRealtime, which keeps counting during deep sleep and
     * is not changed by wall-clock adjustments.
     */
    private long stopTimeInFuture;

    private boolean isCancelled = false;

    private long pauseTime;

    private boolean isPaused = false;

    private static final int MSG = 1;

    public TmCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;

    }

    public final void cancel() {
        handler.removeMessages(MSG);
        isCancelled = true;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized TmCountDownTimer start() {
        // A zero or negative duration calls onFinish at once, on the calling thread, with no
        // ticks.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        isCancelled = false;
        isPaused = false;
        return this;
    }

    public long pause() {
        // Saves the time left, and resume sets the new deadline from it. For example, pausing with
        // 4000 ms left and resuming later puts the deadline 4000 ms after the resume call.
        pauseTime = stopTimeInFuture - SystemClock.elapsedRealtime();
        isPaused = true;
        handler.removeMessages(MSG);
        return pauseTime;
    }

    public long resume() {
        stopTimeInFuture = pauseTime + SystemClock.elapsedRealtime();
        isPaused = false;
        handler.sendMessage(handler.obtainMessage(MSG));
        return pauseTime;
    }

    public boolean isPaused() {
        return isPaused;
    }

    /**
     * A Handler built with no arguments binds to the Looper of the thread constructing the timer,
     * so that thread needs a Looper, and all callbacks run on it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (TmCountDownTimer.this) {
                if(isPaused){
                    return;
                }
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Subtracts the time onTick took; if that exceeded an interval, the loop adds
                    // intervals until the delay is positive, skipping missed ticks. With a 1000 ms
                    // interval and a 2500 ms onTick, the delay goes -1500, -500, then 500.
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    while (delay < 0)
                        delay += countdownInterval;

                    if(!isCancelled)
                        sendMessageDelayed(obtainMessage(MSG), delay);
                }

            }
        }

    };

}
