/*
 * Declares the suspend calls that fetch a page of attraction details from Discovery, by attraction
 * ids or by classification ids, and return the raw container response.
 */
package com.dranotix.mobile.foryou.data.attraction.remote

import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse

interface AttractionRemoteDataSource {
    suspend fun getAttractionDetailsByClassificationId(
        classificationIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        locale: String
    ): DiscoveryAttractionsContainerResponse

    suspend fun getAttractionDetailsByAttractionId(
        attractionIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        locale: String
    ): DiscoveryAttractionsContainerResponse
}
