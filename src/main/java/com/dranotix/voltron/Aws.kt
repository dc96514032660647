/*
 * Registered Voltron unit that holds the chosen endpoint code and turns an app settings request
 * into a Retrofit call. Headers come from AwsHeadersHelper, and the setting string picks the
 * AppSettingApi path. AwsEndPointerHelper reads endpoint back through getInstance to choose the
 * base URL.
 */
package com.dranotix.voltron

import com.dranotix.voltron.datamodel.AppSettingsResponse
import com.dranotix.voltron.exception.InitializationException
import retrofit2.Call

class Aws(@Endpoint val endpoint: Int) : VoltronUnit {

    private val awsApiProvider: AwsApiProvider = AwsApiProvider()

    fun getAppSettings(fileName:String,appSettingsLastModified: String,registeredVersion: Int,currentVersion: Int,setting: String):Call<AppSettingsResponse>{
        val headers = AwsHeadersHelper.getAppSettingRequestHeaders(appSettingsLastModified, registeredVersion, currentVersion);
        // Any other setting value, including an empty string, falls through to the production
        // path.
        return when(setting) {
            "QA_SETTINGS" -> awsApiProvider.getAppSettingApi().getQaAppSettings(fileName, headers)
            "PRE_PROD_SETTINGS" -> awsApiProvider.getAppSettingApi().getPreProdAppSettings(fileName, headers)
            else -> awsApiProvider.getAppSettingApi().getAppSettings(fileName, headers)
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Endpoint {
        companion object {
            var ENDPOINT_PRODUCTION = 0
            var ENDPOINT_INTQA = 1
            var ENDPOINT_PRE_PROD = 2

        }
    }

    companion object {
        /**
         * Declared to throw InitializationException when Voltron cannot supply the unit.
         */
        @Throws(InitializationException::class)
        fun getInstance(): Aws = Voltron.getUnit(Aws::class.java)
    }
}
