/*
 * OkHttp interceptor that rebuilds each request with the SDK's common headers: JSON content type,
 * a versioned Accept type, language, SDK version, API key, user agent and a device id. Other
 * headers from the caller survive.
 */
package com.dranotix.presencesdk.network.retrofit

import android.content.Context
import com.dranotix.presencesdk.common.buildUserAgent
import com.dranotix.presencesdk.login.ConfigManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.DeviceIdUtils
import com.dranotix.presencesdk.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response

internal class EnvironmentInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // header() replaces any earlier value with the same name, so these values override
        // whatever the caller set, unlike the device id below.
        val requestBuilder =
            request.newBuilder().header("Content-Type", "application/json")
                .header("Accept", "application/vnd.amgr.v1.2+json")
                .header("Accept-Language", LocaleHelper.getAcceptLanguageHeader())
                .header("X-Tmx-Client-SDK", "Android v${CommonUtils.getPsdkVersionString()}")

        // The key is looked up from ConfigManager on every request rather than once when the
        // client is built.
        requestBuilder.header("X-API-Key", ConfigManager.getInstance(context).consumerApiKey)
        requestBuilder.header("User-Agent", context.buildUserAgent())
        // Keep a device id the caller already set
        if (request.header("x-tmx-device-id") == null) {
            requestBuilder.header("x-tmx-device-id", DeviceIdUtils.getUniqueUserId(context));
        }

        return chain.proceed(requestBuilder.build())
    }
}
