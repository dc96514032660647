package com.dranotix.mobile.android.library.iccp.data

import com.obrenor.app.model.Venue
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.iccp.discovery.mapper.VenueMapper
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData

/**
 * The event page's venue from the discovery venue, as VenueMapper maps it (missing values become
 * ""; the TAP id is the one of this build's host, US for North America, else UK).
 */
class DiscoveryVenueToEventVenueConverter {

    fun strictThanTolerant(discoveryVenue: DiscoveryVenueDetailsData): Venue =
        VenueMapper().mapDiscoveryVenuesContainerDataToVenue(discoveryVenue, SharedToolkit.isNorthAmericaBuild())
}
