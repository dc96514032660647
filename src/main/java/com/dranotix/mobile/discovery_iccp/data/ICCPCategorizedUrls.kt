/*
 * Collects ICCPCategorizedUrl entries into a set serialized under categorizedUrls.
 * Builder.categorized starts a CategorizedSetterImpl, further categorized calls add to it, and
 * build wraps the set. Null entries are skipped, and equal data-class entries collapse into one.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPCategorizedUrls(
    @SerializedName("categorizedUrls") val categorizedUrls: Set<ICCPCategorizedUrl>?,
) {

    class Builder {
        fun categorized(categorizedUrl: ICCPCategorizedUrl?): CategorizedSetter {
            return CategorizedSetterImpl(categorizedUrl)
        }
    }

    interface CategorizedSetter {
        fun categorized(categorizedUrl: ICCPCategorizedUrl?): CategorizedSetter
        fun build(): ICCPCategorizedUrls
    }

    private class CategorizedSetterImpl(categorizedUrl: ICCPCategorizedUrl?) : CategorizedSetter {
        val categorized: MutableSet<ICCPCategorizedUrl> = mutableSetOf()

        init {
            if (categorizedUrl != null) {
                categorized.add(categorizedUrl)
            }
        }

        override fun categorized(categorizedUrl: ICCPCategorizedUrl?): CategorizedSetter {
            if (categorizedUrl != null) {
                categorized.add(categorizedUrl)
            }
            return this
        }

        override fun build(): ICCPCategorizedUrls {
            // The set is handed over uncopied, so categorized calls after build also change the
            // built result.
            return ICCPCategorizedUrls(categorized)
        }
    }
}
