/*
 * Builds Retrofit clients for one base URL with a Gson converter. The three variants differ only
 * in their OkHttp interceptor stack and timeouts. Each build stores its result in the shared
 * retrofit field.
 */
package com.dranotix.presencesdk.network.retrofit

import android.content.Context
import com.dranotix.presencesdk.TmxGlobalConstants
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitObject {
    /**
     * This is null until the first build call, and each later build overwrites it, whichever
     * variant was built.
     */
    var retrofit: Retrofit? = null

    fun build(context: Context): Retrofit {
        // Only the environment headers and OkHttp's default timeouts apply here, and no session
        // credentials are added.
        val client = OkHttpClient.Builder().addInterceptor(EnvironmentInterceptor(context))
            .build()
        // The trailing "/" is needed because Retrofit rejects a base URL that does not end in a
        // slash, and it resolves relative endpoint paths against it.
        return Retrofit.Builder().baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create()).client(client)
            .build()
            .also {
                retrofit = it
            }
    }

    fun buildSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        // Interceptors run in the order they are added, so SessionInterceptor sees the request
        // after the environment headers are set. All four timeouts are 30 seconds.
        val client = OkHttpClient.Builder().addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(data))
            .callTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder().baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create()).client(client)
            .build()
            .also {
                retrofit = it
            }
    }

    fun buildSportXRSessionRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        // SportXRInterceptor is added last, so it runs after the session credentials are attached.
        val client = OkHttpClient.Builder().addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(data))
            .addInterceptor(SportXRInterceptor(data))
            .callTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder().baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create()).client(client)
            .build()
            .also {
                retrofit = it
            }
    }
}
