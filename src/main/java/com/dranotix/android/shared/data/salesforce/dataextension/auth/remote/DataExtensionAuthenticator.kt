/*
 * OkHttp authenticator for the data extension client; it works with the interceptor through the
 * shared local token store.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

import com.dranotix.android.shared.data.salesforce.dataextension.auth.local.DataExtensionAuthLocalDataSource
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 fetches a new token, stores it and retries once with it; gives up when the retried
 * request was refused too or no token comes.
 */
class DataExtensionAuthenticator(
    private val dataExtensionAuthRemoteRepository: DataExtensionAuthRemoteRepository,
    private val dataExtensionAuthLocalDataSource: DataExtensionAuthLocalDataSource
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A prior response means this 401 answers a retry already, so returning null stops an
        // endless refresh loop.
        if (response.priorResponse != null) {
            return null
        }
        // Blocks on the token call; a null token ends the attempt, and the 401 reaches the caller.
        val token = dataExtensionAuthRemoteRepository.fetchAccessToken() ?: return null
        dataExtensionAuthLocalDataSource.saveAccessToken(token)
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
