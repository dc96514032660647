/*
 * Converts discovery venue data into Venue models, and uses isHostUS to choose the US or UK legacy
 * id as tapId. Missing text fields become empty strings, and fields the source does not supply,
 * such as phone and transportation info, are set to empty strings or zero. The container overload
 * maps only the first venue; the list method maps each one and keys the results by tapId,
 * unfavorited.
 */
package com.dranotix.mobile.android.library.iccp.discovery.mapper

import com.obrenor.app.model.Country
import com.obrenor.app.model.Venue
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData
import com.dranotix.voltron.datamodel.DiscoveryVenuesContainerData

class VenueMapper {

    fun mapDiscoveryVenuesContainerDataToVenue(discoveryVenue: DiscoveryVenuesContainerData,
                                               isHostUS: Boolean): Venue {
        // Only the first venue is used; an empty venues list makes [0] throw.
        return discoveryVenue.venues()[0].let {
            mapDiscoveryVenuesContainerDataToVenue(it, isHostUS)
        }
    }

    fun mapDiscoveryVenuesContainerDataToVenue(discoveryVenue: DiscoveryVenueDetailsData,
                                               isHostUS: Boolean): Venue {
        return Venue().apply {
            tapId = if (isHostUS) discoveryVenue.legacyIdUS() else discoveryVenue.legacyIdUK()

            venueName = discoveryVenue.name() ?: ""
            latitude = (discoveryVenue.latitude() ?: "0").run {
                if (isNotEmpty()) toDouble() else 0.0
            }
            longitude = (discoveryVenue.longitude() ?: "0").run {
                if (isNotEmpty()) toDouble() else 0.0
            }
            phone = ""
            street = discoveryVenue.address()?.line1() ?: ""
            city = discoveryVenue.cityName() ?: ""
            venueState = discoveryVenue.stateName() ?: ""
            postCode = discoveryVenue.postalCode() ?: ""
            country = Country().apply {
                countryCode = 0
                countryName = discoveryVenue.countryName() ?: ""
            }
            parkingInfo = discoveryVenue.parkingDetail() ?: ""
            transportationInfo = ""
            miscInfo = ""
            generalInfo = ""
            // Direction info reuses the first address line, the same value as street.
            directionInfo = discoveryVenue.address()?.line1() ?: ""
            accessibilityInfo = ""
            seatingChartURL = ""
            timeZone = discoveryVenue.timezone() ?: ""
        }
    }

    fun mapDiscoveryVenuesContainerDataListToFavoriteForEntityMap(
            discoveryVenueList: List<DiscoveryVenueDetailsData>,
            isHostUS: Boolean
    ): Map<String, FavoriteForEntity<Venue>> {
        return mutableMapOf<String, FavoriteForEntity<Venue>>().apply {
            discoveryVenueList.forEach {
                // If tapIds repeat, the last venue is kept.
                mapDiscoveryVenuesContainerDataToVenue(it, isHostUS).let { venue ->
                    put(venue.tapId, FavoriteForEntity(false, venue))
                }
            }
        }
    }
}
