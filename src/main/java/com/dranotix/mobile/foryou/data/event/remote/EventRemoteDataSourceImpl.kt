package com.dranotix.mobile.foryou.data.event.remote

import com.dranotix.mobile.foryou.data.discovery.remote.DiscoveryAPI
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse
import com.dranotix.voltron.query.EventSearchQuery
import java.util.Date
import javax.inject.Inject

class EventRemoteDataSourceImpl @Inject constructor(
    private val discoveryAPI: DiscoveryAPI
) : EventRemoteDataSource {

    /**
     * Get event details list by the event ids list
     *
     * @param eventIdList Specific event ids to fetch the event details data
     * @param pageSize Page size
     * @param sortBy Sorting value
     */
    override suspend fun getEventDetailsListById(
        eventIdList: List<String>,
        pageSize: Int,
        sortBy: String
    ): DiscoveryEventsContainerResponse {
        val searchEventsQueryParams = EventSearchQuery.builder()
            .setEventIds(eventIdList)
            .setPageSize(pageSize)
            .setCountryCode("${"US" + ","}${"CA"}")
            .setShouldIncludeTBA(true)
            .setShouldIncludeTBD(true)
            .setLocale("en-us")
            .setSortBy(sortBy)
            .build()
            .queryMap()

        return discoveryAPI.getEventDetails(searchEventsQueryParams)
    }

    /**
     * Get event details list by the classification ids (segment ids)
     *
     * @param classificationIdList Classification (Segment) ids
     * @param pageSize Page size
     * @param sortBy Sorting value
     * @param locale Locale value to get the event details
     * @param marketID Market ID based on the location
     */
    override suspend fun getEventDetailsListByClassificationId(
        classificationIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        locale: String,
        marketID: Int
    ): DiscoveryEventsContainerResponse {
        // Both TBA and TBD events are included, matching the other lookups.
        val searchEventsQueryParams = EventSearchQuery.builder()
            .setShouldIncludeTBA(true)
            .setShouldIncludeTBD(true)
            .setPageSize(pageSize)
            .setStartDate(Date())
            .setClassificationIds(classificationIdList)
            .setLocale(locale)
            .setMarketId(marketID)
            .setSortBy(sortBy)
            .build()
            .queryMap()

        return discoveryAPI.getEventDetails(searchEventsQueryParams)
    }

    /**
     * Get event details list by the attraction ids (artist ids)
     *
     * @param attractionIdList Attraction (Artists) ids
     * @param pageSize Page size
     * @param sortBy Sorting value
     * @param locale Locale value to get the event details
     * @param marketID Market ID based on the location
     * @param countryCode Country code
     */
    override suspend fun getEventDetailsListByAttractionId(
        attractionIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        startDate: Date?,
        onSaleStartDateTime: Date?,
        locale: String,
        marketID: Int?,
        countryCode: String?,
        onSaleAfterDateTime: Date?
    ): DiscoveryEventsContainerResponse {
        // The builder is reassigned after each optional setter so that each null argument simply
        // leaves its filter off the query.
        var query = EventSearchQuery.builder()
            .setAttractionIds(attractionIdList)
            .setPageSize(pageSize)
            .setLocale(locale)
            .setShouldIncludeTBA(true)
            .setShouldIncludeTBD(true)
            .setSortBy(sortBy)
        if (marketID != null) {
            query = query.setMarketId(marketID)
        }
        // A null countryCode removes the country filter entirely, unlike the fixed "US,CA" used
        // for id lookups.
        if (countryCode != null) {
            query = query.setCountryCode(countryCode)
        }
        if (startDate != null) {
            query = query.setStartDate(startDate)
        }
        if (onSaleStartDateTime != null) {
            query = query.setOnsaleStartDateTime(onSaleStartDateTime)
        }
        if (onSaleAfterDateTime != null) {
            query = query.setOnSaleAfterDateTime(onSaleAfterDateTime)
        }
        val searchEventsQueryParams = query.build().queryMap()

        return discoveryAPI.getEventDetails(searchEventsQueryParams)
    }
}
