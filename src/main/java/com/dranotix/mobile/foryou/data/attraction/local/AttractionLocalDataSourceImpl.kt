/*
 * Implements the local attraction source by passing each call straight to the Room DAO. It adds no
 * caching, mapping or threading of its own, so every rule about conflicts, flags and transactions
 * comes from ForYouAttractionsDao.
 */
package com.dranotix.mobile.foryou.data.attraction.local

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import javax.inject.Inject

class AttractionLocalDataSourceImpl @Inject constructor(
    private val attractionsDao: ForYouAttractionsDao
) : AttractionLocalDataSource {

    override suspend fun getAttractions(): List<ForYouAttraction> {
        return attractionsDao.getAttractions()
    }

    override suspend fun getFavoriteAttractions(): List<ForYouAttraction> {
        return attractionsDao.getFavoriteAttractions()
    }

    override suspend fun getSimilarAttractions(): List<ForYouAttraction> {
        return attractionsDao.getSimilarAttractions()
    }

    override suspend fun insertAttractionList(attractionList: List<ForYouAttraction>) {
        attractionsDao.insertAttractions(attractionList)
    }

    /**
     * The DAO returns the new row id, but this method drops it.
     */
    override suspend fun insertAttraction(attraction: ForYouAttraction) {
        attractionsDao.insertAttraction(attraction)
    }

    /**
     * Room matches the row by primary key id. The row count the DAO returns is dropped, so
     * deleting a missing attraction fails silently.
     */
    override suspend fun deleteAttraction(attraction: ForYouAttraction) {
        attractionsDao.deleteAttraction(attraction)
    }

    /**
     * Updates the row with the same id. If no such row exists, nothing is inserted.
     */
    override suspend fun updateAttraction(attraction: ForYouAttraction) {
        attractionsDao.updateAttraction(attraction)
    }

    override suspend fun deleteAllAttractions() {
        attractionsDao.deleteAllAttractions()
    }

    /**
     * Runs inside one DAO transaction, so readers never see the favorite group half cleared.
     */
    override suspend fun clearAndInsertFavoriteAttractions(attractions: List<ForYouAttraction>) {
        attractionsDao.clearAndInsertFavoriteAttractions(attractions)
    }

    override suspend fun clearAndInsertSimilarAttractions(attractions: List<ForYouAttraction>) {
        attractionsDao.clearAndInsertSimilarAttractions(attractions)
    }
}
