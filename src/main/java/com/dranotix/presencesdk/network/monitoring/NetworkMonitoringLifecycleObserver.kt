/*
 * Ties the connectivity callback to a lifecycle: it is registered on ON_CREATE and unregistered on
 * ON_DESTROY.
 */
package com.dranotix.presencesdk.network.monitoring

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class NetworkMonitoringLifecycleObserver(
    private val context: Context,
    private val connectivityManager: PresenceSdkConnectivityManager
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onApplicationCreate() {
        connectivityManager.registerNetworkCallback(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onApplicationDestroy() {
        // ConnectivityManager throws when asked to remove a callback that is not registered, so
        // this relies on ON_CREATE having run first.
        connectivityManager.unRegisterNetworkCallback(context)
    }
}
