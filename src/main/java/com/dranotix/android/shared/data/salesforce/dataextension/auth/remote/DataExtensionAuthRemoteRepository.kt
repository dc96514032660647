/*
 * Fetches a fresh data extension access token from the remote auth service.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

interface DataExtensionAuthRemoteRepository {
    /**
     * A new access token, or null when the request fails.
     */
    fun fetchAccessToken(): String?
}
