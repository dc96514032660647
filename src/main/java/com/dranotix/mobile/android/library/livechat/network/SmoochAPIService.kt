/*
 * Fetches a signed JWT for the signed-in member. getJWTToken reads the decrypted member email,
 * builds an API-key header and an optional bearer header, and calls the signing endpoint that
 * matches the SDK environment. It then wraps either the token or the error text in a Resource. The
 * Retrofit client is built lazily against baseURL.
 */
package com.dranotix.mobile.android.library.livechat.network

import android.content.Context
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.dataservices.PresenceTokenManager
import com.dranotix.android.shared.network.Resource
import com.dranotix.android.shared.network.ResponseHandler
import com.dranotix.android.shared.network.Retrofit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.TmxGlobalConstants
import timber.log.Timber

object SmoochAPIService {
    private const val AUTHORIZATION_HEADER = "Auth"
    private const val API_KEY_HEADER = "X-API-Key"
    /**
     * The ticket SDK's TMX host, which follows the SDK's environment; read once when the object is
     * first touched.
     */
    internal val baseURL: String = TmxGlobalConstants.TMX_BASE_URL

    /**
     * The client is built on the first getJWTToken call, not when the object is initialized.
     */
    private val smoochAPI: SmoochAPI by lazy {
        val retrofitBuilder = Retrofit.getRetrofitBuilder(baseURL)
        retrofitBuilder.create(SmoochAPI::class.java)
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getJWTToken(): Resource<String> {
        val handler = ResponseHandler()
        return try {
            val context = SharedToolkit.getApplicationContext()
            val email = MemberPreference.getDecryptedMemberEmail(context)
            // Any environment other than Preprod goes to the prod signing path.
            val response = if (TmxGlobalConstants.getEnvironment() == PresenceSDK.SDKEnvironment.Preprod) {
                smoochAPI.getJWTTokenPreProd(email, getHeaders(context))
            } else {
                smoochAPI.getJWTTokenProd(email, getHeaders(context))
            }
            handler.handleSuccess(response.token)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("Error while getting JWTToken: %s", e.toString())
            handler.handleError(e.toString())
        }
    }


    private fun getHeaders(context: Context): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headers[API_KEY_HEADER] =
            context.getString(R.string.tm_developer_client_id)
        // A valid presence access token takes precedence, and the stored OAuth token is the
        // fallback; with neither, the request carries only the API key header.
        if (PresenceTokenManager.getInstance(context).hasValidAccessToken()) {
            headers[AUTHORIZATION_HEADER] = context.getString(
                R.string.api_auth_bearer,
                PresenceTokenManager.getInstance(context).accessToken
            )
        } else {
            if (MemberPreference.getOAuthToken(context) != null) {
                headers[AUTHORIZATION_HEADER] = context.getString(
                    R.string.api_auth_bearer,
                    MemberPreference.getOAuthToken(context)
                )
            }
        }


        return headers
    }
}
