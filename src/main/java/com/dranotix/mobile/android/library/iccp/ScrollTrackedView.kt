/*
 * Contract for a view that registers ScrollTrackers and scrolls to a position.
 */
package com.dranotix.mobile.android.library.iccp

interface ScrollTrackedView {

    fun addScrollTracker(scrollTracker: ScrollTracker)

    fun removeScrollTracker(scrollTracker: ScrollTracker)

    fun scrollTo(position: Int)
}
