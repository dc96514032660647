package com.dranotix.mobile.android.library.ui.animations;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.Pair;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * Utility class for animations.
 */
public class CustomAnimation {

    /**
     * The amount of time an animation is set to be. Default is 150ms.
     */
    private static int DURATION = 150;

    /**
     * Create a slide in animation from right.
     *
     * @return a TranslateAnimation object that represents a slide in animation from right.
     */
    public static Animation inFromRightAnimation() {
        return inFromRightAnimation(DURATION);
    }

    /**
     * Create a slide in animation from right.
     *
     * @param duration the duration in milli-seconds.
     * @return a TranslateAnimation object that represents a slide in animation from right.
     */
    public static Animation inFromRightAnimation(int duration) {

        // Fractions are of the parent's size, so +1.0 starts the view one full parent width to the
        // right and 0.0 ends it at its laid-out position.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(duration);
        // Decelerate makes the entering view arrive fast and settle gently at its final position.
        inFromRight.setInterpolator(new DecelerateInterpolator());
        return inFromRight;
    }

    /**
     * Create a slide out animation to left.
     *
     * @return a TranslateAnimation object that represents a slide out animation to left.
     */
    public static Animation outToLeftAnimation() {
        // Moves the view from its own position to one parent width to the left, so it ends fully
        // off-screen.
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        // Unlike the other slides there is no overload taking a duration, so this one always runs
        // for DURATION.
        outToLeft.setDuration(DURATION);
        // Accelerate makes the leaving view start slowly and pick up speed as it exits.
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }

    /**
     * Create a slide in animation from left.
     *
     * @return a TranslateAnimation object that represents a slide in animation from left.
     */
    public static Animation inFromLeftAnimation() {
        return inFromLeftAnimation(DURATION);
    }

    /**
     * Create a slide in animation from left.
     *
     * @param duration the duration in milli-seconds.
     * @return a TranslateAnimation object that represents a slide in animation from left.
     */
    public static Animation inFromLeftAnimation(int duration) {

        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(duration);
        // This enter slide uses accelerate, unlike the other enter slides, which decelerate.
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Create a slide out animation to right.
     *
     * @return a TranslateAnimation object that represents a slide out animation to right.
     */
    public static Animation outToRightAnimation() {
        return outToRightAnimation(DURATION);
    }

    /**
     * Create a slide out animation to right.
     *
     * @param duration the duration in milli-seconds.
     * @return a TranslateAnimation object that represents a slide out animation to right.
     */
    public static Animation outToRightAnimation(int duration) {
        Animation outToRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outToRight.setDuration(duration);
        outToRight.setInterpolator(new DecelerateInterpolator());
        return outToRight;
    }

    /**
     * Create a slide out animation to bottom.
     *
     * @return a TranslateAnimation object that represents a slide out animation to bottom.
     */
    public static Animation outToBottomAnimation() {
        return outToBottomAnimation(DURATION);
    }

    /**
     * Create a slide out animation to bottom.
     *
     * @param duration the duration in milli-second.
     * @return a TranslateAnimation object that represents a slide out animation to bottom.
     */
    public static Animation outToBottomAnimation(int duration) {
        // The variable name says right, but only the last Y value changes: 0 to +1.0 of the parent
        // height, so the view drops out downward.
        Animation outToRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f);
        outToRight.setDuration(duration);
        outToRight.setInterpolator(new DecelerateInterpolator());
        return outToRight;
    }

    /**
     * Create a slide in animation from bottom.
     *
     * @return a TranslateAnimation object that represents a slide in from bottom animation.
     */
    public static Animation inFromBottomAnimation() {
        return inFromBottomAnimation(DURATION);
    }

