/*
 * Remembers the vertical offset at which scrolling last came to rest while tracking is on, and
 * scrolls the view back to it on restore. The tracker registers itself with the view on
 * construction, so onScroll always records offsets, and tracking only decides whether a rest point
 * is saved. On the first scroll after a rest, onScroll posts a detector that rechecks every 34 ms
 * until the offset stops changing. startTracking or restorePositionAndStartTracking turn tracking
 * on, and storePositionAndStopTracking turns it off. The saved offset survives while tracking is
 * off and is reused on restore.
 */
package com.dranotix.mobile.android.library.iccp

import android.os.Handler
import timber.log.Timber

/**
 * Web View scroll tracker, keeps track of scroll position
 * It will trigger the rolled position restoring by hide / show
 * Handle onScroll event and will restore passed position
 */
class WebViewScrollTracker(private val handler: Handler, private val scrollTrackedView: ScrollTrackedView) : ScrollTracker {

    companion object {
        private const val INVALID_SCROLL_POSITION = -1
        /**
         * 17 ms is about one frame at 60 fps, so FPS30 is 34 ms.
         */
        private const val FPS60 = 17L
        private const val FPS30 = FPS60 * 2
    }

    /**
     * The no-argument Handler uses the constructing thread's Looper, so detector checks run on
     * that thread.
     */
    constructor(scrollTrackedView: ScrollTrackedView):this(Handler(), scrollTrackedView)
    
    private var isTrackingScroll: Boolean = false
    private var scrollPosition = INVALID_SCROLL_POSITION
    private var savedScrollPosition = INVALID_SCROLL_POSITION
    /**
     * One detector instance is reused for every post; each post overwrites its lastScrollPosition.
     */
    private val scrollingStoppedDetector = ScrollingStoppedDetector(
        FPS30,
        this
    )

    init {
        scrollTrackedView.addScrollTracker(this)
    }

    override fun startTracking() {
        if (!isTrackingScroll) {
            toggleScrollTracking()
        }
    }

    override fun restorePositionAndStartTracking() {
        if (!isTrackingScroll) {
            toggleScrollTracking()
            // Scrolls back only if a rest point was saved during an earlier tracked period.
            if (savedScrollPosition != INVALID_SCROLL_POSITION) {
                Timber.d("Position is restored to ${savedScrollPosition}px")
                with(scrollTrackedView){
                    scrollTo(savedScrollPosition)
                }
            }else{
                Timber.d("Position is not restored to INVALID POSITION")
            }
        }
    }

    override fun storePositionAndStopTracking() {
        if (isTrackingScroll) {
            toggleScrollTracking()
        }
    }

    override fun onScroll(to: Int, from: Int) {
        // An invalid position means no scroll is in progress. The detector is posted with the old
        // -1 before the update. Example: a scroll to 100 posts -1; after 34 ms -1 ≠ 100 reposts
        // with 100; if nothing moved, the next check matches, so a rest is detected after about 68
        // ms at the earliest.
        if (isInvalid()) {
            handler.postDelayed(
                scrollingStoppedDetector.from(scrollPosition),
                FPS30
            )
        }
        scrollPosition = to
    }

    private fun isInvalid(): Boolean {
        return scrollPosition == INVALID_SCROLL_POSITION
    }

    private fun toggleScrollTracking() {
        isTrackingScroll = !isTrackingScroll
        Timber.d("Scroll tracking ${if (isTrackingScroll) "ON" else "OFF"}")
    }

    private fun onScrollStopped() {
        if (isTrackingScroll) {
            Timber.d("Position is stored at ${scrollPosition}px")
            savedScrollPosition = scrollPosition
        }
        // Resetting to -1 even when tracking is off lets the next scroll start a new detection
        // cycle.
        scrollPosition = INVALID_SCROLL_POSITION
    }

    /**
     * Detects rolling stopped, run after a delay,
     * it compares the given position with last position,
     * and tells scrollTracker to onScrollStopped if equals
     */
    private class ScrollingStoppedDetector(
        private val detectionDelay: Long,
        private val scrollTracker: WebViewScrollTracker
    ) : Runnable {

        private var lastScrollPosition: Int = 0

        override fun run() {
            if (lastScrollPosition == scrollTracker.scrollPosition) {
                scrollTracker.onScrollStopped()
            } else {
                // Still moving: the same instance is reposted with the latest offset as the new
                // baseline.
                scrollTracker.handler.postDelayed(
                    from(scrollTracker.scrollPosition),
                    detectionDelay
                )
            }
        }

        /**
         * apply returns the detector itself, so the call can be passed straight to postDelayed.
         */
        fun from(lastScrollPosition: Int) = apply {
            this.lastScrollPosition = lastScrollPosition
        }
    }
}
