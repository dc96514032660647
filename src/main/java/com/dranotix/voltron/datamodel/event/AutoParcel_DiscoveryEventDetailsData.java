/*
 * Holds the full details of one event as an immutable value with 31 properties, and carries it
 * between Android components as a Parcelable. Values come in through the nested Builder or through
 * the Parcel constructor. The Builder's build step checks that the two tracked boolean properties
 * were set. The Parcel constructor reads the values back in exactly the order writeToParcel wrote
 * them. Accessors hand back the stored references, and equals, hashCode and toString cover every
 * property, so instances built either way compare by value.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.BitSet;
import java.util.List;

/**
 * Concrete, final implementation of DiscoveryEventDetailsData. Its constructors are private, so
 * outside this file instances come only from Builder.build() or from CREATOR while a Parcel is
 * unmarshalled.
 */
final class AutoParcel_DiscoveryEventDetailsData extends DiscoveryEventDetailsData {

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel, so renaming it or making it non-static breaks unparcelling.
     */
    public static final Parcelable.Creator<AutoParcel_DiscoveryEventDetailsData> CREATOR =
        new Parcelable.Creator<AutoParcel_DiscoveryEventDetailsData>() {
            // Delegates to the private Parcel constructor, which consumes the next 31 values from
            // the parcel's current read position.
            @Override
            public AutoParcel_DiscoveryEventDetailsData createFromParcel(
                Parcel in
            ) {
                return new AutoParcel_DiscoveryEventDetailsData(in);
            }

            // Only allocates the array; every slot starts as null until the caller fills it.
            @Override
            public AutoParcel_DiscoveryEventDetailsData[] newArray(int size) {
                return new AutoParcel_DiscoveryEventDetailsData[size];
            }
        };

    /**
     * Class loader passed to every readValue call so that nested Parcelable or Serializable values
     * can be resolved when read back. It is taken from this class, so the nested data types must
     * be reachable from the same loader.
     */
    private static final ClassLoader
        CL = AutoParcel_DiscoveryEventDetailsData.class.getClassLoader();

    /**
     * One final field per property, all assigned once in the constructor and never reassigned.
     * Reference fields may hold null because no setter or constructor path checks for it. Lists
     * are kept as the very references given, so later changes made through those list objects show
     * up here.
     */
    private final List<DiscoveryClassificationData> classification;
    private final EventDatesData dates;
    private final String id;
    private final String legacyId;
    private final String source;
    private final List<DiscoveryImageData> images;
    private final String info;
    private final String locale;
    private final String name;
    private final String pleaseNote;
    private final List<PriceRangeData> priceRanges;
    private final PromoterData promoter;
    private final SalesData sales;
    /**
     * The six boolean properties are primitives and so can never be null. This matters for the
     * Parcel constructor, which unboxes them with a plain cast.
     */
    private final boolean test;
    private final String type;
    private final String url;
    private final List<DiscoveryVenueDetailsData> venueDataList;
    private final List<DiscoveryAttractionDetailsData> attractionDataList;
    private final boolean isResaleSoftLanding;
    private final HostSettingsData hostSettings;
    private final String eventSourceIdentifier;
    private final boolean isActive;
    private final boolean isVisible;
    private final boolean isDiscoverable;
    private final boolean isCancelled;
    private final String onSaleStatusCode;
    private final String domain;
    /**
     * Boxed Double rather than double, so an absent distance is kept as null and stays distinct
     * from 0.0.
     */
    private final Double distance;
    private final PublicSalesData visibilityDateRange;
    private final PublicSalesData publicOnSaleDateRange;
    private final List<PublicSalesData> preSaleDateRangeList;

