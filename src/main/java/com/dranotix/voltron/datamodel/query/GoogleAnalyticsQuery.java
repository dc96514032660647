/*
 * Builds an immutable record of one purchase, with its transaction totals, products, event details
 * and custom dimensions, and flattens it into a string-to-string parameter map for an analytics
 * hit. Callers fill the Builder's setters, and Builder.build reads those values back through the
 * Builder's getters. It then writes fixed values, the stored client ID, app label and package
 * details, and each non-null field under its short key before handing the map to the generated
 * AutoValue code. Because every entry goes into one HashMap, a later put replaces an earlier one
 * under the same key.
 */
package com.dranotix.voltron.datamodel.query;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.dranotix.voltron.Voltron;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@AutoValue
public abstract class GoogleAnalyticsQuery {
    // Cache info
    private static final String PREF_NAME = "GoogleAnalytics";
    /**
     * Preferences file and key under which getClientID keeps the generated client ID between runs.
     */
    private static final String GOOGLE_ANALYTICS_CLIENT_ID = "GoogleAnalytics-UUID";

    // GoogleAnalyticsKeys
    static final String PROTOCAL_VERSION_KEY = "v";
    static final String PRODUCT_ACTION_KEY = "pa";
    static final String HIT_TYPE_KEY = "t";
    static final String APP_VERSION_KEY = "av";
    static final String APPLICATION_NAME_KEY = "an";
    static final String CLIENT_ID_KEY = "cid";
    static final String SCREEN_NAME_KEY = "cd";
    static final String TRANSACTION_AFFILIATION_KEY = "ta";
    static final String TRANSACTION_ID_KEY = "ti";
    static final String BASE_PRODUCT_TAX_KEY = "tt";
    static final String BASE_PRODUCT_SHIPPING_FEE_KEY = "ts";
    static final String PRODUCT_FEES_KEY = "cm1";
    static final String PRODUCT_VARIANT_KEY = "va";
    static final String PRODUCT_UNIT_PRICE_KEY = "pr";
    /**
     * Joined with a 1-based product index and a per-product key, for example "pr" + 1 + "nm" gives
     * "pr1nm"; the unit price key is also "pr", so it gives "pr1pr".
     */
    static final String PRODUCT_PREFIX = "pr";
    static final String PRODUCT_NAME_KEY = "nm";
    static final String PRODUCT_BRAND_KEY = "br";
    static final String PRODUCT_CATEGORY_KEY = "ca";
    static final String PRODUCT_QUANTITY_KEY = "qt";
    static final String PRODUCT_SKU_KEY = "id";
    static final String CURRENCY_KEY = "cu";
    static final String GTV_KEY = "tr";
    /**
     * Joined with each Integer key of customDimensionsMap, so key 5 becomes "cd5"; the fixed
     * dimension keys below use the same "cd" form.
     */
    static final String CUSTOM_DIMENSION_PREFIX = "cd";
    static final String CAMPAIGN_MEDIUM_KEY = "cm";
    static final String CAMPAIGN_SOURCE_KEY = "cs";
    static final String CAMPAIGN_NAME_KEY = "cn";
    static final String DATA_SOURCE_KEY = "ds";
    static final String PROPERTY_KEY = "tid";
    // GoogleAnalyticsCustomDimensions
    static final String EVENT_ID_KEY = "cd1";
    /**
     * build writes these fixed dimension keys after the custom dimension map, so a set field such
     * as eventID replaces a map entry with the same number (key 1 for "cd1").
     */
    static final String VENUE_NAME_KEY = "cd2";
    static final String VENUE_ID_KEY = "cd19";
    static final String ARTIST_NAME_KEY = "cd6";
    static final String ARTIST_ID_KEY = "cd7";
    static final String START_DATE_KEY = "cd4";
    static final String MAJOR_NAME_KEY = "cd13";
    static final String MINOR_NAME_KEY = "cd14";
    static final String EVENT_NAME_KEY = "cd23";
    // GoogleAnalyticsValues
    static final String PROTOCOL_VERSION_VALUE = "1";
    static final String HIT_TYPE_VALUE = "screenview";
    static final String APPLICATION_NAME_VALUE = "Purchase SDK";
    static final String DATA_SOURCE_VALUE = "Purchase_SDK";
    /**
     * Exactly one of these two property values is written: the second only when isTestEvent is
     * true, otherwise the first.
     */
    static final String PRODUCTION_PROPERTY_VALUE = "UA-XXXXXXXX-2";
    static final String DEV_PROPERTY_VALUE = "UA-XXXXXXXX-1";
    static final String PRODUCT_ACTION_VALUE = "purchase";
    static final String SCREEN_NAME_VALUE = "Purchase";
    /**
     * Every product gets this brand value; no per-product brand can be set.
     */
    static final String PRODUCT_BRAND_VALUE = DATA_SOURCE_VALUE;
    // GoogleAnalyticsCampaignValues
    static final String CAMPAIGN_MEDIUM_VALUE = "client";
    /**
     * Written only when isSettingCampaignValues is true, together with a campaign name built from
     * the app label and package name.
     */
    static final String CAMPAIGN_SOURCE_VALUE = DATA_SOURCE_VALUE;

