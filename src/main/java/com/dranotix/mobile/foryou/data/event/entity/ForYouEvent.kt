/*
 * Data class holding one event for the For You feed, combining attraction, venue and date fields
 * with category flags. The val fields are fixed at creation, while the flags, on-sale date,
 * classification, artist list and reason are var and can be set afterwards. Equality and hashCode
 * cover every constructor property, including the mutable ones, so changing one of them changes
 * how the instance compares and hashes.
 */
package com.dranotix.mobile.foryou.data.event.entity

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import java.util.Date

data class ForYouEvent(
    val id: String,
    val attractionName: String,
    val attractionImageUrl: String,
    val attractionImageHeaderUrl: String,
    val attractionImageIconUrl: String,
    val attractionUrl: String,
    val venueId: String,
    val venueName: String?,
    val venueCity: String?,
    val venueState: String?,
    val venueMarketId: String,
    val venueUrl: String,
    val eventDate: String?,
    val eventTime: String?,
    val eventDateTime: Date?,
    var onSaleDate: String,
    var isMostPopularSubgenreUpcomingEvent: Boolean,
    var isFavoriteEvent: Boolean,
    var isUpcomingFavoriteSimilarAttractionEvent: Boolean,
    var isUpcomingOnSaleEvent: Boolean,
    var classificationID: String,
    var artistList: List<ForYouAttraction>,
    var reason: String?
)
