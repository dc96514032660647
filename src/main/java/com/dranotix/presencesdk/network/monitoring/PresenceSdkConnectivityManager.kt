/*
 * Registers and unregisters one network callback with the system ConnectivityManager, and exposes
 * the connection flag from PresenceSdkNetworkStatus. The same callback instance is used for both
 * calls, so it is the one that gets removed.
 */
package com.dranotix.presencesdk.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build

class PresenceSdkConnectivityManager(
    private val networkStatus: PresenceSdkNetworkStatus,
    private val networkCallback: PresenceSdkNetworkCallback,
    private val networkRequest: NetworkRequest,
) {
    val isConnectedToNetwork: Boolean get() = networkStatus.isConnected

    fun registerNetworkCallback(context: Context) {
        // From API 24 (N) onward, the callback follows the system default network. Older versions
        // fall back to networks that match the supplied NetworkRequest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getConnectivityManager(context).registerDefaultNetworkCallback(networkCallback)
        } else {
            getConnectivityManager(context).registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    fun unRegisterNetworkCallback(context: Context) =
        getConnectivityManager(context).unregisterNetworkCallback(networkCallback)

    private fun getConnectivityManager(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
