/*
 * Requests a token through the Retrofit auth service, using the client credentials given to the
 * constructor.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

import com.dranotix.android.shared.data.salesforce.dataextension.auth.mapper.DataExtensionCredentialsMapper

class DataExtensionAuthRemoteRepositoryImpl(
    private val dataExtensionAuthService: DataExtensionAuthService,
    private val dataExtensionCredentialsMapper: DataExtensionCredentialsMapper,
    private val clientId: String,
    private val clientSecret: String
) : DataExtensionAuthRemoteRepository {

    /**
     * execute() runs the call synchronously on the caller's thread, such as the OkHttp thread
     * running the authenticator.
     */
    override fun fetchAccessToken(): String? = try {
        val response = dataExtensionAuthService
            .getAccessToken(dataExtensionCredentialsMapper.toAuthRequest(clientId, clientSecret))
            .execute()
        // A non-2xx status, a missing body or a missing token each give null.
        if (response.isSuccessful) response.body()?.accessToken else null
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}
