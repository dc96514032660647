/*
 * Shows a titled countdown split into day, hour, minute and second sections, and notifies a
 * listener when it reaches zero. The duration is stored at construction or through
 * setCountDownDuration. The platform CountDownTimer is only created when the view is attached to a
 * window and is cancelled on detach, so a new duration takes effect on the next attach. Each tick
 * splits the remaining milliseconds into whole units and pushes them to the section views.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dranotix.presencesdk.R;

import java.util.concurrent.TimeUnit;

public class CountdownTimerView extends LinearLayout {

    private static final long REFRESH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1);
    private static final int MILLIS_IN_SEC = 1000;
    private static final int SECS_IN_MIN = 60;
    private static final int MINS_IN_HOUR = 60;
    private static final int HOURS_IN_DAY = 24;

    private long mCountDownDuration;
    private CountdownTimerSectionView mDays;
    private CountdownTimerSectionView mHours;
    private CountdownTimerSectionView mMinutes;
    private CountdownTimerSectionView mSeconds;

    /**
     * The timer is recreated on each attach from the stored duration, so time spent detached is
     * not subtracted.
     */
    private CountDownTimer mCountDownTimer;
    private CountDownExpiredListener mCountDownExpiredListener;

    public CountdownTimerView(@NonNull final Context context, final String timerTitle, final long countDownDuration) {
        super(context);
        init(timerTitle, countDownDuration);
    }

    public CountdownTimerView(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PresenceSdkCountdownTimerView, 0, 0);
        String timerTitle;
        // From XML the duration is read as an int of milliseconds. It defaults to 0, which leaves
        // the timer off.
        int countDownDuration;
        try {
            timerTitle = typedArray.getString(R.styleable.PresenceSdkCountdownTimerView_timerTitle);
            countDownDuration = typedArray.getInt(R.styleable.PresenceSdkCountdownTimerView_countDownDuration, 0);
        } finally {
            typedArray.recycle();
        }
        init(timerTitle, countDownDuration);
    }

    private void init(final String timerTitle, final long countDownDuration) {
        View view = inflate(getContext(), R.layout.presence_sdk_view_countdown_timer, this);
        TextView title = view.findViewById(R.id.presence_sdk_timer_title);
        mDays = view.findViewById(R.id.presence_sdk_timer_section_days);
        mHours = view.findViewById(R.id.presence_sdk_timer_section_hours);
        mMinutes = view.findViewById(R.id.presence_sdk_timer_section_minutes);
        mSeconds = view.findViewById(R.id.presence_sdk_timer_section_seconds);
        title.setText(timerTitle);
        mCountDownDuration = countDownDuration;
    }

    public void setCountDownDuration(final long countDownDuration) {
        mCountDownDuration = countDownDuration;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A duration of 0 or less starts no timer, so the sections keep their initial values and
        // the listener is never called.
        if (mCountDownDuration > 0) {
            mCountDownTimer = new CountDownTimer(mCountDownDuration, REFRESH_INTERVAL_MILLIS) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 90,061,000 ms left gives 90061 seconds, 1501 minutes and 25
                    // hours, hence 1 day. The modulo steps then show 1 hour, 1 minute and 1
                    // second. Integer division drops any partial second.
                    long totalSeconds = millisUntilFinished / MILLIS_IN_SEC;
                    long totalMinutes = totalSeconds / SECS_IN_MIN;
                    long totalHours = totalMinutes / MINS_IN_HOUR;
                    long totalDays = totalHours / HOURS_IN_DAY;
                    mDays.setValue(totalDays);
                    mHours.setValue(totalHours % HOURS_IN_DAY);
                    mMinutes.setValue(totalMinutes % MINS_IN_HOUR);
                    mSeconds.setValue(totalSeconds % SECS_IN_MIN);
                }

                @Override
                public void onFinish() {
                    // The listener is optional and is read at finish time, so a listener set after
                    // the timer started is still called.
                    if (mCountDownExpiredListener != null) {
                        mCountDownExpiredListener.onCountDownExpired();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void setCountDownExpiredListener(final CountDownExpiredListener countDownExpiredListener) {
        mCountDownExpiredListener = countDownExpiredListener;
    }

    interface CountDownExpiredListener {

        void onCountDownExpired();
    }
}
