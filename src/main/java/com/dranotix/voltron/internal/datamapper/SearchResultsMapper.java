/*
 * Converts a search response into SearchResultsData, which holds the match count plus a list of
 * events. Each event carries its attractions, images, venue with address, and categories with
 * subcategories. mapResponse unwraps the body, and mapSerializeResponse, which can also be called
 * on an already-deserialized response, drives the per-event helpers. The list helpers return a
 * new, possibly empty list for null or empty arrays. The venue and address helpers return null
 * when their input is absent.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.SearchResultsAddressData;
import com.dranotix.voltron.datamodel.SearchResultsAttractionData;
import com.dranotix.voltron.datamodel.SearchResultsCategoryData;
import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.SearchResultsSubCategoryData;
import com.dranotix.voltron.datamodel.SearchResultsVenueData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.SearchResultsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchResultsMapper extends DataMapper<Response<SearchResultsResponse>, SearchResultsData> {
    
    @Override
    public SearchResultsData mapResponse(Response<SearchResultsResponse> response) {
        return mapSerializeResponse(response.body());
    }
    
    public SearchResultsData mapSerializeResponse(SearchResultsResponse response) {
    
        // A null response, such as retrofit's null body for an unsuccessful call, maps to null
        // rather than to empty results.
        if (response == null) {
            return null;
        }
        return SearchResultsData.builder()
                .events(getEventsFromResponse(response))
                .matchCount(response.matchCount)
                .build();
    }
    
    private List<SearchResultsEventData> getEventsFromResponse(SearchResultsResponse response) {
    
        // This overload only pulls the events array out of the response; the array overload
        // handles a null array.
        return getEventsFromResponse(response.events);
    }
    
    private List<SearchResultsEventData> getEventsFromResponse(SearchResultsResponse.Event[] responseEvents) {
    
        // Events keep their response order, and a null array gives an empty list rather than null.
        List<SearchResultsEventData> eventList = new ArrayList<>();
        if (responseEvents != null) {
            for (SearchResultsResponse.Event responseEvent : responseEvents) {
                // Unless the date format is "text", a value containing a slash is treated as a
                // range. The part before the first slash becomes the start and everything after it
                // becomes the end, so "A/B" gives start "A" and end "B", and "A/B/C" gives start
                // "A" and end "B/C". Any other value becomes both start and end. The eventDate,
                // its format and its value are read without checks, so all three must be present.
                eventList.add(SearchResultsEventData.builder()
                        .id(responseEvent.id)
                        .discoveryId(responseEvent.discoveryId)
                        .name(responseEvent.name)
                        .attractions(getAttractionsFromResponse(responseEvent.attractions))
                        .startDate(!responseEvent.eventDate.format.equals("text") && responseEvent.eventDate.value.contains("/")
                                ? responseEvent.eventDate.value.substring(0, responseEvent.eventDate.value.indexOf('/'))
                                : responseEvent.eventDate.value)
                        .endDate(!responseEvent.eventDate.format.equals("text") && responseEvent.eventDate.value.contains("/")
                                ? responseEvent.eventDate.value.substring(responseEvent.eventDate.value.indexOf('/') + 1, responseEvent.eventDate.value.length())
                                : responseEvent.eventDate.value)
                        .dateFormat(responseEvent.eventDate.format)
                        .externalUrl(responseEvent.externalUrl)
                        .images(getEventImagesFromResponse(responseEvent.eventImages))
                        .venue(getVenueFromResponse(responseEvent.venue))
                        .categories(getCategoriesFromResponse(responseEvent.eventCategories))
                        .build());
            }
        }
        return eventList;
    }
    
    private List<SearchResultsAttractionData> getAttractionsFromResponse(SearchResultsResponse.Attraction[] responseAttractions) {
        List<SearchResultsAttractionData> attractionList = new ArrayList<>();
        // A null array and a zero-length array both produce an empty, non-null list.
        if (responseAttractions != null && responseAttractions.length > 0) {
            for (SearchResultsResponse.Attraction attraction : responseAttractions) {
                attractionList.add(SearchResultsAttractionData.builder()
                        .id(attraction.id)
                        .name(attraction.name)
                        .build());
            }
        }
        return attractionList;
    }
    
    private List<DiscoveryImageData> getEventImagesFromResponse(SearchResultsResponse.EventImage[] responseImages) {
        List<DiscoveryImageData> eventImageList = new ArrayList<>();
        // Image fields are copied one to one into the shared DiscoveryImageData type, in response
        // order.
        if (responseImages != null && responseImages.length > 0) {
            for (SearchResultsResponse.EventImage eventImage : responseImages) {
                eventImageList.add(DiscoveryImageData.builder()
                        .ratio(eventImage.ratio)
                        .url(eventImage.url)
                        .width(eventImage.width)
                        .height(eventImage.height)
                        .fallback(eventImage.fallback)
                        .build());
            }
        }
        return eventImageList;
    }
    
    private SearchResultsVenueData getVenueFromResponse(SearchResultsResponse.Venue responseVenue) {
    
        if (responseVenue != null) {
            // Characters in the Unicode "Other" category (\p{C}: control, format, private-use,
            // unassigned and surrogate code points) are stripped from the venue name. For example,
            // a name ending in a zero-width space loses it. The name and location must be
            // non-null. The address and timezone come from the nested location, while latitude and
            // longitude come from the venue itself.
            return SearchResultsVenueData.builder()
                    .id(responseVenue.id)
                    .name(responseVenue.name.replaceAll("\\p{C}", ""))
                    .address(getAddressFromResponse(responseVenue.location.address))
                    .timezone(responseVenue.location.timeZone)
                    .latitude(responseVenue.latitude)
                    .longitude(responseVenue.longitude)
                    .url(responseVenue.venueUrl)
                    .build();
        } else {
            return null;
        }
    }
    
    private SearchResultsAddressData getAddressFromResponse(SearchResultsResponse.Address responseAddress) {
    
        // A missing address leaves the venue's address null rather than filled with an empty
        // object.
        if (responseAddress != null) {
            return SearchResultsAddressData.builder()
                    .postalCode(responseAddress.postalCode)
                    .venueAddress(responseAddress.venueAddress)
                    .city(responseAddress.city)
                    .state(responseAddress.state)
                    .region(responseAddress.region)
                    .country(responseAddress.country)
                    .venueCityState(responseAddress.venueCityState)
                    .build();
        } else {
            return null;
        }
    }
    
    /**
     * Each category maps its own subcategory array, which gives a two-level result. For example,
     * one category with two subcategories becomes one SearchResultsCategoryData holding two
     * SearchResultsSubCategoryData.
     */
    private List<SearchResultsCategoryData> getCategoriesFromResponse(SearchResultsResponse.EventCategory[] responseCategories) {
        List<SearchResultsCategoryData> categoriesList = new ArrayList<>();
        if (responseCategories != null && responseCategories.length > 0) {
            for (SearchResultsResponse.EventCategory category : responseCategories) {
                categoriesList.add(SearchResultsCategoryData.builder()
                        .name(category.name)
                        .id(category.id)
                        .subCategories(getSubCategoriesFromResponse(category.eventSubCategories))
                        .build());
            }
        }
        return categoriesList;
    }
    
    private List<SearchResultsSubCategoryData> getSubCategoriesFromResponse(SearchResultsResponse.EventSubCategory[] responseSubCategories) {
        List<SearchResultsSubCategoryData> subCategoriesList = new ArrayList<>();
        // This uses the same null and empty handling as the other list helpers, so a category
        // without subcategories gets an empty list.
        if (responseSubCategories != null && responseSubCategories.length > 0) {
            for (SearchResultsResponse.EventSubCategory subCategory : responseSubCategories) {
                subCategoriesList.add(SearchResultsSubCategoryData.builder()
                        .name(subCategory.name)
                        .id(subCategory.id)
                        .build());
            }
        }
        return subCategoriesList;
    }
    
}
