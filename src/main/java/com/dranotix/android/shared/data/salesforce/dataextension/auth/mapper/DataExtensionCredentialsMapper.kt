/*
 * Builds the token request body from a client id and secret.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.auth.remote.DataExtensionAuthRequest

/**
 * Client credentials to the body of a Marketing Cloud token request.
 */
class DataExtensionCredentialsMapper {
    /**
     * The grant type is fixed; Gson sends the fields as grant_type, client_id and client_secret.
     */
    fun toAuthRequest(clientId: String, clientSecret: String) = DataExtensionAuthRequest(
        grantType = "client_credentials",
        clientId = clientId,
        clientSecret = clientSecret
    )
}
