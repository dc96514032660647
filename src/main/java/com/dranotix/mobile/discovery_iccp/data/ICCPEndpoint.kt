package com.dranotix.mobile.discovery_iccp.data

import android.net.Uri

/**
 * Wraps the information around the URI for the ICCP endpoint.
 */
class ICCPEndpoint private constructor(
    val uri: Uri
) {

    /**
     * Case-sensitive, even if an ICCP endpoint's URI is identical to another, but the capitalization
     * differs, that will cause this to evaluate to false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ICCPEndpoint) return false

        return uri.toString() == other.uri.toString()
    }

    /**
     * Hashes the same string that equals compares, so endpoints equal by URI text land in the same
     * hash bucket.
     */
    override fun hashCode(): Int = uri.toString().hashCode()

    class Builder {
        // The builder only hands out a HostSetter, so an endpoint cannot be built without first
        // giving a URI.
        fun uri(uri: Uri): HostSetter = HostSetterImpl(uri)
    }

    interface HostSetter {
        fun build(): ICCPEndpoint
    }

    private class HostSetterImpl(val uri: Uri) : HostSetter {
        /**
         * The only place the private constructor is called.
         */
        override fun build(): ICCPEndpoint = ICCPEndpoint(uri)
    }
}
