/*
 * Watches Wi-Fi and cellular networks as a singleton NetworkCallback and judges the current link
 * by its reported downstream bandwidth. The first access to instance runs init, which reads the
 * application context, builds the request and looks up ConnectivityManager.
 * registerNetworkCallbackEvents must then be called before onAvailable can record a network. Until
 * one is recorded the speed reads 0, so hasDecentNetworkSpeed is false and showSlowNetworkSnack is
 * true. onLost only logs and leaves the last network in place.
 */
package com.dranotix.android.shared.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.dranotix.android.shared.SharedToolkit

import timber.log.Timber

class TMNetworkMonitoringUtil private constructor() : ConnectivityManager.NetworkCallback() {


    private var mCurrentNetwork: Network? = null
    private var mNetworkRequest: NetworkRequest? = null
    private var mConnectivityManager: ConnectivityManager? = null

    private object HOLDER {
        val INSTANCE = TMNetworkMonitoringUtil()
    }

    companion object {
        /**
         * The lazy delegate over the holder object creates the one instance on first access.
         */
        val instance: TMNetworkMonitoringUtil by lazy { HOLDER.INSTANCE }

    }

    init {
        val context = SharedToolkit.getApplicationContext()

        mNetworkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        mConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        setCurrentNetwork(network)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Timber.e("Lost Network Connection: $network with speeds of ${getDownStream(network)}Kbps")
    }

    private fun setCurrentNetwork(network: Network) {
        mCurrentNetwork = network
        Timber.e("Current Active Network Connection: $network with speeds of ${getDownStream(network)}Kbps")
    }

    /**
     * A null manager, a null network or unknown capabilities all yield 0 Kbps.
     */
    private fun getDownStream(network: Network?): Int {
        val nc = mConnectivityManager?.getNetworkCapabilities(
            network
        )
        return nc?.linkDownstreamBandwidthKbps ?: 0
    }

    private fun getCurrentNetworkSpeed(): Int {
        val speed = getDownStream(mCurrentNetwork)
        var networkType = ""
        // The label is used only for logging; 256 Kbps or less logs "2G", up to 42000 logs "3g",
        // and anything above logs "4g".
        if (speed <= 256)
            networkType = "2G"
        else if (speed <= 42000)
            networkType = "3g"
        else
            networkType = "4g"
        Timber.i("Current $networkType Network Connection has download speeds of $speed Kbps")
        return speed
    }

    fun registerNetworkCallbackEvents() {
        Timber.d("registerNetworkCallbackEvents() called")
        mNetworkRequest?.let {
            mConnectivityManager?.registerNetworkCallback(
                it,
                this
            )
        }

    }

    fun showSlowNetworkSnack(): Boolean {
        return !hasDecentNetworkSpeed()
    }

    fun hasDecentNetworkSpeed(): Boolean {
        // Exactly 256 Kbps counts as decent even though it is logged as 2G; 300 Kbps logs as "3g"
        // and is decent.
        return getCurrentNetworkSpeed() >= 256
    }
}
