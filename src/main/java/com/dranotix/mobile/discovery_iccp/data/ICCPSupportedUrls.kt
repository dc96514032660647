/*
 * Holds the set of supported URL entries under the JSON key supportedUrls, either read by Gson or
 * built by chaining supported() calls and then build(). Null entries are dropped, and entries with
 * equal hosts and paths are stored once.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPSupportedUrls(
    @SerializedName("supportedUrls")
    val supportedUrls: Set<ICCPSupportedUrl>?,
) {

    class Builder {

        fun supported(supportedUrl: ICCPSupportedUrl?): SupportedSetter =
            SupportedSetterImpl(supportedUrl)

    }

    interface SupportedSetter {

        fun supported(supportedUrl: ICCPSupportedUrl?): SupportedSetter

        fun build(): ICCPSupportedUrls

    }

    private class SupportedSetterImpl(supportedUrl: ICCPSupportedUrl?) : SupportedSetter {

        val supportedUrls = mutableSetOf<ICCPSupportedUrl>()

        init {
            if (supportedUrl != null) {
                supportedUrls.add(supportedUrl)
            }
        }

        override fun supported(supportedUrl: ICCPSupportedUrl?): SupportedSetter {
            if (supportedUrl != null) {
                supportedUrls.add(supportedUrl)
            }

            return this
        }

        /**
         * The built object holds this setter's own set, which is empty rather than null when no
         * entry was given.
         */
        override fun build(): ICCPSupportedUrls = ICCPSupportedUrls(supportedUrls)

    }

}
