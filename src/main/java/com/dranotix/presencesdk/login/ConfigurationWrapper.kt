/*
 * Chooses which session Retrofit builder to use from a config flag, reading the flag again on
 * every call.
 */
package com.dranotix.presencesdk.login

import android.content.Context
import com.dranotix.presencesdk.network.retrofit.RetrofitObject
import com.dranotix.presencesdk.network.retrofit.SessionInterceptor
import retrofit2.Retrofit

internal class ConfigurationWrapper(private val configManager: ConfigManager) {
    internal fun getRetrofit(context: Context, sessionData: SessionInterceptor.Data): Retrofit {
        // Only a true flag picks the SportXR builder; any other value, including null, takes the
        // default one.
        return if (configManager.isSportXR == true) {
            RetrofitObject.buildSportXRSessionRetrofit(
                context,
                sessionData
            )
        } else {
            RetrofitObject.buildSessionRetrofit(context, sessionData)
        }
    }
}
