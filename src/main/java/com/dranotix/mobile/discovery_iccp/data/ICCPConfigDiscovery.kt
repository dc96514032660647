/*
 * Assembles an immutable discovery configuration from four parts through a staged builder.
 * Builder.market starts the chain, and each call returns a new holder carrying every value given
 * so far. build can only be reached after market, regions, endpoints and supported have been
 * called, in that order. Because the constructor is private, this chain is the only way to create
 * an instance, so every instance has all four parts set.
 */
package com.dranotix.mobile.discovery_iccp.data

class ICCPConfigDiscovery private constructor(
    val market: ICCPConfigMarket,
    val regions: ICCPConfigRegions,
    val endpoints: ICCPConfigEndpoints,
    val categoriser: ICCPConfigUrlCategoriser
) {

    /**
     * Two instances are equal when all four parts are equal by the part types' own equals, so
     * those types decide equality here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ICCPConfigDiscovery) return false
        return market == other.market &&
                regions == other.regions &&
                endpoints == other.endpoints &&
                categoriser == other.categoriser
    }

    /**
     * Folds the four part hashes with multiplier 31 in the same order equals compares them, so
     * equal instances hash alike. With part hashes 1, 2, 3 and 4 the result is
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = market.hashCode()
        result = 31 * result + regions.hashCode()
        result = 31 * result + endpoints.hashCode()
        result = 31 * result + categoriser.hashCode()
        return result
    }

    class Builder {
        fun market(market: ICCPConfigMarket): MarketSetter = MarketSetterImpl(market)
    }

    interface MarketSetter {
        fun regions(regions: ICCPConfigRegions): RegionSetter
    }

    interface RegionSetter {
        fun endpoints(endpoints: ICCPConfigEndpoints): EndpointsSetter
    }

    interface EndpointsSetter {
        fun supported(categoriser: ICCPConfigUrlCategoriser): SupportedUrlSetter
    }

    interface SupportedUrlSetter {
        fun build(): ICCPConfigDiscovery
    }

    /**
     * No stage changes what it stores. A stage object can therefore be kept and continued more
     * than once to build several configurations that share a prefix.
     */
    private class MarketSetterImpl(
        val market: ICCPConfigMarket
    ) : MarketSetter {
        override fun regions(regions: ICCPConfigRegions): RegionSetter = RegionSetterImpl(market, regions)
    }

    private class RegionSetterImpl(
        val market: ICCPConfigMarket,
        val regions: ICCPConfigRegions
    ) : RegionSetter {
        override fun endpoints(endpoints: ICCPConfigEndpoints): EndpointsSetter = EndpointsSetterImpl(market, regions, endpoints)
    }

    private class EndpointsSetterImpl(
        val market: ICCPConfigMarket,
        val regions: ICCPConfigRegions,
        val endpoints: ICCPConfigEndpoints
    ) : EndpointsSetter {
        override fun supported(categoriser: ICCPConfigUrlCategoriser): SupportedUrlSetter = SupportedUrlSetterImpl(market, regions, endpoints, categoriser)
    }

    private class SupportedUrlSetterImpl(
        val market: ICCPConfigMarket,
        val regions: ICCPConfigRegions,
        val endpoints: ICCPConfigEndpoints,
        val categoriser: ICCPConfigUrlCategoriser
    ) : SupportedUrlSetter {
        override fun build(): ICCPConfigDiscovery = ICCPConfigDiscovery(market, regions, endpoints, categoriser)
    }
}
