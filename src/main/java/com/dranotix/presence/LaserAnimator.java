/*
 * Sweeps two vertical bars back and forth across the parent view's barcode area. One is a 70%
 * opaque background bar, the other a separate foreground bar, and each is driven by its own
 * infinitely reversing ObjectAnimator. The parent forwards its lifecycle: init once, onMeasure
 * after barcodeRectF is laid out, onDraw after the barcode is drawn, and onVisibilityChanged and
 * onDetachedFromWindow to start or stop the sweeps. The animators write the bar rectangles and
 * invalidate the parent, whose next draw paints them. While disabled, drawing, measuring and
 * visibility changes do nothing.
 */
package com.dranotix.presence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
* LaserAnimator Object
* Generates an animation
*
* @see Pdf417View
*/
public class LaserAnimator {
    private final int BAR_ANIMATION_DURATION = 1500;
    private final int BACKGROUND_ANIMATION_DELAY = 100;
    private final int FOREGROUND_ANIMATION_DELAY = 300;
    //Provides the rate of change for the animation. In this case the interpolation starts and ends slowly and speeds up in the middle.
    private final AccelerateDecelerateInterpolator ANIMATION_BAR_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private BaseEntryView parentView;
    private Paint backgroundAnimationPaint;
    private Paint foregroundAnimationPaint;
    private AnimationRectF animationBackgroundRect;
    private AnimationRectF animationForegroundRect;
    private ObjectAnimator backgroundAnimator;
    private ObjectAnimator foregroundAnimator;
    /**
     * Starts true. While false, the bars are neither drawn nor sized, and visibility changes
     * neither start nor stop the sweeps.
     */
    private boolean isAnimationEnabled = true;

    public LaserAnimator(BaseEntryView parentView) {
        this.parentView = parentView;
    }

    /**
     * Only the flag changes here, so a running sweep keeps going unless the caller cancels it
     * first.
     */
    protected void enableAnimation(boolean enabled) {
        isAnimationEnabled = enabled;
    }

    /**
     * Must run before onMeasure or onDraw, which dereference the rectangles and paints created
     * here.
     */
    protected void init() {
        animationBackgroundRect = new AnimationRectF();
        animationForegroundRect = new AnimationRectF();

        backgroundAnimationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundAnimationPaint.setColor(parentView.getResources().getColor(R.color.se_sdk_default_animation_color));
        backgroundAnimationPaint.setAlpha(178); //70% opaque

        foregroundAnimationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundAnimationPaint.setColor(parentView.getResources().getColor(R.color.se_sdk_default_animation_color));
    }

    protected void onDraw(Canvas canvas) {
        if (!isAnimationEnabled) {
            return;
        }
        //draw animation bars
        canvas.drawRect(animationBackgroundRect, backgroundAnimationPaint);
        canvas.drawRect(animationForegroundRect, foregroundAnimationPaint);
    }

    protected void onVisibilityChanged(View changedView, int visibility) {
        if (!isAnimationEnabled) {
            return;
        }
        // Each VISIBLE call builds fresh animators and replaces any that are running.
        if (visibility == View.VISIBLE) {
            runBackgroundBarAnimation();
            runForegroundBarAnimation();
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            // cancel runs before the field is cleared because the cancel listener reads this
            // field.
            if (backgroundAnimator != null) {
                backgroundAnimator.cancel();
                backgroundAnimator = null;
            }

            if (foregroundAnimator != null) {
                foregroundAnimator.cancel();
                foregroundAnimator = null;
            }
        }
    }

    protected void onDetachedFromWindow() {
        // Returns early only when animation is disabled and nothing is running, so sweeps started
        // before disabling are still cancelled on detach.
        if (!isAnimationEnabled && backgroundAnimator == null && foregroundAnimator == null) {
            return;
        }
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
            backgroundAnimator = null;
        }

