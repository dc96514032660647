/*
 * Sends three HTTP calls through a shared Volley request queue: a form-encoded POST that trades a
 * body for tokens, a form-encoded POST that refreshes them, and a GET that logs out. Each call
 * builds an anonymous JsonRequest<String> whose parseNetworkResponse accepts only status 200 and
 * turns anything else into a NetworkError. Token bodies are parsed with Gson into ResponseData and
 * stored through TokenManager for the HOST backend. A private SharedPreferences flag records that
 * the tokens came from this exchange, and a successful logout clears it. Every refresh outcome,
 * and an exchange network error, calls tokensRefreshFinished(HOST) before TmxLoginNotifier reports
 * the result.
 */
package com.dranotix.presencesdk.login

import android.content.Context
import androidx.core.util.Consumer
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.presencesdk.common.appendUserAgent
import com.dranotix.presencesdk.login.TMLoginApi.BackendName.HOST
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import java.net.HttpURLConnection
import java.nio.charset.Charset

/**
 * The Context reaches the preferences file and the TokenManager, TmxLoginNotifier, UserInfoManager
 * and request queue singletons.
 */
class SportsXRRepository(private val context: Context) {

    /**
     * The consumer gets true only when the body is non-empty and parses into ResponseData, after
     * the tokens are stored. An empty body, unparseable JSON or any Volley error gives false.
     */
    fun exchangeToken(urlString: String, requestBody: String, responseConsumer: Consumer<Boolean>) {
        val responseListener = Response.Listener<String> { response ->
            responseConsumer.accept(handleExchangeSuccessResponse(response))
        }

        // The consumer hears false first, then refresh state is closed. The failure notice carries
        // error.networkResponse, which is null when parseNetworkResponse had no response to wrap.
        val errorListener = Response.ErrorListener { error ->
            responseConsumer.accept(false)
            TokenManager.getInstance(context).tokensRefreshFinished(HOST)
            TmxLoginNotifier.getInstance()
                    .notifyLoginFailed(context,
                            HOST,
                            error.networkResponse)
        }

        val request: JsonRequest<String> = object : JsonRequest<String>(
                Request.Method.POST,
                urlString,
                requestBody,
                responseListener,
                errorListener
        ) {
            override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                // A 201 or 204 that reaches this method is still treated as an error and goes to
                // errorListener.
                return if (response?.statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        // The charset comes from the Content-Type header, and Volley's
                        // parseCharset falls back to ISO-8859-1 when none is given.
                        val jsonString = String(response.data,
                                Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
                        Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response))
                    } catch (e: Exception) {
                        // An unknown charset name makes Charset.forName throw, and that is
                        // delivered to errorListener as a ParseError.
                        Response.error(ParseError(e))
                    }
                } else {
                    // With no response at all, the NetworkError has no networkResponse.
                    response?.let { Response.error<String>(NetworkError(it)) } ?: Response.error<String>(NetworkError())
                }
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers = mutableMapOf<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                headers.appendUserAgent(context)
                return headers
            }

            // Replaces JsonRequest's JSON content type, so requestBody must already be URL-encoded
            // form data.
            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }

        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }

    /**
     * Has no callback: success and failure reach callers only through TmxLoginNotifier listeners.
     */
    fun refreshToken(urlString: String, requestBody: String) {
        val responseListener = Response.Listener<String> { response ->
            handleRefreshSuccessResponse(response)
        }
        val errorListener = Response.ErrorListener { error ->
            TokenManager.getInstance(context).tokensRefreshFinished(HOST)
            TmxLoginNotifier.getInstance()
                    .notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, HOST)
            // Listeners hear REFRESH_TOKEN_FAILED before the raw Volley error goes to
            // TMLoginApi.checkForRelogin.
            TMLoginApi.getInstance(context).checkForRelogin(HOST, error, context)
        }

        val request: JsonRequest<String> = object : JsonRequest<String>(
                Request.Method.POST,
                urlString,
                requestBody,
                responseListener,
                errorListener
        ) {
            override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                return if (response?.statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        val jsonString = String(response.data,
                                Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
                        Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response))
                    } catch (e: Exception) {
                        Response.error(ParseError(e))
                    }
                } else {
                    response?.let { Response.error<String>(NetworkError(it)) } ?: Response.error<String>(NetworkError())
                }
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers = mutableMapOf<String, String>()
                headers["Content-Type"] = "application/x-www-form-urlencoded"
                headers.appendUserAgent(context)
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/x-www-form-urlencoded; charset=UTF-8"
            }
        }
        // 30000 ms timeout, one retry and a backoff multiplier of 0, so the retry also waits 30000
        // ms. In the worst case about 60 s pass before errorListener runs.
        request.retryPolicy = DefaultRetryPolicy(30000, 1, 0.toFloat())
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }

    /**
     * The GET sends an empty body, and any 200 counts as success whatever the body holds.
     */
    fun logout(urlString: String, consumer: Consumer<Boolean>) {
        val responseListener = Response.Listener<String> {
            consumer.accept(true)
            // The flag is cleared only on success and after the consumer is told, so a failed
            // logout leaves it true. Stored tokens are not touched here.
            clearTokenIsFromSportsXR()
        }

        val errorListener = Response.ErrorListener {
            consumer.accept(false)
        }

        val request: JsonRequest<String> = object : JsonRequest<String>(
                Request.Method.GET,
                urlString,
                "",
                responseListener,
                errorListener
        ) {
            override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                return if (response?.statusCode == HttpURLConnection.HTTP_OK) {
                    try {
                        // The body is never read, and the fixed string "Success" stands in for it.
                        Response.success("Success", HttpHeaderParser.parseCacheHeaders(response))
                    } catch (e: Exception) {
                        Response.error(ParseError(e))
                    }
                } else {
                    response?.let { Response.error<String>(NetworkError(it)) } ?: Response.error<String>(NetworkError())
                }
            }

            // Only Accept is set, because the request carries no body.
            override fun getHeaders(): MutableMap<String, String> =
                    mutableMapOf("Accept" to "application/json").apply {
                        appendUserAgent(context)
                    }
        }

        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }

    /**
     * Empty body gives false, a failed parse gives false, and otherwise the tokens are stored and
     * the result is true.
     */
    private fun handleExchangeSuccessResponse(response: String) =
            if (response.isEmpty()) false
            else {
                ResponseData.fromJson(response)?.let {
                    handleSuccessfulTokenResponse(it)
                    true
                } ?: false
            }

    /**
     * Sets the source flag, then stores the id token, then writes the access and refresh tokens.
     */
    private fun handleSuccessfulTokenResponse(response: ResponseData) {
        saveTokenIsFromSportXR()
        saveResponseData(HOST, response)
        writeAuthTokens(HOST, response)
    }

    /**
     * Returns false when the flag was never written.
     */
    fun isTokenFromSportsXR() =
            context.getSharedPreferences(SPORTSXR_PREFERENCES, Context.MODE_PRIVATE)
                    .getBoolean(TOKEN_IS_FROM_SPORTS_XR, false)

    /**
     * apply() writes to disk in the background, but a following getBoolean on the same preferences
     * already sees true.
     */
    private fun saveTokenIsFromSportXR() =
            context.getSharedPreferences(SPORTSXR_PREFERENCES, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(TOKEN_IS_FROM_SPORTS_XR, true)
                    .apply()

    private fun clearTokenIsFromSportsXR() =
            context.getSharedPreferences(SPORTSXR_PREFERENCES, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(TOKEN_IS_FROM_SPORTS_XR, false)
                    .apply()

    private fun saveResponseData(
            backendName: TMLoginApi.BackendName,
            response: ResponseData
    ) {
        // A HOST id token goes to hostIdToken, and the id token of any other backend goes to
        // archticsIdToken.
        if (backendName == HOST) {
            TokenManager.getInstance(context).hostIdToken = response.idToken
        } else {
            TokenManager.getInstance(context).archticsIdToken = response.idToken
        }
    }

    // The stored expiry lies halfway through the token lifetime.
    private fun writeAuthTokens(backendName: TMLoginApi.BackendName, response: ResponseData) {
        // For example, expiresIn 3600 gives 3600 * 1000 / 2 = 1,800,000 ms, so the stored expiry
        // is now plus 30 minutes. The current memberId is stored with the tokens.
        TokenManager.getInstance(context)
                .writeAuthorizationTokens(
                        backendName,
                        response.accessToken,
                        response.refreshToken,
                        System.currentTimeMillis() + (response.expiresIn * 1000) / 2,
                        UserInfoManager.getInstance(context).memberId
                )
    }

    /**
     * Gson fills these fields from the snake_case keys named in each SerializedName.
     */
    data class ResponseData(
            @SerializedName("access_token")
            val accessToken: String,
            @SerializedName("id_token")
            val idToken: String,
            @SerializedName("expires_in")
            val expiresIn: Long,
            @SerializedName("refresh_token")
            val refreshToken: String
    ) {
        companion object {
            /**
             * Malformed JSON throws inside Gson and is turned into null. A literal JSON null also
             * yields null, so callers must handle both cases.
             */
            fun fromJson(response: String): ResponseData? {
                return try {
                    GsonBuilder()
                            .create()
                            .fromJson(response, ResponseData::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    private fun handleRefreshSuccessResponse(response: String?) {
        // A blank or null body, or JSON that does not parse, ends the refresh and notifies
        // listeners of REFRESH_TOKEN_FAILED.
        val responseData = if (response.isNullOrBlank()) null else ResponseData.fromJson(response)
        if (responseData == null) {
            TokenManager.getInstance(context).tokensRefreshFinished(HOST)
            TmxLoginNotifier.getInstance()
                    .notifyLoginListeners(PresenceLoginListener.Method.REFRESH_TOKEN_FAILED, HOST)
            return
        }
        // The tokens are stored before listeners hear TOKEN_REFRESHED with the new access token.
        handleSuccessfulTokenResponse(responseData)
        notifyRefreshListeners(responseData)
    }

    private fun notifyRefreshListeners(response: ResponseData) {
        // Refresh state is closed before listeners are notified, the same order as on the failure
        // paths.
        TokenManager.getInstance(context).tokensRefreshFinished(HOST)
        TmxLoginNotifier.getInstance()
                .notifyLoginListeners(PresenceLoginListener.Method.TOKEN_REFRESHED, HOST, response.accessToken)
    }

    companion object {
        /**
         * File name and boolean key for the source flag, kept in private mode.
         */
        private const val SPORTSXR_PREFERENCES = "SPORTSXR_PREFERENCES"
        private const val TOKEN_IS_FROM_SPORTS_XR = "TOKEN_IS_FROM_SPORTS_XR"
    }
}
