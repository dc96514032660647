/*
 * Converts discovery attraction data into Artist models, and uses isHostUS to choose the US or UK
 * legacy id as tapId. The container overload finds the attraction that matches a given id and
 * passes it to the single-item mapper. The list method runs each item through that same mapper,
 * then keys the results by tapId, each marked as not favorited.
 */
package com.dranotix.mobile.android.library.iccp.discovery.mapper

import com.obrenor.app.model.Artist
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData

class ArtistMapper {

    fun mapDiscoveryAttractionsContainerDataToArtist(discoveryAttraction:
                                                     DiscoveryAttractionsContainerData,
                                                     isHostUS: Boolean,
                                                     artistId: String): Artist {
        // Compares artistId with both the US and UK legacy ids and takes the first match; if
        // nothing matches, indexing [0] on the empty filtered list throws.
        return discoveryAttraction.attractions()
                .filter { it.legacyIdUS() == artistId || it.legacyIdUK() == artistId }[0]
                .let {
                    mapDiscoveryAttractionsContainerDataToArtist(it, isHostUS)
                }
    }

    fun mapDiscoveryAttractionsContainerDataToArtist(discoveryAttraction:
                                                     DiscoveryAttractionDetailsData,
                                                     isHostUS: Boolean): Artist {
        return Artist().apply {
            artistName = discoveryAttraction.name() ?: ""
            tapId = if (isHostUS) discoveryAttraction.legacyIdUS()
            else discoveryAttraction.legacyIdUK()
        }
    }

    fun mapDiscoveryAttractionsContainerDataListToFavoriteForEntityMap(
            discoveryAttractionList: List<DiscoveryAttractionDetailsData>,
            isHostUS: Boolean
    ): Map<String, FavoriteForEntity<Artist>> {
        return mutableMapOf<String, FavoriteForEntity<Artist>>().apply {
            discoveryAttractionList.forEach {
                // A later item with the same tapId replaces an earlier one, so the map holds one
                // entry per id.
                mapDiscoveryAttractionsContainerDataToArtist(it, isHostUS).let { artist ->
                    put(artist.tapId, FavoriteForEntity(false, artist))
                }
            }
        }
    }
}
