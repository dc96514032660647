package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square-by-default entry view that centres a QR bitmap, with an optional subtitle beneath it and
 * an optional animation on top.
 */
final class QrCodeView extends BaseEntryView {

    public QrCodeView(Context context) {
        this(context, null);
    }

    public QrCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
        animator = new QRCodeAnimator(this);
    }

    @Override
    int getBackgroundRadius() {
        return 24;
    }

    @Override
    Bitmap getEditModeBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.se_sdk_qr_placeholder);
    }

    @Override
    float getInternalPadding() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding);
    }

    @Override
    String getDefaultSubtitleText() {
        return getResources().getString(R.string.se_sdk_default_screenshot_prompt);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_min_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width starts equal to the measured height, so with no subtitle the view is always
        // square.
        final int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int desiredWidth = desiredHeight;

        if (TextUtils.isEmpty(subtitleText)) {
            // If no subtitle is to be drawn below the bitmap,
            // we do not need to make this view rectangular.
        } else {
            // If a subtitle is to be drawn below the bitmap,
            // the view may need to be wider than it is tall, because the bitmap is square.
            // We need width to be twice the internal padding, plus
            // the width of the subtitle text, but never less than the height.
            final float subtitleWidth = subtitlePaint.measureText(subtitleText) + getInternalPadding() * 2;
            // Example: subtitle 300px wide plus 2 × 20px padding gives 340; with a height of 200
            // the width becomes 340.
            desiredWidth = (int) Math.max(subtitleWidth, desiredHeight);
        }

        setMeasuredDimension(desiredWidth, desiredHeight);

        // The background always fills the whole measured area, so it must be set after
        // setMeasuredDimension.
        backgroundRectF.left = 0;
        backgroundRectF.top = 0;
        backgroundRectF.bottom = getMeasuredHeight();
        backgroundRectF.right = getMeasuredWidth();

        barcodeRectF.top = backgroundRectF.top + getInternalPadding();

        if (TextUtils.isEmpty(subtitleText)) {
            // If no subtitle is to be drawn below the bitmap,
            // we want it to be one padding-size from each side.
            barcodeRectF.left = backgroundRectF.left + getInternalPadding();
            barcodeRectF.right = backgroundRectF.right - getInternalPadding();
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding();
        } else {
            // Since we are rectangular here, we want to make sure
            // the barcode bitmap is in the center, so we need to make our
            // drawable space for the bitmap slightly less wide. This is the
            // difference between this view's height and width, if any.
            float diff = 0;
            // Width never drops below height, so diff is zero or positive.
            if (desiredWidth > desiredHeight) {
                diff = desiredWidth - desiredHeight;
            }
            // Now shrink the bitmap right and left by half of the difference we
            // found above.
            barcodeRectF.left = backgroundRectF.left + getInternalPadding() + (diff / 2);
            barcodeRectF.right = backgroundRectF.right - getInternalPadding() - (diff / 2);
            // Room equal to the text size is reserved at the bottom for the subtitle.
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding() - subtitlePaint.getTextSize();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The animator only needs new bounds while it is enabled; enableAnimation passes the
        // current size when it is turned back on.
        if (isAnimationEnabled) {
            animator.resetAnimation(w, h);
        }
    }

    @Override
    protected void drawRoundRect(Canvas canvas) {
        super.drawRoundRect(canvas);
        if (isAnimationEnabled) {
            animator.drawRoundRect(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (isAnimationEnabled) {
            animator.onDetachedFromWindow();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (isAnimationEnabled) {
            animator.onVisibilityChanged(visibility);
        }
    }

    /**
     * Tells the QrCodeView to cancel its animation and stop drawing it.
     */
    public void disableAnimation() {
        isAnimationEnabled = false;
        // The flag is cleared first, so draw and lifecycle callbacks stop reaching the animator.
        animator.cancelAnimation();
    }

    /**
     * Tells the QrCodeView to (re)start its animation.
     */
    public void enableAnimation() {
        isAnimationEnabled = true;
        // Uses the current view size, which is zero if the view has not been laid out yet.
        animator.resetAnimation(getWidth(), getHeight());
        animator.onVisibilityChanged(getVisibility());
    }

    private boolean isAnimationEnabled;
    private QRCodeAnimator animator;
}