    /**
     * Returns the same ID on every call once one is stored; the first call on an install creates a
     * random UUID and saves it. It needs Voltron.getAppContext() to return a usable context.
     */
    private static String getClientID() {
        SharedPreferences sharedPref = Voltron.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = sharedPref.getString(GOOGLE_ANALYTICS_CLIENT_ID, null);

        if (id == null) {
            id = UUID.randomUUID().toString();

            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(GOOGLE_ANALYTICS_CLIENT_ID, id);
            // apply saves in the background, but the in-memory preferences are updated at once, so
            // a second call in the same process reads this ID back instead of creating a new one.
            editor.apply();
        }

        return id;
    }

    @Nullable
    abstract String transactionID();

    @Nullable
    abstract Double transactionRevenue();

    @Nullable
    abstract Double baseProductTax();

    @Nullable
    abstract Double baseProductShippingFee();

    @Nullable
    abstract List<Product> products();

    @Nullable
    abstract String currencyCode();

    @Nullable
    abstract String transactionAffiliation();

    @Nullable
    abstract String productAction();

    @Nullable
    abstract Boolean isTestEvent();

    @Nullable
    abstract Boolean isSettingCampaignValues();

    @Nullable
    abstract String appVersion();

    @Nullable
    abstract Map<Integer, String> customDimensionsMap();

    @Nullable
    abstract String screenName();

    /**
     * The only property with no setter open outside the package; Builder.build always fills it,
     * and it is what callers read to send the hit.
     */
    public abstract Map<String, String> queryMap();

    @Nullable
    abstract String eventID();

    @Nullable
    abstract String venueName();

    @Nullable
    abstract String venueIdentifier();

    @Nullable
    abstract String artistName();

    @Nullable
    abstract String artistIdentifier();

    @Nullable
    abstract String startDate();

    @Nullable
    abstract String majorCategoryName();

    @Nullable
    abstract String minorCategoryName();

    @Nullable
    abstract String eventName();

    public static Builder builder() {
        return new AutoValue_GoogleAnalyticsQuery.Builder();
    }

    /**
     * Holds the raw values until build turns them into the parameter map; setters can be called in
     * any order and as often as needed, and the last value wins.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setTransactionID(String transactionID);

        public abstract Builder setTransactionRevenue(Double revenue);

        public abstract Builder setBaseProductTax(Double baseProductTax);

        public abstract Builder setBaseProductShippingFee(Double baseProductShippingFee);

        public abstract Builder setProducts(List<Product> productList);

        public abstract Builder setCurrencyCode(String currencyCode);

        public abstract Builder setTransactionAffiliation(String transactionAffiliation);

        public abstract Builder setProductAction(String productAction);

        public abstract Builder setIsTestEvent(Boolean isTestEvent);

        public abstract Builder setIsSettingCampaignValues(Boolean setCampaignValues);

        public abstract Builder setAppVersion(String appVersion);

        public abstract Builder setScreenName(String screenName);

        /**
         * Package-private so callers cannot supply their own map; build always replaces any value
         * set here.
         */
        abstract Builder setQueryMap(Map<String, String> queryMap);

        public abstract Builder setEventID(String eventID);

        public abstract Builder setVenueName(String venueName);

        public abstract Builder setVenueIdentifier(String venueIdentifier);

        public abstract Builder setArtistName(String artistName);

        public abstract Builder setArtistIdentifier(String artistIdentifier);

        public abstract Builder setStartDate(String date);

        public abstract Builder setMajorCategoryName(String majorCategoryName);

        public abstract Builder setMinorCategoryName(String minorCategoryName);

        public abstract Builder setCustomDimensionsMap(Map<Integer, String> customDimensionsMap);

