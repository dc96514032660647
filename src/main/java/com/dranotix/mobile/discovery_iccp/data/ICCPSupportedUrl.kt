/*
 * Describes a set of hosts and paths, read by Gson from the JSON keys hosts and paths or assembled
 * through a staged builder. The builder moves from a host stage to a path stage to build, so
 * host() must be called before path(), and path() before build(). Null or blank strings are
 * skipped, and repeated values are stored once in the sets.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPSupportedUrl(
    @SerializedName("hosts")
    val hosts: Set<String>?,
    @SerializedName("paths")
    val paths: Set<String>?,
) {

    class Builder {

        fun host(host: String?): HostSetter = HostSetterImpl(host)

    }

    interface HostSetter {

        fun host(host: String?): HostSetter

        fun path(path: String?): PathSetter

    }

    private class HostSetterImpl(host: String?) : HostSetter {

        private val hosts = mutableSetOf<String>()

        init {
            if (!host.isNullOrBlank()) {
                hosts.add(host)
            }
        }


        override fun host(host: String?): HostSetter {
            if (!host.isNullOrBlank()) {
                hosts.add(host)
            }

            return this
        }

        /**
         * The path stage keeps this same host set rather than a copy of it.
         */
        override fun path(path: String?): PathSetter = PathSetterImpl(hosts, path)

    }

    interface PathSetter {

        fun path(path: String?): PathSetter

        fun build(): ICCPSupportedUrl

    }

    private class PathSetterImpl(
        private val hosts: Set<String>,
        path: String?
    ) : PathSetter {

        private val paths = mutableSetOf<String>()

        init {
            if (!path.isNullOrBlank()) {
                paths.add(path)
            }
        }

        override fun path(path: String?): PathSetter {
            if (!path.isNullOrBlank()) {
                paths.add(path)
            }

            return this
        }

        override fun build(): ICCPSupportedUrl = ICCPSupportedUrl(hosts, paths)

    }

}
