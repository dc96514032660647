/*
 * Maps Discovery attraction responses to ForYouAttraction entities, from either a container of
 * many attractions or a single details response. Both paths narrow the images to the 16_9 ratio
 * once through ForYouImageFilter, then pick content, header and icon URLs from that list by target
 * pixel area. Genre fields come from the first classification only, and a missing id, name or
 * genre becomes an empty string.
 */
package com.dranotix.mobile.foryou.data.attraction.mapper

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter
import com.dranotix.voltron.internal.response.DiscoveryAttractionDetailsResponse
import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse
import com.dranotix.voltron.internal.response.common.DiscoveryImageResponse
import javax.inject.Inject

class ForYouAttractionMapper @Inject constructor(
    private val forYouImageFilter: ForYouImageFilter
) {
    /**
     * Returns null, not an empty list, when the response, its attactionsEmbedded or its
     * attractions list is null. Returns an empty list when every attraction is inactive or already
     * in favoriteIdList. An attraction with a null id never matches favoriteIdList, so it is kept
     * and mapped with id "". The flags and dateAdded are copied onto every mapped item.
     */
    fun fromDiscoveryAttractionsContainerResponse(
        response: DiscoveryAttractionsContainerResponse?,
        isFavoriteAttraction: Boolean,
        isSimilarAttraction: Boolean,
        dateAdded: Long?,
        favoriteIdList: List<String>
    ): List<ForYouAttraction>? {
        // Only active attractions that are not already favorites are mapped
        return response?.attactionsEmbedded?.attractions?.filter { attraction ->
            attraction.active && !favoriteIdList.contains(attraction.id)
        }
            ?.map {
                // Filtering once means all three lookups below choose from the same 16_9 images.
                val images: List<DiscoveryImageResponse>? =
                    forYouImageFilter.filterByImageRatio(it.images, sixteenByNineRatio)
                // getOrNull(0) turns an empty classifications list into "" for the three genre
                // fields instead of throwing.
                ForYouAttraction(
                    id = it.id ?: "",
                    name = it.name ?: "",
                    imageUrl = forYouImageFilter.findMatchingImage(
                        images,
                        contentImageArea
                    ),
                    attractionImageHeaderUrl = forYouImageFilter.findMatchingImage(
                        images,
                        headerImageArea
                    ),
                    attractionImageIconUrl = forYouImageFilter.findMatchingImage(
                        images,
                        iconImageArea
                    ),
                    genre = it.classifications?.getOrNull(0)?.genre?.id ?: "",
                    genreName = it.classifications?.getOrNull(0)?.genre?.name ?: "",
                    subGenre = it.classifications?.getOrNull(0)?.subGenre?.id ?: "",
                    isFavoriteAttraction = isFavoriteAttraction,
                    isSimilarAttraction = isSimilarAttraction,
                    dateAdded = dateAdded
                )
            }
    }


    /**
     * Applies no active or favorite filtering and passes no dateAdded, so ForYouAttraction's own
     * value for that field is used.
     */
    fun fromDiscoveryAttractionDetailsResponse(
        response: DiscoveryAttractionDetailsResponse,
        isFavoriteAttraction: Boolean,
        isSimilarAttraction: Boolean
    ): ForYouAttraction {
        val images = forYouImageFilter.filterByImageRatio(response.images, sixteenByNineRatio)
        return ForYouAttraction(
            id = response.id ?: "",
            name = response.name ?: "",
            imageUrl = forYouImageFilter.findMatchingImage(images, contentImageArea),
            attractionImageHeaderUrl = forYouImageFilter.findMatchingImage(images, headerImageArea),
            attractionImageIconUrl = forYouImageFilter.findMatchingImage(images, iconImageArea),
            genre = response.classifications?.getOrNull(0)?.genre?.id ?: "",
            genreName = response.classifications?.getOrNull(0)?.genre?.name ?: "",
            subGenre = response.classifications?.getOrNull(0)?.subGenre?.id ?: "",
            isFavoriteAttraction = isFavoriteAttraction,
            isSimilarAttraction = isSimilarAttraction
        )
    }

    // Target image areas in pixels
    private val contentImageArea = 640 * 360
    /**
     * Works out to 589,824 pixels, against 230,400 for the content area.
     */
    private val headerImageArea = 1024 * 576
    private val iconImageArea = 23575
    /**
     * Ratio key for filterByImageRatio in both paths; images of any other ratio never reach
     * findMatchingImage.
     */
    private val sixteenByNineRatio = "16_9"
}