        public abstract Builder setEventName(String eventName);

        /**
         * Puts entries in a fixed order that matters: the default affiliation and the custom
         * dimensions come before the fields that may overwrite them.
         */
        public GoogleAnalyticsQuery build() {
            Map<String, String> queryMap = new HashMap<>();

            queryMap.put(PROTOCAL_VERSION_KEY, PROTOCOL_VERSION_VALUE);

            if (productAction() != null) {
                queryMap.put(PRODUCT_ACTION_KEY, productAction());
            }

            queryMap.put(HIT_TYPE_KEY, HIT_TYPE_VALUE);
            queryMap.put(DATA_SOURCE_KEY, DATA_SOURCE_VALUE);

            if (screenName() != null) {
                queryMap.put(SCREEN_NAME_KEY, screenName());
            }

            if (appVersion() != null)
                queryMap.put(APP_VERSION_KEY, appVersion());

            queryMap.put(APPLICATION_NAME_KEY, APPLICATION_NAME_VALUE);

            queryMap.put(CLIENT_ID_KEY, GoogleAnalyticsQuery.getClientID());

            // Needs the application context and its PackageManager; the label and package name
            // feed both the campaign name and the default affiliation.
            Context context = Voltron.getAppContext();
            PackageManager packageManager = context.getPackageManager();
            // Falls back to "Unknown" when no label is returned, so the combined name is never
            // built from null.
            String appName = (packageManager.getApplicationLabel(context.getApplicationInfo()) != null)
                    ? packageManager.getApplicationLabel(context.getApplicationInfo()).toString()
                    : "Unknown";

            // A null Boolean counts as false, so campaign keys appear only after an explicit
            // setIsSettingCampaignValues(true).
            if (isSettingCampaignValues() != null && isSettingCampaignValues()) {
                queryMap.put(CAMPAIGN_NAME_KEY, appName + "_" + context.getPackageName());
                queryMap.put(CAMPAIGN_SOURCE_KEY, CAMPAIGN_SOURCE_VALUE);
                queryMap.put(CAMPAIGN_MEDIUM_KEY, CAMPAIGN_MEDIUM_VALUE);
            }

            // Default affiliation of label plus package name, for example "MyApp_com.example.app";
            // a non-null transactionAffiliation replaces it further down.
            queryMap.put(TRANSACTION_AFFILIATION_KEY, appName + "_" + context.getPackageName());

            // A null isTestEvent counts as false and selects the production property.
            if (isTestEvent() != null && isTestEvent()) {
                queryMap.put(PROPERTY_KEY, DEV_PROPERTY_VALUE);
            } else {
                queryMap.put(PROPERTY_KEY, PRODUCTION_PROPERTY_VALUE);
            }

            if (transactionID() != null)
                queryMap.put(TRANSACTION_ID_KEY, transactionID());

            // Double.toString keeps a decimal point, so a revenue of 10 is sent as "10.0" and 12.5
            // as "12.5".
            if (transactionRevenue() != null)
                queryMap.put(GTV_KEY, transactionRevenue().toString());

            if (baseProductTax() != null)
                queryMap.put(BASE_PRODUCT_TAX_KEY, baseProductTax().toString());

            if (baseProductShippingFee() != null)
                queryMap.put(BASE_PRODUCT_SHIPPING_FEE_KEY, baseProductShippingFee().toString());

            // Products are numbered from 1 in list order, so the second product's name, SKU and
            // brand go under "pr2nm", "pr2id" and "pr2br"; an empty list adds nothing.
            if (products() != null && products().size() > 0) {
                int arrayIndex = 1;
                for (Product product : products()) {

                    // Product requires name and ID when it is built, so these three keys are
                    // always present for each product, while the optional values below are skipped
                    // when null.
                    queryMap.put(PRODUCT_PREFIX + String.valueOf(arrayIndex) + PRODUCT_NAME_KEY, product.productName());
                    queryMap.put(PRODUCT_PREFIX + String.valueOf(arrayIndex) + PRODUCT_SKU_KEY, product.productID());
                    queryMap.put(PRODUCT_PREFIX + String.valueOf(arrayIndex) + PRODUCT_BRAND_KEY, PRODUCT_BRAND_VALUE);

                    if (product.unitPrice() != null)
                        queryMap.put(PRODUCT_PREFIX + String.valueOf(arrayIndex) + PRODUCT_UNIT_PRICE_KEY, product.unitPrice().toString());

                    if (product.quantity() != null)
                        queryMap.put(PRODUCT_PREFIX + String.valueOf(arrayIndex) + PRODUCT_QUANTITY_KEY, product.quantity().toString());

                    if (product.fees() != null)
                        queryMap.put(PRODUCT_PREFIX + String.valueOf(arrayIndex) + PRODUCT_FEES_KEY, product.fees().toString());

                    if (product.majorCategory() != null)
                        queryMap.put(PRODUCT_PREFIX + String.valueOf(arrayIndex) + PRODUCT_CATEGORY_KEY, product.majorCategory());

                    if (product.ticketType() != null)
                        queryMap.put(PRODUCT_PREFIX + String.valueOf(arrayIndex) + PRODUCT_VARIANT_KEY, product.ticketType());

                    arrayIndex++;
                }
            }

            // Entries with a null value are skipped, and each entry's key is used as given, so a
            // key of 5 gives "cd5".
            if (customDimensionsMap() != null) {
                for (Map.Entry<Integer, String> entry : customDimensionsMap().entrySet()) {
                    if (entry.getValue() != null)
                        queryMap.put(CUSTOM_DIMENSION_PREFIX + String.valueOf(entry.getKey()), entry.getValue());
                }
            }

            if (currencyCode() != null)
                queryMap.put(CURRENCY_KEY, currencyCode());

            // Replaces the default label-plus-package affiliation written earlier.
            if (transactionAffiliation() != null)
                queryMap.put(TRANSACTION_AFFILIATION_KEY, transactionAffiliation());

            if (eventID() != null)
                queryMap.put(EVENT_ID_KEY, eventID());

            if (eventName() != null)
                queryMap.put(EVENT_NAME_KEY, eventName());

            if (artistIdentifier() != null)
                queryMap.put(ARTIST_ID_KEY, artistIdentifier());

            if (artistName() != null)
                queryMap.put(ARTIST_NAME_KEY, artistName());

            if (venueIdentifier() != null)
                queryMap.put(VENUE_ID_KEY, venueIdentifier());

            if (venueName() != null)
                queryMap.put(VENUE_NAME_KEY, venueName());

            if (startDate() != null)
                queryMap.put(START_DATE_KEY, startDate());

            if (majorCategoryName() != null)
                queryMap.put(MAJOR_NAME_KEY, majorCategoryName());

            if (minorCategoryName() != null)
                queryMap.put(MINOR_NAME_KEY, minorCategoryName());

            // The map must be set before autoBuild, because queryMap is not nullable and the
            // generated build fails when a required property is unset.
            setQueryMap(queryMap);

            return autoBuild();
        }

