/*
 * Adapts the callbacks of AbsRangeSeekBar to a single listener interface that also receives the
 * bar itself, so one listener can tell several bars apart. The plus flag is only stored and
 * returned here; none of the callbacks read it.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The price range bar of the resale filter; tells its listener of each change. The high value
 * can stand for "and above" (setIsHighPriceWithPlus).
 */
public class RangeSeekBar extends AbsRangeSeekBar {

    public interface OnRangeSeekBarChangeListener {
        /**
         * isThumbTouched carries the base class's fromUser value unchanged.
         */
        void onRangeChanged(AbsRangeSeekBar absRangeSeekBar, int minValue, int maxValue, boolean isThumbTouched);

        void onStartTrackingTouch(AbsRangeSeekBar absRangeSeekBar);

        void onStopTrackingTouch(AbsRangeSeekBar absRangeSeekBar);
    }

    /**
     * Holds one listener at a time; setting a new one replaces the old.
     */
    private OnRangeSeekBarChangeListener listener;
    private boolean isHighPriceWithPlus;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public boolean getIsHighPriceWithPlus() {
        return isHighPriceWithPlus;
    }

    public void setIsHighPriceWithPlus(boolean isHighPriceWithPlus) {
        this.isHighPriceWithPlus = isHighPriceWithPlus;
    }

    /**
     * Each hook is forwarded only when a listener is set, and is silently dropped otherwise.
     */
    @Override
    protected void onRangeChanged(int lowRange, int highRange, boolean fromUser) {
        if (listener != null) {
            listener.onRangeChanged(this, lowRange, highRange, fromUser);
        }
    }

    @Override
    protected void onStartTracking() {
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    @Override
    protected void onStopTracking() {
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }
}
