package com.dranotix.mobile.android.library.iccp.myevents

import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsTrackerImpl

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ICCPMyEventsFragmentTrackerFactory: Lambda<ICCPMyEventsTrackerImpl>(0), Function0<ICCPMyEventsTrackerImpl> {

    override operator fun invoke() =
        ICCPMyEventsTrackerImpl()
}
