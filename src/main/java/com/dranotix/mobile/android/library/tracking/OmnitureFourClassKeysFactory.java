/*
 * Defines, as public static arrays, the lists of OmnitureFourParamKeys constants that go with each
 * tracked page or action, each under a field name such as search, cart or cartConfirmation. There
 * are no methods: callers read a field directly and get the one shared array instance, so every
 * reader in the process sees the same object and any element later written into it. The static
 * initializer builds the arrays in source order when the class is first initialized. Every element
 * must name an existing OmnitureFourParamKeys constant or the file will not compile. Many lists
 * repeat a common core of page-name, channel, domain and day/time keys and add keys specific to
 * their context.
 */
package com.dranotix.mobile.android.library.tracking;

/**
 * Serves only as a holder for the key lists. It declares no constructor or methods, so Java
 * supplies an implicit public no-argument constructor, but an instance adds nothing because every
 * field is static.
 */
public class OmnitureFourClassKeysFactory {

    /**
     * Sixteen keys. The trailing comma after CLICK_THROUGH is allowed in Java array initializers
     * and adds no element. Compared with events below, this list adds SEARCH_TERM and
     * NO_OF_SEARCHES, so a change meant for both lists has to be made twice.
     */
    public static final OmnitureFourParamKeys[] discover = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.SEARCH_TERM,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.NO_OF_SEARCHES,
            OmnitureFourParamKeys.CLICK_THROUGH,
    };

    /**
     * Fourteen keys: the discover list minus SEARCH_TERM and NO_OF_SEARCHES, with the rest in the
     * same relative order. Being final stops the field from being reassigned, but any code can
     * still overwrite its elements, because Java arrays are mutable.
     */
    public static final OmnitureFourParamKeys[] events = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.CLICK_THROUGH,
    };

    /**
     * Fifteen keys. This is the only list holding PAGENAME_VENUE. It carries VENUE_ID and
     * CURRENT_MARKET_ID but no EVENT_ID or ARTIST_ID.
     */
    public static final OmnitureFourParamKeys[] venues = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_VENUE,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION
    };

    /**
     * Nineteen keys, ending with ARTIST_PAGE_VIEWS and UNIQUE_ARTIST_ID, which appear in no other
     * list. CATEGORY and CATEGORY_SUBCATEGORY appear only here and in webview.
     */
    public static final OmnitureFourParamKeys[] artist = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.CATEGORY,
            OmnitureFourParamKeys.CATEGORY_SUBCATEGORY,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.ARTIST_PAGE_VIEWS,
            OmnitureFourParamKeys.UNIQUE_ARTIST_ID
    };

    /**
     * Sixteen keys, the same size as discover but not the same content. It includes
     * CURRENT_MARKET_ID and drops CLICK_THROUGH, and PARENT_PAGENAME sits after DOMAIN instead of
     * after PAGENAME_PROP.
     */
    public static final OmnitureFourParamKeys[] search = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.SEARCH_TERM,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.NO_OF_SEARCHES
    };

    /**
     * Twenty keys, with no PAGENAME_PROP or APP_VERISON; EDP_RSC, found only here, takes the third
     * slot. It shares EDP_TYPE, PRODUCTS, EDP_PAGE_VIEWS, EVENT_VIEWS and UNIQUE_EVENT_ID with
     * ism, and it ends with DEVICE_ID.
     */
    public static final OmnitureFourParamKeys[] combined_edp = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.EDP_RSC,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.EDP_TYPE,
            OmnitureFourParamKeys.PRODUCTS,
            OmnitureFourParamKeys.EDP_PAGE_VIEWS,
            OmnitureFourParamKeys.EVENT_VIEWS,
            OmnitureFourParamKeys.UNIQUE_EVENT_ID,
            OmnitureFourParamKeys.DEVICE_ID
    };

    /**
     * Fourteen keys, in a field separate from webViews further down, whose name differs only by
     * case. This list holds content keys such as EVENT_NAME, ARTIST_NAME, EVENT_DATE, WEBVIEW_URL
     * and WEBVIEW_EDP and has no DOMAIN, DAY_OF_WEEK or TIME_OF_DAY, so the field must be picked
     * by its exact spelling.
     */
    public static final OmnitureFourParamKeys[] webview = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.ARTIST_NAME,
            OmnitureFourParamKeys.EVENT_NAME,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.WEBVIEW_URL,
            OmnitureFourParamKeys.EVENT_DATE,
            OmnitureFourParamKeys.CATEGORY,
            OmnitureFourParamKeys.CATEGORY_SUBCATEGORY,
            OmnitureFourParamKeys.WEBVIEW_EDP
    };

    /**
     * Eighteen keys: the checkoutprogress sequence in the same order, plus RECAPTCHA_PAGE_VIEW at
     * the end. The field name begins with a capital letter and differs in form from reCaptchaV2,
     * so both names must be used exactly as written.
     */
    public static final OmnitureFourParamKeys[] CaptchaV1 = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.RECAPTCHA_PAGE_VIEW
    };

    /**
     * Fifteen keys. Compared with CaptchaV1 it drops BRAND, APP_VERISON, NO_OF_LAUNCHES and
     * ANDROID_VERSION, adds PRODUCTS and moves LANGUAGE to fifth place, so 18 - 4 + 1 = 15. Both
     * lists end with RECAPTCHA_PAGE_VIEW.
     */
    public static final OmnitureFourParamKeys[] reCaptchaV2 = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.PRODUCTS,
            OmnitureFourParamKeys.RECAPTCHA_PAGE_VIEW
    };

    /**
     * Seventeen keys: the common page core plus VENUE_ID, EVENT_ID, CURRENT_MARKET_ID and
     * ARTIST_ID. CaptchaV1 repeats this exact sequence as a separate literal before its extra key,
     * so an edit here does not carry over there.
     */
    public static final OmnitureFourParamKeys[] checkoutprogress = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION
    };


    /**
     * Twenty-three keys. PAYMENT_MODULES, TICKET_TYPE, CART_OPENS, CART_ADDS, PRODUCTS_CART and
     * TICKETS_REQUESTED appear only in this list. INVENTORY_REQUEST and UNIQUE_INVENTORY_REQUEST
     * are shared with integratedListings.
     */
    public static final OmnitureFourParamKeys[] cart = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.PAYMENT_MODULES,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.TICKET_TYPE,
            OmnitureFourParamKeys.CART_OPENS,
            OmnitureFourParamKeys.CART_ADDS,
            OmnitureFourParamKeys.PRODUCTS_CART,
            OmnitureFourParamKeys.TICKETS_REQUESTED,
            OmnitureFourParamKeys.INVENTORY_REQUEST,
            OmnitureFourParamKeys.UNIQUE_INVENTORY_REQUEST,
            OmnitureFourParamKeys.DEVICE_ID
    };


    /**
     * Fourteen keys, using SUB_SUB_PAGENAME_PROP where cart uses PAGENAME_PROP and
     * SUB_PAGENAME_PROP. Its contents and order match cartBilling element for element, yet the two
     * are separate array objects, so writing into one leaves the other unchanged.
     */
    public static final OmnitureFourParamKeys[] cartShipping = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PRODUCTS_CART_SHIPPING
    };


    /**
     * Holds the same fourteen keys as cartShipping, including PRODUCTS_CART_SHIPPING as the
     * products key. A change to the billing list must be made here on its own.
     */
    public static final OmnitureFourParamKeys[] cartBilling = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PRODUCTS_CART_SHIPPING
    };

    /**
     * Fifteen keys: the cartShipping list with PAGENAME_PROP and SUB_PAGENAME_PROP in place of
     * SUB_SUB_PAGENAME_PROP, which gives 14 - 1 + 2 = 15. It also reports products through
     * PRODUCTS_CART_SHIPPING.
     */
    public static final OmnitureFourParamKeys[] cartCVV = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PRODUCTS_CART_SHIPPING
    };


    /**
     * Twenty-seven keys, the longest list here, and it has no PAGENAME_PROP. DELIVERY_METHOD,
     * PRODUCTS_CART_CONFIRMATION, PURCHASE, the two UPSELL keys, the four fee keys and PURCHASE_ID
     * appear in no other list. PAYMENT_METHOD and ORIGINAL_FACE_VALUE are shared with
     * postingConfirmation, and CUSTOMER_ID with fanPass.
     */
    public static final OmnitureFourParamKeys[] cartConfirmation = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.PAYMENT_METHOD,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.DELIVERY_METHOD,
            OmnitureFourParamKeys.CUSTOMER_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.PRODUCTS_CART_CONFIRMATION,
            OmnitureFourParamKeys.PURCHASE,
            OmnitureFourParamKeys.UPSELL_QUANTITY,
            OmnitureFourParamKeys.UPSELL_TOTAL,
            OmnitureFourParamKeys.DELIVERY_FEES,
            OmnitureFourParamKeys.CONVENIENCE_FEES,
            OmnitureFourParamKeys.OTHER_FEES,
            OmnitureFourParamKeys.ORDER_FEE,
            OmnitureFourParamKeys.ORIGINAL_FACE_VALUE,
            OmnitureFourParamKeys.PURCHASE_ID,
            OmnitureFourParamKeys.DEVICE_ID
    };


    /**
     * Seventeen keys, the same count as checkoutprogress. It uses PAGENAME_ARTIST in place of
     * PAGENAME_DETAILED and moves CURRENT_MARKET_ID after LANGUAGE.
     */
    public static final OmnitureFourParamKeys[] cartTimeExceeded = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION
    };

    /**
     * Twelve keys: WEB_VIEW_TITLE followed by all eleven keys of generic in generic's order. It is
     * built as its own literal and does not refer to generic, so it keeps its contents if generic
     * is reassigned.
     */
    public static final OmnitureFourParamKeys[] webViews = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.WEB_VIEW_TITLE,
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION
    };

    /**
     * Six keys, with no page-name, channel or domain key. The list has the identifiers VENUE_ID,
     * EVENT_ID and ARTIST_ID, then a ticket count, a face value and a products key for the
     * initiated transfer. The accepted and cancelled lists below follow the same six-slot pattern
     * with their own last three keys.
     */
    public static final OmnitureFourParamKeys[] ticketTransferInitiated = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.TRANSFER_INIT_NO_OF_TICKETS,
            OmnitureFourParamKeys.TRANSFER_INIT_FACE_VALUE,
            OmnitureFourParamKeys.PRODUCTS_TICKET_TRANSFER_INIT
    };

    /**
     * Has the same shape as ticketTransferInitiated, with the TRANSFER_ACCEPT count and face-value
     * keys and PRODUCTS_TICKET_TRANSFER_ACCEPT in the last three slots.
     */
    public static final OmnitureFourParamKeys[] ticketTransferAccepted = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.TRANSFER_ACCEPT_NO_OF_TICKETS,
            OmnitureFourParamKeys.TRANSFER_ACCEPT_FACE_VALUE,
            OmnitureFourParamKeys.PRODUCTS_TICKET_TRANSFER_ACCEPT
    };

    /**
     * Has the same shape again, with the TRANSFER_CANCEL keys in the last three slots. In all
     * three transfer lists the identifiers come first, in the order venue, event, artist.
     */
    public static final OmnitureFourParamKeys[] ticketTransferCancelled = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.TRANSFER_CANCEL_NO_OF_TICKETS,
            OmnitureFourParamKeys.TRANSFER_CANCEL_FACE_VALUE,
            OmnitureFourParamKeys.PRODUCTS_TICKET_TRANSFER_CANCEL
    };


    /**
     * Eleven keys, identical in content and order to generic but held in its own final array, so
     * reassigning generic does not change this list.
     */
    public static final OmnitureFourParamKeys[] myTickets = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION
    };

    /**
     * Thirteen keys. It carries VENUE_ID and ARTIST_ID but no EVENT_ID or CURRENT_MARKET_ID. It
     * ends with CLICK_THROUGH, which otherwise appears only in discover and events.
     */
    public static final OmnitureFourParamKeys[] mobileTickets = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.CLICK_THROUGH
    };

    /**
     * Twenty-two keys. DEEPLINK_CAMPAIGN, DEEPLINK_REFERRAL and FANPASS_REGISTERED_EVENT appear
     * only in this list, and PREVIOUS_PAGE_NAME appears only here and in EDPPreOnsale. The list
     * pairs PAGENAME_PROP with SUB_SUB_PAGENAME_PROP and has no BRAND.
     */
    public static final OmnitureFourParamKeys[] fanPass = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.SUB_SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.PREVIOUS_PAGE_NAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.CUSTOMER_ID,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.DEVICE_ID,
            OmnitureFourParamKeys.DEEPLINK_CAMPAIGN,
            OmnitureFourParamKeys.DEEPLINK_REFERRAL,
            OmnitureFourParamKeys.FANPASS_REGISTERED_EVENT
    };

    /**
     * Eleven keys, the shared core that myTickets and webViews repeat and ope extends. This field
     * is not final, so an assignment elsewhere replaces the array for every later reader. The
     * copies in those other fields are separate literals and would not follow such a change.
     */
    public static OmnitureFourParamKeys[] generic = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION,
    };

    /**
     * Three keys: PAGE_NAME plus CAMPAIGN and PNS_LAUNCHES, which no other list uses. It sends no
     * channel, domain or day/time keys. The field is not final, so it can be reassigned.
     */
    public static OmnitureFourParamKeys[] pushNotification = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CAMPAIGN,
            OmnitureFourParamKeys.PNS_LAUNCHES
    };

    /**
     * Twenty-one keys. It shares RESERVE_RSC, LISTINGS_RETURNED and the identifier keys with
     * noTicketsFound, and adds PAGENAME_PROP, REASALE_CHOOSE_SEAT_LINK and the two
     * inventory-request keys. REASALE_CHOOSE_SEAT_LINK also appears in seeResaleClicked.
     */
    public static final OmnitureFourParamKeys[] integratedListings = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.RESERVE_RSC,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.LISTINGS_RETURNED,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.REASALE_CHOOSE_SEAT_LINK,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.PRODUCTS,
            OmnitureFourParamKeys.INVENTORY_REQUEST,
            OmnitureFourParamKeys.UNIQUE_INVENTORY_REQUEST
    };


    /**
     * Eighteen keys: integratedListings without PAGENAME_PROP, REASALE_CHOOSE_SEAT_LINK and the
     * two inventory keys, plus NO_TICKETS_FOUND at the end, so 21 - 4 + 1 = 18.
     */
    public static final OmnitureFourParamKeys[] noTicketsFound = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.RESERVE_RSC,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.LISTINGS_RETURNED,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.PRODUCTS,
            OmnitureFourParamKeys.NO_TICKETS_FOUND
    };

    /**
     * Fifteen keys, matching removePosting and editPayout element for element. Each of the three
     * is its own array, so a change meant for all of them must be copied three times.
     * TRANSACTION_ID_POSTING appears only in these three and postingConfirmation.
     */
    public static final OmnitureFourParamKeys[] resalePayout = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.TRANSACTION_ID_POSTING,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.PRODUCTS_CART_SHIPPING
    };

    /**
     * Holds the same fifteen keys as resalePayout, including PRODUCTS_CART_SHIPPING as its
     * products key.
     */
    public static final OmnitureFourParamKeys[] removePosting = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.TRANSACTION_ID_POSTING,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.PRODUCTS_CART_SHIPPING
    };

    /**
     * Third copy of the resalePayout list. Java compares arrays by reference, so editPayout ==
     * resalePayout is false, while Arrays.equals on the two returns true.
     */
    public static final OmnitureFourParamKeys[] editPayout = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.TRANSACTION_ID_POSTING,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.PRODUCTS_CART_SHIPPING
    };

    /**
     * Twenty-one keys. The first eleven match resalePayout's order. PAYMENT_METHOD is inserted
     * before BRAND, the products key becomes PRODUCTS_TICKET_POSTING_CONFIRMATION, and five value
     * keys follow, ending with RESALE_POSTING, so 15 + 1 + 5 = 21.
     */
    public static final OmnitureFourParamKeys[] postingConfirmation = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.PAYMENT_METHOD,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.TRANSACTION_ID_POSTING,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.PRODUCTS_TICKET_POSTING_CONFIRMATION,
            OmnitureFourParamKeys.TICKETS_POSTED,
            OmnitureFourParamKeys.POSTED_FACE_VALUE,
            OmnitureFourParamKeys.BUYER_FEES,
            OmnitureFourParamKeys.ORIGINAL_FACE_VALUE,
            OmnitureFourParamKeys.RESALE_POSTING
    };

    /**
     * Six keys, with no page-name keys: the venue, event and artist identifiers,
     * REASALE_CHOOSE_SEAT_LINK, NO_OF_MODULES_CLICKED and PRODUCTS. NO_OF_MODULES_CLICKED appears
     * only here.
     */
    public static final OmnitureFourParamKeys[] seeResaleClicked = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.REASALE_CHOOSE_SEAT_LINK,
            OmnitureFourParamKeys.NO_OF_MODULES_CLICKED,
            OmnitureFourParamKeys.PRODUCTS
    };

    /**
     * Five keys, all of them page-context keys. It has no PAGENAME_PROP and no time, device,
     * version or identifier key.
     */
    public static final OmnitureFourParamKeys[] rateMyAppDialogDisplayed = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN
    };

    /**
     * Two keys. NAVIGATION_LINK is also used by the two toggle lists below, while
     * NAVIAGTION_LINK_CLICKED appears only here.
     */
    public static final OmnitureFourParamKeys[] navigationLinkClicked = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.NAVIGATION_LINK,
            OmnitureFourParamKeys.NAVIAGTION_LINK_CLICKED
    };

    /**
     * Two keys, NAVLINKS3 first and NAVIGATION_LINK second. NAVIGATION_LINK sits in the other slot
     * in transferNotificationToggle. The blank lines inside the braces have no effect on the
     * array.
     */
    public static final OmnitureFourParamKeys[] notificationToggleFlipped = new OmnitureFourParamKeys[]{

            OmnitureFourParamKeys.NAVLINKS3,
            OmnitureFourParamKeys.NAVIGATION_LINK

    };

    /**
     * Two keys: NAVIGATION_LINK, then TRANSFER_NOTIFICATION_TOGGLE, which no other list uses.
     */
    public static final OmnitureFourParamKeys[] transferNotificationToggle = new OmnitureFourParamKeys[]{

            OmnitureFourParamKeys.NAVIGATION_LINK,
            OmnitureFourParamKeys.TRANSFER_NOTIFICATION_TOGGLE

    };

    /**
     * Eight keys: the first eight of generic in the same order, stopping before APP_VERISON,
     * NO_OF_LAUNCHES and ANDROID_VERSION. Like generic, pushNotification and ope, this field is
     * not final.
     */
    public static OmnitureFourParamKeys[] ticketsReady = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY
    };

    /**
     * Nineteen keys, and CHECKOUT_TYPE appears only in this list. Compared with combined_edp it
     * drops EDP_RSC, PARENT_PAGENAME and DEVICE_ID and adds PAGENAME_PROP and CHECKOUT_TYPE, so 20
     * - 3 + 2 = 19.
     */
    public static final OmnitureFourParamKeys[] ism = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.BRAND,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.EDP_TYPE,
            OmnitureFourParamKeys.CHECKOUT_TYPE,
            OmnitureFourParamKeys.PRODUCTS,
            OmnitureFourParamKeys.EDP_PAGE_VIEWS,
            OmnitureFourParamKeys.EVENT_VIEWS,
            OmnitureFourParamKeys.UNIQUE_EVENT_ID
    };

    /**
     * Seventeen keys; the trailing comma adds no element. It has no DOMAIN or BRAND.
     * PREVIOUS_PAGE_NAME appears only here and in fanPass, and this list also shares DEVICE_ID
     * with fanPass.
     */
    public static final OmnitureFourParamKeys[] EDPPreOnsale = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PREVIOUS_PAGE_NAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.DEVICE_ID,
    };


    /**
     * Eighteen keys. VOUCHER_CODE, VOUCHER_VALUE and ERROR_MESSAGE appear only in this list.
     * VOUCHER_CODE sits between LANGUAGE and ANDROID_VERSION, not with the other two at the end.
     */
    public static final OmnitureFourParamKeys[] voucherActions = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.SUB_PAGENAME_PROP,
            OmnitureFourParamKeys.PAGENAME_ARTIST,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.CURRENT_MARKET_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.LANGUAGE,
            OmnitureFourParamKeys.VOUCHER_CODE,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.VOUCHER_VALUE,
            OmnitureFourParamKeys.ERROR_MESSAGE
    };

    /**
     * Fifteen keys: the eleven keys of generic in the same order, then EVENT_ID, VENUE_ID,
     * ARTIST_ID and EDP_TYPE; the trailing comma adds no element. This field is not final either.
     * It builds a new array instead of referring to generic, so reassigning generic leaves ope
     * unchanged.
     */
    public static OmnitureFourParamKeys[] ope = new OmnitureFourParamKeys[]{
            OmnitureFourParamKeys.PAGE_NAME,
            OmnitureFourParamKeys.CHANNEL,
            OmnitureFourParamKeys.PAGENAME_PROP,
            OmnitureFourParamKeys.PARENT_PAGENAME,
            OmnitureFourParamKeys.PAGENAME_DETAILED,
            OmnitureFourParamKeys.DOMAIN,
            OmnitureFourParamKeys.DAY_OF_WEEK,
            OmnitureFourParamKeys.TIME_OF_DAY,
            OmnitureFourParamKeys.APP_VERISON,
            OmnitureFourParamKeys.NO_OF_LAUNCHES,
            OmnitureFourParamKeys.ANDROID_VERSION,
            OmnitureFourParamKeys.EVENT_ID,
            OmnitureFourParamKeys.VENUE_ID,
            OmnitureFourParamKeys.ARTIST_ID,
            OmnitureFourParamKeys.EDP_TYPE,
    };

}
