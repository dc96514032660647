package com.dranotix.mobile.android.library.iccp.data

import com.obrenor.app.model.Artist
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.iccp.discovery.mapper.ArtistMapper
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData

/**
 * An event page artist from a discovery attraction, as ArtistMapper maps it (name, and the TAP id
 * of this build's host, US for North America, else UK).
 */
class DiscoveryAttractionToEventArtist {

    fun strictThanTolerant(discoveryAttraction: DiscoveryAttractionDetailsData): Artist =
        ArtistMapper().mapDiscoveryAttractionsContainerDataToArtist(discoveryAttraction, SharedToolkit.isNorthAmericaBuild())
}
