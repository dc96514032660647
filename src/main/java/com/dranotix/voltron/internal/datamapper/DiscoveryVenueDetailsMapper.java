/*
 * Converts a retrofit venue-details response into a DiscoveryVenueDetailsData, built through its
 * builder. mapResponse unwraps the body and passes it to mapSerializedResponse. That method hands
 * each nested section (address, source, markets, DMAs, general info, box office info, images and
 * legacy host ID) to a sibling mapper fetched from mapperProvider, and copies the flat fields
 * directly. mapSerializedArrayResponse runs the same single-venue mapping over a list.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DiscoveryVenueDetailsMapper extends DataMapper<Response<DiscoveryVenueDetailsResponse>, DiscoveryVenueDetailsData> {

    /**
     * Map the Deserialized response to our Model
     */
    @Override
    public DiscoveryVenueDetailsData mapResponse(Response<DiscoveryVenueDetailsResponse> response) {
        // The body is passed on without a null check, and mapSerializedResponse reads fields from
        // it directly. Retrofit gives a null body for a non-2xx response, so this expects a
        // successful response.
        return mapSerializedResponse(response.body());
    }
    
    /**
     * Nested sections are mapped first, each by its own mapper, and the results are then assembled
     * in one builder chain. The argument must be non-null because its fields are read directly.
     */
    public DiscoveryVenueDetailsData mapSerializedResponse(DiscoveryVenueDetailsResponse response) {
    
        DiscoveryPlaceData.AddressData address = mapperProvider.getDataMapper(DiscoveryAddressMapper.class).mapSerializeResponse(
                response.address);
        DiscoveryVenueDetailsData.SourceData source = mapperProvider.getDataMapper(DiscoverySourceMapper.class).mapSerializedResponse(
                response.source);
    
        List<DiscoveryVenueDetailsData.MarketData> marketDataList = mapperProvider.getDataMapper(DiscoveryMarketMapper.class).mapSerializedArrayResponse(
                response.markets);
        List<DiscoveryVenueDetailsData.DmaData> dmaList = mapperProvider.getDataMapper(DiscoveryDmaMapper.class).mapSerializedArrayResponse(
                response.dmas);
    
        DiscoveryVenueDetailsData.GeneralInfoData generalInfo = mapperProvider.getDataMapper(DiscoveryGeneralInfoMapper.class).mapSerializedResponse(
                response.generalInfo);
    
        DiscoveryVenueDetailsData.BoxOfficeInfoData boxOfficeInfo = mapperProvider.getDataMapper(BoxOfficeInfoDataMapper.class).mapSerializedResponse(
                response.boxOfficeInfo);
        // These two mappers are fetched here but only run inside the builder chain below, on the
        // references and imageList fields.
        DiscoveryImageMapper imageListMapper = mapperProvider.getDataMapper(DiscoveryImageMapper.class);
        LegacyHostIdMapper legacyHostIdMapper = mapperProvider.getDataMapper(LegacyHostIdMapper.class);
    
        // Each optional nested object (city, state, country, location) falls back to an empty
        // string when it is absent. For example, a response with no state block gives an empty
        // stateName and an empty stateCode instead of null. legacyId is picked by
        // LegacyHostIdMapper from the process-wide host type. The UK and US reference IDs are also
        // copied unconditionally into legacyIdUK and legacyIdUS, and each becomes an empty string
        // when the references block or that particular ID is missing.
        return DiscoveryVenueDetailsData.builder()
                .id(response.id)
                .locale(response.locale)
                .name(response.name)
                .active(response.active)
                .test(response.test)
                .type(response.type)
                .url(response.url)
                .parkingDetail(response.parkingDetail)
                .postalCode(response.postalCode)
                .timezone(response.timezone)
                .source(source)
                .cityName(
                        response.city != null ? response.city.name : "")
                .stateName(
                        response.state != null ? response.state.name : "")
                .stateCode(response.state != null ? response.state.stateCode : "")
                .countryCode(response.country != null ? response.country.countryCode : "")
                .countryName(response.country != null ? response.country.name : "")
                .address(address)
                .latitude(
                        response.location != null ? response.location.latitude : "")
                .longitude(
                        response.location != null ? response.location.longitude : "")
                .generalInfo(generalInfo)
                .markets(marketDataList)
                .dmas(dmaList)
                .distance(response.distance)
                .distanceUnit(response.units)
                .legacyId(
                        legacyHostIdMapper.mapSerializedResponse(response.references))
                .legacyIdUK(
                        response.references != null && response.references.ticketmasterUKID != null ? response.references.ticketmasterUKID : "")
                .legacyIdUS(
                        response.references != null && response.references.ticketmasterUSID != null ? response.references.ticketmasterUSID : "")
                .isDiscoverable(response.isDiscoverable)
                .accessibleSeatingDetail(response.accessibleSeatingDetail)
                .boxOfficeInfo(boxOfficeInfo)
                .imageList(imageListMapper.mapSerializeResponse(response.imageList))
                .build();
    }
    
    /**
     * Always returns a new list. Null or empty input gives an empty list; otherwise there is one
     * mapped element per response, in input order.
     */
    public List<DiscoveryVenueDetailsData> mapSerializedArrayResponse(List<DiscoveryVenueDetailsResponse> responseList) {
    
        List<DiscoveryVenueDetailsData> dataList = new ArrayList<>();
    
        if (responseList != null && !responseList.isEmpty()) {
            for (DiscoveryVenueDetailsResponse response : responseList) {
                dataList.add(mapSerializedResponse(response));
            }
        }
        return dataList;
    }
}
