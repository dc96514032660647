/*
 * Read-only connectivity view; PresenceSdkNetworkCallback implements it.
 */
package com.dranotix.presencesdk.network.monitoring

/**
 * Whether the device has a network.
 */
interface PresenceSdkNetworkStatus {
    val isConnected: Boolean
}
