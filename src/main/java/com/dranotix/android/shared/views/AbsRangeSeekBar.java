/*
 * Draws a track with a highlighted span and two thumbs, and lets a drag move one thumb. Subclasses
 * hear onStartTracking on touch down, onRangeChanged for each change (fromUser true from touches,
 * false from the setters) and onStopTracking on up or cancel. Low and high are clamped at each
 * write so that min ≤ low ≤ high ≤ max, and valueToX and xToValue map between values and pixels
 * across the width less one thumb radius at each end.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with two thumbs picking a low and a high value between min and max.
 */
public abstract class AbsRangeSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels; it is also the inset of the track at each end, so a thumb at min or
     * max stays inside the view.
     */
    private final float thumbRadius;

    private int min = 0;
    private int max = 100;
    private int lowRange = 0;
    private int highRange = 100;
    private boolean draggingLow;
    private boolean dragging;
    // a touch that starts on tied thumbs picks its thumb by its first move off their value
    private boolean tieAtDown;

    public AbsRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density, e.g. 10 dp at density 2 gives a 20 px
        // radius.
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFBFBFBF);
        trackPaint.setStrokeWidth(4 * density);
        rangePaint.setColor(0xFF026CDF);
        rangePaint.setStrokeWidth(4 * density);
    }

    protected abstract void onRangeChanged(int lowRange, int highRange, boolean fromUser);

    protected abstract void onStartTracking();

    protected abstract void onStopTracking();

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getLowRange() {
        return lowRange;
    }

    public void setLowRange(int lowRange) {
        // Clamped into min..highRange, e.g. with min 0 and high 60, 75 becomes 60 and -5 becomes
        // 0.
        this.lowRange = Math.max(min, Math.min(lowRange, highRange));
        invalidate();
        onRangeChanged(this.lowRange, highRange, false);
    }

    public int getHighRange() {
        return highRange;
    }

    public void setHighRange(int highRange) {
        this.highRange = Math.min(max, Math.max(highRange, lowRange));
        invalidate();
        onRangeChanged(lowRange, this.highRange, false);
    }

    private float valueToX(int value) {
        float width = getWidth() - 2 * thumbRadius;
        // Maps the value span onto the width between the two insets, e.g. width 220, radius 10,
        // range 0..100 and value 25 give 10 + 200 × 25 / 100 = 60; when max equals min every value
        // sits at the left inset, which avoids dividing by zero.
        return thumbRadius + (max == min ? 0 : width * (value - min) / (float) (max - min));
    }

    private int xToValue(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Positions past either end clamp to 0 or 1, and a zero or negative usable width, as
        // before layout, gives min; e.g. x 115 on the bar above gives 0.525, which rounds to 53.
        float fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - thumbRadius) / width));
        return Math.round(min + fraction * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, trackPaint);
        float lowX = valueToX(lowRange);
        float highX = valueToX(highRange);
        canvas.drawLine(lowX, y, highX, y, rangePaint);
        canvas.drawCircle(lowX, y, thumbRadius, rangePaint);
        canvas.drawCircle(highX, y, thumbRadius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is chosen, and an equal distance picks the low one, e.g. low
                // 20, high 80, touch at 50.
                draggingLow = Math.abs(value - lowRange) <= Math.abs(value - highRange);
                tieAtDown = lowRange == highRange;
                dragging = true;
                onStartTracking();
                // fall through: the thumb moves to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // On tied thumbs the nearer-thumb rule always picks low, which could never
                    // pass high, so the first move off the shared value decides: left moves low,
                    // right moves high. E.g. both at 50 and a touch at 60 move high to 60.
                    if (tieAtDown && value != lowRange) {
                        draggingLow = value < lowRange;
                        tieAtDown = false;
                    }
                    if (draggingLow) {
                        lowRange = Math.max(min, Math.min(value, highRange));
                    } else {
                        highRange = Math.min(max, Math.max(value, lowRange));
                    }
                    invalidate();
                    onRangeChanged(lowRange, highRange, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                onStopTracking();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
