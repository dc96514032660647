/*
 * Callback contract for a Custom Tabs service connecting and disconnecting.
 */
package com.dranotix.presencesdk.safetix

import androidx.browser.customtabs.CustomTabsClient

interface CustomTabsConnectionCallback {
    fun onConnect(client: CustomTabsClient)
    fun onDisconnect()
}
