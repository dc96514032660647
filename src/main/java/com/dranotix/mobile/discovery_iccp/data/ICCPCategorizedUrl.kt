/*
 * Holds a set of hosts and a map from path to integer category, either read by Gson or assembled
 * by a staged builder. Builder.host starts a HostSetterImpl that gathers non-blank hosts; its path
 * call hands that host set to a new PathSetterImpl, which gathers paths until build creates the
 * result. The staging puts a host call before any path call and offers no host call once paths
 * have begun.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPCategorizedUrl(
    @SerializedName("hosts") val hosts: Set<String>?,
    @SerializedName("paths") val paths: Map<String, Int>?
) {
    class Builder {
        fun host(host: String?): HostSetter {
            return HostSetterImpl(host)
        }
    }

    interface HostSetter {
        fun host(host: String?): HostSetter
        fun path(path: String?, category: Int?): PathSetter
    }

    private class HostSetterImpl(host: String?) : HostSetter {
        private val hosts: MutableSet<String> = mutableSetOf()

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

        override fun path(path: String?, category: Int?): PathSetter {
            // The host set is passed by reference, so a later host call on this setter also
            // changes what the path setter builds.
            return PathSetterImpl(hosts, path, category ?: 1)
        }
    }

    interface PathSetter {
        fun path(path: String?, category: Int?): PathSetter
        fun build(): ICCPCategorizedUrl
    }

    private class PathSetterImpl(
        private val hosts: Set<String>,
        path: String?,
        category: Int?
    ) : PathSetter {
        private val paths: MutableMap<String, Int> = mutableMapOf()

        init {
            if (!path.isNullOrBlank()) {
                // Null or blank paths are skipped and a null category becomes 1, so path("/a",
                // null) stores /a mapped to 1.
                this.paths[path] = category ?: 1
            }
        }

        override fun path(path: String?, category: Int?): PathSetter {
            if (!path.isNullOrBlank()) {
                // A repeated path overwrites its earlier category, so the last call wins.
                paths[path] = category ?: 1
            }
            return this
        }

        override fun build(): ICCPCategorizedUrl {
            return ICCPCategorizedUrl(hosts, paths.toMap())
        }
    }
}
