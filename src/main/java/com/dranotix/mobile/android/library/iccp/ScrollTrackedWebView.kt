/*
 * WebView that reports each vertical scroll change to registered ScrollTrackers and scrolls
 * vertically on request. Trackers are held as weak keys, so registering does not keep a tracker
 * alive once nothing else references it.
 */
package com.dranotix.mobile.android.library.iccp

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import java.util.WeakHashMap

/**
 * Scroll tracked web view
 */
class ScrollTrackedWebView : WebView, ScrollTrackedView {

    /**
     * The non-null assertion makes a null Context throw here, before WebView's constructor runs.
     */
    constructor(context: Context?):super(context!!)

    constructor(context: Context?, attrSet: AttributeSet?): super(context!!, attrSet)

    constructor(context: Context?, attrSet: AttributeSet?, defaultStyle: Int): super(context!!, attrSet, defaultStyle)

    private val fakeValue = Any()
    /**
     * Used as a weak set: only the keys matter, and every value is the same placeholder object.
     */
    private val scrollTrackers = WeakHashMap<ScrollTracker, Any>()

    override fun onScrollChanged(currentX: Int, currentY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(currentX, currentY, oldX, oldY)
        // Only vertical offsets are passed on; horizontal movement is ignored.
        scrollTrackers.keys.forEach { scrollTracker ->
            scrollTracker.onScroll(to = currentY, from = oldY)
        }
    }

    override fun scrollTo(position: Int){
        // Also resets the horizontal offset to 0.
        scrollTo(0, position)
    }

    override fun addScrollTracker(scrollTracker: ScrollTracker) {
        scrollTrackers[scrollTracker] = fakeValue
    }

    override fun removeScrollTracker(scrollTracker: ScrollTracker) {
        scrollTrackers.remove(scrollTracker)
    }
}