    /**
     * Create a slide in animation from bottom.
     *
     * @param duration the duration in milli-seconds.
     * @return a TranslateAnimation object that represents a slide in from bottom animation.
     */
    public static Animation inFromBottomAnimation(int duration) {
        // Starts one parent height below its position (Y from +1.0) and rises into place.
        Animation inFromBottom = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromBottom.setDuration(duration);
        inFromBottom.setInterpolator(new DecelerateInterpolator());
        return inFromBottom;
    }

    /**
     * Create a slide out animation to top.
     *
     * @return a TranslateAnimation object that represents a slide out animation to top.
     */
    public static Animation outToTopAnimation() {
        return outToTopAnimation(DURATION);
    }

    /**
     * Create a slide out animation to top.
     *
     * @param duration the duration in milli-seconds.
     * @return a TranslateAnimation object that represents a slide out animation to top.
     */
    public static Animation outToTopAnimation(int duration) {
        // Ends one parent height above its position, moving upward out of view.
        Animation outToTop = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        outToTop.setDuration(duration);
        outToTop.setInterpolator(new DecelerateInterpolator());
        return outToTop;
    }

    /**
     * Create a slide in animation from top.
     *
     * @return a TranslateAnimation object that represents a slide in from top animation.
     */
    public static Animation inFromTopAnimation() {
        return inFromTopAnimation(DURATION);
    }
    /**
     * Create a slide in animation from top.
     *
     * @param duration the duration in milli-seconds.
     * @return a TranslateAnimation object that represents a slide in from top animation.
     */
    public static Animation inFromTopAnimation(int duration) {
        // Starts one parent height above (Y from -1.0) and comes down into place.
        Animation inFromTop = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromTop.setDuration(duration);
        inFromTop.setInterpolator(new DecelerateInterpolator());
        return inFromTop;
    }

    /**
     * Create a fade in animation.
     *
     * @param context android context for getting interpolation library.
     * @return a Animation object that represents a fading in animation.
     */
    public static Animation fadeInAnimation(final Context context) {
        return fadeInAnimation(DURATION, context);
    }

    /**
     * Create a fade in animation.
     *
     * @param duration the duration in milli-seconds.
     * @param context android context for getting interpolation library.
     * @return a Animation object that represents a fading in animation.
     */
    public static Animation fadeInAnimation(final int duration, final Context context) {
        // Starts at 20% opacity rather than 0, so the view never fully disappears during the fade.
        Animation fadeIn = new AlphaAnimation(0.20f, 1.0f);
        fadeIn.setDuration(duration);
        // Loads the platform accelerate interpolator through the context, so context must be
        // valid.
        fadeIn.setInterpolator(context, android.R.anim.accelerate_interpolator);
        return fadeIn;
    }

    /**
     * Create a fade out animation.
     *
     * @param context android context for getting interpolation library.
     * @return a Animation object that represents a fading out animation.
     */
    public static Animation fadeOutAnimation(Context context) {
        return fadeOutAnimation(DURATION, context);
    }

    /**
     * Create a fade out animation.
     *
     * @param duration the duration in milli-seconds.
     * @param context android context for getting interpolation library.
     * @return a Animation object that represents a fading out animation.
     */
    public static Animation fadeOutAnimation(final int duration, Context context) {

        // Ends at 20% opacity, not 0; with fillAfter unset the view returns to full opacity once
        // the animation ends.
        Animation fadeOut = new AlphaAnimation(1.0f, 0.20f);
        fadeOut.setDuration(duration);
        fadeOut.setInterpolator(context, android.R.anim.accelerate_interpolator);
        return fadeOut;
    }

    /**
     * first is the slide out to the bottom and second the slide in from the bottom, both with the
     * same duration, so they can run one after the other.
     */
    public static Pair<Animation,Animation> createPairedSlideDownUpAnimations(final int durationMs) {
        return Pair.create(outToBottomAnimation(durationMs), inFromBottomAnimation(durationMs));
    }

