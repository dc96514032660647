/*
 * A function object whose every invocation builds and returns a new ICCPMyEventsTrackerImpl, never
 * a shared one.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsTrackerImpl

internal object ICCPMyEventsFragmentTrackerFactory : () -> ICCPMyEventsTrackerImpl {

    override operator fun invoke() =
        ICCPMyEventsTrackerImpl()
}
