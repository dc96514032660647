/*
 * Builds a login URL for an OAuth authorization-code request with PKCE. A fresh code verifier is
 * hashed into an S256 challenge and combined with a random state, a random nonce and any non-null
 * settings into a query map. The encoded query is then nested inside the login page's ReturnUrl.
 * The state and verifier are returned with the URL because both are random and cannot be rebuilt
 * later.
 */
package com.dranotix.presencesdk.login

import com.dranotix.presencesdk.util.buildUrlPath as buildUrlPathFromMap
import com.dranotix.presencesdk.util.generateCodeChallenge
import com.dranotix.presencesdk.util.generateCodeVerifier
import com.dranotix.presencesdk.util.generateRandomString

import java.net.URLEncoder

class SportsXRUrlCreator {
    data class Data(
        val url: String,
        val state: String,
        val codeVerifier: String
    )

    fun buildUrl(settings: SportsXRServiceSettings): Data {
        val codeVerifier = generateCodeVerifier()
        val pathMap = buildPathMap(settings, codeVerifier)
        val urlPath = buildUrlPath(pathMap)
        val url =
            "${settings.host}/Account/Login?ReturnUrl=%2F${
                getParsedTenantId(settings.tenantId)
            }%2Fconnect%2Fauthorize%2Fcallback%3F$urlPath"
        /**
         * State is always set in buildPathMap, so the empty fallback is never reached.
         */
        return Data(url, pathMap["state"] ?: "", codeVerifier)
    }

    private fun buildPathMap(
        settings: SportsXRServiceSettings,
        codeVerifier: String
    ): Map<String, String> {
        val pathMap = mutableMapOf<String, String>()
        pathMap["state"] = 16.generateRandomString()
        settings.redirectScheme?.let { pathMap["redirect_uri"] = it }
        pathMap["code_challenge"] = codeVerifier.generateCodeChallenge()
        pathMap["response_type"] = "code"
        settings.scope?.let { pathMap["scope"] = it }
        settings.consumerKey?.let { pathMap["client_id"] = it }
        pathMap["code_challenge_method"] = "S256"
        pathMap["nonce"] = 16.generateRandomString()
        settings.tenantId?.let { pathMap["acr_values"] = it }
        return pathMap
    }

    fun buildUrlPath(pathMap: Map<String, String>): String {
        // The whole query is encoded again because it sits inside the ReturnUrl value; URLEncoder
        // turns spaces into "+", so those are swapped for "%20".
        val encodedUrl = URLEncoder.encode(pathMap.buildUrlPathFromMap(), "utf-8")
        return encodedUrl.replace("+", "%20")
    }

   /**
    * For "tenant:abc" the split gives ["", "abc"] and yields "abc"; an id without the prefix is
    * kept whole, and null gives an empty string.
    */
   private fun getParsedTenantId(sportXRTenantId: String?) =
        sportXRTenantId?.split("tenant:")?.last() ?: ""
}