    /**
     * Performs a "Card Flip" effect.
     *
     * @param rotationXOfComponents The point at which our "card" is flipped. This value is a percentage of the card's width
     *                              where 0 is its left-most edge, 0.5 is its horizontal center, and 1 its right-most edge.
     * @param rotationYOfComponents The point at which our "card" is flipped. This value is a percentage of the card's height
     *                              where 0 is its top-most edge, 0.5 is its vertical center, and 1 bottom-most edge.
     * @param maxDepthZ When running the animation pair, this determines how "close" to the screen the card is pulled towards.
     * @param durationMS The timeframe in milliseconds this animation should run.
     * @return A pair of TransformAnimations that "flip" any partner views
     */
    public static Pair<CustomAnimation.CameraAnimation, CustomAnimation.CameraAnimation> createPairedFlipAnimations(final float rotationXOfComponents,
                                                                                                                   final float rotationYOfComponents,
                                                                                                                   final float maxDepthZ,
                                                                                                                   final long durationMS) {
        // sin(input * pi) is 0 at both ends and 1 at the midpoint, for example 0.5 gives 1.0, so
        // the card is pulled the full maxDepthZ only halfway through the flip.
        final Interpolator depthInterpolator = new Interpolator() {
            final float pi = 3.1415927f;

            @Override
            public float getInterpolation(float input) {
                return (float) Math.sin(input * pi);
            }
        };

        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        // first turns Y from 0 to -180 degrees and second from 180 to 0, so together they make one
        // continuous half-turn each; the X angles stay 0.
        Pair<CustomAnimation.CameraAnimation, CustomAnimation.CameraAnimation> animation = Pair.create(
                //from, to, fromDegreesY, ToDegreesY
                new CustomAnimation.CameraAnimation(0F, 0F, 0F, -180F, rotationXOfComponents, rotationYOfComponents, maxDepthZ, CustomAnimation.CameraAnimation.START_HALF),
                new CustomAnimation.CameraAnimation(0F, 0F, 180F, 0F, rotationXOfComponents, rotationYOfComponents, maxDepthZ, CustomAnimation.CameraAnimation.END_HALF));

        // Both halves share the same rotation and depth interpolators so their motion matches
        // frame by frame.
        animation.first.applyRotationInterpolator(interpolator)
                .applyDepthInterpolator(depthInterpolator)
                .setDuration(durationMS);

        animation.second.applyRotationInterpolator(interpolator)
                .applyDepthInterpolator(depthInterpolator)
                .setDuration(durationMS);
        return animation;
    }

    /*
    * interpolator to switch the alpha when just crossing the "flip" over half way point.
    */
    public static class AlphaSwapInterpolator implements Interpolator {
        private final float threshold;
        private final boolean swapout;

        /**
         * Create a new interpolator to control the alpha values of a view based on the animation progress.
         *
         * @param threshold The fraction (0-1) of the animation progress at which the switch should happen
         * @param swapout true when the first should be true and the scond false
         */
        public AlphaSwapInterpolator(float threshold, boolean swapout) {
            this.threshold = threshold;
            this.swapout = swapout;
        }

        public float getInterpolation(float input) {
            if (swapout) {
                // Swap-out is visible up to and including the threshold and hidden after it;
                // swap-in below uses >=, so at exactly the threshold both are visible for that
                // frame.
                return input > threshold ? 0f : 1f;
            } else {
                return input >= threshold ? 1f : 0f;
            }
        }
    }

    /**
     * A 3D rotation and depth move made with android.graphics.Camera around a pivot given as a
     * fraction of the view's size. mCamera is only created in initialize, so applyTransformation
     * must not run before it.
     */
    public static class CameraAnimation extends Animation {
        public static final int START_HALF = 0;
        public static final int END_HALF = 1;

        protected float translateX = 0.0f;
        protected float translateY = 0.0f;

        private final float fromDegreesY;
        private final float toDegreesY;
        private final float fromDegreesX;
        private final float toDegreesX;

        private Interpolator alphaInterpolator;
        private Interpolator depthInterpolator;
        private Interpolator rotationInterpolator;

