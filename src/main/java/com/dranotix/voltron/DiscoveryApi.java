/*
 * Retrofit interface listing the Discovery endpoints as relative paths, resolved against the base
 * URL of whichever Retrofit instance creates it. Each method returns an unexecuted Call for the
 * declared response type. The legacy endpoints take comma-joined ids in a single id query; the
 * others take a QueryMap or path segments. The two getEventDetails methods are overloads that use
 * different paths and response types.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse;
import com.dranotix.voltron.internal.response.DiscoveryMultiAttractionImageResponse;
import com.dranotix.voltron.internal.response.DiscoveryMultiEventImageResponse;
import com.dranotix.voltron.internal.response.DiscoveryVenuesContainerResponse;
import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse;
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DiscoveryApi {

    @GET("discovery/v2/events/legacy")
    Call<DiscoveryMultiEventImageResponse> getMultiEventImages(@Query("id") String ids,
                                                               @Query("view") String view);

    @GET("discovery/v2/attractions/legacy")
    Call<DiscoveryMultiAttractionImageResponse> getMultiAttractionImages(@Query("id") String ids,
                                                                         @Query("view") String view);

    /**
     * The boolean is converted to the text "true" or "false" and sent as the verifiedFanCache
     * header.
     */
    @GET("discovery/v2/events/legacy")
    Call<DiscoveryEventsContainerResponse> getEventDetails(@Header("verifiedFanCache")
                                                               boolean isTicketmasterVerifiedFan,
                                                           @Query("id") String ids,
                                                           @Query("extensions") String domain);


    @GET("discovery/v2/attractions/legacy")
    Call<DiscoveryAttractionsContainerResponse> getAttractionDetails(@Query("id") String ids,
                                                                     @Query("extensions")
                                                                         String domain);

    @GET("discovery/v2/venues/legacy")
    Call<DiscoveryVenuesContainerResponse> getVenueDetails(@Query("id") String ids,
                                                           @Query("extensions") String domain);

    /**
     * Every map entry becomes a query parameter; Retrofit rejects a null key or value in a
     * QueryMap.
     */
    @GET("discovery/v2/events")
    Call<DiscoveryEventsContainerResponse> getEventsList(@QueryMap Map<String, String> options);

    /**
     * Shares its path with getSearchSuggestForVenues; only the declared response type differs, and
     * Discovery pairs each with a matching resource value in the map.
     */
    @GET("discovery/v2/suggest")
    Call<DiscoveryAttractionsContainerResponse> getSearchSuggest(@QueryMap Map<String, String> options);

    @GET("discovery/v2/suggest")
    Call<DiscoveryVenuesContainerResponse> getSearchSuggestForVenues(@QueryMap Map<String, String> options);

    /**
     * Non-legacy attractions path; the int size is sent as its decimal text.
     */
    @GET("discovery/v2/attractions")
    Call<DiscoveryMultiAttractionImageResponse> getDiscoveryMultiAttractionImages(@Query("id") String ids,
                                                                                  @Query("view")
                                                                             String view,
                                                                         @Query("size") int size);

    @GET("discovery/v2/attractions.json")
    Call<DiscoveryEventsContainerResponse> getDiscoveryAllEventsForKeyword(@QueryMap Map<String, String> options);

    /**
     * Domain and id fill path segments, which Retrofit encodes, while the other three go out as
     * query parameters.
     */
    @GET("discovery/v2/events/{domain}/{id}.json")
    Call<DiscoveryEventDetailsResponse> getEventDetails(@Path("domain") String domain,
                                                        @Path("id") String eventId,
                                                        @Query("extensions") String extensions,
                                                        @Query("clientVisibility") String clientVisibility,
                                                        @Query("view") String view);

    /**
     * The response body is converted straight to a list of strings, without a response wrapper
     * class.
     */
    @GET("discovery/v2/ids/ticketmaster.json")
    Call<List<String>> getDiscoverIds(@Query("id") String eventIds);
}
