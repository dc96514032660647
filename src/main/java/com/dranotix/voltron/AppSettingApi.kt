/*
 * Retrofit interface that fetches a named app settings file and parses it into
 * AppSettingsResponse; the three methods differ only in path prefix, and each sends the header map
 * its caller built.
 */
package com.dranotix.voltron

import com.dranotix.voltron.datamodel.AppSettingsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface AppSettingApi {
    /**
     * Retrofit puts fileName into the {file_name} path segment.
     */
    @GET("ias-pref/{file_name}")
    @JvmSuppressWildcards
    fun getAppSettings(@Path(value = "file_name") fileName: String, @HeaderMap headers: Map<String, String>
    ): Call<AppSettingsResponse>


    @GET("ias-qa-pref/{file_name}")
    @JvmSuppressWildcards
    fun getQaAppSettings(@Path(value = "file_name") fileName: String, @HeaderMap headers: Map<String, String>
    ): Call<AppSettingsResponse>

    @GET("ias-stage-pref/{file_name}")
    @JvmSuppressWildcards
    fun getPreProdAppSettings(@Path(value = "file_name") fileName: String, @HeaderMap headers: Map<String, String>
    ): Call<AppSettingsResponse>
}
