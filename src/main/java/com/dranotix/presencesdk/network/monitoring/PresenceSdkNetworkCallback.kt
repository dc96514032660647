/*
 * Keeps a connected flag that ConnectivityManager's callbacks set and other code reads through
 * PresenceSdkNetworkStatus.
 */
package com.dranotix.presencesdk.network.monitoring

import android.net.ConnectivityManager
import android.net.Network

/**
 * Follows the default network: connected between onAvailable and onLost.
 */
class PresenceSdkNetworkCallback : ConnectivityManager.NetworkCallback(), PresenceSdkNetworkStatus {
    /**
     * Volatile because the callbacks run on a ConnectivityManager thread while readers run
     * elsewhere. It starts false until the first onAvailable.
     */
    @Volatile
    override var isConnected: Boolean = false
        private set

    override fun onAvailable(network: Network) {
        isConnected = true
    }

    override fun onLost(network: Network) {
        isConnected = false
    }
}
