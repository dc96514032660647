/*
 * Client for the Discovery web API, registered as a Voltron unit. Each data method takes a mapper
 * from MapperProvider and a Retrofit Call from DiscoveryApiProvider's DiscoveryApi, then wraps
 * both in a RetrofitExecutor inside a NetworkCall, so no request is sent here. getDiscoveryIds is
 * the exception and returns the raw Call. Search methods add a country code and locale taken from
 * the app package name through CountryUtils. The constructor's endpoint, key and domain are kept
 * for package access; of these, only the domain is used here, in the single-event lookup.
 */
package com.dranotix.voltron;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData;
import com.dranotix.voltron.datamodel.DiscoveryMultiAttractionImagesData;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.DiscoveryVenuesContainerData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.DiscoveryAttractionContainerMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryMultiAttractionImagesMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryMultiEventImagesMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryVenueContainerMapper;
import com.dranotix.voltron.internal.datamapper.event.DiscoveryEventContainerMapper;
import com.dranotix.voltron.internal.datamapper.event.DiscoveryEventDetailsMapper;
import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse;
import com.dranotix.voltron.internal.response.DiscoveryMultiAttractionImageResponse;
import com.dranotix.voltron.internal.response.DiscoveryMultiEventImageResponse;
import com.dranotix.voltron.internal.response.DiscoveryVenuesContainerResponse;
import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse;
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse;
import com.dranotix.voltron.query.EventSearchQuery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class Discovery implements VoltronUnit {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Endpoint {
        int ENDPOINT_PRODUCTION = 0;
        int ENDPOINT_INTQA = 1;
        int ENDPOINT_PRE_PROD = 2;
    }

    private final String endpoint;
    private final String apikey;
    private final String domain;

    /**
     * Each Discovery instance creates its own API provider and mapper provider.
     */
    private final DiscoveryApiProvider apiProvider = new DiscoveryApiProvider();
    private final MapperProvider mapperProvider = new MapperProvider();

    /**
     * Delegates with an empty endpoint and the domain "ticketmaster-us"; only the three-argument
     * constructor assigns the fields.
     */
    public Discovery(String apikey) {
        this("", apikey, "ticketmaster-us");
    }

    public Discovery(@Endpoint String endpoint, String apikey) {
        this(endpoint, apikey, "ticketmaster-us");
    }

    public Discovery(@Endpoint String endpoint, String apikey, String domain) {
        this.endpoint = endpoint;
        this.apikey = apikey;
        this.domain = domain;
    }

    /**
     * Returns the instance registered with Voltron for this class, and is declared to throw
     * InitializationException.
     */
    public static Discovery getInstance() throws InitializationException {
        return Voltron.getUnit(Discovery.class);
    }

    String getEndpoint() {
        return endpoint;
    }

    String getApikey() {
        return apikey;
    }

    String getDomain() {
        return domain;
    }

    MapperProvider getMapperProvider() {
        return mapperProvider;
    }

    /**
     * Joins the ids with commas, so ["a","b"] is sent as id=a,b, with view=images; an empty list
     * gives an empty id value.
     */
    public NetworkCall<DiscoveryMultiEventImagesData> getMultiEventImages(List<String> eventIds) {
        DiscoveryMultiEventImagesMapper mapper =
            mapperProvider.getDataMapper(DiscoveryMultiEventImagesMapper.class);
        Call<DiscoveryMultiEventImageResponse> call =
            apiProvider.getDiscoveryApi().getMultiEventImages(TextUtils.join(",", eventIds),
                "images");
        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    public NetworkCall<DiscoveryMultiAttractionImagesData> getMultiArtistImages(List<String> artistIds) {
        DiscoveryMultiAttractionImagesMapper mapper =
            mapperProvider.getDataMapper(DiscoveryMultiAttractionImagesMapper.class);
        Call<DiscoveryMultiAttractionImageResponse> call =
            apiProvider.getDiscoveryApi().getMultiAttractionImages(TextUtils.join(",",
                artistIds), "images");

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * Unlike getMultiArtistImages, this hits the non-legacy attractions endpoint and also sends a
     * size parameter.
     */
    public NetworkCall<DiscoveryMultiAttractionImagesData> getDiscoveryMultiArtistImges(List<String> artistIds, int size) {
        DiscoveryMultiAttractionImagesMapper mapper =
            mapperProvider.getDataMapper(DiscoveryMultiAttractionImagesMapper.class);
        Call<DiscoveryMultiAttractionImageResponse> call =
            apiProvider.getDiscoveryApi().getDiscoveryMultiAttractionImages(
                TextUtils.join(",", artistIds), "images", size);

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * The verified-fan flag goes out as a request header rather than a query parameter, and the
     * extensions value is fixed to "ticketmaster".
     */
    public NetworkCall<DiscoveryEventsContainerData> getEventDetails(List<String> eventIds,
                                                                     boolean isTicketmasterVerifiedFan) {
        final DiscoveryEventContainerMapper mapper =
            mapperProvider.getDataMapper(DiscoveryEventContainerMapper.class);
        final Call<DiscoveryEventsContainerResponse> call =
            apiProvider.getDiscoveryApi().getEventDetails(isTicketmasterVerifiedFan,
                TextUtils.join(",", eventIds), "ticketmaster");

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * Same lookup with the verified-fan header set to false.
     */
    public NetworkCall<DiscoveryEventsContainerData> getEventDetails(List<String> eventIds) {
        return getEventDetails(eventIds, false);
    }

    public NetworkCall<DiscoveryAttractionsContainerData> getAttractionDetails(String attractionId) {
        final DiscoveryAttractionContainerMapper mapper =
            mapperProvider.getDataMapper(DiscoveryAttractionContainerMapper.class);
        final Call<DiscoveryAttractionsContainerResponse> call =
            apiProvider.getDiscoveryApi().getAttractionDetails(attractionId, "ticketmaster");

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    public NetworkCall<DiscoveryVenuesContainerData> getVenueDetails(String venueId) {
        final DiscoveryVenueContainerMapper mapper =
            mapperProvider.getDataMapper(DiscoveryVenueContainerMapper.class);
        final Call<DiscoveryVenuesContainerResponse> call =
            apiProvider.getDiscoveryApi().getVenueDetails(venueId, "ticketmaster");

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * The caller's map is passed through unchanged as query parameters.
     */
    public NetworkCall<DiscoveryEventsContainerData> getEventsList(Map<String, String> queryParams) {
        final DiscoveryEventContainerMapper mapper =
            mapperProvider.getDataMapper(DiscoveryEventContainerMapper.class);
        final Call<DiscoveryEventsContainerResponse> call =
            apiProvider.getDiscoveryApi().getEventsList(queryParams);

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * Asks for at most 5 suggestions of the attractions resource; for a package ending in "uk" the
     * query carries countryCode GB and locale en-gb.
     */
    public NetworkCall<DiscoveryAttractionsContainerData> getSearchSuggestForArtists(String keyword) {
        final DiscoveryAttractionContainerMapper mapper =
            mapperProvider.getDataMapper(DiscoveryAttractionContainerMapper.class);

        EventSearchQuery eventSearchQuery = EventSearchQuery.builder().setKeyword(keyword)
            .setPageSize(5).setResource("attractions").setLocale(getCountryLocale())
            .setCountryCode(getCountryCode()).build();

        final Map<String, String> queryParams = eventSearchQuery.queryMap();

        final Call<DiscoveryAttractionsContainerResponse> call =
            apiProvider.getDiscoveryApi()
                .getSearchSuggest(queryParams);

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * Same suggest query as for artists but with resource "venues", so the response is mapped as
     * venues.
     */
    public NetworkCall<DiscoveryVenuesContainerData> getSearchSuggestForVenues(String keyword) {
        final DiscoveryVenueContainerMapper mapper =
            mapperProvider.getDataMapper(DiscoveryVenueContainerMapper.class);
        EventSearchQuery eventSearchQuery = EventSearchQuery.builder().setKeyword(keyword)
            .setPageSize(5).setResource("venues").setLocale(getCountryLocale())
            .setCountryCode(getCountryCode()).build();

        final Map<String, String> queryParams = eventSearchQuery.queryMap();
        final Call<DiscoveryVenuesContainerResponse> call =
            apiProvider.getDiscoveryApi()
                .getSearchSuggestForVenues(queryParams);

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * Asks for 40 results sorted by name ascending, with no country code or locale, unlike the
     * other keyword searches.
     */
    public NetworkCall<DiscoveryEventsContainerData>
    getDiscoveryAllEventsForKeyword(String keyword) {

        final DiscoveryEventContainerMapper mapper =
            mapperProvider.getDataMapper(DiscoveryEventContainerMapper.class);

        EventSearchQuery eventSearchQuery = EventSearchQuery.builder().setKeyword(keyword)
            .setPageSize(40).setSortBy("name,asc").build();

        final Map<String, String> queryParams = eventSearchQuery.queryMap();

        final Call<DiscoveryEventsContainerResponse> call =
            apiProvider.getDiscoveryApi()
                .getDiscoveryAllEventsForKeyword(queryParams);

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * Looks up a single event by path, using the constructor's domain and the event id, with fixed
     * extensions, clientVisibility and view values.
     */
    public NetworkCall<DiscoveryEventDetailsData> getEventDetails(String eventId) {
        final DiscoveryEventDetailsMapper mapper =
            mapperProvider.getDataMapper(DiscoveryEventDetailsMapper.class);
        final Call<DiscoveryEventDetailsResponse> call =
            apiProvider.getDiscoveryApi().getEventDetails(getDomain(), eventId,
                "ticketmaster", "tmol,harrypotter", "internal"
            );

        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }

    /**
     * Returns the unexecuted Retrofit Call with no mapper or NetworkCall around it, so the caller
     * must execute or enqueue it and read the raw list.
     */
    public Call<List<String>>
    getDiscoveryIds(List<String> eventIds) {
        return apiProvider.getDiscoveryApi()
            .getDiscoverIds(getStringFromList(eventIds));
    }

    /**
     * Keyword event search that adds locale and country code but, unlike the suggest methods, sets
     * no page size or sort.
     */
    public NetworkCall<DiscoveryEventsContainerData> getEventsList(String keyword) {
        return getEventsList(EventSearchQuery.builder().setKeyword(keyword)
            .setLocale(getCountryLocale()).setCountryCode(getCountryCode())
            .build().queryMap());
    }

    private String getStringFromList(final List<String> all) {
        return TextUtils.join(",", all);
    }

    /**
     * Creates a new CountryUtils on each call; if Voltron.getAppContext returns null, both this
     * and getCountryLocale yield "".
     */
    private String getCountryCode() {
        Context context = Voltron.getAppContext();
        CountryUtils countryUtils = new CountryUtils();
        return countryUtils.getCountryCode(context);
    }

    private String getCountryLocale() {
        Context context = Voltron.getAppContext();
        CountryUtils countryUtils = new CountryUtils();
        return countryUtils.getCountryLocale(context);
    }
}
