/*
 * Maps the endpoint code held by the registered Aws unit to a Retrofit base URL; an unknown code
 * throws one shared, pre-built InitializationException.
 */
package com.dranotix.voltron

import com.dranotix.voltron.exception.InitializationException

internal object AwsEndPointerHelper {
    private val ENDPOINT_EXCEPTION =
        InitializationException("Endpoint not defined. This is an internal error.")
    /**
     * All three bases are the same host, so environments differ only by the path prefix each
     * AppSettingApi method uses.
     */
    private const val API_INTQA_BASE = "https://s3.amazonaws.com/"
    private const val API_PREPROD_BASE = "https://s3.amazonaws.com/"
    private const val API_PROD_BASE = "https://s3.amazonaws.com/"

    val endpoint: String
        @Throws(InitializationException::class)
        get() {
            val awsEndpoint = Aws.getInstance().endpoint
            return if (awsEndpoint == Aws.Endpoint.ENDPOINT_INTQA) {
                API_INTQA_BASE
            } else if (awsEndpoint == Aws.Endpoint.ENDPOINT_PRE_PROD) {
                API_PREPROD_BASE
            } else if (awsEndpoint == Aws.Endpoint.ENDPOINT_PRODUCTION) {
                API_PROD_BASE
            } else {
                throw ENDPOINT_EXCEPTION
            }
        }
}
