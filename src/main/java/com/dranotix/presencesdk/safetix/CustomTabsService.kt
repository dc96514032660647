/*
 * Bridges the Android Custom Tabs service connection to a CustomTabsConnectionCallback, turning
 * connect and disconnect notices into onConnect and onDisconnect calls.
 */
package com.dranotix.presencesdk.safetix

import android.content.ComponentName

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

import java.lang.ref.WeakReference

class CustomTabsService(private val customTabsConnectionCallback: CustomTabsConnectionCallback)
    : CustomTabsServiceConnection() {

    /**
     * Checked before each forward; the callback is invoked only while this reference still
     * resolves.
     */
    private var connectionCallback: WeakReference<CustomTabsConnectionCallback>? =
        WeakReference(customTabsConnectionCallback)

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        if (connectionCallback?.get() != null) {
            customTabsConnectionCallback.onConnect(client)
        }
    }

    /**
     * The component name may be null and is not used.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        if (connectionCallback?.get() != null) {
            customTabsConnectionCallback.onDisconnect()
        }
    }
}