        private float maxDepthZ;
        private float centerX;
        private float centerY;
        private Camera mCamera;

        public CameraAnimation(final float fromDegreesX, final float toDegreesX, final float fromDegreesY, final float toDegreesY,
                               final float positionXPercent, final float positionYPercent, final float depthZ, final int animHalf) {
            this.fromDegreesY = fromDegreesY;
            this.toDegreesY = toDegreesY;
            this.fromDegreesX = fromDegreesX;
            this.toDegreesX = toDegreesX;
            this.centerX = positionXPercent;
            this.centerY = positionYPercent;
            this.maxDepthZ = depthZ;
            // START_HALF fades out after the midpoint and any other value fades in at the
            // midpoint; each half is visible for only half its run.
            this.alphaInterpolator = new AlphaSwapInterpolator(0.5f, animHalf == START_HALF);
        }

        /**
         * Base Z for the camera translation; maxDepthZ times the depth interpolator is added to
         * it.
         */
        private static final float CAMERA_DEPTH = -8.0f;

        @Override
        protected void applyTransformation(float perc, Transformation transformation) {
            // Hidden frames skip the matrix work, so the transform matrix stays as the framework
            // provided it.
            transformation.setAlpha(alphaInterpolator.getInterpolation(perc));
            if (transformation.getAlpha() > 0) {
                // With no rotation interpolator the angle follows time linearly.
                float normalizedTransition = rotationInterpolator != null ? rotationInterpolator.getInterpolation(perc) : perc;
                float degreesY = this.fromDegreesY + ((this.toDegreesY - this.fromDegreesY) * normalizedTransition);
                float degreesX = this.fromDegreesX + ((this.toDegreesX - this.fromDegreesX) * normalizedTransition);

                final Camera camera = mCamera;
                final Matrix matrix = transformation.getMatrix();

                // With no depth interpolator the full maxDepthZ is used on every frame, not a
                // curve.
                float interpolatedZTransitionValue = depthInterpolator != null ? depthInterpolator.getInterpolation(perc) : 1f;
                // save/restore keeps the camera's rotations from adding up across frames.
                camera.save();
                camera.translate(0.0f, 0.0f, CAMERA_DEPTH + (maxDepthZ * interpolatedZTransitionValue));
                camera.rotateY(degreesY);
                camera.rotateX(degreesX);
                camera.getMatrix(matrix);
                // Moving the pivot to the origin before and back after makes the rotation happen
                // around (translateX, translateY), not the top-left corner.
                matrix.preTranslate(-translateX, -translateY);
                matrix.postTranslate(translateX, translateY);
                camera.restore();
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.mCamera = new Camera();
            // Turns the percentages into pixels, for example width 400 and centerX 0.5 give a
            // pivot X of 200.
            this.translateX = width * centerX;
            this.translateY = height * centerY;
        }

        public Interpolator getDepthInterpolator() {
            return depthInterpolator;
        }

        public CustomAnimation.CameraAnimation applyDepthInterpolator(Interpolator depthInterpolator) {
            this.depthInterpolator = depthInterpolator;
            return this;
        }

        public Interpolator getAlphaInterpolator() {
            return alphaInterpolator;
        }

        public CustomAnimation.CameraAnimation applyAlphaInterpolator(Interpolator alphaInterpolator) {
            this.alphaInterpolator = alphaInterpolator;
            return this;
        }

        public Interpolator getRotationInterpolator() {
            return rotationInterpolator;
        }

        public CustomAnimation.CameraAnimation applyRotationInterpolator(Interpolator rotationInterpolator) {
            this.rotationInterpolator = rotationInterpolator;
            return this;
        }

        public float getMaxDepthZ() {
            return maxDepthZ;
        }

        public void setMaxDepthZ(float maxDepthZ) {
            this.maxDepthZ = maxDepthZ;
        }
    }



}