        if (foregroundAnimator != null) {
            foregroundAnimator.cancel();
            foregroundAnimator = null;
        }
    }

    protected void onMeasure() {
        if (!isAnimationEnabled) {
            return;
        }
        //set animation bar dimensions
        animationBackgroundRect.top = parentView.barcodeRectF.top;
        animationBackgroundRect.bottom = parentView.barcodeRectF.bottom;
        animationBackgroundRect.left = parentView.barcodeRectF.left;
        // The background bar's width comes from its dimension resource, and until a sweep moves it
        // the bar sits at the barcode's left edge.
        animationBackgroundRect.right = animationBackgroundRect.left + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width);

        // The foreground bar's top is measured from the card's top rather than the barcode's top.
        // Its bottom is the background bar's bottom, and both are shifted down by the same padding
        // dimension.
        animationForegroundRect.top = parentView.backgroundRectF.top + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_bar_padding);
        animationForegroundRect.bottom = animationBackgroundRect.bottom + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_bar_padding);
        animationForegroundRect.left = animationBackgroundRect.left;
        animationForegroundRect.right = animationForegroundRect.left + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width);
    }

    private void runBackgroundBarAnimation() {
        // Animates left from the barcode's left edge to the last position where the whole bar
        // still fits. E.g. a barcode from 20 to 320 with a 10 px bar sweeps left over 20 to 310,
        // taking 1500 ms each way and reversing forever after a 400 ms delay.
        ObjectAnimator animatorTmp = ObjectAnimator.ofFloat(animationBackgroundRect, "left", parentView.barcodeRectF.left, parentView.barcodeRectF.right - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));
        animatorTmp.setDuration(BAR_ANIMATION_DURATION);
        animatorTmp.setRepeatCount(ObjectAnimator.INFINITE);
        animatorTmp.setRepeatMode(ObjectAnimator.REVERSE);
        animatorTmp.setStartDelay(400L);
        animatorTmp.setInterpolator(ANIMATION_BAR_INTERPOLATOR);

        // A previous animator loses its listeners and is cancelled before being replaced, so it no
        // longer moves the rectangles or reacts to cancel.
        if (backgroundAnimator == null) {
            backgroundAnimator = animatorTmp;
        } else {
            backgroundAnimator.removeAllUpdateListeners();
            backgroundAnimator.removeAllListeners();
            backgroundAnimator.cancel();
            backgroundAnimator = animatorTmp;
        }

        backgroundAnimator.addUpdateListener(bgUpdateListener);
        backgroundAnimator.addListener(bgCancelListener);
        backgroundAnimator.start();
    }

    private void runForegroundBarAnimation() {
        // Same sweep as the background bar, but using the foreground bar's width and a 300 ms
        // start delay, so the two bars move slightly out of step.
        ObjectAnimator animatorTmp = ObjectAnimator.ofFloat(animationForegroundRect, "left", parentView.barcodeRectF.left, parentView.barcodeRectF.right - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));
        animatorTmp.setDuration(BAR_ANIMATION_DURATION);
        animatorTmp.setStartDelay(FOREGROUND_ANIMATION_DELAY);
        animatorTmp.setRepeatCount(ObjectAnimator.INFINITE);
        animatorTmp.setRepeatMode(ObjectAnimator.REVERSE);
        animatorTmp.setInterpolator(ANIMATION_BAR_INTERPOLATOR);

        if (foregroundAnimator == null) {
            foregroundAnimator = animatorTmp;
        } else {
            foregroundAnimator.removeAllUpdateListeners();
            foregroundAnimator.removeAllListeners();
            foregroundAnimator.cancel();
            foregroundAnimator = animatorTmp;
        }

        foregroundAnimator.addUpdateListener(fgUpdateListener);
        foregroundAnimator.addListener(fgCancelListener);
        foregroundAnimator.start();
    }

    /**
     * Besides the left value set by the ObjectAnimator, this recomputes right from the bar width
     * and clamps both to barcodeRectF. It then invalidates the parent so onDraw shows the new
     * position.
     */
    private final ValueAnimator.AnimatorUpdateListener bgUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            animationBackgroundRect.left = Math.min((Float) valueAnimator.getAnimatedValue(), parentView.barcodeRectF.right - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));
            animationBackgroundRect.right = Math.min(parentView.barcodeRectF.right, animationBackgroundRect.left + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));
            parentView.invalidate();
        }
    };

    /**
     * Stops repeats and drops the listeners of the current background animator. It reads the
     * field, so it relies on the field not yet being cleared when cancel fires.
     */
    private final AnimatorListenerAdapter bgCancelListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            backgroundAnimator.setRepeatCount(0);
            backgroundAnimator.removeAllListeners();
        }
    };

    /**
     * Mirrors the background listener, using the foreground bar and its width.
     */
    private final ValueAnimator.AnimatorUpdateListener fgUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            animationForegroundRect.left = Math.min((Float) valueAnimator.getAnimatedValue(), parentView.barcodeRectF.right - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));
            animationForegroundRect.right = Math.min(parentView.barcodeRectF.right, animationForegroundRect.left + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));
            parentView.invalidate();
        }
    };

    /**
     * Mirrors the background cancel listener for the foreground animator.
     */
    private final AnimatorListenerAdapter fgCancelListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            foregroundAnimator.setRepeatCount(0);
            foregroundAnimator.removeAllListeners();
        }
    };

    //RectF with setters so ObjectAnimator can animate the "left" property
    private static class AnimationRectF extends RectF {
        AnimationRectF() {
        }

        public void setRight(float right) {
            this.right = right;
        }

        public void setLeft(float left) {
            this.left = left;
        }
    }
}
