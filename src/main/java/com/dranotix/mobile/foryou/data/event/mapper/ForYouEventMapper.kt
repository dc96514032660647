package com.dranotix.mobile.foryou.data.event.mapper

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter
import com.dranotix.mobile.foryou.util.parseStringWithTimeZone
import com.dranotix.mobile.foryou.utils.ForYouUtility
import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse
import javax.inject.Inject

/**
 * Mapper class responsible for converting API responses into ForYouEvent domain entities
 * Handles mapping of discovery event responses to internal event representations
 */
class ForYouEventMapper @Inject constructor(
    private val forYouImageFilter: ForYouImageFilter
) {

    // Image size constants for different UI contexts
    private val contentImageArea = 230400      // Content card image area

    /**
     * The areas are width times height in pixels, for example 1024 x 576 gives 589824 and 640 x
     * 360 gives 230400, both of which fit the 16:9 filter. findMatchingImage receives these areas
     * as targets for the chosen size.
     */
    private val headerImageArea = 589824       // Header/featured image area

    /**
     * 23575 is not the product of any 16:9 pixel pair, so it works only as a size target and never
     * as an exact dimension match.
     */
    private val iconImageArea = 23575          // Small icon image area

    /**
     * The same ratio key filters both the event images and each attraction's images before any
     * size is matched; images in other ratios are never considered for the three image fields.
     */
    private val sixteenByNineRatio = "16_9"    // Preferred 16:9 image ratio

    /**
     * Maps a discovery API response to a ForYouEvent domain entity
     * @param response The discovery API response containing event data
     * @param isMostPopularSubgenreUpcomingEvent Flag indicating if this event is from most popular subgenre
     * @param isFavoriteEvent Flag indicating if this is a user's favorite event
     * @param isUpcomingFavoriteSimilarAttractionEvent Flag for events from similar favorite attractions
     * @param isUpcomingOnSaleEvent Flag indicating if this event is on sale soon
     * @param basedOnClassificationID The classification ID used for personalization (genre/subgenre)
     * @param attractionList List of available favorite attractions for comparison
     * @param favoriteAttractionIdList List of favorite attraction IDs
     * @return Mapped ForYouEvent object
     */
    fun fromDiscoveryEventDetailsResponse(response: DiscoveryEventDetailsResponse, isMostPopularSubgenreUpcomingEvent: Boolean, isFavoriteEvent: Boolean, isUpcomingFavoriteSimilarAttractionEvent: Boolean, isUpcomingOnSaleEvent: Boolean, basedOnClassificationID:String,attractionList:List<ForYouAttraction>,favoriteAttractionIdList:List<String>): ForYouEvent {
        
            // Favorite status is decided by the first attraction alone; later attractions on the
            // same event never make it a favorite. With no embedded attractions the lookup key
            // becomes an empty string, so the result is true only if the id list contains "".
            val isFav = favoriteAttractionIdList.contains(response.embeddedContainer?.discoveryAttractionItemList?.get(0)?.id ?: "")
            
            // Generate personalized reason for showing this event to the user
            val reasonForShowingAttraction = ForYouUtility.getReasonForShowingAttraction(
                basedOnClassificationID,
                attractionList,
                response,
                isFav
            )
            // Filter images to get only 16:9 ratio images
            val images = this.forYouImageFilter.filterByImageRatio(response.images, sixteenByNineRatio)
            
            // Extract and return the mapped ForYouEvent object
            return ForYouEvent(
                id = response.id ?: "",                                                                    // Unique event identifier
                attractionName = response.embeddedContainer?.discoveryAttractionItemList?.get(0)?.name ?: "",        // Primary attraction name for the event
                attractionImageUrl = this.forYouImageFilter.findMatchingImage(images, contentImageArea),               // Event image for content display
                attractionImageHeaderUrl = this.forYouImageFilter.findMatchingImage(images, headerImageArea),          // Event image for header/banner
                attractionImageIconUrl = this.forYouImageFilter.findMatchingImage(images, iconImageArea),              // Event image for small icon
                attractionUrl = response.embeddedContainer?.discoveryAttractionItemList?.get(0)?.url ?: "",             // Primary attraction URL
                venueId = response.embeddedContainer?.discoveryVenueItemList?.get(0)?.id ?: "",                // Unique venue identifier
                venueName = response.embeddedContainer?.discoveryVenueItemList?.get(0)?.name ?: "",     // Venue name
                venueCity = response.embeddedContainer?.discoveryVenueItemList?.get(0)?.city?.name ?: "",       // City where venue is located
                venueState = response.embeddedContainer?.discoveryVenueItemList?.get(0)?.state?.name ?: "",     // State where venue is located
                venueMarketId = response.embeddedContainer?.discoveryVenueItemList?.get(0)?.markets?.get(0)?.id ?: "", // Market identifier
                venueUrl = response.embeddedContainer?.discoveryVenueItemList?.get(0)?.url ?: "",              // URL to venue information page
                eventDate = response.eventDatesResponse.start.localDate ?: "",                           // Event date in venue's local timezone
                eventTime = response.eventDatesResponse.start.localTime ?: "",                           // Event time in venue's local timezone
                eventDateTime = parseStringWithTimeZone(response.eventDatesResponse?.start?.dateTime,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'", response.eventDatesResponse.timezone),                    // Combined date/time with timezone information
                onSaleDate = response.sales.publicSales.startDateTime ?: "",                           // When public ticket sales begin
                isMostPopularSubgenreUpcomingEvent = isMostPopularSubgenreUpcomingEvent,                                               // Flag for popular subgenre events
                isFavoriteEvent = isFavoriteEvent,                                                                 // Flag for favorite events
                isUpcomingFavoriteSimilarAttractionEvent = isUpcomingFavoriteSimilarAttractionEvent,                     // Flag for similar attraction events
                isUpcomingOnSaleEvent = isUpcomingOnSaleEvent,                                               // Flag for events with upcoming sales
                classificationID = response.classifications[0].segment.id,                                             // Event segment/category identifier
                artistList = response.embeddedContainer?.discoveryAttractionItemList?.let {                  // List of performers/teams involved
                    // Transform each attraction item into a ForYouAttraction object
                    val attractionList:MutableList<ForYouAttraction> = mutableListOf()
                    // Every attraction gets its images filtered and matched separately, so one
                    // event makes one ratio filter call plus three area lookups for itself and the
                    // same again for each attraction.
                    for (item in it){
                        val attractionImages = this.forYouImageFilter.filterByImageRatio(item.images, sixteenByNineRatio)
                        // Each attraction's isFavoriteAttraction repeats the first attraction's favorite
                        // check rather than testing item.id, so all attractions on one event share
                        // the same value.
                        attractionList.add(ForYouAttraction(
                            id = item.id,
                            name = item.name,
                            imageUrl = this.forYouImageFilter.findMatchingImage(attractionImages, contentImageArea),
                            attractionImageHeaderUrl = this.forYouImageFilter.findMatchingImage(attractionImages, headerImageArea),
                            attractionImageIconUrl = this.forYouImageFilter.findMatchingImage(attractionImages, iconImageArea),
                            genre = item.classifications[0].genre.id,
                            subGenre = item.classifications[0].subGenre.id,
                            isFavoriteAttraction = favoriteAttractionIdList.contains(response.embeddedContainer?.discoveryAttractionItemList?.get(0)?.id ?: ""),
                            genreName = item.classifications[0].genre.name,
                            isSimilarAttraction = false
                        ))
                    }
                    attractionList
                } ?: emptyList(), // Return empty list if no attractions found
                reason = reasonForShowingAttraction // Personalized reason text
            )

    }


    /**
     * Maps a discovery events container response to a list of ForYouEvent objects
     * Handles batch processing of multiple events from discovery API
     *
     * @param response The discovery events container response from API
     * @param isMostPopularSubgenreUpcomingEvent Flag for popular subgenre events
     * @param isFavoriteEvent Flag indicating if these are favorite events
     * @param isUpcomingFavoriteSimilarAttractionEvent Flag for similar attraction events
     * @param isUpcomingOnSaleEvent Flag for events with upcoming sales
     * @param basedOnClassificationID The classification ID used for personalization
     * @param favoriteList List of available favorite attractions for comparison
     * @param favoriteAttractionIdList List of favorite attraction IDs
     * @return List of mapped ForYouEvent objects, or null if the response or its events are missing
     */
    fun fromDiscoveryEventsContainerResponse(response: DiscoveryEventsContainerResponse?, isMostPopularSubgenreUpcomingEvent: Boolean, isFavoriteEvent: Boolean, isUpcomingFavoriteSimilarAttractionEvent: Boolean, isUpcomingOnSaleEvent: Boolean, basedOnClassificationID:String?, favoriteList: List<ForYouAttraction>?, favoriteAttractionIdList:List<String>?): List<ForYouEvent>? = response?.eventsEmbedded?.let { eventsEmbedded ->
        eventsEmbedded.events?.let { events: List<DiscoveryEventDetailsResponse> ->
            // Transform each event in the response to a ForYouEvent object
            val list = mutableListOf<ForYouEvent>()
             // Skip cancelled events and those whose id is in the favorite id list; a null list skips none
             events.filter{it.eventDatesResponse.status.code!="cancelled" && favoriteAttractionIdList?.contains(it.id)!=true}
                 .map { data ->
                    // Determine if this event is from a favorite attraction
                    val attractionid = data.embeddedContainer?.discoveryAttractionItemList?.get(0)?.id ?: ""
                    // When the favorite id list is null or empty, the caller's isFavoriteEvent
                    // flag is used as-is; otherwise the flag is ignored and favorite status comes
                    // only from whether the first attraction's id is in the list. An event with no
                    // attractions is checked with an empty id, so it counts as favorite only if
                    // the list holds an empty string.
                    val isFav = if(!favoriteAttractionIdList.isNullOrEmpty()) favoriteAttractionIdList.contains(attractionid) else isFavoriteEvent
                    
                    // Generate personalized reason for this specific event
                    val reasonForShowingAttraction = ForYouUtility.getReasonForShowingAttraction(
                        basedOnClassificationID,
                        favoriteList,
                        data,
                        isFav
                    )
                    // Filter images to 16:9 ratio
                    val images = this.forYouImageFilter.filterByImageRatio(data.images, sixteenByNineRatio)
                     
                     // Create ForYouEvent object for this event
                     val eventDetail = ForYouEvent(
                        id = data.id ?: "",                                                                                    // Unique event identifier
                        attractionName = data.embeddedContainer?.discoveryAttractionItemList?.get(0)?.name ?: "",                      // Primary attraction name
                        attractionImageUrl = this.forYouImageFilter.findMatchingImage(images, contentImageArea),                           // Content display image
                        attractionImageHeaderUrl = this.forYouImageFilter.findMatchingImage(images, headerImageArea),                      // Header/banner image
                        attractionImageIconUrl = this.forYouImageFilter.findMatchingImage(images, iconImageArea),                          // Small icon image
                        attractionUrl = data.embeddedContainer?.discoveryAttractionItemList?.get(0)?.url ?: "",                        // Primary attraction URL
                        venueId = data.embeddedContainer?.discoveryVenueItemList?.get(0)?.id ?: "",                               // Venue identifier
                        venueName = data.embeddedContainer?.discoveryVenueItemList?.get(0)?.name ?: "",                   // Venue name
                        venueCity = data.embeddedContainer?.discoveryVenueItemList?.get(0)?.city?.name ?: "",                      // City location
                        venueState = data.embeddedContainer?.discoveryVenueItemList?.get(0)?.state?.name ?: "",                    // State location
                        venueMarketId = data.embeddedContainer?.discoveryVenueItemList?.get(0)?.markets?.get(0)?.id ?: "",             // Market identifier
                        venueUrl = data.embeddedContainer?.discoveryVenueItemList?.get(0)?.url ?: "",                             // Venue information URL
                        eventDate = data.eventDatesResponse.start.localDate ?: "",                                          // Local event date
                        eventTime = data.eventDatesResponse.start.localTime ?: "",                                          // Local event time
                        eventDateTime = parseStringWithTimeZone(data.eventDatesResponse?.start?.dateTime,
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",data.eventDatesResponse.timezone),                                        // Timezone-aware date/time
                        onSaleDate = data.sales.publicSales.startDateTime ?: "",                                          // Public sale start time
                        isMostPopularSubgenreUpcomingEvent = isMostPopularSubgenreUpcomingEvent,                                                        // Popular subgenre flag
                        isFavoriteEvent = isFav,                                                                                               // Favorite event flag
                        isUpcomingFavoriteSimilarAttractionEvent = isUpcomingFavoriteSimilarAttractionEvent,                                // Similar attraction flag
                        isUpcomingOnSaleEvent = isUpcomingOnSaleEvent,                                                          // Upcoming sale flag
                        classificationID = data.classifications[0].segment.id ?: "",                                                     // Event segment identifier
                        artistList = data.embeddedContainer?.discoveryAttractionItemList?.let {                                 // List of performers/teams
                            // Transform each attraction item into ForYouAttraction objects
                            val attractionList:MutableList<ForYouAttraction> = mutableListOf()
                            // Attractions keep the order the response lists them in; an empty
                            // attraction list gives an empty result here, and a null one falls
                            // back to emptyList below.
                            for (item in it){
                                val attractionImages = this.forYouImageFilter.filterByImageRatio(item.images, sixteenByNineRatio)
                                // Every attraction takes the event-level isFav, so attractions on
                                // the same event are all marked alike whatever their own ids are.
                                attractionList.add(
                                    ForYouAttraction(
                                        id = item.id,
                                        name = item.name,
                                        imageUrl = this.forYouImageFilter.findMatchingImage(attractionImages, contentImageArea),
                                        attractionImageHeaderUrl = this.forYouImageFilter.findMatchingImage(attractionImages, headerImageArea),
                                        attractionImageIconUrl = this.forYouImageFilter.findMatchingImage(attractionImages, iconImageArea),
                                        genre = item.classifications[0].genre.id,
                                        subGenre = item.classifications[0].subGenre.id,
                                        isFavoriteAttraction = isFav,
                                        genreName = item.classifications[0].genre.name,
                                        isSimilarAttraction = false
                                    )
                                )
                            }
                            attractionList
                        } ?: emptyList(),                   // Return empty list if no attractions
                        reason = reasonForShowingAttraction                                                                                 // Personalized reason text
                    )
                    // Results are collected by side effect inside map, so the list returned by map
                    // is dropped; the output keeps the filtered events in response order.
                    list.add(eventDetail)
            }
            // A null response, null eventsEmbedded or null events list makes the whole function
            // return null, while an events list that is present but fully filtered out returns an
            // empty list. Because the filter keeps an event only when favoriteAttractionIdList is
            // non-null and lacks the event id, a null id list also gives an empty list.
            list
        }
    }
}
