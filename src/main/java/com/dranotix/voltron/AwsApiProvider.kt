/*
 * Lazily builds and caches the Retrofit implementation of AppSettingApi. The first
 * getAppSettingApi call resolves the base URL through AwsEndPointerHelper, which can throw
 * InitializationException. It also builds an OkHttp client whose interceptors log full bodies and
 * add User-Agent, Content-Type and Accept headers to every request. Later calls reuse the cached
 * instance.
 */
package com.dranotix.voltron

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class AwsApiProvider {

    private var appSettingApi: AppSettingApi? = null

    private fun retrofit(baseUrl: String): Retrofit {
        // BODY level logs headers plus full request and response bodies.
        val interceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        val client = OkHttpClient().newBuilder()
            .addInterceptor(interceptor)
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val builder = chain.request().newBuilder()
                    // Read on each request, so a changed user agent reaches later calls without
                    // rebuilding the client.
                    val userAgent = Voltron.getUserAgent()
                    return chain.proceed(
                        builder.addHeader(
                            "User-Agent",
                            userAgent
                        ).addHeader("Content-Type", "application/json").addHeader("Accept", "application/json")
                            .build()
                    )
                }
            }).build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    fun getAppSettingApi():AppSettingApi{
        if (appSettingApi == null) {
            // The endpoint is read only here, so later endpoint changes do not reach the cached
            // instance.
            appSettingApi = retrofit(AwsEndPointerHelper.endpoint).create(
                AppSettingApi::class.java)
        }
        return appSettingApi!!
    }

}
