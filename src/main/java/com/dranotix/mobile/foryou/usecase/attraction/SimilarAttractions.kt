/*
 * Chooses up to five random attractions from a given list, counts them per sub-genre, and for each
 * sub-genre fetches relevance-sorted attractions from the remote source, mapped as similar
 * non-favorites and merged by id. The other methods pass straight to the local data source to
 * wipe, replace, delete or update stored attractions, so a caller can fetch with getData and then
 * store that result with saveData.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSource
import javax.inject.Inject

class SimilarAttractions @Inject constructor(
    private val attractionLocalDataSource: AttractionLocalDataSource,
    private val attractionRemoteDataSource: AttractionRemoteDataSource,
    private val forYouAttractionMapper: ForYouAttractionMapper,
) {

    suspend fun deleteData() {
        attractionLocalDataSource.deleteAllAttractions()
    }

    suspend fun getData(
        attractionList: List<ForYouAttraction>,
        locale: String,
        favoriteIdList: List<String>
    ): List<ForYouAttraction> {
        // Keyed by id so an attraction returned for more than one sub-genre appears once; a later
        // copy replaces an earlier one but keeps the earlier position in insertion order.
        val attractions = mutableMapOf<String, ForYouAttraction>()
        // Shuffles, then takes min(size, 5): with 12 input attractions five random ones are kept,
        // with 3 all three are kept, and an empty list makes no requests and returns an empty
        // result.
        val topRankedAttractionsTruncated = attractionList.asSequence().shuffled().take(
            if (attractionList.size >= MINIMUM_TOP_RANKED_ATTRACTIONS) MINIMUM_TOP_RANKED_ATTRACTIONS else attractionList.size
        ).toList()
        val result = mutableListOf<Unit?>()
        // Number of picked attractions per sub-genre
        val subGenres = mutableMapOf<String, Int>()
        topRankedAttractionsTruncated.forEach {
            val subgenre = it.subGenre
            subGenres[subgenre] = (subGenres[it.subGenre] ?: 0) + 1
        }
        // One remote call per distinct sub-genre, with a limit that grows with how many picks
        // share it: 3 picks give 3 * 7 + 5 = 26, and 1 pick gives 12.
        subGenres.entries.forEach { entry ->
            val limit =
                (entry.value * DEFAULT_LIMIT_FOR_SIMILAR_ATTRACTIONS) + MINIMUM_TOP_RANKED_ATTRACTIONS
            val response = attractionRemoteDataSource.getAttractionDetailsByClassificationId(
                listOf(entry.key),
                limit,
                "relevance,desc",
                locale
            )
            val similarAttractionList =
                forYouAttractionMapper.fromDiscoveryAttractionsContainerResponse(
                    response,
                    isFavoriteAttraction = false,
                    isSimilarAttraction = true,
                    dateAdded = null,
                    favoriteIdList = favoriteIdList
                )
            // A null mapped list adds nothing to the map.
            result.add(similarAttractionList?.forEach {
                attractions[it.id] = it
            })
        }
        return attractions.values.toList()
    }

    suspend fun saveData(attractionList: List<ForYouAttraction>) {
        attractionLocalDataSource.clearAndInsertSimilarAttractions(attractionList)
    }

    suspend fun deleteAttraction(attraction: ForYouAttraction) {
        attractionLocalDataSource.deleteAttraction(attraction)
    }

    suspend fun updateAttraction(
        attraction: ForYouAttraction,
        isFavorite: Boolean,
        isSimilar: Boolean
    ) {
        // Only the favorite and similar flags come from the arguments; the listed fields are
        // copied from the given attraction.
        val updatedAttraction = ForYouAttraction(
            id = attraction.id,
            name = attraction.name,
            imageUrl = attraction.imageUrl,
            attractionImageHeaderUrl = attraction.attractionImageHeaderUrl,
            attractionImageIconUrl = attraction.attractionImageIconUrl,
            genre = attraction.genre,
            genreName = attraction.genreName,
            subGenre = attraction.subGenre,
            isFavoriteAttraction = isFavorite,
            isSimilarAttraction = isSimilar,
            dateAdded = attraction.dateAdded
        )
        attractionLocalDataSource.updateAttraction(updatedAttraction)
    }

    companion object {
        private const val DEFAULT_LIMIT_FOR_SIMILAR_ATTRACTIONS = 7
        private const val MINIMUM_TOP_RANKED_ATTRACTIONS = 5
    }
}
