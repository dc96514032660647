/*
 * Keeps a fixed two-way lookup between market ids and region ids, and the nested Builder is the
 * only way to make one. The Builder either chains single market/region pairs through
 * IndividualSetter or takes a whole map through MultipleSetter. Both collect ICCPRegion entries in
 * a list and copy them into an array when build is called. Lookups scan that array in order and
 * return the first match, or the -1 sentinel from ICCPConstants. Equality and hashing depend on
 * the array's contents and their order.
 */
package com.dranotix.mobile.discovery_iccp.data

class ICCPConfigRegions private constructor(private val marketsAndRegions: Array<ICCPRegion>)
{

    /**
     * Two instances are equal only when they hold the same entries in the same order, compared
     * element by element.
     */
    @Suppress("RedundantOverride")
    override fun equals(other: Any?): Boolean
    {
        return when
        {
            (this === other) -> true
            (other !is ICCPConfigRegions) -> false
            else            ->
                // Arrays compare by reference in 'equals', so compare contents instead
                  marketsAndRegions.contentEquals(other.marketsAndRegions)
        }
    }

    /**
     * Uses contentHashCode to match the content-based equals, so equal instances give equal
     * hashes.
     */
    override fun hashCode(): Int
    {
        return marketsAndRegions.contentHashCode()
    }

    /**
     * Linear scan where the first entry wins: with pairs (1,10) then (2,10), getMarketId(10)
     * returns 1. An unknown region returns INVALID_MARKET_ID.
     */
    fun getMarketId(regionId: Int): Int
    {
        marketsAndRegions.forEach()
        {
            if (it.regionId == regionId)
            {
                return it.marketId
            }
        }
        return ICCPConstants.INVALID_MARKET_ID
    }

    /**
     * Mirror of getMarketId. A market listed twice resolves to its first region, and an unknown
     * market returns INVALID_REGION_ID.
     */
    fun getRegionId(marketId: Int): Int
    {
        marketsAndRegions.forEach()
        {
            if (it.marketId == marketId)
            {
                return it.regionId
            }
        }
        return ICCPConstants.INVALID_REGION_ID
    }

    class Builder
    {
        fun market(
                marketId: Int,
                regionId: Int): IndividualSetter
        {
            return IndividualSetterImpl(
                    marketId = marketId,
                    regionId = regionId)
        }

        fun marketMap(
                marketToRegionMap: Map<Int, Int>): MultipleSetter
        {
            return MultipleSetterImpl(marketToRegionMap)
        }

        // The list is seeded with the first pair in init, and market appends more pairs in call
        // order. Each build copies the list into a new array.
        private class IndividualSetterImpl(
                marketId: Int,
                regionId: Int): IndividualSetter
        {
            private val marketToRegionMap: MutableList<ICCPRegion> = mutableListOf()

            init
            {
                marketToRegionMap.add(
                        ICCPRegion(
                                marketId = marketId,
                                regionId = regionId))
            }

            override fun market(
                    marketId: Int,
                    regionId: Int): IndividualSetter
            {
                marketToRegionMap.add(
                        ICCPRegion(
                                marketId = marketId,
                                regionId = regionId))
                return this
            }

            override fun build(): ICCPConfigRegions
            {
                return ICCPConfigRegions(
                        marketToRegionMap.toTypedArray())
            }

        }

        // Array order follows the map's iteration order. Map keys are unique, so each market
        // appears once, but several markets may share a region.
        private class MultipleSetterImpl(
                marketToRegionMap: Map<Int, Int>): MultipleSetter
        {
            private val marketToRegionMap: MutableList<ICCPRegion> = mutableListOf()

            init
            {
                // Inside init the bare name refers to the constructor parameter, which shadows the
                // property, while this.marketToRegionMap is the list being filled.
                marketToRegionMap.forEach(
                        {
                            this.marketToRegionMap.add(
                                    ICCPRegion(
                                            marketId = it.key,
                                            regionId = it.value))
                        })
            }

            override fun build(): ICCPConfigRegions
            {
                return ICCPConfigRegions(
                        marketToRegionMap.toTypedArray())
            }
        }

    }

    interface IndividualSetter
    {
        fun market(
                marketId: Int,
                regionId: Int): IndividualSetter

        fun build(): ICCPConfigRegions
    }

    interface MultipleSetter
    {
        fun build(): ICCPConfigRegions
    }
}