    /**
     * Stores every argument unchanged, with no validation or defaulting. The parameter order is
     * the contract shared by build() and the Parcel constructor, so adding or moving a property
     * means updating both call sites in the same position.
     */
    private AutoParcel_DiscoveryEventDetailsData(
        List<DiscoveryClassificationData> classification,
        EventDatesData dates,
        String id,
        String legacyId,
        String source,
        List<DiscoveryImageData> images,
        String info,
        String locale,
        String name,
        String pleaseNote,
        List<PriceRangeData> priceRanges,
        PromoterData promoter,
        SalesData sales,
        boolean test,
        String type,
        String url,
        List<DiscoveryVenueDetailsData> venueDataList,
        List<DiscoveryAttractionDetailsData> attractionDataList,
        boolean isResaleSoftLanding,
        HostSettingsData hostSettings,
        String eventSourceIdentifier,
        boolean isActive,
        boolean isVisible,
        boolean isDiscoverable,
        boolean isCancelled,
        String onSaleStatusCode,
        String domain,
        Double distance,
        PublicSalesData visibilityDateRange,
        PublicSalesData publicOnSaleDateRange,
        List<PublicSalesData> preSaleDateRangeList
    ) {
        this.classification = classification;
        this.dates = dates;
        this.id = id;
        this.legacyId = legacyId;
        this.source = source;
        this.images = images;
        this.info = info;
        this.locale = locale;
        this.name = name;
        this.pleaseNote = pleaseNote;
        this.priceRanges = priceRanges;
        this.promoter = promoter;
        this.sales = sales;
        this.test = test;
        this.type = type;
        this.url = url;
        this.venueDataList = venueDataList;
        this.attractionDataList = attractionDataList;
        this.isResaleSoftLanding = isResaleSoftLanding;
        this.hostSettings = hostSettings;
        this.eventSourceIdentifier = eventSourceIdentifier;
        this.isActive = isActive;
        this.isVisible = isVisible;
        this.isDiscoverable = isDiscoverable;
        this.isCancelled = isCancelled;
        this.onSaleStatusCode = onSaleStatusCode;
        this.domain = domain;
        this.distance = distance;
        this.visibilityDateRange = visibilityDateRange;
        this.publicOnSaleDateRange = publicOnSaleDateRange;
        this.preSaleDateRangeList = preSaleDateRangeList;
    }

    /**
     * Each accessor below returns its field directly, with no copy or null check. A null stored at
     * construction comes back as null, and writeToParcel, equals and toString all see the same
     * value.
     */
    @Override
    public List<DiscoveryClassificationData> classification() {
        return classification;
    }

