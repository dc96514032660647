/*
 * Declares suspend lookups of discovery events by event, classification or attraction ids, each
 * returning a DiscoveryEventsContainerResponse limited by pageSize and ordered by sortBy.
 */
package com.dranotix.mobile.foryou.data.event.remote

import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse
import java.util.Date

interface EventRemoteDataSource {

    suspend fun getEventDetailsListById(
        eventIdList: List<String>,
        pageSize: Int,
        sortBy: String
    ): DiscoveryEventsContainerResponse

    suspend fun getEventDetailsListByClassificationId(
        classificationIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        locale: String,
        marketID: Int
    ): DiscoveryEventsContainerResponse

    /**
     * The three Date parameters default to null, so callers may omit them; marketID and
     * countryCode are nullable but must still be passed.
     */
    suspend fun getEventDetailsListByAttractionId(
        attractionIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        startDate: Date? = null,
        onSaleStartDateTime: Date? = null,
        locale: String,
        marketID: Int?,
        countryCode: String?,
        onSaleAfterDateTime: Date? = null
    ): DiscoveryEventsContainerResponse
}
