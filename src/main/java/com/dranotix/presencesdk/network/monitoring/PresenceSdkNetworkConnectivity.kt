/*
 * Holds the one network callback. On first use it builds the connectivity manager, and lifecycle
 * observers are built around that manager.
 */
package com.dranotix.presencesdk.network.monitoring

import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * The SDK's one network monitor.
 */
internal object PresenceSdkNetworkConnectivity {
    private val networkCallback = PresenceSdkNetworkCallback()

    /**
     * The same callback fills two arguments, since it is both a NetworkCallback and a
     * PresenceSdkNetworkStatus. Only networks with the internet capability are requested.
     */
    val connectivityManager: PresenceSdkConnectivityManager by lazy {
        PresenceSdkConnectivityManager(
            networkCallback,
            networkCallback,
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        )
    }

    /**
     * An observer of the app's lifecycle that monitors the network while the app lives.
     */
    fun getNetworkMonitoringLifeCycleObserver(context: Context): NetworkMonitoringLifecycleObserver =
        NetworkMonitoringLifecycleObserver(context, connectivityManager)
}
