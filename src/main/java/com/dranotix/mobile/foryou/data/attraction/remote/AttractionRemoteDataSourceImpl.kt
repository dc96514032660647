/*
 * Implements the attraction data source by building an EventSearchQuery from the arguments and
 * sending its map form to DiscoveryAPI.getAttractionDetails. The two methods differ only in which
 * builder setter takes the id list. Page size, locale and sort order are set the same way in both.
 */
package com.dranotix.mobile.foryou.data.attraction.remote

import com.dranotix.mobile.foryou.data.discovery.remote.DiscoveryAPI
import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse
import com.dranotix.voltron.query.EventSearchQuery
import javax.inject.Inject

class AttractionRemoteDataSourceImpl @Inject constructor(
    private val discoveryAPI: DiscoveryAPI
) :
    AttractionRemoteDataSource {

    override suspend fun getAttractionDetailsByAttractionId(
        attractionIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        locale: String
    ): DiscoveryAttractionsContainerResponse {
        // The ids go in as entity ids, so results are looked up by attraction id.
        val query = EventSearchQuery.builder()
            .setEntityIds(attractionIdList)
            .setPageSize(pageSize)
            .setLocale(locale)
            .setSortBy(sortBy)
            .build()

        return discoveryAPI.getAttractionDetails(query.queryMap())
    }


    override suspend fun getAttractionDetailsByClassificationId(
        classificationIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        locale: String
    ): DiscoveryAttractionsContainerResponse {
        // Same query shape as above, but the list is passed as classification ids, so results are
        // matched by classification.
        val query = EventSearchQuery.builder()
            .setClassificationIds(classificationIdList)
            .setPageSize(pageSize)
            .setLocale(locale)
            .setSortBy(sortBy)
            .build()

        return discoveryAPI.getAttractionDetails(query.queryMap())
    }
}
