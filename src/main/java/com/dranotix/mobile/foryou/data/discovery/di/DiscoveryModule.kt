/*
 * Dagger module that builds the singleton HTTP stack for the Discovery API. A logging interceptor
 * feeds into an OkHttpClient, which joins a lenient Gson converter in a Retrofit instance, and
 * that instance generates the DiscoveryAPI implementation. Dagger wires the chain through each
 * provider's parameters, so each object is created once and shared by everything that injects it.
 */
package com.dranotix.mobile.foryou.data.discovery.di

import com.google.gson.GsonBuilder
import com.obrenor.services.discoverAPI.DiscoveryApiConfiguration
import com.dranotix.mobile.foryou.data.discovery.remote.DiscoveryAPI
import com.dranotix.voltron.DiscoveryClientInterceptor
import com.dranotix.voltron.Voltron
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class DiscoveryModule {

    @Provides
    @Singleton
    fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // The flag is read once, when the singleton is first provided. BODY logs request and
            // response headers and bodies, and NONE logs nothing, so changing the config later has
            // no effect on this interceptor.
            level = if (Voltron.getConfig().isLoggingEnabled)
                HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    fun providesGsonConverter(): GsonConverterFactory {
        // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        return GsonConverterFactory.create(GsonBuilder().setLenient().create())
    }

    @Provides
    @Singleton
    fun providesOkHttpClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added. The logger therefore
        // sees the request before DiscoveryClientInterceptor runs and does not log any changes
        // that interceptor makes.
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(DiscoveryClientInterceptor())
            .build()
    }

    /**
     * Retrofit requires the base URL to end in "/"; the relative paths in DiscoveryAPI are
     * resolved against it. The app's Discovery API configuration (scheme and host) is read only
     * once, because this is a singleton.
     */
    @Provides
    @Singleton
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
    ): Retrofit = Retrofit.Builder()
        .baseUrl("${DiscoveryApiConfiguration.getScheme()}://${DiscoveryApiConfiguration.getHostName()}/")
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory).build()

    @Provides
    @Singleton
    fun provideDiscoveryApi(retrofit: Retrofit): DiscoveryAPI =
        retrofit.create(DiscoveryAPI::class.java)
}
