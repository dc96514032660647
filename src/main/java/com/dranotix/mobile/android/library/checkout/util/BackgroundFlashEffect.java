package com.dranotix.mobile.android.library.checkout.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dranotix.mobile.android.library.checkout.R;

/**
 * Use this class to create flashes of background color animations.
 */
public class BackgroundFlashEffect {

    private BackgroundFlashEffect() {
        // do nothing
    }

    /**
     * Fades the view's background from transparent to a faint tint over the platform's short
     * animation time, then back to transparent over the long time. Both parts are built up front
     * and played one after the other by the returned set. The caller must call start() on it.
     */
    public static final Animator createTicketmasterBlueShortInLongOut(View viewToColor) {
        Context context = viewToColor.getContext();

        AnimatorSet animatorSet = new AnimatorSet();
        // The tint is fetched twice, once for each part. Both calls give the same value, so the
        // fade-out starts at exactly the colour the fade-in ends on.
        Animator transparentToBluePart = create(viewToColor, Color.TRANSPARENT, getTicketmasterBlue(context), getShortAnimationTime(context));
        Animator flashBluePart = create(viewToColor, getTicketmasterBlue(context), Color.TRANSPARENT, getLongAnimationTime(context));

        animatorSet.playSequentially(transparentToBluePart, flashBluePart);
        return animatorSet;
    }

    /**
     * Create a {@link android.animation.ValueAnimator} of type {@link ArgbEvaluator}.
     *
     * @param fromColor The starting color for this background color animation
     * @param toColor The ending color for this background color animation
     * @param durationMillis The duration of this background color animation
     * @return the new background flash animator
     */
    public static final Animator create(View viewToColor, int fromColor, int toColor, long durationMillis) {
        // ofInt drives the view's setBackgroundColor through the "backgroundColor" property name.
        // Renaming the property string breaks the animation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(viewToColor, "backgroundColor", fromColor, toColor);
        objectAnimator.setDuration(durationMillis);
        // Without ArgbEvaluator the packed colour ints would be interpolated as plain numbers,
        // which gives wrong in-between colours. ARGB interpolation blends each channel separately.
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // A repeat count of zero makes each part run exactly once.
        objectAnimator.setRepeatCount(0);
        return objectAnimator;
    }

    private static final int getTicketmasterBlue(Context context) {
        int tmBlue = context.getResources().getColor(R.color.tm_rebrand_blue);
        // Keeps the resource colour's RGB but forces alpha to 38 of 255, about 15% opacity. Any
        // alpha in the resource itself is ignored.
        return Color.argb(38, Color.red(tmBlue), Color.green(tmBlue), Color.blue(tmBlue));
    }

    private static final int getShortAnimationTime(Context context) {
        return context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    private static final int getLongAnimationTime(Context context) {
        return context.getResources().getInteger(android.R.integer.config_longAnimTime);
    }
}
