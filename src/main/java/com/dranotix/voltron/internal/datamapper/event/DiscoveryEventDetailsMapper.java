/*
 * Builds DiscoveryEventDetailsData from one event response, or from a list of them. Flat fields
 * are copied, and each nested block goes to a mapper fetched from mapperProvider: classification,
 * dates, images, price ranges, venues, attractions, promoter, sales and public sales. Private
 * helpers walk the optional chains (source, dates status, sales, embedded container, extensions).
 * When a link is missing they return null, false or an empty list, so the builder chain can call
 * them without checks of its own. The list method maps each element in order, and the events
 * container mapper uses it.
 */
package com.dranotix.voltron.internal.datamapper.event;

import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;
import com.dranotix.voltron.datamodel.event.HostSettingsData;
import com.dranotix.voltron.datamodel.event.PublicSalesData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryAttractionDetailsMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryImageMapper;
import com.dranotix.voltron.internal.datamapper.DiscoveryVenueDetailsMapper;
import com.dranotix.voltron.internal.datamapper.classification.DiscoveryClassificationMapper;
import com.dranotix.voltron.internal.response.DiscoveryAttractionDetailsResponse;
import com.dranotix.voltron.internal.response.DiscoveryVenueDetailsResponse;
import com.dranotix.voltron.internal.response.event.DiscoveryEventDetailsResponse;
import com.dranotix.voltron.internal.response.event.PublicSalesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DiscoveryEventDetailsMapper extends DataMapper<Response<DiscoveryEventDetailsResponse>, DiscoveryEventDetailsData> {

    @Override
    public DiscoveryEventDetailsData mapResponse(Response<DiscoveryEventDetailsResponse> response) {
        return mapSerializedResponse(response.body());
    }

    /**
     * The response must not be null. A missing references block keeps the source id as legacyId,
     * and nested optional parts go through null-checking helpers.
     */
    public DiscoveryEventDetailsData mapSerializedResponse(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        // All nine collaborators are looked up from mapperProvider on every call; none is kept in
        // a field.
        final DiscoveryClassificationMapper classificationMapper = mapperProvider.getDataMapper(DiscoveryClassificationMapper.class);
        final EventDatesMapper eventDatesMapper = mapperProvider.getDataMapper(EventDatesMapper.class);
        final DiscoveryImageMapper imageMapper = mapperProvider.getDataMapper(DiscoveryImageMapper.class);
        final PriceRangeMapper priceMapper = mapperProvider.getDataMapper(PriceRangeMapper.class);
        final DiscoveryVenueDetailsMapper venueDetailsMapper = mapperProvider.getDataMapper(DiscoveryVenueDetailsMapper.class);
        final DiscoveryAttractionDetailsMapper attractionDetailsMapper = mapperProvider.getDataMapper(DiscoveryAttractionDetailsMapper.class);
        final PromoterMapper promoterMapper = mapperProvider.getDataMapper(PromoterMapper.class);
        final SalesMapper salesMapper = mapperProvider.getDataMapper(SalesMapper.class);
        final PublicSalesMapper publicSalesMapper = mapperProvider.getDataMapper(PublicSalesMapper.class);
        boolean isResaleSoftLanding = getResaleSoftLanding(discoveryEventDetailsResponse);

        // Dates always produce an EventDatesData, even when eventDatesResponse is null. Price
        // ranges and pre-sales become empty lists when absent. The cancelled flag and
        // onSaleStatusCode are both read from the same dates status code, so a code of "cancelled"
        // in any case sets isCancelled and is also reported as onSaleStatusCode.
        return DiscoveryEventDetailsData.builder()
                .classification(classificationMapper.mapSerializeArrayResponse(discoveryEventDetailsResponse.classifications))
                .id(discoveryEventDetailsResponse.id)
                .legacyId(getSourceId(discoveryEventDetailsResponse))
                .name(discoveryEventDetailsResponse.name)
                .source(getSourceName(discoveryEventDetailsResponse))
                .eventSourceIdentifier(getSourceId(discoveryEventDetailsResponse))
                .legacyId(discoveryEventDetailsResponse.references != null ? discoveryEventDetailsResponse.references.hostID : getSourceId(discoveryEventDetailsResponse))
                .source(getSourceName(discoveryEventDetailsResponse))
                .dates(eventDatesMapper.mapSerializedResponse(discoveryEventDetailsResponse.eventDatesResponse))
                .isActive(discoveryEventDetailsResponse.isActive)
                .isVisible(discoveryEventDetailsResponse.isVisible)
                .isDiscoverable(discoveryEventDetailsResponse.isDiscoverable)
                .isCancelled(isCancelled(discoveryEventDetailsResponse))
                .test(discoveryEventDetailsResponse.test)
                .visibilityDateRange(publicSalesMapper.mapSerializedResponse(discoveryEventDetailsResponse.visibilityDateRange))
                .onSaleStatusCode(getSalesStatusCode(discoveryEventDetailsResponse))
                .publicOnSaleDateRange(publicSalesMapper.mapSerializedResponse(getPublicSalesResponse(discoveryEventDetailsResponse)))
                .preSaleDateRangeList(getPreSalesDateRangeList(discoveryEventDetailsResponse, publicSalesMapper))
                .priceRanges(priceMapper.mapSerializedArrayResponse(discoveryEventDetailsResponse.priceRanges))
                .type(discoveryEventDetailsResponse.type)
                .hostSettings(getHostSettings(discoveryEventDetailsResponse))
                .domain(discoveryEventDetailsResponse.domain)
                .locale(discoveryEventDetailsResponse.locale)
                .info(discoveryEventDetailsResponse.info)
                .pleaseNote(discoveryEventDetailsResponse.pleaseNote)
                .url(discoveryEventDetailsResponse.url)
                .isResaleSoftLanding(isResaleSoftLanding)
                .distance(discoveryEventDetailsResponse.distance)
                .promoter(promoterMapper.mapSerializedResponse(discoveryEventDetailsResponse.promoter))
                .venueDataList(venueDetailsMapper.mapSerializedArrayResponse(getVenueDetailsList(discoveryEventDetailsResponse)))
                .attractionDataList(attractionDetailsMapper.mapSerializedArrayResponse(getAttractionDetailsList(discoveryEventDetailsResponse)))
                .classification(classificationMapper.mapSerializeArrayResponse(discoveryEventDetailsResponse.classifications))
                .images(imageMapper.mapSerializeResponse(discoveryEventDetailsResponse.images))
                .sales(salesMapper.mapSerializedResponse(discoveryEventDetailsResponse.sales))
                .build();
    }

    /**
     * Returns the display-settings flag only when eventExtensions, its nested extension and
     * displaySettings are all non-null; any missing link gives false.
     */
    private boolean getResaleSoftLanding(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        boolean isResaleSoftLanding = false;
        if ((discoveryEventDetailsResponse.eventExtensions != null) &&
                (discoveryEventDetailsResponse.eventExtensions.discoveryTicketMasterExtension != null) &&
                (discoveryEventDetailsResponse.eventExtensions.discoveryTicketMasterExtension.displaySettings != null)) {
            isResaleSoftLanding = discoveryEventDetailsResponse.eventExtensions.discoveryTicketMasterExtension.displaySettings.isResaleSoftLanding;
        }

        return isResaleSoftLanding;
    }

    /**
     * Follows the same extension chain as getResaleSoftLanding but stops at hostSettings and
     * copies its four fields into HostSettingsData. Any missing link gives null, so the event then
     * has no host settings.
     */
    private HostSettingsData getHostSettings(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {

        if ((discoveryEventDetailsResponse.eventExtensions != null) &&
                (discoveryEventDetailsResponse.eventExtensions.discoveryTicketMasterExtension != null) &&
                (discoveryEventDetailsResponse.eventExtensions.discoveryTicketMasterExtension.hostSettings != null)) {

            DiscoveryEventDetailsResponse.HostSettings hostSettingsResponse = discoveryEventDetailsResponse.eventExtensions.discoveryTicketMasterExtension.hostSettings;
            return HostSettingsData.builder()
                    .eventType(hostSettingsResponse.eventType)
                    .ticketsReadyOffset(hostSettingsResponse.ticketsReadyOffset)
                    .ticketsReadyOffsetMobileOverride(hostSettingsResponse.ticketsReadyOffsetMobileOverride)
                    .seriesMaster(hostSettingsResponse.seriesMaster)
                    .build();
        }
        return null;
    }

    /**
     * The list must not be null, since it is iterated directly. Each element is mapped in order,
     * so the output has the same size and order as the input.
     */
    public List<DiscoveryEventDetailsData> mapSerializedArrayResponse(List<DiscoveryEventDetailsResponse> discoveryEventsDetailsResponsesList) {
        final List<DiscoveryEventDetailsData> result = new ArrayList<>();
        for (DiscoveryEventDetailsResponse response : discoveryEventsDetailsResponsesList) {
            result.add(mapSerializedResponse(response));
        }
        return result;
    }

    /**
     * True only when the status code equals "cancelled" ignoring case, so "CANCELLED" or
     * "Cancelled" both count. A missing dates block, status or code counts as not cancelled.
     */
    private boolean isCancelled(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        if (discoveryEventDetailsResponse.eventDatesResponse == null
                || discoveryEventDetailsResponse.eventDatesResponse.status == null
                || discoveryEventDetailsResponse.eventDatesResponse.status.code == null) {
            return false;
        } else
            return discoveryEventDetailsResponse.eventDatesResponse.status.code.equalsIgnoreCase("cancelled");
    }

    /**
     * Never returns null. The result is an empty list when the response, its sales block or the
     * pre-sale list is missing. Otherwise it holds one PublicSalesData per entry, in order; a null
     * entry stays a null element, because PublicSalesMapper returns null for null.
     */
    private List<PublicSalesData> getPreSalesDateRangeList(DiscoveryEventDetailsResponse discoveryEventDetailsResponse, PublicSalesMapper publicSalesMapper) {
        ArrayList<PublicSalesData> presaleList = new ArrayList<>();
        if (discoveryEventDetailsResponse == null || discoveryEventDetailsResponse.sales == null ||
                discoveryEventDetailsResponse.sales.preSalesDateRangeList == null)
            return presaleList;

        for (PublicSalesResponse publicSalesResponse : discoveryEventDetailsResponse.sales.preSalesDateRangeList) {
            presaleList.add(publicSalesMapper.mapSerializedResponse(publicSalesResponse));
        }
        return presaleList;
    }

    /**
     * Null when the source block is absent. The result serves both as eventSourceIdentifier and as
     * the legacyId fallback when references is null.
     */
    private String getSourceId(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        if (discoveryEventDetailsResponse.source == null)
            return null;

        return discoveryEventDetailsResponse.source.id;
    }

    /**
     * Follows the same null rule as getSourceId, but returns the source name.
     */
    private String getSourceName(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        if (discoveryEventDetailsResponse.source == null)
            return null;

        return discoveryEventDetailsResponse.source.name;
    }

    /**
     * Returns the raw status code string, whereas isCancelled reduces the same code to a boolean.
     * Null if dates or status is missing.
     */
    private String getSalesStatusCode(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        if (discoveryEventDetailsResponse.eventDatesResponse == null || discoveryEventDetailsResponse.eventDatesResponse.status == null)
            return null;

        return discoveryEventDetailsResponse.eventDatesResponse.status.code;
    }

    /**
     * Takes the public on-sale window out of the sales block. When sales is absent this returns
     * null, which PublicSalesMapper turns into a null date range.
     */
    private PublicSalesResponse getPublicSalesResponse(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        if (discoveryEventDetailsResponse.sales == null)
            return null;

        return discoveryEventDetailsResponse.sales.publicSales;
    }

    /**
     * Venue responses sit in the embedded container. When the response or the container is
     * missing, this returns null, and that null is passed to the venue mapper unchanged.
     */
    private List<DiscoveryVenueDetailsResponse> getVenueDetailsList(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        if (discoveryEventDetailsResponse != null && discoveryEventDetailsResponse.embeddedContainer != null) {
            return discoveryEventDetailsResponse.embeddedContainer.discoveryVenueItemList;
        }
        return null;
    }

    /**
     * Does the same lookup as getVenueDetailsList, but for the attraction list in the embedded
     * container.
     */
    private List<DiscoveryAttractionDetailsResponse> getAttractionDetailsList(DiscoveryEventDetailsResponse discoveryEventDetailsResponse) {
        if (discoveryEventDetailsResponse != null && discoveryEventDetailsResponse.embeddedContainer != null) {
            return discoveryEventDetailsResponse.embeddedContainer.discoveryAttractionItemList;
        }
        return null;
    }
}