        abstract GoogleAnalyticsQuery autoBuild();

        abstract String transactionID();

        abstract Double transactionRevenue();

        abstract Double baseProductTax();

        abstract Double baseProductShippingFee();

        abstract List<Product> products();

        abstract String currencyCode();

        abstract String transactionAffiliation();

        abstract String productAction();

        abstract Boolean isTestEvent();

        abstract Boolean isSettingCampaignValues();

        abstract String appVersion();

        abstract Map<Integer, String> customDimensionsMap();

        abstract String screenName();

        abstract String eventID();

        abstract String venueName();

        abstract String venueIdentifier();

        abstract String artistName();

        abstract String artistIdentifier();

        abstract String startDate();

        abstract String majorCategoryName();

        abstract String minorCategoryName();

        abstract String eventName();
    }

    /**
     * One line item in the purchase; build turns it into the indexed product keys of the parameter
     * map.
     */
    @AutoValue
    public static abstract class Product {
        abstract String productName();

        abstract String productID();

        @Nullable
        abstract Double unitPrice();

        @Nullable
        abstract Integer quantity();

        @Nullable
        abstract Double fees();

        @Nullable
        abstract String majorCategory();

        @Nullable
        abstract String ticketType();

        public static Builder builder() {
            return new AutoValue_GoogleAnalyticsQuery_Product.Builder();
        }

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder setProductName(String productName);

            public abstract Builder setProductID(String productID);

            public abstract Builder setUnitPrice(Double unitPrice);

            public abstract Builder setQuantity(Integer quantity);

            public abstract Builder setFees(Double fees);

            public abstract Builder setMajorCategory(String majorCategory);

            public abstract Builder setTicketType(String ticketType);

            public abstract Product build();
        }
    }
}