    @Override
    public EventDatesData dates() {
        return dates;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String legacyId() {
        return legacyId;
    }

    @Override
    public String source() {
        return source;
    }

    @Override
    public List<DiscoveryImageData> images() {
        return images;
    }

    @Override
    public String info() {
        return info;
    }

    @Override
    public String locale() {
        return locale;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String pleaseNote() {
        return pleaseNote;
    }

    @Override
    public List<PriceRangeData> priceRanges() {
        return priceRanges;
    }

    @Override
    public PromoterData promoter() {
        return promoter;
    }

    @Override
    public SalesData sales() {
        return sales;
    }

    @Override
    public boolean test() {
        return test;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public List<DiscoveryVenueDetailsData> venueDataList() {
        return venueDataList;
    }

    @Override
    public List<DiscoveryAttractionDetailsData> attractionDataList() {
        return attractionDataList;
    }

    @Override
    public boolean isResaleSoftLanding() {
        return isResaleSoftLanding;
    }

    @Override
    public HostSettingsData hostSettings() {
        return hostSettings;
    }

    @Override
    public String eventSourceIdentifier() {
        return eventSourceIdentifier;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public boolean isDiscoverable() {
        return isDiscoverable;
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }

    @Override
    public String onSaleStatusCode() {
        return onSaleStatusCode;
    }

    @Override
    public String domain() {
        return domain;
    }

    /**
     * May return null when no distance was supplied. Callers that unbox it to double will throw a
     * NullPointerException in that case.
     */
    @Override
    public Double distance() {
        return distance;
    }

    @Override
    public PublicSalesData visibilityDateRange() {
        return visibilityDateRange;
    }

    @Override
    public PublicSalesData publicOnSaleDateRange() {
        return publicOnSaleDateRange;
    }

    @Override
    public List<PublicSalesData> preSaleDateRangeList() {
        return preSaleDateRangeList;
    }

    /**
     * Builds the text by concatenating every property in declaration order. Null references print
     * as "null" and lists print through their own toString. The prefix uses the abstract type's
     * name, not this class's name.
     */
    @Override
    public String toString() {
        return "DiscoveryEventDetailsData{"
            + "classification=" + classification
            + ", dates=" + dates
            + ", id=" + id
            + ", legacyId=" + legacyId
            + ", source=" + source
            + ", images=" + images
            + ", info=" + info
            + ", locale=" + locale
            + ", name=" + name
            + ", pleaseNote=" + pleaseNote
            + ", priceRanges=" + priceRanges
            + ", promoter=" + promoter
            + ", sales=" + sales
            + ", test=" + test
            + ", type=" + type
            + ", url=" + url
            + ", venueDataList=" + venueDataList
            + ", attractionDataList=" + attractionDataList
            + ", isResaleSoftLanding=" + isResaleSoftLanding
            + ", hostSettings=" + hostSettings
            + ", eventSourceIdentifier=" + eventSourceIdentifier
            + ", isActive=" + isActive
            + ", isVisible=" + isVisible
            + ", isDiscoverable=" + isDiscoverable
            + ", isCancelled=" + isCancelled
            + ", onSaleStatusCode=" + onSaleStatusCode
            + ", domain=" + domain
            + ", distance=" + distance
            + ", visibilityDateRange=" + visibilityDateRange
            + ", publicOnSaleDateRange=" + publicOnSaleDateRange
            + ", preSaleDateRangeList=" + preSaleDateRangeList
            + "}";
    }

    /**
     * Value equality against any DiscoveryEventDetailsData, not only this class, so the other side
     * is read through its accessors rather than its fields.
     */
    @Override
    public boolean equals(Object o) {
        // Short-circuits comparison with itself before any property is read.
        if (o == this) {
            return true;
        }
        // A null argument fails this instanceof test and falls through to false, so equals(null)
        // never throws.
        if (o instanceof DiscoveryEventDetailsData) {
            DiscoveryEventDetailsData that = (DiscoveryEventDetailsData) o;
            // For each reference property, null matches only null, and otherwise the local value's
            // equals decides. Booleans compare with ==. For distance, Double.equals counts NaN as
            // equal to NaN but 0.0 as different from -0.0. Lists compare element by element in
            // order, so the same items in another order are not equal.
            return ((this.classification == null) ? (that.classification() == null) : this.classification.equals(that.classification()))
                && ((this.dates == null) ? (that.dates() == null) : this.dates.equals(that.dates()))
                && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                && ((this.legacyId == null) ? (that.legacyId() == null) : this.legacyId.equals(that.legacyId()))
                && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
                && ((this.images == null) ? (that.images() == null) : this.images.equals(that.images()))
                && ((this.info == null) ? (that.info() == null) : this.info.equals(that.info()))
                && ((this.locale == null) ? (that.locale() == null) : this.locale.equals(that.locale()))
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.pleaseNote == null) ? (that.pleaseNote() == null) : this.pleaseNote.equals(that.pleaseNote()))
                && ((this.priceRanges == null) ? (that.priceRanges() == null) : this.priceRanges.equals(that.priceRanges()))
                && ((this.promoter == null) ? (that.promoter() == null) : this.promoter.equals(that.promoter()))
                && ((this.sales == null) ? (that.sales() == null) : this.sales.equals(that.sales()))
                && (this.test == that.test())
                && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
                && ((this.venueDataList == null) ? (that.venueDataList() == null) : this.venueDataList.equals(that.venueDataList()))
                && ((this.attractionDataList == null) ? (that.attractionDataList() == null) : this.attractionDataList.equals(that.attractionDataList()))
                && (this.isResaleSoftLanding == that.isResaleSoftLanding())
                && ((this.hostSettings == null) ? (that.hostSettings() == null) : this.hostSettings.equals(that.hostSettings()))
                && ((this.eventSourceIdentifier == null) ? (that.eventSourceIdentifier() == null) : this.eventSourceIdentifier.equals(that.eventSourceIdentifier()))
                && (this.isActive == that.isActive())
                && (this.isVisible == that.isVisible())
                && (this.isDiscoverable == that.isDiscoverable())
                && (this.isCancelled == that.isCancelled())
                && ((this.onSaleStatusCode == null) ? (that.onSaleStatusCode() == null) : this.onSaleStatusCode.equals(that.onSaleStatusCode()))
                && ((this.domain == null) ? (that.domain() == null) : this.domain.equals(that.domain()))
                && ((this.distance == null) ? (that.distance() == null) : this.distance.equals(that.distance()))
                && ((this.visibilityDateRange == null) ? (that.visibilityDateRange() == null) : this.visibilityDateRange.equals(that.visibilityDateRange()))
                && ((this.publicOnSaleDateRange == null) ? (that.publicOnSaleDateRange() == null) : this.publicOnSaleDateRange.equals(that.publicOnSaleDateRange()))
                && ((this.preSaleDateRangeList == null) ? (that.preSaleDateRangeList() == null) : this.preSaleDateRangeList.equals(that.preSaleDateRangeList()));
        }
        // Anything that is not a DiscoveryEventDetailsData is never equal, even if it has matching
        // fields.
        return false;
    }

    /**
     * Combines all 31 properties in the same order equals checks them, so equal objects always
     * produce equal hashes. Reordering the steps changes hash values but keeps that rule.
     */
    @Override
    public int hashCode() {
        // Start value that every hash is built from before the first property is mixed in.
        int h = 1;
        // Each step multiplies by the odd constant 1000003 and then XORs in the next property's
        // hash, with int overflow wrapping silently. For example, with null classification, h
        // becomes 1000003 after the first step. The next multiply gives 1000006000009, which wraps
        // to -721379959 before the dates hash is XORed in.
        h *= 1000003;
        h ^= (classification == null) ? 0 : classification.hashCode();
        h *= 1000003;
        h ^= (dates == null) ? 0 : dates.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (legacyId == null) ? 0 : legacyId.hashCode();
        h *= 1000003;
        h ^= (source == null) ? 0 : source.hashCode();
        h *= 1000003;
        h ^= (images == null) ? 0 : images.hashCode();
        h *= 1000003;
        h ^= (info == null) ? 0 : info.hashCode();
        h *= 1000003;
        h ^= (locale == null) ? 0 : locale.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (pleaseNote == null) ? 0 : pleaseNote.hashCode();
        h *= 1000003;
        h ^= (priceRanges == null) ? 0 : priceRanges.hashCode();
        h *= 1000003;
        h ^= (promoter == null) ? 0 : promoter.hashCode();
        h *= 1000003;
        h ^= (sales == null) ? 0 : sales.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses, so a boolean property never contributes zero.
        h ^= test ? 1231 : 1237;
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (venueDataList == null) ? 0 : venueDataList.hashCode();
        h *= 1000003;
        h ^= (attractionDataList == null) ? 0 : attractionDataList.hashCode();
        h *= 1000003;
        h ^= isResaleSoftLanding ? 1231 : 1237;
        h *= 1000003;
        h ^= (hostSettings == null) ? 0 : hostSettings.hashCode();
        h *= 1000003;
        h ^= (eventSourceIdentifier == null) ? 0 : eventSourceIdentifier.hashCode();
        h *= 1000003;
        h ^= isActive ? 1231 : 1237;
        h *= 1000003;
        h ^= isVisible ? 1231 : 1237;
        h *= 1000003;
        h ^= isDiscoverable ? 1231 : 1237;
        h *= 1000003;
        h ^= isCancelled ? 1231 : 1237;
        h *= 1000003;
        h ^= (onSaleStatusCode == null) ? 0 : onSaleStatusCode.hashCode();
        h *= 1000003;
        h ^= (domain == null) ? 0 : domain.hashCode();
        h *= 1000003;
        // Uses Double.hashCode, which follows the Double.equals rules above, so 0.0 and -0.0 hash
        // differently, just as they fail equals.
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (visibilityDateRange == null) ? 0 : visibilityDateRange.hashCode();
        h *= 1000003;
        h ^= (publicOnSaleDateRange == null) ? 0 : publicOnSaleDateRange.hashCode();
        h *= 1000003;
        h ^= (preSaleDateRangeList == null) ? 0 : preSaleDateRangeList.hashCode();
        // The result can be any int, including negative values, because of the wrapping
        // multiplications.
        return h;
    }

    /**
     * Writes the 31 properties one by one with writeValue, which stores a type tag before each
     * value. The order here must match the casts in the Parcel constructor position for position,
     * because reading is purely sequential. A swap of two same-typed entries would silently
     * exchange their values. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values go in through the accessors rather than the fields. This class's accessors return
        // the fields unchanged, so both give the same data here.
        dest.writeValue(classification());
        dest.writeValue(dates());
        dest.writeValue(id());
        dest.writeValue(legacyId());
        dest.writeValue(source());
        dest.writeValue(images());
        dest.writeValue(info());
        dest.writeValue(locale());
        dest.writeValue(name());
        dest.writeValue(pleaseNote());
        dest.writeValue(priceRanges());
        dest.writeValue(promoter());
        dest.writeValue(sales());
        // Primitive booleans are boxed to Boolean by writeValue, so each boolean slot in the
        // parcel always carries a non-null value.
        dest.writeValue(test());
        dest.writeValue(type());
        dest.writeValue(url());
        dest.writeValue(venueDataList());
        dest.writeValue(attractionDataList());
        dest.writeValue(isResaleSoftLanding());
        dest.writeValue(hostSettings());
        dest.writeValue(eventSourceIdentifier());
        dest.writeValue(isActive());
        dest.writeValue(isVisible());
        dest.writeValue(isDiscoverable());
        dest.writeValue(isCancelled());
        dest.writeValue(onSaleStatusCode());
        dest.writeValue(domain());
        dest.writeValue(distance());
        dest.writeValue(visibilityDateRange());
        dest.writeValue(publicOnSaleDateRange());
        dest.writeValue(preSaleDateRangeList());
    }

    /**
     * The unchecked cast warning is suppressed because the generic list types cannot be checked at
     * runtime. A parcel holding a different element type would only fail later, when an element is
     * used.
     */
    @SuppressWarnings("unchecked")
    private AutoParcel_DiscoveryEventDetailsData(Parcel in) {
        // Reads exactly 31 values in the order writeToParcel produced them and hands them to the
        // main constructor. A reference slot whose runtime type does not match its cast throws
        // ClassCastException. The (boolean) casts unbox the stored Boolean, which writeToParcel
        // never leaves null.
        this(
            (List<DiscoveryClassificationData>) in.readValue(CL),
            (EventDatesData) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (List<DiscoveryImageData>) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (List<PriceRangeData>) in.readValue(CL),
            (PromoterData) in.readValue(CL),
            (SalesData) in.readValue(CL),
            (boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (List<DiscoveryVenueDetailsData>) in.readValue(CL),
            (List<DiscoveryAttractionDetailsData>) in.readValue(CL),
            (boolean) in.readValue(CL),
            (HostSettingsData) in.readValue(CL),
            (String) in.readValue(CL),
            (boolean) in.readValue(CL),
            (boolean) in.readValue(CL),
            (boolean) in.readValue(CL),
            (boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Double) in.readValue(CL),
            (PublicSalesData) in.readValue(CL),
            (PublicSalesData) in.readValue(CL),
            (List<PublicSalesData>) in.readValue(CL)
        );
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors are flagged for this
     * object's parcel form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mutable builder that collects property values before creating an immutable instance. Unset
     * references stay null and unset untracked booleans stay false. Only test and
     * isResaleSoftLanding are tracked, and both must be set explicitly before build() succeeds.
     */
    static final class Builder extends DiscoveryEventDetailsData.Builder {
        private List<DiscoveryClassificationData> classification;
        private EventDatesData dates;
        private String id;
        private String legacyId;
        private String source;
        private List<DiscoveryImageData> images;
        private String info;
        private String locale;
        private String name;
        private String pleaseNote;
        private List<PriceRangeData> priceRanges;
        private PromoterData promoter;
        private SalesData sales;
        private boolean test;
        private String type;
        private String url;
        private List<DiscoveryVenueDetailsData> venueDataList;
        private List<DiscoveryAttractionDetailsData> attractionDataList;
        private boolean isResaleSoftLanding;
        private HostSettingsData hostSettings;
        private String eventSourceIdentifier;
        private boolean isActive;
        private boolean isVisible;
        private boolean isDiscoverable;
        private boolean isCancelled;
        private String onSaleStatusCode;
        private String domain;
        private Double distance;
        private PublicSalesData visibilityDateRange;
        private PublicSalesData publicOnSaleDateRange;
        private List<PublicSalesData> preSaleDateRangeList;
        /**
         * Records which required booleans have been set: bit 0 for test and bit 1 for
         * isResaleSoftLanding. A primitive boolean cannot show whether it was assigned, so these
         * bits are needed. Bits are only ever set, never cleared.
         */
        private final BitSet set$ = new BitSet();

        /**
         * Empty builder. Both tracked bits start clear, so build() fails until test and
         * isResaleSoftLanding are each set.
         */
        Builder() {
        }

        /**
         * Copy constructor that reads every property from an existing instance through the
         * setters. This also sets both tracked bits, so build() on a fresh copy succeeds at once
         * and yields an object equal to the source.
         */
        Builder(DiscoveryEventDetailsData source) {
            classification(source.classification());
            dates(source.dates());
            id(source.id());
            legacyId(source.legacyId());
            // Here source(...) is the builder's setter method, while source.source() calls the
            // accessor on the constructor parameter, which shadows nothing for method calls.
            source(source.source());
            images(source.images());
            info(source.info());
            locale(source.locale());
            name(source.name());
            pleaseNote(source.pleaseNote());
            priceRanges(source.priceRanges());
            promoter(source.promoter());
            sales(source.sales());
            test(source.test());
            type(source.type());
            url(source.url());
            venueDataList(source.venueDataList());
            attractionDataList(source.attractionDataList());
            isResaleSoftLanding(source.isResaleSoftLanding());
            hostSettings(source.hostSettings());
            eventSourceIdentifier(source.eventSourceIdentifier());
            isActive(source.isActive());
            isVisible(source.isVisible());
            isDiscoverable(source.isDiscoverable());
            isCancelled(source.isCancelled());
            onSaleStatusCode(source.onSaleStatusCode());
            domain(source.domain());
            distance(source.distance());
            visibilityDateRange(source.visibilityDateRange());
            publicOnSaleDateRange(source.publicOnSaleDateRange());
            preSaleDateRangeList(source.preSaleDateRangeList());
        }

        /**
         * The reference setters below store the argument as is, accept null, and return this so
         * calls can be chained. Calling one again simply overwrites the earlier value.
         */
        @Override
        public DiscoveryEventDetailsData.Builder classification(
            List<DiscoveryClassificationData> classification
        ) {
            this.classification = classification;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder dates(
            EventDatesData dates
        ) {
            this.dates = dates;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder legacyId(
            String legacyId
        ) {
            this.legacyId = legacyId;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder source(
            String source
        ) {
            this.source = source;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder images(
            List<DiscoveryImageData> images
        ) {
            this.images = images;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder info(String info) {
            this.info = info;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder locale(
            String locale
        ) {
            this.locale = locale;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder pleaseNote(
            String pleaseNote) {
            this.pleaseNote = pleaseNote;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder priceRanges(
            List<PriceRangeData> priceRanges) {
            this.priceRanges = priceRanges;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder promoter(
            PromoterData promoter) {
            this.promoter = promoter;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder sales(
            SalesData sales) {
            this.sales = sales;
            return this;
        }

        /**
         * One of the two setters that also marks its property as supplied, so build() stops
         * reporting test as missing.
         */
        @Override
        public DiscoveryEventDetailsData.Builder test(boolean test) {
            this.test = test;
            // Bit 0 is matched to the name "test" by position in the propertyNames array inside
            // build().
            set$.set(0);
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder venueDataList(
            List<DiscoveryVenueDetailsData> venueDataList) {
            this.venueDataList = venueDataList;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder attractionDataList(
            List<DiscoveryAttractionDetailsData> attractionDataList) {
            this.attractionDataList = attractionDataList;
            return this;
        }

        /**
         * The second tracked setter. Its bit index 1 must stay in step with the second entry of
         * propertyNames in build().
         */
        @Override
        public DiscoveryEventDetailsData.Builder isResaleSoftLanding(
            boolean isResaleSoftLanding) {
            this.isResaleSoftLanding = isResaleSoftLanding;
            // Setting the same property twice leaves the bit set and does not raise the count
            // above 2.
            set$.set(1);
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder hostSettings(
            HostSettingsData hostSettings) {
            this.hostSettings = hostSettings;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder eventSourceIdentifier(
            String eventSourceIdentifier) {
            this.eventSourceIdentifier = eventSourceIdentifier;
            return this;
        }

        /**
         * Not tracked in the BitSet, so leaving this unset silently yields false in the built
         * object. The same holds for isVisible, isDiscoverable and isCancelled.
         */
        @Override
        public DiscoveryEventDetailsData.Builder isActive(boolean isActive) {
            this.isActive = isActive;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder isVisible(boolean isVisible) {
            this.isVisible = isVisible;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder isDiscoverable(
            boolean isDiscoverable) {
            this.isDiscoverable = isDiscoverable;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder isCancelled(
            boolean isCancelled) {
            this.isCancelled = isCancelled;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder onSaleStatusCode(
            String onSaleStatusCode) {
            this.onSaleStatusCode = onSaleStatusCode;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder domain(
            String domain) {
            this.domain = domain;
            return this;
        }

        /**
         * Null is accepted and kept, which is how an absent distance reaches the built object.
         */
        @Override
        public DiscoveryEventDetailsData.Builder distance(
            Double distance) {
            this.distance = distance;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder visibilityDateRange(
            PublicSalesData visibilityDateRange) {
            this.visibilityDateRange = visibilityDateRange;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder publicOnSaleDateRange(
            PublicSalesData publicOnSaleDateRange) {
            this.publicOnSaleDateRange = publicOnSaleDateRange;
            return this;
        }

        @Override
        public DiscoveryEventDetailsData.Builder preSaleDateRangeList(
            List<PublicSalesData> preSaleDateRangeList) {
            this.preSaleDateRangeList = preSaleDateRangeList;
            return this;
        }

        /**
         * Checks the required booleans and then passes every collected value to the private
         * constructor. The builder keeps its state afterwards, so calling build() again returns
         * another equal instance that shares the same list and object references.
         */
        @Override
        public DiscoveryEventDetailsData build() {
            // Exactly two properties are tracked, so a count below 2 means at least one is
            // missing. Extra required properties would need both this count and the loop bound
            // raised.
            if (set$.cardinality() < 2) {
                String[] propertyNames = {
                    "test",
                    "isResaleSoftLanding",
                };
                StringBuilder missing = new StringBuilder();
                // Walks both bit positions and appends the name of each unset one after a leading
                // space. For example, if only test was set, bit 0 is skipped, bit 1 is clear, and
                // the text becomes " isResaleSoftLanding".
                for (int i = 0; i < 2; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                // Unchecked exception whose message lists every missing name, as in "Missing
                // required properties: isResaleSoftLanding", or both names when neither was set.
                throw new IllegalStateException(
                    "Missing required properties:" + missing);
            }
            // Argument order must match the main constructor's parameter list. Same-typed
            // neighbours such as the String or boolean runs would swap silently if misordered,
            // with no compile error.
            return new AutoParcel_DiscoveryEventDetailsData(
                classification,
                dates,
                id,
                legacyId,
                source,
                images,
                info,
                locale,
                name,
                pleaseNote,
                priceRanges,
                promoter,
                sales,
                test,
                type,
                url,
                venueDataList,
                attractionDataList,
                isResaleSoftLanding,
                hostSettings,
                eventSourceIdentifier,
                isActive,
                isVisible,
                isDiscoverable,
                isCancelled,
                onSaleStatusCode,
                domain,
                distance,
                visibilityDateRange,
                publicOnSaleDateRange,
                preSaleDateRangeList
            );
        }
    }
}
