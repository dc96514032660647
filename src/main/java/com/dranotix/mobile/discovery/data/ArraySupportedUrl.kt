/*
 * Wraps the SupportedUrl array that Gson reads from the JSON key "supportedURLs".
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class ArraySupportedUrl (
    @SerializedName("supportedURLs")
    val supportedUrl: Array<SupportedUrl>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ArraySupportedUrl

        if (!supportedUrl.contentEquals(other.supportedUrl)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing by content matches equals, so two instances holding equal arrays give the same
        // hash code.
        return supportedUrl.contentHashCode()
    }
}
