/*
 * Sets out the local storage operations for cached attractions as suspend calls. Callers read
 * everything or one flagged group, and can write, update or delete single rows or lists.
 */
package com.dranotix.mobile.foryou.data.attraction.local

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

interface AttractionLocalDataSource {

    suspend fun getAttractions(): List<ForYouAttraction>
    suspend fun getFavoriteAttractions(): List<ForYouAttraction>
    suspend fun getSimilarAttractions(): List<ForYouAttraction>
    suspend fun insertAttractionList(attractionList: List<ForYouAttraction>)
    suspend fun insertAttraction(attraction: ForYouAttraction)
    suspend fun deleteAttraction(attraction: ForYouAttraction)
    suspend fun updateAttraction(attraction: ForYouAttraction)
    suspend fun deleteAllAttractions()
    /**
     * Replaces the whole favorite group at once. Rows flagged only as similar stay in place.
     */
    suspend fun clearAndInsertFavoriteAttractions(attractions: List<ForYouAttraction>)
    /**
     * Replaces the whole similar group at once. Rows flagged only as favorite stay in place.
     */
    suspend fun clearAndInsertSimilarAttractions(attractions: List<ForYouAttraction>)
}
