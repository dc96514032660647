/*
 * Pairs a market id with a region id; data class equality compares both values.
 */
package com.dranotix.mobile.discovery_iccp.data

data class ICCPRegion(
    val marketId: Int,
    val regionId: Int
)
