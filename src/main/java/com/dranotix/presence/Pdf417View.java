/*
 * Shows a PDF417 barcode card with a laser sweep on top, combining BaseEntryView's drawing with a
 * LaserAnimator it owns. Measuring takes the width from the parent when it is exact, and otherwise
 * from the minimum-width dimension plus padding. The height comes from the ratio of the minimum
 * dimensions, plus room for a subtitle line. Measuring then lays out the card and barcode
 * rectangles and hands them to the animator. Draw, visibility and detach events are forwarded to
 * the animator, and enableAnimation turns the sweep on or off.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

final class Pdf417View extends BaseEntryView {

    private LaserAnimator laserAnimator;

    public Pdf417View(Context context) {
        this(context, null);
    }

    public Pdf417View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pdf417View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs inside the superclass constructor. laserAnimator has no field initializer, so the value
     * set here survives the rest of construction.
     */
    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);

        laserAnimator = new LaserAnimator(this);
        laserAnimator.init();
    }

    @Override
    Bitmap getEditModeBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.se_sdk_pdf417_placeholder);
    }

    @Override
    String getDefaultSubtitleText() {
        return getResources().getString(R.string.se_sdk_default_screenshot_prompt);
    }

    @Override
    public float getInternalPadding() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_width);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        laserAnimator.onDraw(canvas);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Visibility changes go only to the animator, which starts or cancels the sweeps.
        laserAnimator.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        laserAnimator.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;

        widthSize = computeWidth(widthMeasureSpec);

        heightSize = computeHeight(widthSize);

        setMeasuredDimension(widthSize, heightSize);

        backgroundRectF.left = 0;
        backgroundRectF.top = 0;
        backgroundRectF.bottom = getMeasuredHeight();
        backgroundRectF.right = getMeasuredWidth();


        // The barcode sits inside the card by the inner padding on each side. With a subtitle, its
        // bottom also rises by the height of the subtitle line.
        barcodeRectF.left =  (backgroundRectF.left + getInternalPadding());
        barcodeRectF.top =  (backgroundRectF.top + getInternalPadding());
        if (!TextUtils.isEmpty(subtitleText)) {
            barcodeRectF.bottom = (backgroundRectF.bottom - getInternalPadding() - (int) (subtitlePaint.getTextSize() - (subtitlePaint.ascent() + subtitlePaint.descent())));
        } else {
            barcodeRectF.bottom = (backgroundRectF.bottom - getInternalPadding());
        }
        barcodeRectF.right =  (backgroundRectF.right - getInternalPadding());

        // Runs last so the animator sizes its bars from the rectangles just computed.
        laserAnimator.onMeasure();
    }

    private int computeWidth(int widthMeasureSpec) {
        int widthSize;
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // For AT_MOST and UNSPECIFIED, the parent's size is ignored in favour of the minimum width
        // plus the horizontal padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = getSuggestedMinimumWidth() + getPaddingRight() + getPaddingLeft();
        }
        return widthSize;
    }

    private int computeHeight(int widthSize) {
        int heightSize;
        // getDefaultSize returns the spec's size for AT_MOST, so imgWidth ends up equal to
        // widthSize.
        int imgWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);

        imgWidth = getDefaultSize(getSuggestedMinimumWidth(), imgWidth);

        final float desiredAspectRatio = (float) getSuggestedMinimumWidth() / (float) (getSuggestedMinimumHeight());

        if (!TextUtils.isEmpty(subtitleText)) {
            // The height keeps the aspect of the minimum dimensions. E.g. a 300x100 minimum gives
            // a ratio of 3, so a width of 600 yields 200. A subtitle line adds textSize minus
            // (ascent + descent): with size 40, ascent -37 and descent 10 that adds 67.
            heightSize = (int) (imgWidth / desiredAspectRatio) + (int) (subtitlePaint.getTextSize() - (subtitlePaint.ascent() + subtitlePaint.descent()));
        } else {
            heightSize = (int) (imgWidth / desiredAspectRatio);
        }

        return heightSize;
    }

    @Override
    int getBackgroundRadius() {
        // Corner radius in raw pixels, not scaled by screen density.
        return 16;
    }

    void enableAnimation(boolean enabled) {
        if (!enabled) {
            // Cancels the running sweep before the animator stops reacting.
            laserAnimator.onVisibilityChanged(this, GONE);
        }
        laserAnimator.enableAnimation(enabled);
        // Restarts the sweep only when the view and all its ancestors are visible. The final
        // invalidate redraws the view with or without the bars.
        if (enabled && isShown()) {
            laserAnimator.onVisibilityChanged(this, VISIBLE);
        }
        invalidate();
    }
}
