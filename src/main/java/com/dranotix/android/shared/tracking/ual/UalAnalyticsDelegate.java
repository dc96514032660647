/*
 * Sends page views, action events, transactions and add-to-cart events to the shared toolkit's
 * tracker, using digitalData-style string keys. Before a page view is sent, its page-name value is
 * rewritten in place. The market domain prefix is swapped for the mobile prefix, and on
 * international builds a ccp platform tag becomes iccp. Shared market, login and favourites params
 * are then merged into the same map. Action overloads assemble a string map that ends in
 * trackAction(Map), which checks the required keys and copies the map with cleaned keys before
 * handing it on. Transactions and carts are skipped unless the transaction or cart, a non-empty
 * product list and metadata are all present.
 */
package com.dranotix.android.shared.tracking.ual;

import android.text.TextUtils;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.product.commerce.UalCart;
import com.dranotix.android.shared.tracking.product.commerce.UalProduct;
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.discovery.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class UalAnalyticsDelegate {

    /**
     * Public digitalData keys for callers to fill; apart from EVENT_CUSTOM_DIMMENSIONS, which
     * trackActionForNative sets, none of them is read or written here.
     */
    public static final String EVENT_NAME = "digitalData.page.attributes.eventName";
    public static final String EVENT_START_DATE = "digitalData.page.attributes.eventDate";
    public static final String EVENT_ID = "digitalData.page.attributes.eventID";
    public static final String VENUE_NAME = "digitalData.page.attributes.venueName";
    public static final String VENUE_ID = "digitalData.page.attributes.venueID";
    public static final String ARTIST_NAME = "digitalData.page.attributes.artistName";
    public static final String ARTIST_ID = "digitalData.page.attributes.artistID";
    public static final String PROMOTER_ID = "digitalData.page.pageInfo.promoterID";
    public static final String EVENT_SUBCATEGORY = "digitalData.page.category.subCategory1";
    public static final String EVENT_DISCOVERY_GENRE = "digitalData.page.attributes.discovery.attraction[0].classifications.genre.name";
    public static final String EVENT_CUSTOM_DIMMENSIONS = "digitalData.page.attributes.modulesAvailable";

    public static final String IS_RESALE = "digitalData.transaction.attributes.isResale";
    public static final String SHIPPING_METHOD = "digitalData.transaction.total.shippingMethod";
    public static final String PAYMENT_METHOD = "digitalData.transaction.total.paymentMethod";

    /**
     * Per-market page-name prefixes chosen by getDomain; only the US one ends with a space, so its
     * length is 7 where the others are 6 when updatePageView strips it.
     */
    private static final String DOMAIN = "TM_US: ";
    private static final String PREFIX = "TM_Mob: "; // Mobile.
    private static final String ANALYTICS_DOMAIN_UK = "TM_UK:";
    private static final String ANALYTICS_DOMAIN_IE = "TM_IE:";
    private static final String ANALYTICS_DOMAIN_AU = "TM_AU:";
    private static final String ANALYTICS_DOMAIN_NZ = "TM_NZ:";
    private static final String ANALYTICS_DOMAIN_MX = "TM_MX:";

    /**
     * Page-name key for non-international builds; international builds use ANALYTICS_PAGE_NAME
     * instead, as getPageNameParam picks.
     */
    private static final String PAGEVIEW_PAGENAME = "digitalData.page.pageInfo.pageName";

    private static final String ANALYTICS_DOMAIN = "common.analytics.domain: ";

    /**
     * Action event keys: trackAction(Map) requires EVENT_ACTION always, and EVENT_CATEGORY with
     * EVENT_LABEL on non-international builds.
     */
    public static final String EVENT_ACTION = "data-event-action";
    public static final String EVENT_CATEGORY = "data-event-category";
    public static final String EVENT_LABEL = "data-event-label";
    public static final String EVENT_VALUE = "data-event-value";
    public static final String EVENT_NON_INTERACTION = "nonInteraction";
    public static final String EVENT = "event";

    /**
     * Platform tags in international page names; updatePageViewInternational swaps the first ccp
     * for iccp, checking the uppercase form first.
     */
    private static final String ANALYTICS_PLATFORM_CCP_LOWERCASE = "ccp";
    private static final String ANALYTICS_PLATFORM_CCP_UPPERCASE = "CCP";
    private static final String ANALYTICS_PLATFORM_ICCP_LOWERCASE = "iccp";
    private static final String ANALYTICS_PLATFORM_ICCP_UPPERCASE = "ICCP";
    private static final String ANALYTICS_DOMAIN_MOBILE = "TM_Mob:";

    private static final String ANALYTICS_PAGE_NAME = "page.pageInfo.pageName";

    /**
     * Callers should put the page name under this key so it matches the key the page-view update
     * step reads for the current build.
     */
    public static String getPageNameParam() {
        return SharedToolkit.isInternationalBuild() ? ANALYTICS_PAGE_NAME : PAGEVIEW_PAGENAME;
    }

    public static void trackPageView(Map<String, String> params) {
        // A map that TmUtil reports empty sends nothing; otherwise the page name is rewritten in
        // place before the shared params are merged into the same map and sent.
        if (!TmUtil.isEmpty(params)) {
            if (SharedToolkit.isInternationalBuild()) {
                updatePageViewInternational(params);
            } else {
                updatePageView(params);
            }

            SharedToolkit.getTracker().ualPageViewed(addSharedUalParams(params));
        }
    }

    private static void updatePageView(Map<String, String> params) {
        // Example on a US build: "TM_US: Home" becomes "TM_Mob: Home", "Home" becomes "TM_Mob:
        // Home", and "TM_Mob: Home" is kept; a missing name is written back as null under the key.
        String pageName = params.get(PAGEVIEW_PAGENAME);
        if (pageName != null && pageName.startsWith(getDomain())) {
            pageName = PREFIX + pageName.substring(getDomain().length());
        } else if (pageName != null && !pageName.startsWith(PREFIX)) {
            pageName = PREFIX + pageName;
        }
        params.put(PAGEVIEW_PAGENAME, pageName);
    }

    private static void updatePageViewInternational(Map<String, String> params) {
        if (params == null) {
            return;
        }

        // Null values are dropped first; if nothing is left the update stops, but trackPageView
        // still sends the map with the shared params added.
        removeInvalidParams(params);
        if (params.isEmpty()) {
            return;
        }

        String pageName = params.get(ANALYTICS_PAGE_NAME);

        if (!TextUtils.isEmpty(pageName)) {
            // Example on a UK build: "TM_UK:ccp:home" becomes "TM_Mob:ccp:home" here and then
            // "TM_Mob:iccp:home" below.
            if (pageName.contains(getDomain())) {
                pageName = pageName.replaceFirst(getDomain(), ANALYTICS_DOMAIN_MOBILE);
            }

            // Only the first match of one case is changed: uppercase CCP is checked first, so a
            // name holding both keeps its lowercase ccp.
            if (pageName.contains(ANALYTICS_PLATFORM_CCP_UPPERCASE)) {
                pageName = pageName.replaceFirst(ANALYTICS_PLATFORM_CCP_UPPERCASE, ANALYTICS_PLATFORM_ICCP_UPPERCASE);
            } else if (pageName.contains(ANALYTICS_PLATFORM_CCP_LOWERCASE)) {
                pageName = pageName.replaceFirst(ANALYTICS_PLATFORM_CCP_LOWERCASE, ANALYTICS_PLATFORM_ICCP_LOWERCASE);
            }
            params.put(ANALYTICS_PAGE_NAME, pageName);
        }
    }

    private static void removeInvalidParams(Map<String, String> trackingMap) {
        // Keys are collected first and removed after the loop, because removing through the map
        // while iterating its key set breaks the iteration for the standard map types.
        final Set<String> invalidKeys = new HashSet<>();
        for (final String key: trackingMap.keySet()) {
            if (trackingMap.get(key) == null) {
                Timber.e("Invalid parameter value: null for key: " + "\"" + key + "\"");
                invalidKeys.add(key);
            } else if (!(trackingMap.get(key) instanceof String)) {
                Timber.e("Invalid parameter type: " + trackingMap.get(key).getClass().getSimpleName() + " for key: " + "\"" + key + "\"");
                invalidKeys.add(key);
            }
        }

        for (final String key: invalidKeys) {
            trackingMap.remove(key);
        }
    }

    /**
     * Checks the market flags in order, so the first matching build flag wins, and a build
     * matching none gets the US domain.
     */
    private static final String getDomain() {
        if (SharedToolkit.isUnitedKingdomBuild()) {
            return ANALYTICS_DOMAIN_UK;
        } else if (SharedToolkit.isIrelandBuild()) {
            return ANALYTICS_DOMAIN_IE;
        } else if (SharedToolkit.isAustraliaBuild()) {
            return ANALYTICS_DOMAIN_AU;
        } else if (SharedToolkit.isNewZealandBuild()) {
            return ANALYTICS_DOMAIN_NZ;
        } else if (SharedToolkit.isMexicoBuild()) {
            return ANALYTICS_DOMAIN_MX;
        } else { // US.
            return DOMAIN;
        }
    }

    public static void trackAction(Map<String, String> params) {
        // By the grouping, the action is always required, while category and label are both
        // required unless this is an international build; maps failing the check are dropped
        // without notice.
        if (!TmUtil.isEmpty(params) && params.get(EVENT_ACTION) != null && ((params.get(EVENT_CATEGORY) != null) && (params.get(EVENT_LABEL) != null) || SharedToolkit.isInternationalBuild())) {
            SharedToolkit.getTracker().ualTrackEvent(fixCorruptedParams(params));
        }
    }

    /**
     * Unlike the single-map overload, category and label are not required here, and the custom
     * definitions go to the tracker unchanged.
     */
    public static void trackAction(Map<String, String> params, Map<String, String> customUalDefinitions) {
        if (!TmUtil.isEmpty(params) && params.get(EVENT_ACTION) != null) {
            SharedToolkit.getTracker().ualTrackEvent(fixCorruptedParams(params), customUalDefinitions);
        }
    }

    private static Map<String, String> fixCorruptedParams(Map<String, String> params) {
        // Builds a new map, so the caller's map is not changed; keys lose every literal [\" and
        // \"] sequence, e.g. items[\"id\"] becomes itemsid, and if two keys clean to the same text
        // the later one in iteration order wins.
        Map<String, String> updatedParams = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry: params.entrySet()) {
            updatedParams.put(entry.getKey().replace("[\\\"", "").replace("\\\"]", ""), entry.getValue());
        }
        return updatedParams;
    }

    /**
     * Sends an event value of 0 and a nonInteraction flag of 0.
     */
    public static void trackAction(String category, String label, String action) {
        trackAction(category, label, action, 0, 0);
    }

    public static void trackAction(String category, String label, String action, int value) {
        trackAction(category, label, action, value, 0);
    }

    /**
     * The 3- and 4-argument overloads end up here; the 4-argument one passes its value as the
     * event value.
     */
    public static void trackAction(String category, String label, String action, int eventValue, int nonInteraction) {
        // The value and flag are sent as decimal strings, e.g. 5 and 1 become "5" and "1".
        Map<String, String> params = getCommonActionMap(category, label, action);
        params.put(EVENT_VALUE, Integer.toString(eventValue));
        params.put(EVENT_NON_INTERACTION, Integer.toString(nonInteraction));

        trackAction(params);
    }

    /**
     * Same as the int overload but keeps a long value, e.g. a count above Integer.MAX_VALUE,
     * unchanged.
     */
    public static void trackAction(String category, String label, String action, long eventValue, int nonInteraction) {
        Map<String, String> params = getCommonActionMap(category, label, action);
        params.put(EVENT_VALUE, Long.toString(eventValue));
        params.put(EVENT_NON_INTERACTION, Integer.toString(nonInteraction));

        trackAction(params);
    }

    public static void trackActionWithCustomDimensions(String category, String label, String action, Map<String, String> customDimensions) {
        Map<String, String> params = getCommonActionMap(category, label, action);
        // Custom dimensions are added last, so an entry with the same key as a common field
        // replaces it and can make trackAction reject the event.
        params.putAll(customDimensions);

        trackAction(params);
    }

    public static void trackActionForNative(String category, String label, String action, String customDimensions) {
        Map<String, String> params = getCommonActionMap(category, label, action);
        // The dimensions arrive as one preformatted string stored under the modulesAvailable key.
        params.put(EVENT_CUSTOM_DIMMENSIONS, customDimensions);

        trackAction(params);
    }

    public static Map<String, String> getCommonActionMap(String category, String label, String action) {
        // Returns a new mutable map that callers add fields to; a null action makes trackAction
        // drop the event, while a null category or label does so only on non-international builds.
        Map<String, String> params = new HashMap<>();
        params.put(EVENT, "eventTracker");
        params.put(EVENT_CATEGORY, category);
        params.put(EVENT_LABEL, label);
        params.put(EVENT_ACTION, action);

        return params;
    }

    private static Map<String, String> addSharedUalParams(Map<String, String> analyticsTncMap) {
        // The shared market, login and favourites params are written into the caller's map itself,
        // overwriting any caller value under the same key.
        analyticsTncMap.putAll(
                new SharedParams.MapBuilder()
                        .initWithStoredMarketInfo()
                        .initWithLoginStatus()
                        .userFavoritesCount()
                        .build()
                        .getParams());
        return analyticsTncMap;
    }

    // Removes the UAL tracker domain from the name.
    private static String removeDomain(String name) {
        // Only the US domain is stripped, and everything up to and including its first occurrence
        // goes, e.g. "TM_US: Home" gives "Home".
        if (!name.contains(DOMAIN)) { // undomained name.
            return name;
        } else {
            return name.substring(name.indexOf(DOMAIN) + DOMAIN.length());
        }
    }

    private static String removeAnalyticsDomain(String pageName) {
        // Makes the same cut at the first common.analytics.domain marker, e.g.
        // "common.analytics.domain: Home" gives "Home".
        if (!pageName.contains(ANALYTICS_DOMAIN)) { // undomained name.
            return pageName;
        } else {
            return pageName.substring(pageName.indexOf(ANALYTICS_DOMAIN) + ANALYTICS_DOMAIN.length());
        }
    }

    // digitalData tracking approach
    public static void trackTransaction(Transaction transaction, List<Product> products, Map<String, String> metadata) {
        // Nothing is sent when the transaction or metadata is null or the product list is empty.
        if (transaction == null || TmUtil.isEmpty(products) || metadata == null) {
            return;
        }

        SharedToolkit.getTracker()
            .ualTrackTransaction(new UalTransaction(transaction.getTransactionId(),
                                                    transaction.getTotalAmount(),
                                                    transaction.getTax(),
                                                    transaction.getShipping(),
                                                    transaction.getCurrency()),
                                 convertToUalProducts(products),
                                 metadata);
    }

    private static List<UalProduct> convertToUalProducts(List<Product> products) {
        // Creates one UalProduct per Product in list order, with the capacity sized up front.
        List<UalProduct> list = new ArrayList<>(products.size());
        for (Product product: products) {
            UalProduct ualProduct = new UalProduct(product.getName(),
                                                   product.getId(),
                                                   product.getVariant(),
                                                   product.getCategory(),
                                                   product.getPrice(),
                                                   product.getQuantity(),
                                                   product.getAttributes());
            list.add(ualProduct);
        }
        return list;
    }

    // digitalData tracking approach add to cart
    public static void trackAddToCart(Cart cart, List<Product> products, Map<String, String> metadata) {
        // Uses the same guard as trackTransaction; the cart carries no transaction id, only totals
        // and currency.
        if (cart == null || TmUtil.isEmpty(products) || metadata == null) {
            return;
        }

        SharedToolkit.getTracker()
            .ualTrackAddToCart(new UalCart(cart.getTotalAmount(),
                                           cart.getTax(),
                                           cart.getShipping(),
                                           cart.getCurrency()),
                               convertToUalProducts(products),
                               metadata);
    }
}
