/*
 * A single field backs both the getter and the setter.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.local

/**
 * Keeps the token in memory only: a new process fetches a new one on its first request.
 */
class DataExtensionAuthLocalDataSourceImpl : DataExtensionAuthLocalDataSource {

    /**
     * Volatile, so a token saved on one OkHttp thread is seen by requests on other threads.
     */
    @Volatile
    private var accessToken: String? = null

    override fun getAccessToken(): String? = accessToken

    override fun saveAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }
}
