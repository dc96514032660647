/*
 * Maps each environment name to one endpoint and, optionally, a list of override endpoints;
 * shouldOverride matches a Uri against those overrides by authority. The builder runs environment,
 * then endpoint, then any number of override calls, then either another environment or build. All
 * stages of one chain write into the same two mutable maps, and build copies them into the
 * instance.
 */
package com.dranotix.mobile.discovery_iccp.data

import android.net.Uri

class ICCPConfigEndpoints private constructor(
    private val endpoints: Map<String, ICCPEndpoint>,
    private val overrides: Map<String, List<ICCPEndpoint>>) {

    val environments: Set<String> get() = endpoints.keys
    /**
     * A null environment and an unknown name both give null.
     */
    fun getEndpoint(environment: String?): ICCPEndpoint? {
        if (environment == null) return null
        return endpoints[environment]
    }

    fun shouldOverride(environment: String?, uri: Uri): Boolean {
        if (environment == null) return false
        val overrideList = overrides[environment]
        overrideList?.forEach {
            if (it.uri.authority.equals(uri.authority)) return true
        }
        return false
    }

    // Checks each environment of this config against the other config's entries
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ICCPConfigEndpoints) return false
        // Both configs must hold the same key sets; each key's entries are then compared.
        var isEqual = endpoints.keys == other.endpoints.keys && overrides.keys == other.overrides.keys
        endpoints.keys.forEach {
            isEqual = isEqual && other.endpoints.containsKey(it) && endpoints[it] == other.endpoints[it]
        }
        // Override lists are compared as lists, so the same overrides added in a different order
        // make two configs unequal.
        overrides.keys.forEach {
            isEqual = isEqual && other.overrides.containsKey(it) && overrides[it] == other.overrides[it]
        }
        return isEqual
    }

    override fun hashCode(): Int {
        var result = 0
        // Sorting the keys keeps the hash independent of map iteration order. Overrides are
        // reached only through endpoint keys, which covers them all because the builder only adds
        // overrides for an environment after setting its endpoint.
        endpoints.keys.sorted().forEach {
            result = 31 * result + it.hashCode()
            result = 31 * result + (endpoints[it]?.hashCode() ?: 0)
            result = 31 * result + (overrides[it]?.hashCode() ?: 0)
        }
        return result
    }

    class Builder {
        fun environment(environment: String): EnvironmentSetter = EnvironmentSetterImpl(environment)
    }

    interface EnvironmentSetter {
        fun endpoint(endpoint: ICCPEndpoint): EndpointSetter
    }

    interface EndpointSetter {
        fun override(override: ICCPEndpoint): EndpointSetter
        fun environment(environment: String): EnvironmentSetter
        fun build(): ICCPConfigEndpoints
    }

    private class EnvironmentSetterImpl(
        private val endpoints: MutableMap<String, ICCPEndpoint>,
        private val overrides: MutableMap<String, MutableList<ICCPEndpoint>>,
        private val environment: String): EnvironmentSetter  {
        /**
         * Only Builder.environment uses this constructor to start fresh maps. Later environment
         * calls pass the existing maps on.
         */
        constructor(environment: String) : this(mutableMapOf(), mutableMapOf(), environment)

        override fun endpoint(endpoint: ICCPEndpoint): EndpointSetter = EndpointSetterImpl(endpoints, overrides, environment, endpoint)
    }

    private class EndpointSetterImpl(
        private val endpoints: MutableMap<String, ICCPEndpoint>,
        private val overrides: MutableMap<String, MutableList<ICCPEndpoint>>,
        private val environment: String,
        endpoint: ICCPEndpoint
    ): EndpointSetter {
        /**
         * Naming the same environment again replaces its endpoint, while overrides for it keep
         * adding to the existing list.
         */
        init {
            endpoints[environment] = endpoint
        }

        override fun override(override: ICCPEndpoint): EndpointSetter {
            if (overrides[environment] == null) overrides[environment] = mutableListOf()
            overrides[environment]?.add(override)
            return this
        }
        override fun environment(environment: String): EnvironmentSetter = EnvironmentSetterImpl(endpoints, overrides, environment)

        /**
         * toMap copies the outer maps, so environments added through this chain after build do not
         * appear in an instance already built.
         */
        override fun build(): ICCPConfigEndpoints = ICCPConfigEndpoints(endpoints.toMap(), overrides.toMap())
    }
}
