/*
 * Publishes analytics actions through one process-wide handler that keeps the latest AnalyticsData
 * in a MutableLiveData. Observers get each new value, plus the last one held when they subscribe,
 * and sending null overwrites it. Because it assigns LiveData.value, sendAnalyticsEvent must run
 * on the main thread.
 */
package com.dranotix.presencesdk.eventanalytic

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object PresenceAnalytics {
    /**
     * The Bundle is optional; JvmOverloads gives Java callers a constructor that takes only the
     * action name.
     */
    data class AnalyticsData @JvmOverloads constructor(val actionName: String, val data: Bundle? = null)

    interface Handler {
        /** MainView sends null when it is destroyed, so no stale event is replayed. */
        fun sendAnalyticsEvent(analyticsData: AnalyticsData?)
        fun getLiveData(): LiveData<AnalyticsData>
    }

    private class AnalyticsEventsActionsImpl : Handler {

        private val analyticsLiveData: MutableLiveData<AnalyticsData> = MutableLiveData()

        override fun sendAnalyticsEvent(analyticsData: AnalyticsData?) {
            analyticsLiveData.value = analyticsData
        }

        override fun getLiveData(): LiveData<AnalyticsData> {
            return analyticsLiveData
        }

    }

    val handler: Handler = AnalyticsEventsActionsImpl()
}
