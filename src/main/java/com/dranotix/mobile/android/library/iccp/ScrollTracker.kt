/*
 * Contract for objects that follow a view's scrolling and save or restore its position.
 */
package com.dranotix.mobile.android.library.iccp

interface ScrollTracker {

    fun startTracking()

    fun restorePositionAndStartTracking()

    fun storePositionAndStopTracking()

    fun onScroll(to: Int, from: Int)
}
