/*
 * Describes one event parsed from a discovery API response as a Parcelable value. AutoParcel
 * generates its implementation, AutoParcel_DiscoveryEventDetailsData, along with its builder.
 * Callers get a Builder from builder(), set the properties and call build(); the abstract getters
 * then return what was set. The nested sales, dates, price range, promoter and host settings
 * records are AutoParcel types from this package, so they are parceled with the event. Only
 * getters marked @Nullable may hold null; every list and other reference must be supplied.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Holds the data for an discovery event
 * A discovery event is a basic event found that is returned from the discovery api
 */

@AutoParcel
public abstract class DiscoveryEventDetailsData implements Parcelable {
    public abstract String name();

    public abstract String type();

    public abstract String id();

    public abstract String eventSourceIdentifier();

    public abstract String url();

    public abstract String locale();

    /**
     * Lists are required references; when the response has none, pass an empty list, because the
     * generated code refuses null here.
     */
    public abstract List<DiscoveryImageData> images();

    public abstract SalesData sales();

    public abstract EventDatesData dates();

    public abstract List<DiscoveryClassificationData> classification();

    @Nullable
    public abstract String domain();

    /**
     * Primitive flags such as this have no null state, so the builder must be given each one,
     * false included, before build() succeeds.
     */
    public abstract boolean test();

    @Nullable
    public abstract String info();

    @Nullable
    public abstract String pleaseNote();

    @Nullable
    public abstract String legacyId();

    public abstract List<PriceRangeData> priceRanges();

    public abstract List<DiscoveryVenueDetailsData> venueDataList();

    /**
     * Presale windows, the public on-sale range and the visibility range all reuse
     * PublicSalesData. The two single ranges below are required, unlike publicSalesData() inside
     * SalesData.
     */
    public abstract List<PublicSalesData> preSaleDateRangeList();

    public abstract List<DiscoveryAttractionDetailsData> attractionDataList();

    public abstract PublicSalesData publicOnSaleDateRange();

    public abstract PublicSalesData visibilityDateRange();

    @Nullable
    public abstract String onSaleStatusCode();

    public abstract boolean isCancelled();

    public abstract boolean isResaleSoftLanding();

    public abstract boolean isActive();

    public abstract boolean isDiscoverable();

    public abstract boolean isVisible();

    /**
     * Boxed so that an event with no distance can carry null instead of a number.
     */
    @Nullable
    public abstract Double distance();

    @Nullable
    public abstract HostSettingsData hostSettings();

    @Nullable
    public abstract PromoterData promoter();

    @Nullable
    public abstract String source();

    /**
     * Each call returns a fresh builder with nothing set, so builders are not shared between
     * events.
     */
    public static Builder builder() {
        return new AutoParcel_DiscoveryEventDetailsData.Builder();
    }

    /**
     * Setters are paired with getters by name, not position, so their order here can differ from
     * the getters; each returns this builder for chaining.
     */
    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder name(String name);

        public abstract Builder type(String type);

        public abstract Builder id(String id);

        public abstract Builder eventSourceIdentifier(String eventSourceIdentifier);

        public abstract Builder url(String url);

        public abstract Builder locale(String locale);

        public abstract Builder images(List<DiscoveryImageData> images);

        public abstract Builder sales(SalesData sales);

        public abstract Builder dates(EventDatesData dates);

        public abstract Builder classification(List<DiscoveryClassificationData> classification);

        public abstract Builder domain(String domain);

        public abstract Builder test(boolean test);

        public abstract Builder info(String info);

        public abstract Builder pleaseNote(String pleaseNote);

        public abstract Builder legacyId(String legacyId);

        public abstract Builder isCancelled(boolean isCancelled);

        public abstract Builder isResaleSoftLanding(boolean isResaleSoftLanding);

        /**
         * The parameter name differs, but the method name priceRanges is what ties this setter to
         * the priceRanges() property.
         */
        public abstract Builder priceRanges(List<PriceRangeData> priceRangeDataList);

        public abstract Builder venueDataList(List<DiscoveryVenueDetailsData> venueDataList);

        public abstract Builder onSaleStatusCode(String onSaleStatus);

        public abstract Builder isActive(boolean isActive);

        public abstract Builder isDiscoverable(boolean isDiscoverable);

        public abstract Builder isVisible(boolean isVisible);

        public abstract Builder preSaleDateRangeList(List<PublicSalesData> preSaleDateRangeList);

        public abstract Builder publicOnSaleDateRange(PublicSalesData publicSalesDates);

        public abstract Builder visibilityDateRange(PublicSalesData visibilityData);

        public abstract Builder attractionDataList(List<DiscoveryAttractionDetailsData> attractionDataList);

        public abstract Builder distance(Double distance);

        public abstract Builder hostSettings(HostSettingsData hostSettings);

        public abstract Builder promoter(PromoterData promoter);

        public abstract Builder source(String source);

        public abstract DiscoveryEventDetailsData build();
    }
}
