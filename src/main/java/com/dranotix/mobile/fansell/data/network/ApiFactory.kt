/*
 * Builds the Retrofit clients for the two backends. Each call to retrofit makes its own
 * OkHttpClient with 30-second read, connect and write timeouts and basic logging. It then builds a
 * Retrofit that decodes JSON with Moshi's reflective Kotlin adapter. Both service interfaces are
 * created eagerly the first time ApiFactory is touched.
 */
package com.dranotix.mobile.fansell.data.network

import com.dranotix.presencesdk.TmxGlobalConstants
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiFactory {

    /**
     * Applied separately to read, connect and write, so one call can take longer than 30 seconds
     * overall.
     */
    private const val TIMEOUT_IN_SECONDS: Long = 30

    val tmxApi: TmxApi = retrofit(TmxGlobalConstants.TMX_BASE_URL).create(TmxApi::class.java)


    val eligibilityApi: EligibilityApi =
        retrofit("https://my.tixhub.example").create(EligibilityApi::class.java)

    fun retrofit(baseUrl: String): Retrofit {
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
        // Request/response lines only; headers and bodies carry tokens and tickets
        logging.level = HttpLoggingInterceptor.Level.BASIC
        val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
            .readTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()


        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
