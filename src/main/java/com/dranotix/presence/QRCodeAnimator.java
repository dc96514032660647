/*
 * Draws an animated rounded border around the parent QR code view. A dash covering half the
 * border's length is shifted every frame so it travels around the outline. resetAnimation builds
 * the path for a given size and must run before drawing. onVisibilityChanged starts or cancels a
 * ValueAnimator that serves only as a frame clock, and each of its updates advances progress,
 * replaces the dash effect and invalidates the parent.
 */
package com.dranotix.presence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

public class QRCodeAnimator {

    private final Path path = new Path();

    private final int PADDING = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private QrCodeView parentView;

    private final int CORNER = 20;
    private final float SPEED = 1.5f;

    /**
     * Dash pattern of one on length and one off length, both set to half the path length in
     * resetAnimation.
     */
    private final float[] intervals = new float[]{0.f, 0.f};

    private float progress = 0;

    private float length;

    private ValueAnimator animator;

    public QRCodeAnimator(QrCodeView qrCodeView) {
        parentView = qrCodeView;
        setupBorder();
    }

    /**
     * E.g. width 200, height 100 and a 4 px stroke give a rounded rectangle from 8 to 192 by 8 to
     * 92. It is inset by PADDING and then by the stroke width so the stroke stays inside the view.
     * Half its perimeter becomes both dash lengths, so half of the border is drawn.
     */
    protected void resetAnimation(int width, int height) {
        path.reset();

        RectF internalBorder = new RectF(PADDING, PADDING, width - PADDING, height - PADDING);

        float borderOffset = paint.getStrokeWidth();
        internalBorder.inset(borderOffset, borderOffset);

        path.addRoundRect(internalBorder, CORNER, CORNER, Path.Direction.CW);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        length = pathMeasure.getLength() / 2f;

        intervals[1] = length;
        intervals[0] = length;

        DashPathEffect dashPath = new DashPathEffect(intervals, length);

        paint.setPathEffect(dashPath);
    }

    protected void drawRoundRect(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    protected void onDetachedFromWindow() {
        cancelAnimation();
    }


    protected void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            runAnimation();
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            cancelAnimation();
        }
    }

    protected void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Any previous animator has its listeners removed before it is cancelled, so its cancel
     * listener never touches the new one.
     */
    private void runAnimation() {
        resetAnimatorIfNeeded();

        animator = makeAnimator();
        addListeners();
        animator.start();
    }

    private void resetAnimatorIfNeeded() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void addListeners() {
        animator.addUpdateListener(valueAnimator -> {
            // The animated value is ignored. progress grows by 1.5 per frame and is never reset,
            // so the speed follows the frame rate.
            progress = progress + SPEED;
            updateAnimation();
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                // Reads the field, which is why cancelAnimation cancels before clearing it.
                QRCodeAnimator.this.animator.setRepeatCount(0);
                QRCodeAnimator.this.animator.removeAllListeners();
            }
        });
    }

    private ValueAnimator makeAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    private void updateAnimation() {
        // The phase falls from length by length/100 per unit of progress. E.g. after 20 frames
        // progress is 30 and the phase is 0.7 times length, so the drawn half has moved 0.3 of
        // length along the path.
        DashPathEffect newDashPath = new DashPathEffect(intervals, length - (progress * length / 100F));
        paint.setPathEffect(newDashPath);
        parentView.invalidate();
    }

    private void setupBorder() {
        Resources resources = parentView.getResources();
        paint.setColor(resources.getColor(R.color.se_sdk_qr_animation_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(resources.getDimension(R.dimen.se_sdk_qr_animation_border));
    }
}
