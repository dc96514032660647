/*
 * Fetches favorite attraction details remotely by id, maps them to entities, and replaces or wipes
 * the locally stored copy. getData does not persist anything; a caller hands its result to
 * saveData, which clears then inserts, while deleteData empties the local attraction store.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSource
import javax.inject.Inject

class FavoriteAttractions @Inject constructor(
    private val attractionRemoteDataSource: AttractionRemoteDataSource,
    private val attractionLocalDataSource: AttractionLocalDataSource,
    private val forYouAttractionMapper: ForYouAttractionMapper
) {
    /**
     * Asks for one page of 40 sorted by name ascending; a null mapper result becomes an empty
     * list.
     */
    suspend fun getData(
        attractionIdList: List<String>, locale: String
    ) : List<ForYouAttraction> =
        attractionRemoteDataSource.getAttractionDetailsByAttractionId(
            attractionIdList = attractionIdList,
            pageSize = 40,
            sortBy = "name,asc",
            locale = locale
        ).let {
            // The timestamp is read once, so every entity from one call gets the same value.
            forYouAttractionMapper.fromDiscoveryAttractionsContainerResponse(it, true, false,  System.currentTimeMillis(), listOf()) ?: emptyList()
        }

    /**
     * An empty list leaves no favorites stored.
     */
    suspend fun saveData(attractionList: List<ForYouAttraction>) {
        attractionLocalDataSource.clearAndInsertFavoriteAttractions(attractionList)
    }

    suspend fun deleteData() {
        attractionLocalDataSource.deleteAllAttractions()
    }
}
