/*
 * A single nullable token slot; null means no token has been stored yet.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.local

/**
 * Holds the current data-extension access token for the interceptor and the authenticator.
 */
interface DataExtensionAuthLocalDataSource {
    fun getAccessToken(): String?
    fun saveAccessToken(accessToken: String?)
}
