/*
 * Declares what a discovery component offers. It reports a set of environments and lets one be
 * chosen. It opens pages by URL, search text, or event, artist and venue IDs. It also takes user
 * identity and configuration and registers listeners for ICCPDiscoveryListener callbacks. marketId
 * and regionId are read-only, while setMarketId accepts null.
 */
package com.dranotix.mobile.discovery_iccp

import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery

interface ICCPDiscovery {

    val regionId: Int

    fun getEnvironments(): Set<String>

    fun setEnvironment(environment: String)

    fun openUrl(url: String)

    fun openHome()

    fun openSearch(searchText: String? = null)

    fun openEvent(eventID: String)

    fun openArtist(artistID: String)

    fun openVenue(venueID: String)

    fun openVenueArtist(venueID: String, artistID: String)

    fun setUser(email: String, firstName: String, lastName: String, memberId: String, hmacId: String, countryCode: String )

    fun addListener(listener: ICCPDiscoveryListener)

    fun removeListener(listener: ICCPDiscoveryListener)

    fun setConfig(config: ICCPConfigDiscovery, environment: String)

    fun setMarketId(marketId: Int?)

    val marketId: Int
}
