/*
 * Keeps one process-wide reference to a Lottie view. setLottieView configures and stores the view,
 * startAnimation attaches a listener and plays it, and removeLottieView drops the reference. Calls
 * are expected in that order: the safe call on the field means startAnimation does nothing before
 * setLottieView or after removeLottieView.
 */
package com.dranotix.mobile.foryou

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Single shared holder for the splash Lottie view, which loops its animation indefinitely.
 */
class LottieAnimation private constructor() {

    private var tmLottieSplashAnimation: LottieAnimationView? = null

    private object HOLDER {
        val INSTANCE = LottieAnimation()
    }

    companion object {
        /**
         * The instance is read lazily from HOLDER, so the single LottieAnimation is created on
         * first access.
         */
        val instance: LottieAnimation by lazy { HOLDER.INSTANCE }
    }

    fun setLottieView(lottieAnimationView: LottieAnimationView) {
        lottieAnimationView.apply {
            repeatCount = LottieDrawable.INFINITE
            enableMergePathsForKitKatAndAbove(true)
            // Inside apply, plain this is the view, so the qualified this is needed to reach the
            // holder's field.
            this@LottieAnimation.tmLottieSplashAnimation = this
        }
    }

    fun startAnimation() {
        tmLottieSplashAnimation?.apply {
            // Each call adds one more listener to the same view, and every callback in it is
            // empty.
            addAnimatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // Unused
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // Unused
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Unused
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Unused
                    }
                }
            )
            playAnimation()
        }
    }

    fun removeLottieView() {
        // Only the reference is cleared; nothing here stops playback on the view.
        tmLottieSplashAnimation = null
    }
}
